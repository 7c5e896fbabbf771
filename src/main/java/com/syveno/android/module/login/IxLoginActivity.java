package com.syveno.android.module.login;

import android.app.Activity;

/**
 * The login screen and the launcher activity. The kick-out dialog opens it with the extra
 * "source" = "welcome".
 */
public class IxLoginActivity extends Activity {
}
