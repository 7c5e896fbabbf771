package com.syveno.android.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syveno.android.core.application.IXApplication;

/**
 * The app's one preferences file. The file is looked up from the current application on every
 * call, so nothing stale is kept. Without an application the getters return their defaults and
 * the setters do nothing.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "app_preferences";

    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_IS_CHECKED = "is_checked";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_UNION_ID = "union_id";
    private static final String KEY_GTS2_CUSTOMER_ID = "gts2_customer_id";
    private static final String KEY_CHANGE_PASSWORD = "change_password";

    private static final SharedPreferencesUtils instance = new SharedPreferencesUtils();

    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance() {
        return instance;
    }

    /**
     * The preferences of the current application, or null when there is none.
     */
    private SharedPreferences prefs() {
        IXApplication app = IXApplication.getIntance();
        return app == null ? null : app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory values at once, so a read right after sees the new value.
     */
    private void put(String key, Object value) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public long getAccountId() {
        SharedPreferences sp = prefs();
        return sp == null ? 0L : sp.getLong(KEY_ACCOUNT_ID, 0L);
    }

    public void setAccountId(long accountId) {
        put(KEY_ACCOUNT_ID, accountId);
    }

    public void setUserId(long userId) {
        put(KEY_USER_ID, userId);
    }

    public void setUserToken(String token) {
        put(KEY_USER_TOKEN, token);
    }

    public void setUserName(String userName) {
        put(KEY_USER_NAME, userName);
    }

    public void setIsChecked(boolean checked) {
        put(KEY_IS_CHECKED, checked);
    }

    public void setPassword(String password) {
        put(KEY_PASSWORD, password);
    }

    public void setUnionId(String unionId) {
        put(KEY_UNION_ID, unionId);
    }

    public void setGts2CustomerId(long customerId) {
        put(KEY_GTS2_CUSTOMER_ID, customerId);
    }

    public boolean getChangePassword() {
        SharedPreferences sp = prefs();
        return sp != null && sp.getBoolean(KEY_CHANGE_PASSWORD, false);
    }

    public void setChangePassword(boolean changed) {
        put(KEY_CHANGE_PASSWORD, changed);
    }
}
