package com.syveno.android.core.manage;

import android.os.Bundle;

import androidx.collection.LongSparseArray;

import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolMarginSetMgr;
import com.syveno.android.core.api.util.IXPositionUtil;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.bean.tcp.IXAccountCacheData;
import com.syveno.android.core.bean.tcp.IXSymbolToSymbols;
import com.syveno.android.core.common.IXLog;
import com.syveno.android.core.common.IXNotification;
import com.syveno.android.core.utils.IXUtils;

import ix.IxItemPosition;
import ix.IxItemSymbolMarginSet;
import ix.IxProtoPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory positions, one IXAccountCacheData per account id. Positions are matched by id within
 * their account. The list methods are synchronized on this manager.
 */
public class IXPositionManager {
    /**
     * 持仓数据缓存 账号id -> 账号的持仓
     */
    private final ConcurrentHashMap<Long, IXAccountCacheData> mQuoteCache = new ConcurrentHashMap<>();

    private IXPositionManager() {
    }

    /**
     * 获取实例
     */
    public static IXPositionManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public ConcurrentHashMap<Long, IXAccountCacheData> getQuoteCache() {
        return mQuoteCache;
    }

    /**
     * 返回账号的持仓数据集. The account's entry is created on first access, so this never returns
     * null.
     */
    public synchronized ArrayList<IxItemPosition.item_position> getQPositionList(long account) {
        IXAccountCacheData data = mQuoteCache.get(account);
        if (data == null) {
            data = new IXAccountCacheData();
            mQuoteCache.put(account, data);
        }
        return data.getPositionList();
    }

    /**
     * @return 没找到 返回-1;找着 返回index
     */
    private int indexOf(List<IxItemPosition.item_position> positions, long id) {
        for (int i = 0, n = positions.size(); i < n; ++i) {
            if (positions.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the position to its account's list, replacing the one with the same id if known.
     */
    private void putPosition(IxItemPosition.item_position position) {
        ArrayList<IxItemPosition.item_position> positions = getQPositionList(position.getAccountid());
        int index = indexOf(positions, position.getId());
        if (index == -1) {
            positions.add(position);
        } else {
            positions.set(index, position);
        }
    }

    /**
     * 添加持仓, then broadcasts NOTICE_POSITION_ADD with the add message in the bundle.
     */
    public synchronized void addPosition(IxItemPosition.item_position position, IxProtoPosition.proto_position_add msg) {
        putPosition(position);

        Bundle data = new Bundle();
        data.putSerializable("proto_position_add", msg);
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_POSITION_ADD, data);
    }

    /**
     * 添加持仓列表. Each position goes to its own account's list; null or empty input changes
     * nothing.
     */
    public synchronized void addPositions(List<IxItemPosition.item_position> positions) {
        if (positions == null || positions.size() == 0) {
            return;
        }
        for (IxItemPosition.item_position position : positions) {
            putPosition(position);
        }
    }

    /**
     * 更新持仓. Replaces the position with the same id; an unknown id changes nothing.
     */
    public synchronized void updatePosition(IxItemPosition.item_position position) {
        ArrayList<IxItemPosition.item_position> positions = getQPositionList(position.getAccountid());
        int index = indexOf(positions, position.getId());
        if (index != -1) {
            positions.set(index, position);
        }
    }

    /**
     * 删除持仓. Removes the position with the same id from its account's list.
     */
    public synchronized void deletePosition(IxItemPosition.item_position position) {
        ArrayList<IxItemPosition.item_position> positions = getQPositionList(position.getAccountid());
        int index = indexOf(positions, position.getId());
        if (index != -1) {
            positions.remove(index);
        }
    }

    /**
     * 删除除新账号之外的持仓缓存. The given account's entry is kept.
     */
    public synchronized void clearPosition(long account) {
        Iterator<Map.Entry<Long, IXAccountCacheData>> iterator = mQuoteCache.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey() != account) {
                iterator.remove();
            }
        }
    }

    /**
     * 每个账号在该产品上的持仓总量. Only accounts holding a position on the symbol get an entry.
     */
    public synchronized LongSparseArray<Integer> getSymbolVolume(long symbolid) {
        LongSparseArray<Integer> volumes = new LongSparseArray<>();
        for (Map.Entry<Long, IXAccountCacheData> entry : mQuoteCache.entrySet()) {
            long sum = 0;
            boolean found = false;
            for (IxItemPosition.item_position position : entry.getValue().getPositionList()) {
                if (position.getSymbolid() == symbolid) {
                    sum += position.getVolume();
                    found = true;
                }
            }
            if (found) {
                volumes.put(entry.getKey(), (int) sum);
            }
        }
        return volumes;
    }

    /**
     * The distinct symbol ids of every cached position, in cache order.
     */
    private synchronized Set<Long> getCachedSymbolIds() {
        Set<Long> ids = new LinkedHashSet<>();
        for (IXAccountCacheData data : mQuoteCache.values()) {
            ids.addAll(IXPositionUtil.getPositionStkIDs(data.getPositionList()));
        }
        return ids;
    }

    /**
     * 刷新每一个持仓的stk对应的symbol数据. The ids are collected under the lock; the database is read
     * outside it. Symbols not stored are skipped.
     */
    public void refreshSymbolsToSymbols() {
        ConcurrentHashMap<Long, IXSymbolToSymbols> stkToSymbols = IXDataManager.getInstance().mStkToSymbols;
        for (Long id : getCachedSymbolIds()) {
            IXSymbolToSymbols symbolToSymbols = IXPositionUtil.getSymbolToSymbols(id);
            if (symbolToSymbols != null) {
                stkToSymbols.put(id, symbolToSymbols);
            }
        }
    }

    /**
     * 重新加载 marginSet, grouped by marginid. New groups are put before stale ones are removed,
     * so readers never see an empty map in between.
     */
    public void reloadMarginSet() {
        List<IxItemSymbolMarginSet.item_symbol_margin_set> sets = new IXDBSymbolMarginSetMgr(IXApplication.getIntance()).getSymbolMarginSets();
        Map<Long, List<IxItemSymbolMarginSet.item_symbol_margin_set>> grouped = new HashMap<>();
        if (sets != null) {
            for (IxItemSymbolMarginSet.item_symbol_margin_set set : sets) {
                List<IxItemSymbolMarginSet.item_symbol_margin_set> group = grouped.get(set.getMarginid());
                if (group == null) {
                    group = new ArrayList<>();
                    grouped.put(set.getMarginid(), group);
                }
                group.add(set);
            }
        }
        ConcurrentHashMap<Long, List<IxItemSymbolMarginSet.item_symbol_margin_set>> marginSets = IXDataManager.getInstance().mMarginSets;
        marginSets.putAll(grouped);
        marginSets.keySet().retainAll(grouped.keySet());
        IXLog.d("reloadMarginSet marginid数量 size=" + grouped.size());
    }

    /**
     * 静态内部类
     */
    private static class LazyHolder {
        private static final IXPositionManager INSTANCE = new IXPositionManager();
    }
}
