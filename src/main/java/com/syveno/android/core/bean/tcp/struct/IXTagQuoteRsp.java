package com.syveno.android.core.bean.tcp.struct;

/**
 * A quote rate entry; only used as a type by IXDataManager's rate map.
 */
public class IXTagQuoteRsp {
}
