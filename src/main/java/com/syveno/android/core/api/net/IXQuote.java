package com.syveno.android.core.api.net;

import com.syveno.android.core.common.IXLog;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 行情订阅: keeps the set of subscribed symbol ids.
 */
public class IXQuote {
    /**
     * 已订阅的产品id
     */
    public static final Set<Long> SUBSCRIBED_IDS = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    private IXQuote() {
    }

    /**
     * 订阅. A null list changes nothing; extra is not used.
     */
    public static void subscribe(String tag, List<Long> ids, Object extra) {
        if (ids == null) {
            return;
        }
        SUBSCRIBED_IDS.addAll(ids);
        IXLog.d("subscribe " + tag + " ids=" + ids);
    }

    /**
     * 取消订阅. A null list changes nothing; extra is not used.
     */
    public static void unScribe(List<Long> ids, Object extra) {
        if (ids == null) {
            return;
        }
        SUBSCRIBED_IDS.removeAll(ids);
        IXLog.d("unScribe ids=" + ids);
    }
}
