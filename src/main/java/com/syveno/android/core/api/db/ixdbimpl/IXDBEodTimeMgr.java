package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemEodTime;

import java.util.List;

/**
 * Local table of the end-of-day times (IxItemEodTime.item_eod_time), one row per id.
 */
public class IXDBEodTimeMgr extends IXDBBaseMgr {

    public IXDBEodTimeMgr(Context context) {
        super(context, IXDBHelper.T_EOD_TIME);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveEodTime(List<IxItemEodTime.item_eod_time> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveEodTime(IxItemEodTime.item_eod_time item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteEodTime(long id) {
        deleteById(id);
    }
}
