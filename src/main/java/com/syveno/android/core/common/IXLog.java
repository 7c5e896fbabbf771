package com.syveno.android.core.common;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.syveno.android.core.application.IXApplication;

/**
 * Debug logging that is silent unless the application is debuggable.
 */
public class IXLog {
    private static final String TAG = "IXLog";

    private IXLog() {
    }

    /**
     * Logs at debug level when the app is debuggable; does nothing otherwise.
     */
    public static void d(String msg) {
        if (isDebuggable()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * True when the application's FLAG_DEBUGGABLE is set. False when there is no application yet.
     */
    public static boolean isDebuggable() {
        IXApplication app = IXApplication.getIntance();
        if (app == null) {
            return false;
        }
        ApplicationInfo info = app.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
