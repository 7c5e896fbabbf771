/*
 * Keeps trade deals per account id, in ArrayLists held in a ConcurrentHashMap and reached through
 * a lazily created singleton. addDeal merges one deal by id, keeps the list newest-first and posts
 * a deal-update notice. addDeals merges a history batch and empties every other account's list.
 * getDealList copies the list for the account stored in preferences. All lookups go through
 * getAccountDeals, which creates an empty list for an unseen account; queryDeal finds the index of
 * a deal with the same id.
 */
package com.syveno.android.core.manage;

import android.os.Bundle;

import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.common.IXLog;
import com.syveno.android.core.common.IXNotification;
import com.syveno.android.core.utils.IXUtils;
import com.syveno.android.core.utils.SharedPreferencesUtils;

import ix.IxItemDeal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IXDealManage {
    /**
     * 成交列表数据
     */
    private volatile ConcurrentHashMap<Long, ArrayList<IxItemDeal.item_deal>> mDealList = new ConcurrentHashMap<>();

    private IXDealManage() {
    }

    /**
     * 获取实例
     */
    public static IXDealManage getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 返回账号的成交数据集
     *
     * @param accountId
     */
    private ArrayList<IxItemDeal.item_deal> getAccountDeals(long accountId) {
        // putIfAbsent keeps a single list per account when two threads miss at once, and the
        // second get returns whichever list won. Every lookup, even a read, leaves an entry for
        // the account.
        if (mDealList.get(accountId) == null) {
            mDealList.putIfAbsent(accountId, new ArrayList<IxItemDeal.item_deal>());
        }
        return mDealList.get(accountId);
    }

    /**
     * 添加成交
     */
    public synchronized void addDeal(IxItemDeal.item_deal deal) {
        ArrayList<IxItemDeal.item_deal> accountDeals = getAccountDeals(deal.getAccountid());
        // A matching id means the same deal: the update replaces the old entry at its index, and
        // otherwise the deal is appended.
        int index = queryDeal(deal);
        if (index == -1) {
            accountDeals.add(deal);
        } else {
            accountDeals.set(index, deal);
        }

        try {
            if (accountDeals.size() > 0) {
                // Comparing arg1 to arg0 sorts in descending order, so exec times 100, 300, 200
                // come out as 300, 200, 100. A sort failure is printed rather than thrown, so the
                // notice below is still sent.
                Collections.sort(accountDeals, new Comparator<IxItemDeal.item_deal>() {
                    @Override
                    public int compare(IxItemDeal.item_deal arg0, IxItemDeal.item_deal arg1) {
                        // 按成交时间倒序
                        return Long.valueOf(arg1.getExecTime()).compareTo(arg0.getExecTime());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle data = new Bundle();
        // Receivers get only this single deal under the key, not the whole list.
        data.putSerializable("proto_deal_add", deal);
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_DEAL_UPDATE, data);
    }

    /**
     * Live map, package-private so that IXDataManager can empty and clear it directly.
     */
    ConcurrentHashMap<Long, ArrayList<IxItemDeal.item_deal>> getMDealList() {
        return mDealList;
    }

    /**
     * 添加历史成交
     */
    public synchronized void addDeals(List<IxItemDeal.item_deal> deals) {
        if (deals == null) {
            return;
        }
        if (deals.size() == 0) {
            return;
        }
        int dealList_len = deals.size();
        // The account is taken from the first deal only, and every deal in the batch is merged
        // into that account's list.
        long freshAccountId = deals.get(0).getAccountid();
        ArrayList<IxItemDeal.item_deal> accountDeals = getAccountDeals(freshAccountId);
        for (int i = 0; i < dealList_len; ++i) {
            IxItemDeal.item_deal deal = deals.get(i);
            // queryDeal scans linearly, so merging m deals into a list of n costs about n times m
            // comparisons.
            int index = queryDeal(deal);
            if (index == -1) {
                accountDeals.add(deal);
            } else {
                accountDeals.set(index, deal);
            }
        }

        // 清除其他账号的成交
        Iterator<Map.Entry<Long, ArrayList<IxItemDeal.item_deal>>> iterator = getMDealList().entrySet().iterator();
        // Other accounts keep their map entries but lose their deals. Unlike addDeal, no UI notice
        // is posted after a batch.
        while (iterator.hasNext()) {
            Map.Entry<Long, ArrayList<IxItemDeal.item_deal>> next = iterator.next();
            long id = next.getKey();
            ArrayList<IxItemDeal.item_deal> items = next.getValue();
            if (id != freshAccountId) {
                items.clear();
            }
        }

        IXLog.d("tcpserver addDeals后 Deal数量 size=" + getAccountDeals(deals.get(0).getAccountid()).size());
        if (deals.size() > 0) {
            try {
                Collections.sort(accountDeals, new Comparator<IxItemDeal.item_deal>() {
                    @Override
                    public int compare(IxItemDeal.item_deal arg0, IxItemDeal.item_deal arg1) {
                        // 按成交时间倒序
                        return Long.valueOf(arg1.getExecTime()).compareTo(arg0.getExecTime());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param deal
     * @return 没找到 返回-1;找着 返回index
     */
    public int queryDeal(IxItemDeal.item_deal deal) {
        // Searches only the deal's own account list and returns -1 when no entry has the same id.
        int nRet = -1;
        long account = deal.getAccountid();
        long dbId = deal.getId();
        ArrayList<IxItemDeal.item_deal> accountDeals = getAccountDeals(account);
        int dealSize = accountDeals.size();
        for (int i = 0; i < dealSize; ++i) {
            if (dbId == accountDeals.get(i).getId()) {
                nRet = i;
                break;
            }
        }
        return nRet;
    }

    // 获取当前用户成交记录
    public synchronized List<IxItemDeal.item_deal> getDealList() {
        // A copy, taken under the lock that addDeal and addDeals sort under. The account id comes
        // from preferences. After clearAppCache sets it to 0, this copies, and creates, the list
        // for account 0.
        return new ArrayList<>(getAccountDeals(SharedPreferencesUtils.getInstance().getAccountId()));
    }

    /**
     * 静态内部类
     */
    private static class LazyHolder {
        private static final IXDealManage INSTANCE = new IXDealManage();
    }
}
