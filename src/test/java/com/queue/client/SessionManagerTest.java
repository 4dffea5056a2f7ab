package com.queue.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netfunnel.api.NetFunnel;
import com.renbevan.renbevan.StandInTestBase;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The queue client, as the app's queue check starts it, against the queue stand-in. */
public class SessionManagerTest extends StandInTestBase {

    /** Runs the main looper, where the results arrive, until the condition holds (10 s at most). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passesWithRoomAndWaitsWhenFullUntilStopped() throws InterruptedException {
        List<ResultCode> results = new CopyOnWriteArrayList<>();
        boolean[] passed = new boolean[2];
        NetFunnel.checkNetfunnel("service_1", "act_8", (manager, rt) -> results.add(rt), () -> passed[0] = true);
        await(() -> passed[0]);
        assertTrue(passed[0]);
        assertTrue(results.contains(ResultCode.Success));

        server.getQueue().setCapacity(0);
        results.clear();
        NetFunnel.checkNetfunnel("service_1", "act_8", (manager, rt) -> results.add(rt), () -> passed[1] = true);
        await(() -> results.contains(ResultCode.Continue));
        assertTrue(results.contains(ResultCode.Continue));

        SessionManager.getInstance().requestStop();
        await(() -> results.contains(ResultCode.UserStop));
        assertTrue(results.contains(ResultCode.UserStop));
        assertFalse(passed[1]);
    }
}
