package com.renbevan.renbevan;

import com.renbevan.renbevan.constants.KTSetting;
import com.renbevan.renbevan.orm.DatabaseManager;

import org.junit.After;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;

import standin.railway.RailwayServer;

/**
 * Base of every test (AppTestBase adds the screens'): the
 * railway stand-in runs per test class on 127.0.0.1 and the server setting points the app at it,
 * on the port the setting already names when an earlier class set it (KTURLs keeps the addresses
 * it made first).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
    protected static RailwayServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        String set = System.getProperty(KTSetting.NETWORK.SERVER_PROPERTY);
        server = RailwayServer.start(set == null ? 0 : Integer.parseInt(set.substring(set.lastIndexOf(':') + 1)));
        System.setProperty(KTSetting.NETWORK.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** DatabaseManager keeps the first application's database for the whole JVM: each test gets its own. */
    @After
    public void forgetDatabase() throws ReflectiveOperationException {
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
