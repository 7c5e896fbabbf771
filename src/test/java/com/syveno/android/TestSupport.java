package com.syveno.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.utils.ExecutorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Waits for the app's background work and reads what it broadcast. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Polls the condition for up to 10 s, running the main looper between polls. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the shared pool has run every task handed to it. A task handed to a worker that
     * is still starting is not counted yet, so the pool must look idle on five polls in a row.
     */
    public static void drainPool() {
        ThreadPoolExecutor pool = ExecutorManager.getInstance().thread_pool_executor;
        int[] quiet = {0};
        await("the shared pool", () -> {
            quiet[0] = pool.getCompletedTaskCount() == pool.getTaskCount() ? quiet[0] + 1 : 0;
            return quiet[0] >= 5;
        });
    }

    /** The actions of every broadcast sent so far, oldest first. */
    public static List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : broadcasts()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    public static List<Intent> broadcasts() {
        return new ArrayList<>(shadowOf(IXApplication.getIntance()).getBroadcastIntents());
    }

    /** The last broadcast with this action, or null. */
    public static Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : broadcasts()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }
}
