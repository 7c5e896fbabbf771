/*
 * Counts how many rows of each initial-data table have arrived and compares them with the expected
 * totals handed to onUserLoginDataCompleted, to decide when dependent work can start. Each
 * on...Completed callback updates one counter in defaultToal, some by adding the batch size and
 * some by overwriting it, and then calls the synchronized onCompleted. That method checks groups
 * of counters. When the symbol, category and group tables all match, it computes permissions once.
 * When holiday and schedule match, or account and account-group match, it notifies the UI. When
 * checkCompletion reports the whole set done, it refreshes position data and resets all counters
 * and guards for the next round.
 */
package com.syveno.android.core.manage;

import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.common.IXLog;
import com.syveno.android.core.common.IXNotification;
import com.syveno.android.core.manage.bean.IXUserLoginTotal;
import com.syveno.android.core.manage.inf.IXTradeListCount;
import com.syveno.android.core.utils.IXUtils;

import ix.IxItemPosition;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class IXTradeListCountImpl implements IXTradeListCount {
    /**
     * 已下发的数量统计
     */
    IXUserLoginTotal defaultToal = new IXUserLoginTotal(0);

    /**
     * 需要下发的总数量
     */
    IXUserLoginTotal dowlLoadToal = new IXUserLoginTotal(-1);

    /**
     * Guards calculateAuthor so that it runs once per round; later callbacks that still see
     * matching counts skip it until the completion reset.
     */
    private AtomicBoolean hasCalcuteAuthor = new AtomicBoolean(false);
    /**
     * The same once-per-round guard, for the account-list notice.
     */
    private AtomicBoolean mAccountList_AccountGroupList_Receive = new AtomicBoolean(false);


    @Override
    public void onSymbolListCompleted(int size) {
        // The mapping is refreshed on every symbol batch, and again in step 5 when the whole round
        // finishes.
        IXPositionManager.getInstance().refreshSymbolsToSymbols();
        // getAndSet overwrites rather than adds: calls with 5 and then 7 leave 7, while a
        // getAndAdd counter such as the sym-sub total below would hold 12.
        defaultToal.getSym_total().getAndSet(size);
        onCompleted("onSymbolListCompleted");
    }

    @Override
    public void onSymbolCataListCompleted(int size) {
        defaultToal.getSymcata_total().getAndSet(size);
        onCompleted("onSymbolCataListCompleted");
    }


    @Override
    public void onSymSubListCompleted(int nCount) {
        defaultToal.getSymsub_total().getAndAdd(nCount);
        onCompleted("onSymSubListCompleted");
    }

    @Override
    public void onSymHotListCompleted(int nCount) {
        defaultToal.getSymhot_total().addAndGet(nCount);
        onCompleted("onSymHotListCompleted");
        // The notice is posted after onCompleted, so it may follow a completion reset that this
        // same call triggered.
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SYMBOL_HOT_ADD);
    }


    @Override
    public void onCompanyListCompleted(int nCount) {
        defaultToal.getCompany_total().getAndAdd(nCount);
        onCompleted("onCompanyListCompleted");
    }

    @Override
    public void onAccGroupListCompleted(int nCount) {
        defaultToal.getAccgroup_total().getAndAdd(nCount);
        onCompleted("onAccGroupListCompleted");
    }

    @Override
    public void onAccGroupSymCataListCompleted(int nCount) {
        defaultToal.getAccgroup_symcata_total().getAndSet(nCount);
        onCompleted("onAccGroupSymCataListCompleted");
    }

    @Override
    public void onMarginSetListCompleted(int nCount) {
        defaultToal.getMargin_set_total().getAndAdd(nCount);
        onCompleted("onMarginSetListCompleted");
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_MARGIN_SET_LIST_ADD);
    }

    @Override
    public void onHolidayListCompleted(int nCount) {
        // Holiday and schedule counts are overwritten with set, while their category and margin
        // counterparts accumulate with getAndAdd.
        defaultToal.getHoliday_total().set(nCount);
        onCompleted("onHolidayListCompleted");
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_HOLIDAY_LIST_ADD);
    }

    @Override
    public void onHolidayCataListCompleted(int nCount) {
        defaultToal.getHoliday_cata_total().getAndAdd(nCount);
        onCompleted("onHolidayCataListCompleted");
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_HOLIDAY_CATA_LIST_ADD);
    }

    @Override
    public void onScheduleListCompleted(int nCount) {
        defaultToal.getSchedule_total().set(nCount);
        onCompleted("onScheduleListCompleted");
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_LIST_ADD);
    }

    @Override
    public void onScheduleCataListCompleted(int nCount) {
        defaultToal.getSchedule_cata_total().getAndAdd(nCount);
        onCompleted("onScheduleCataListCompleted");
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_CATA_LIST_ADD);
    }

    @Override
    public void onHolidayMarginListCompleted(int nCount) {
        defaultToal.getHoliday_margin_total().getAndAdd(nCount);
        onCompleted("onHolidayMarginListCompleted");
    }

    @Override
    public void onScheduleMarginListCompleted(int nCount) {
        defaultToal.getSchedule_margin_total().getAndAdd(nCount);
        onCompleted("onScheduleMarginListCompleted");
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_MARGIN_LIST_ADD);
    }

    @Override
    public void onAccountListCompleted(int nCount) {
        defaultToal.getAccount_total().getAndAdd(nCount);
        onCompleted("readaccount onAccountListCompleted");
    }


    @Override
    public void onLanguageListCompleted(int nCount) {
        defaultToal.getLanguage_total().getAndAdd(nCount);
        onCompleted("onLanguageListCompleted");
    }

    @Override
    public void onSymLabelListCompleted(int nCount) {
        defaultToal.getSym_label_total().getAndAdd(nCount);
        onCompleted("onSymLabelListCompleted");
    }

    @Override
    public void onOrderListCompleted(int size) {
        defaultToal.getOrder_total().getAndAdd(size);
        onCompleted("onOrderListCompleted");
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_ORDER_ADD);
    }

    @Override
    public void onPositionListCompleted(int size, List<IxItemPosition.item_position> list) {
        defaultToal.getPosition_total().getAndAdd(size);
        // Positions are stored before onCompleted, so if this call completes the round, step 5
        // refreshes mappings with them already in place.
        IXPositionManager.getInstance().addPositions(list);
        onCompleted("onPositionListCompleted");
    }

    @Override
    public void onDealListCompleted(int size) {
        defaultToal.getDeal_total().getAndAdd(size);
        onCompleted("onDealListCompleted");
    }

    @Override
    public void onQuoteDelayListCompleted(int size) {
        defaultToal.getQuote_delay_total().getAndAdd(size);
        onCompleted("onQuoteDelayListCompleted");
    }

    @Override
    public void  onGroupSymbolListCompleted(int size) {
        defaultToal.getGroup_symbol_list_total().getAndAdd(size);
        onCompleted("onGroupSymbolListCompleted");
    }

    @Override
    public synchronized void onUserLoginDataCompleted(IXUserLoginTotal dowlLoadToal) {
       // Stores the caller's object by reference, so the reset at the end of a round acts on that
       // same object. Because the method is synchronized, the swap cannot land in the middle of an
       // onCompleted check.
       this.dowlLoadToal = dowlLoadToal;
        // The checks run at once because counters that arrived before the totals may already match
        // them.
        onCompleted("onUserLoginDataCompleted");
    }



    /**
     * 这里要做3件事件
     * 1. 主要是用于通知UI界面 初始数据装载是否的成功
     * 2  重置用户初始数据下载的状态
     * 3: 计算用户的权限
     * @param functionName
     */
    private synchronized void onCompleted(String functionName) {
        /**
         *1 ：计算用户的权限
         */
        // 权限symbol sybolCata的ACSC 和 accoutnGroup Symbol Cata列表的ACSC下发完成刷新权限
        // 注意只有symbolCata和symbol同时下发完毕 就开始计算权限
        if (   defaultToal.getAccgroup_symcata_total().get() == dowlLoadToal.getAccgroup_symcata_total().get()
                && defaultToal.getSymcata_total().get() == dowlLoadToal.getSymcata_total().get()
                && defaultToal.getSym_total().get() == dowlLoadToal.getSym_total().get()
                && (!hasCalcuteAuthor.get()) && defaultToal.getGroup_symbol_list_total().get() == dowlLoadToal.getGroup_symbol_list_total().get()) {
            // Reached when all four permission tables match their expected counts and permissions
            // have not yet been computed this round. The guard is set first so that later
            // callbacks in the same round do not compute again.
            IXLog.d("34r89tq 权限表  symbolCata表 symbol表  newGroupSymbol表下发完毕");
            hasCalcuteAuthor.set(true);
            // symbol sybolCata的ACSC表 下发完毕
            IXAuthorManager.getInstance().symbol_SybolCata_Acsc_All_Received.set(true);
            // All three counts can be 0 here only when their expected counts were also 0. Either
            // branch leaves symbol_SybolCata_Acsc_ALL_Latest false; the two differ only in their
            // log line.
            if (  defaultToal.getAccgroup_symcata_total().get() == 0
                    && defaultToal.getSymcata_total().get() == 0
                    && defaultToal.getSym_total().get() == 0 ) {
                IXLog.d("ttuuyy 开始计算权限 symbol  symbolCata ACSC 表最新的时候 ");
                // true 代表 Symbol_SybolCata_ACSC表的值是最新的 仅仅适用于诸如：行情 图表  以及买卖页面的单个权限的计算
                IXAuthorManager.getInstance().symbol_SybolCata_Acsc_ALL_Latest.set(false);
            } else {
                IXLog.d("ttuuyy 开始计算权限  symbol  symbolCata ACSC 存在某个 某几个 全部更新的时候");
                // true 代表 Symbol_SybolCata_ACSC表的值是最新的 仅仅适用于诸如：行情 图表  以及买卖页面的单个权限的计算
                IXAuthorManager.getInstance().symbol_SybolCata_Acsc_ALL_Latest.set(false);
            }
            // 开始计算权限
            IXAuthorManager.getInstance().calculateAuthor("ffxpp 开始计算权限");
        }

        /**
         *2：如果 公开假期 以及交易时间表下发完毕
         */
        if (   defaultToal.getHoliday_total().get() == dowlLoadToal.getHoliday_total().get()
                &&  defaultToal.getSchedule_total().get() == dowlLoadToal.getSchedule_total().get()) {
            // No guard here, so the notice is posted again on every later callback while both
            // counts still match, until the round resets.
            IXLog.d("ffgg axc sheduleList和holidaylist是都下发完毕");
            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_HOLIDAY_LIST_DISPATCH_FINISHED);
        }

        /**
         *3：如果  accountList和accountGroupList下发完毕
         */
        if (   defaultToal.getAccount_total().get() == dowlLoadToal.getAccount_total().get()
                &&  defaultToal.getAccgroup_total().get() == dowlLoadToal.getAccgroup_total().get()) {
            // Unlike step 2, this flag limits the notice to one per round.
            if (!mAccountList_AccountGroupList_Receive.get()) {
                mAccountList_AccountGroupList_Receive.set(true);
                IXLog.d("readaccount ffgg axc accountList和accountGroupList是都下发完毕");
                IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_ACCOUNT_LIST_ADD);
            }
        }

        /**
         *4：订单列表 成交列表下发完毕
         */
        if (   defaultToal.getOrder_total().get() == dowlLoadToal.getOrder_total().get()
                && defaultToal.getDeal_total().get() == dowlLoadToal.getDeal_total().get()) {
            defaultToal.getPosition_total().get();
            dowlLoadToal.getPosition_total().get();
        }

        /**
         *5:总的消息下发完毕 需要通知界面
         */
        if (defaultToal.checkCompletion(dowlLoadToal, functionName)) {
            // 刷新每一个持仓的stk对应的symbol数据
            IXPositionManager.getInstance().refreshSymbolsToSymbols();

            // 重新加载 marginSet
            IXPositionManager.getInstance().reloadMarginSet();

            // 清理标记 以便再次计算
            defaultToal.init();
            // Both counter objects are reinitialised and the two guards are cleared together. If
            // the guards stayed true, the next round could never compute permissions or post the
            // account notice again.
            dowlLoadToal.reset();
            hasCalcuteAuthor.set(false);
            mAccountList_AccountGroupList_Receive.set(false);
            IXLog.d("ttuuyy 清理标记 defaultToal::Sym_total="+defaultToal.getSym_total()+"  defaultToal::Symcata_total="+defaultToal.getSymcata_total()+"  defaultToal::Accgroup_symcata_total"+defaultToal.getAccgroup_symcata_total());
            IXLog.d("ttuuyy 清理标记 dowlLoadToal::Sym_total="+dowlLoadToal.getSym_total()+"  dowlLoadToal::Symcata_total="+dowlLoadToal.getSymcata_total()+"  dowlLoadToal::Accgroup_symcata_total"+dowlLoadToal.getAccgroup_symcata_total());

        }
    }

}
