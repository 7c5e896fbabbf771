package com.syveno.android.module.kayline.view.util;

import ix.IxItemKlineRepair;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The k-line repairs currently in force, by id, for the charts to apply.
 */
public class IxKlineRepair {
    private static final IxKlineRepair intance = new IxKlineRepair();

    /**
     * Current repairs by id. Written from pool threads, read by the charts.
     */
    public final ConcurrentHashMap<Long, IxItemKlineRepair.item_kline_repair> mRepairs = new ConcurrentHashMap<>();

    private IxKlineRepair() {
    }

    public static IxKlineRepair getIntance() {
        return intance;
    }

    /**
     * Puts the repair under its id. Null is ignored.
     */
    public synchronized void klineRepairAdd(IxItemKlineRepair.item_kline_repair item) {
        if (item != null) {
            mRepairs.put(item.getId(), item);
        }
    }

    /**
     * Same as add: the repair replaces the one with its id.
     */
    public synchronized void klineRepairUpdate(IxItemKlineRepair.item_kline_repair item) {
        klineRepairAdd(item);
    }

    /**
     * Replaces all repairs with the list's. Synchronized with add and update so a single put
     * cannot land between the clear and the refill.
     */
    public synchronized void klineRepairList(List<IxItemKlineRepair.item_kline_repair> list) {
        mRepairs.clear();
        if (list == null) {
            return;
        }
        for (IxItemKlineRepair.item_kline_repair item : list) {
            klineRepairAdd(item);
        }
    }
}
