package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemScheduleMargin;

import java.util.List;

/**
 * Local table of the schedule margins (IxItemScheduleMargin.item_schedule_margin), one row per id.
 */
public class IXDBScheduleMarginMgr extends IXDBBaseMgr {

    public IXDBScheduleMarginMgr(Context context) {
        super(context, IXDBHelper.T_SCHEDULE_MARGIN);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveScheduleMargin(List<IxItemScheduleMargin.item_schedule_margin> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveScheduleMargin(IxItemScheduleMargin.item_schedule_margin item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteScheduleMargin(long id) {
        deleteById(id);
    }
}
