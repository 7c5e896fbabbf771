/*
 * Holds three string keys; IX_POSITION_ID alone is not final, so any code can reassign it at run
 * time.
 */
package com.syveno.android.core.common;

public class IxExtrasKey {
    public static final String FILTER_POSITION_RESULT = "com.hanson.trader.filter_position_result";
    public static final String IX_POSITION_MODEL = "com.hanson.trader.IX_POSITION_MODEL";
    public static String IX_POSITION_ID = "com.hanson.trader.IX_POSITION_ID";
}
