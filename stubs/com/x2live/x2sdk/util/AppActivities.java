/*
 * STAND-IN: the real class belongs to a third-party SDK that no package registry serves, so it
 * cannot be had here. This file gives the app only what it calls: the activity tracker singleton,
 * currentActivity() and finishAllActivities(), fed by the activity lifecycle callbacks.
 */
package com.x2live.x2sdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's live activities. Register it with
 * Application.registerActivityLifecycleCallbacks: created adds an activity, resumed makes it the
 * current one, destroyed removes it.
 */
public class AppActivities implements Application.ActivityLifecycleCallbacks {
    private static final AppActivities singleton = new AppActivities();

    /**
     * Live activities, the current one last. Guarded by itself: the callbacks run on the main
     * thread, currentActivity may be called from any thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppActivities() {
    }

    public static AppActivities getSingleton() {
        return singleton;
    }

    /**
     * The most recently resumed (or created) activity that is still alive and not finishing, or
     * null when there is none.
     */
    public Activity currentActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i);
                if (!a.isFinishing() && !a.isDestroyed()) {
                    return a;
                }
            }
            return null;
        }
    }

    /**
     * Finishes every tracked activity and stops tracking them.
     */
    public static void finishAllActivities() {
        List<Activity> copy;
        synchronized (singleton.activities) {
            copy = new ArrayList<>(singleton.activities);
            singleton.activities.clear();
        }
        for (Activity a : copy) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }

    /**
     * Moves the activity to the end of the list (the current position).
     */
    private void moveToTop(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
            activities.add(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }
}
