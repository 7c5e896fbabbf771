/*
 * Defines two parallel sets of four connection-state strings, one set per server in the existing
 * headings, all distinct, so server and state follow from the value alone.
 */
package com.syveno.android.core.common;

public class NetStatus {
    /**
     * 行情服务器网络状态
     */
    public static final String HQ_SUCCESS            = "com.hanson.trader.success";
    public static final String HQ_CONNECTING         = "com.hanson.trader.connecting";
    public static final String HQ_RE_CONNECTING      = "com.hanson.trader.reconnecting";
    public static final String HQ_FAILURE            = "com.hanson.trader.failure";

    /**
     * 交易服务器网络状态
     */
    public static final String TRADE_SUCCESS         = "com.hanson.trader.tsuccess";
    /**
     * Trade values differ from quote values only by a leading t, e.g. tsuccess versus success, so
     * endsWith("success") matches both.
     */
    public static final String TRADE_CONNECTING      = "com.hanson.trader.tconnecting";
    public static final String TRADE_RE_CONNECTING   = "com.hanson.trader.treconnecting";
    public static final String TRADE_FAILURE         = "com.hanson.trader.tfailure";
}
