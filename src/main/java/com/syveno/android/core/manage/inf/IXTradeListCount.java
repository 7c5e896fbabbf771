package com.syveno.android.core.manage.inf;

import com.syveno.android.core.manage.bean.IXUserLoginTotal;

import ix.IxItemPosition;

import java.util.List;

/**
 * Callbacks for the initial data download: each list reply reports its item count, and the user
 * login data reports the expected totals.
 */
public interface IXTradeListCount {

    void onSymbolListCompleted(int size);

    void onSymbolCataListCompleted(int size);

    void onSymSubListCompleted(int nCount);

    void onSymHotListCompleted(int nCount);

    void onCompanyListCompleted(int nCount);

    void onAccGroupListCompleted(int nCount);

    void onAccGroupSymCataListCompleted(int nCount);

    void onMarginSetListCompleted(int nCount);

    void onHolidayListCompleted(int nCount);

    void onHolidayCataListCompleted(int nCount);

    void onScheduleListCompleted(int nCount);

    void onScheduleCataListCompleted(int nCount);

    void onHolidayMarginListCompleted(int nCount);

    void onScheduleMarginListCompleted(int nCount);

    void onAccountListCompleted(int nCount);

    void onLanguageListCompleted(int nCount);

    void onSymLabelListCompleted(int nCount);

    void onOrderListCompleted(int size);

    /**
     * Also hands the positions, so they can be stored.
     */
    void onPositionListCompleted(int size, List<IxItemPosition.item_position> list);

    void onDealListCompleted(int size);

    void onQuoteDelayListCompleted(int size);

    void onGroupSymbolListCompleted(int size);

    /**
     * 需要下发的总数量
     */
    void onUserLoginDataCompleted(IXUserLoginTotal dowlLoadToal);
}
