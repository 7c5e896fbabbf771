package com.syveno.android.core.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Small helpers shared by the managers.
 */
public class IXUtils {

    private IXUtils() {
    }

    /**
     * Broadcasts the action with no extras.
     */
    public static void notifyUI(Context context, String action) {
        notifyUI(context, action, null);
    }

    /**
     * Broadcasts the action, with the bundle (if any) as the intent's extras. A null context sends
     * nothing.
     */
    public static void notifyUI(Context context, String action, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.sendBroadcast(intent);
    }
}
