package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemKlineRepair;

import java.util.List;

/**
 * Local table of the k-line repairs (IxItemKlineRepair.item_kline_repair), one row per id.
 */
public class IXDBKlineRepairMgr extends IXDBBaseMgr {

    public IXDBKlineRepairMgr(Context context) {
        super(context, IXDBHelper.T_KLINE_REPAIR);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveKlineRepair(List<IxItemKlineRepair.item_kline_repair> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveKlineRepair(IxItemKlineRepair.item_kline_repair item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteKlineRepair(long id) {
        deleteById(id);
    }
}
