package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemHolidayMargin;

import java.util.List;

/**
 * Local table of the holiday margins (IxItemHolidayMargin.item_holiday_margin), one row per id.
 */
public class IXDBHolidayMarginMgr extends IXDBBaseMgr {

    public IXDBHolidayMarginMgr(Context context) {
        super(context, IXDBHelper.T_HOLIDAY_MARGIN);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveHolidayMargin(List<IxItemHolidayMargin.item_holiday_margin> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveHolidayMargin(IxItemHolidayMargin.item_holiday_margin item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteHolidayMargin(long id) {
        deleteById(id);
    }
}
