package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemHolidayCata;

import java.util.List;

/**
 * Local table of the holiday categories (IxItemHolidayCata.item_holiday_cata), one row per id.
 */
public class IXDBHolidayCataMgr extends IXDBBaseMgr {

    public IXDBHolidayCataMgr(Context context) {
        super(context, IXDBHelper.T_HOLIDAY_CATA);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchHolidayCatas(List<IxItemHolidayCata.item_holiday_cata> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveHolidayCatas(IxItemHolidayCata.item_holiday_cata item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteHolidayCatas(long id) {
        deleteById(id);
    }
}
