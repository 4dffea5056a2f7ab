package com.renbevan.renbevan;

import com.renbevan.renbevan.constants.KTSetting;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.railway.RailwayServer;

/**
 * Base of the foundation tests (application, DAOs, queue client), which need no screen: the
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
}
