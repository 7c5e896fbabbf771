package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemHoliday;

import java.util.List;

/**
 * Local table of the holidays (IxItemHoliday.item_holiday), one row per id.
 */
public class IXDBHolidayMgr extends IXDBBaseMgr {

    public IXDBHolidayMgr(Context context) {
        super(context, IXDBHelper.T_HOLIDAY);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchHoliday(List<IxItemHoliday.item_holiday> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveHoliday(IxItemHoliday.item_holiday item) {
        saveItem(item);
    }

    /** Deletes the row with the item's id; null does nothing. */
    public void deleteHoliday(IxItemHoliday.item_holiday item) {
        if (item != null) {
            deleteById(item.getId());
        }
    }
}
