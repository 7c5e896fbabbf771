package com.syveno.android.core.manage;

import com.syveno.android.core.common.IXLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 点差: a table symbol id -> spread for the current account's group, from the same rows and with
 * the same precedence as IXAuthorManager's permission table.
 */
public class IXSpreadManager {
    /**
     * 点差表 symbol id -> spread
     */
    public final ConcurrentHashMap<Long, Integer> mSpreadTable = new ConcurrentHashMap<>();

    private IXSpreadManager() {
    }

    /**
     * 获取实例
     */
    public static IXSpreadManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 重新计算点差
     */
    public synchronized void refreshSpread(String reason) {
        IXAuthorManager.rebuildTable(mSpreadTable, true);
        IXLog.d("点差表 " + reason + " size=" + mSpreadTable.size());
    }

    /**
     * 静态内部类
     */
    private static class LazyHolder {
        private static final IXSpreadManager INSTANCE = new IXSpreadManager();
    }
}
