package com.syveno.android.module.me;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.syveno.android.R;
import com.syveno.android.core.common.IXLog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The open-account screen: a back control and a customer-service button. Views and clicks are
 * wired by NewOpenAccountActivity_ViewBinding through ButterKnife.
 */
public class NewOpenAccountActivity extends Activity {
    /**
     * Set by the binding; package-visible so the binding can reach them.
     */
    ImageView ivCs;
    ImageView mBackIv;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, which looks the views up in the window.
        setContentView(R.layout.activity_new_open_account);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // unbind() may run only once, so the reference is dropped after it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Back control (setting_back_ll).
     */
    void onBack() {
        finish();
    }

    /**
     * Customer-service button (iv_cs): opens the address from resources in a viewer.
     */
    void onCustomerService() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.customer_service_url)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            IXLog.d("no activity can open the customer service address: " + e.getMessage());
        }
    }
}
