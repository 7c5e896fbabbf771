package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemScheduleCata;

import java.util.List;

/**
 * Local table of the schedule categories (IxItemScheduleCata.item_schedule_cata), one row per id.
 */
public class IXDBScheduleCataMgr extends IXDBBaseMgr {

    public IXDBScheduleCataMgr(Context context) {
        super(context, IXDBHelper.T_SCHEDULE_CATA);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchScheduleCatas(List<IxItemScheduleCata.item_schedule_cata> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveScheduleCatas(IxItemScheduleCata.item_schedule_cata item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteScheduleCatas(long id) {
        deleteById(id);
    }
}
