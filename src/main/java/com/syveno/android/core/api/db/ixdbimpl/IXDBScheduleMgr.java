package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemSchedule;

import java.util.List;

/**
 * Local table of the trading schedules (IxItemSchedule.item_schedule), one row per id.
 */
public class IXDBScheduleMgr extends IXDBBaseMgr {

    public IXDBScheduleMgr(Context context) {
        super(context, IXDBHelper.T_SCHEDULE);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveSchedule(List<IxItemSchedule.item_schedule> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveSchedule(IxItemSchedule.item_schedule item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteSchedule(long id) {
        deleteById(id);
    }
}
