package com.syveno.android.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syveno.android.R;
import com.syveno.android.core.application.IXApplication;

/**
 * Short toasts the trade handlers show from background threads.
 */
public class IxTips {
    private static final IxTips instance = new IxTips();

    private IxTips() {
    }

    public static IxTips getInstance() {
        return instance;
    }

    /**
     * Shows the deal tip as a short toast. Callable from any thread: the toast is posted to the
     * main looper. Nothing is shown when there is no application.
     */
    public void statTips() {
        final IXApplication app = IXApplication.getIntance();
        if (app == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, R.string.deal_tip, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
