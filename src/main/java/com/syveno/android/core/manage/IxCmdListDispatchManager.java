/*
 * Turns each list reply of the initial trade server download into a call on one IXTradeListCount,
 * an IXTradeListCountImpl owned by the single instance reached through getInstance. Most check
 * methods pass only the item count of their list. The position list also passes the positions
 * themselves. The login data message instead passes the expected totals for the whole download, so
 * counts can be compared against them. The five LP and end-of-day lists have no counter call and
 * are only logged.
 */
package com.syveno.android.core.manage;

import com.syveno.android.core.common.IXLog;
import com.syveno.android.core.manage.bean.IXUserLoginTotal;
import com.syveno.android.core.manage.inf.IXTradeListCount;

import ix.IxProtoAccount;
import ix.IxProtoAccountGroup;
import ix.IxProtoAccountGroupSymbolCata;
import ix.IxProtoCompany;
import ix.IxProtoDeal;
import ix.IxProtoEodTime;
import ix.IxProtoGroupSymbol;
import ix.IxProtoHoliday;
import ix.IxProtoHolidayCata;
import ix.IxProtoHolidayMargin;
import ix.IxProtoLanguage;
import ix.IxProtoLpchacc;
import ix.IxProtoLpchaccSymbol;
import ix.IxProtoLpchannelSymbol;
import ix.IxProtoLpibBind;
import ix.IxProtoOrder;
import ix.IxProtoPosition;
import ix.IxProtoQuoteDelay;
import ix.IxProtoSchedule;
import ix.IxProtoScheduleCata;
import ix.IxProtoScheduleMargin;
import ix.IxProtoSymbol;
import ix.IxProtoSymbolCata;
import ix.IxProtoSymbolHot;
import ix.IxProtoSymbolLabel;
import ix.IxProtoSymbolMarginSet;
import ix.IxProtoSymbolSub;
import ix.IxProtoUser;

/**
 * Hands each list reply's item count to the download counter. Lists with no counter are only
 * logged.
 */
public class IxCmdListDispatchManager {
    /**
     * 初始数据下发的统计
     */
    private final IXTradeListCount listCount = new IXTradeListCountImpl();

    /**
     * Private, so the only instance is the one LazyHolder creates, and every caller shares the
     * same listCount.
     */
    private IxCmdListDispatchManager() {
    }

    /**
     * 获取实例
     */
    public static IxCmdListDispatchManager getInstance() {
        // LazyHolder is loaded on the first call, so the instance and its counter are built then.
        // JVM class initialization runs that once, even when several threads call at the same
        // time.
        return LazyHolder.INSTANCE;
    }

    /**
     * Each check method reports the size of its list; a reply with no items reports 0. A null
     * message argument throws NullPointerException, because the method reads the list from it
     * straight away.
     */
    public void checkCmdSymbolCataList(IxProtoSymbolCata.proto_symbol_cata_list list) {
        listCount.onSymbolCataListCompleted(list.getSymbolcataList().size());
    }

    public void checkCmdSymbolList(IxProtoSymbol.proto_symbol_list list) {
        listCount.onSymbolListCompleted(list.getSymbolList().size());
    }

    public void checkCmdHolidayCataList(IxProtoHolidayCata.proto_holiday_cata_list list) {
        listCount.onHolidayCataListCompleted(list.getHolidayCataList().size());
    }

    public void checkCmdHolidayListDispatch(IxProtoHoliday.proto_holiday_list list) {
        listCount.onHolidayListCompleted(list.getHolidayList().size());
    }

    public void checkCmdScheduleCataList(IxProtoScheduleCata.proto_schedule_cata_list list) {
        listCount.onScheduleCataListCompleted(list.getScheduleCataList().size());
    }

    public void checkCmdScheduleListDispatch(IxProtoSchedule.proto_schedule_list list) {
        listCount.onScheduleListCompleted(list.getScheduleList().size());
    }

    public void checkCmdCompanyList(IxProtoCompany.proto_company_list list) {
        listCount.onCompanyListCompleted(list.getCompanyList().size());
    }

    public void checkCmdOrderList(IxProtoOrder.proto_order_list list) {
        listCount.onOrderListCompleted(list.getOrderList().size());
    }

    /**
     * Also hands the positions on, so the counter can store them.
     */
    public void checkPositionList(IxProtoPosition.proto_position_list list) {
        // The size and the list come from the same message, so the count matches the positions
        // handed over with it.
        listCount.onPositionListCompleted(list.getPositionList().size(), list.getPositionList());
    }

    public void checkCmdDealList(IxProtoDeal.proto_deal_list list) {
        listCount.onDealListCompleted(list.getDealList().size());
    }

    public void checkCmdSymbolSubList(IxProtoSymbolSub.proto_symbol_sub_list list) {
        listCount.onSymSubListCompleted(list.getSymbolSubList().size());
    }

    public void checkCmdSymbolHotList(IxProtoSymbolHot.proto_symbol_hot_list list) {
        listCount.onSymHotListCompleted(list.getSymbolHotList().size());
    }

    public void checkCmdAccountListDispatch(IxProtoAccount.proto_account_list list) {
        listCount.onAccountListCompleted(list.getAccountList().size());
    }

    public void checkCmdLanguageList(IxProtoLanguage.proto_language_list list) {
        listCount.onLanguageListCompleted(list.getLanguageList().size());
    }

    public void checkCmdSymbolMarginSetList(IxProtoSymbolMarginSet.proto_symbol_margin_set_list list) {
        listCount.onMarginSetListCompleted(list.getSymbolMarginSetList().size());
    }

    public void checkCmdAccountGroupListDispatch(IxProtoAccountGroup.proto_account_group_list list) {
        listCount.onAccGroupListCompleted(list.getAccountGroupList().size());
    }

    public void checkCmdScheduleMarginList(IxProtoScheduleMargin.proto_schedule_margin_list list) {
        listCount.onScheduleMarginListCompleted(list.getScheduleMarginList().size());
    }

    public void checkCmdHolidayMarginList(IxProtoHolidayMargin.proto_holiday_margin_list list) {
        listCount.onHolidayMarginListCompleted(list.getHolidayMarginList().size());
    }

    public void checkCmdSymbolLableList(IxProtoSymbolLabel.proto_symbol_label_list list) {
        listCount.onSymLabelListCompleted(list.getSymbolLabelList().size());
    }

    public void checkCmdAccountGroupSymbolCataList(IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_list list) {
        listCount.onAccGroupSymCataListCompleted(list.getAccountGroupSymbolCataList().size());
    }

    public void checkCmdQuoteDealList(IxProtoQuoteDelay.proto_quote_delay_list list) {
        listCount.onQuoteDelayListCompleted(list.getQuoteDelayList().size());
    }

    /**
     * This is the last counted list; every method below it only writes a log line.
     */
    public void checkCmdGroupSymbolList(IxProtoGroupSymbol.proto_group_symbol_list list) {
        listCount.onGroupSymbolListCompleted(list.getGroupSymbolList().size());
    }

    // 以下列表没有计数 仅记录日志

    public void checkCmdEodTimeList(IxProtoEodTime.proto_eod_time_list list) {
        // Nothing is counted for these lists, and IXLog writes only in a debuggable build, so in
        // release builds their arrival leaves no trace here.
        IXLog.d("checkCmdEodTimeList size=" + list.getEodTimeList().size());
    }

    public void checkCmdLpChannelAccountList(IxProtoLpchacc.proto_lpchacc_list list) {
        IXLog.d("checkCmdLpChannelAccountList size=" + list.getLpchaccList().size());
    }

    public void checkCmdLpChannelSymbolList(IxProtoLpchannelSymbol.proto_lpchannel_symbol_list list) {
        IXLog.d("checkCmdLpChannelSymbolList size=" + list.getLpchannelSymbolList().size());
    }

    public void checkCmdLpChannelAccountSymbolList(IxProtoLpchaccSymbol.proto_lpchacc_symbol_list list) {
        IXLog.d("checkCmdLpChannelAccountSymbolList size=" + list.getLpchaccSymbolList().size());
    }

    public void checkCmdLpIbBindList(IxProtoLpibBind.proto_lpib_bind_list list) {
        IXLog.d("checkCmdLpIbBindList size=" + list.getLpibBindList().size());
    }

    /**
     * Hands the expected totals of the download, one counter per field of the message.
     */
    public void checkCmdUserLoginData(IxProtoUser.proto_user_login_data_total data) {
        // Built fresh for each login data message, so totals from an earlier login are never
        // carried over. Only the setters called below are filled in; the constructor argument
        // comes first and each total is then set from the message.
        IXUserLoginTotal total = new IXUserLoginTotal(0);
        // Each line copies one expected total from the message into the matching field of total.
        // Adding a total to the message means adding a line here, or the counter never sees that
        // value.
        total.getSym_total().set(data.getSymTotal());
        total.getSymcata_total().set(data.getSymcataTotal());
        total.getSymsub_total().set(data.getSymsubTotal());
        total.getSymhot_total().set(data.getSymhotTotal());
        total.getCompany_total().set(data.getCompanyTotal());
        total.getAccgroup_total().set(data.getAccgroupTotal());
        total.getAccgroup_symcata_total().set(data.getAccgroupSymcataTotal());
        total.getMargin_set_total().set(data.getMarginSetTotal());
        total.getHoliday_total().set(data.getHolidayTotal());
        total.getHoliday_cata_total().set(data.getHolidayCataTotal());
        total.getSchedule_total().set(data.getScheduleTotal());
        total.getSchedule_cata_total().set(data.getScheduleCataTotal());
        total.getHoliday_margin_total().set(data.getHolidayMarginTotal());
        total.getSchedule_margin_total().set(data.getScheduleMarginTotal());
        total.getAccount_total().set(data.getAccountTotal());
        total.getLanguage_total().set(data.getLanguageTotal());
        total.getSym_label_total().set(data.getSymLabelTotal());
        total.getOrder_total().set(data.getOrderTotal());
        total.getPosition_total().set(data.getPositionTotal());
        total.getDeal_total().set(data.getDealTotal());
        total.getQuote_delay_total().set(data.getQuoteDelayTotal());
        total.getGroup_symbol_list_total().set(data.getGroupSymbolListTotal());
        // The counter is called only after all 22 totals above are set, so it receives a fully
        // filled object and never a partly filled one.
        listCount.onUserLoginDataCompleted(total);
    }

    /**
     * 静态内部类
     */
    private static class LazyHolder {
        /**
         * Creating INSTANCE also creates its IXTradeListCountImpl, so the counter exists exactly
         * as long as this singleton.
         */
        private static final IxCmdListDispatchManager INSTANCE = new IxCmdListDispatchManager();
    }
}
