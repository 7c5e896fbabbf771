/*
 * Process-wide cache and cleanup point for trading data: it holds first-category models, margin
 * sets, stock-to-symbol mappings and rate quotes, and it prunes the order, deal and position data
 * kept by the other managers. clearPreviousCache runs each per-account clear only when its flag
 * moves from 0 to 1, keeping only the new account's lists. clearAppCache queues a full wipe of the
 * order and deal maps on the serial executor and resets the stored login preferences at once.
 */
package com.syveno.android.core.manage;

import android.app.Application;

import androidx.collection.LongSparseArray;

import com.syveno.android.core.api.net.IXQuote;
import com.syveno.android.core.api.util.IXPositionUtil;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.bean.IXFirstCategoryModel;
import com.syveno.android.core.bean.tcp.IXAccountCacheData;
import com.syveno.android.core.bean.tcp.IXSymbolToSymbols;
import com.syveno.android.core.bean.tcp.struct.IXTagQuoteRsp;
import com.syveno.android.core.common.IXNotification;
import com.syveno.android.core.utils.IXUtils;
import com.syveno.android.core.utils.SharedPreferencesUtils;
import com.syveno.android.core.utils.executor.IXRunnable;
import com.syveno.android.core.utils.executor.IXSerialExecutor;

import ix.IxItemDeal;
import ix.IxItemOrder;
import ix.IxItemPosition;
import ix.IxItemSymbolMarginSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class IXDataManager {
    /**
     * 一级分类数据缓存
     */
    private volatile List<IXFirstCategoryModel> mDatas = new ArrayList<>();
    public IXSerialExecutor mSerialExecutor = IXSerialExecutor.newInstance();
    public volatile ConcurrentHashMap<Long, List<IxItemSymbolMarginSet.item_symbol_margin_set>> mMarginSets = new ConcurrentHashMap<>();
    public volatile ConcurrentHashMap<Long, IXSymbolToSymbols> mStkToSymbols = new ConcurrentHashMap<>();
    /**
     * On a miss the cache is filled from IXPositionUtil. A null result is not stored, so that id
     * is looked up again on every later call.
     */
    public IXSymbolToSymbols getCacheSymbolToSymbols(long StkId) {
        if (mStkToSymbols.get(StkId) == null) {
            IXSymbolToSymbols symbolToSymbols = IXPositionUtil.getSymbolToSymbols(StkId);
            if (symbolToSymbols != null) {
                mStkToSymbols.put(StkId, symbolToSymbols);
            }
        }
        return mStkToSymbols.get(StkId);
    }
    public List<IxItemSymbolMarginSet.item_symbol_margin_set> getCacheMarginSet(long marginId) {
        return mMarginSets.get(marginId);
    }
    public  LongSparseArray<Integer> getSymbolVolume(long StkId) {
        return IXPositionManager.getInstance().getSymbolVolume(StkId);
    }
    /**
     * Rate responses keyed by the stock id that getRateByStkId receives; an id with no entry reads
     * as null.
     */
    public final ConcurrentHashMap<Long, IXTagQuoteRsp> mRateHashMap = new ConcurrentHashMap<>();
    /**
     * Created eagerly when the class loads, so getInstance needs no lock and never returns null.
     */
    private static IXDataManager instance = new IXDataManager();
    /**
     * 缓存账号：是否更新
     */
    public AtomicInteger positionFlag = new AtomicInteger(0);
    public AtomicInteger orderFlag = new AtomicInteger(0);
    public AtomicInteger dealFlag = new AtomicInteger(0);

    /**
     * Application全局对象,可用来获取全局应用程序对象
     */
    private Application mContext;

    public static IXDataManager getInstance(){
        return instance;
    }

    /**
     * Removes every account's entry from the order and deal maps. clearOrder and clearDeal instead
     * keep the entries and empty only other accounts' lists. Positions are not touched here.
     */
    public void clearData(){
        IXOrderManage.getInstance().getmOrderList().clear();
        IXDealManage.getInstance().getMDealList().clear();
    }

    public void install(Application application) {
        this.mContext = application;
    }

    public IXTagQuoteRsp getRateByStkId(long destId) {
        return mRateHashMap.get(destId);
    }


    /**
     * Each compareAndSet(0, 1) lets its clear run once and then blocks it until some code sets
     * that flag back to 0. Example: a call for account 7 prunes other accounts' data; a later call
     * for account 9 prunes nothing while the flags are still 1.
     */
    public void clearPreviousCache(long newAccount){
        if (positionFlag.compareAndSet(0, 1)) {
            clearPosition(newAccount);
        }
        if (orderFlag.compareAndSet(0, 1)) {
            clearOrder(newAccount);
        }
        if (dealFlag.compareAndSet(0, 1)) {
            clearDeal(newAccount);
        }
    }

    /**
     * 删除订单内容 除新账号之外的历史订单
     *
     */
    private synchronized void clearOrder(long newAccount){
        // Empties each other account's list in place, so its map key stays with an empty list.
        // synchronized locks this manager only, not IXOrderManage.
        Iterator<Map.Entry<Long, ArrayList<IxItemOrder.item_order>>> iterator = IXOrderManage.getInstance().getmOrderList().entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<Long, ArrayList<IxItemOrder.item_order>> next = iterator.next();
            long id = next.getKey();
            ArrayList<IxItemOrder.item_order> items = next.getValue();
            if (id != newAccount){
                items.clear();
            }
        }
    }

    /**
     * 清除旧账号持仓事件 除新账号之外的历史持仓
     * @param newAccount
     */
    private synchronized void clearPosition(long newAccount){
        // The loop copies the other accounts' positions into tempPositionList before it clears
        // them. clear empties those same list objects, so without the copy the unsubscribe below
        // would get no stock ids.
        ArrayList<IxItemPosition.item_position> tempPositionList = new ArrayList<>();
        ArrayList<IxItemPosition.item_position> accountPositions = IXPositionManager.getInstance().getQPositionList(newAccount);
        Iterator<Map.Entry<Long, IXAccountCacheData>> iterator = IXPositionManager.getInstance().getQuoteCache().entrySet().iterator();
        while (iterator.hasNext()){
           Map.Entry<Long,IXAccountCacheData> next = iterator.next();
           long id = next.getKey();
            ArrayList<IxItemPosition.item_position> positionList = next.getValue().getPositionList();
            if (id != newAccount){
                tempPositionList.addAll(positionList);
                positionList.clear();
            }
        }
        //取消旧账号持仓的订阅 再订阅新账号持仓
        IXQuote.unScribe(IXPositionUtil.getPositionStkIDs(tempPositionList) , null);
        // Quotes for the new account's positions are subscribed after the old ones are dropped,
        // and then the UI is told to refresh its quote subscriptions.
        IXQuote.subscribe("GHJK nNeedCancelScribeStkIDs" , IXPositionUtil.getPositionStkIDs(accountPositions) , null);
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NEED_REFRESH_HQ_SCRIBE);
        // 数据集合中删除
        IXPositionManager.getInstance().clearPosition(newAccount);
    }

    /**
     * 删除成交内容 除新账号之外的历史成交
     */
    private synchronized void clearDeal(long newAccount){
        // Same pass as clearOrder, over IXDealManage's map. IXDealManage.addDeals does this
        // pruning itself when a history batch arrives.
        Iterator<Map.Entry<Long, ArrayList<IxItemDeal.item_deal>>> iterator = IXDealManage.getInstance().getMDealList().entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<Long, ArrayList<IxItemDeal.item_deal>> next = iterator.next();
            long id = next.getKey();
            ArrayList<IxItemDeal.item_deal> items = next.getValue();
            if (id != newAccount){
                items.clear();
            }
        }

    }

    /**
     * 清除数据
     */
    public void clearAppCache() {
        // The map wipe is queued, so it may run after this method returns. The preference resets
        // below happen at once on the calling thread and leave the stored account id at 0.
        getInstance().mSerialExecutor.execute(new IXRunnable("clearAppCache") {
            @Override
            public void run() {
                IXDataManager.getInstance().clearData();
            }
        });
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
        sharedPreferencesUtils.setAccountId(0L);
        sharedPreferencesUtils.setUserId(0L);
        sharedPreferencesUtils.setUserToken("");
        sharedPreferencesUtils.setUserName("");
        sharedPreferencesUtils.setIsChecked(false);
        sharedPreferencesUtils.setPassword("");
        sharedPreferencesUtils.setUnionId("");
        sharedPreferencesUtils.setGts2CustomerId(0L);
    }


    /**
     * Returns the live list, not a copy, so callers see later adds and clears.
     */
    public List<IXFirstCategoryModel> getDatas() {
        return mDatas;
    }

    public void clearCacheFirstCategory() {
        mDatas.clear();
    }

    /**
     * A null item is ignored without error.
     */
    public void addItemFirstCategory(IXFirstCategoryModel item) {
        if (item == null) {
            return;
        }
        mDatas.add(item);
    }
}
