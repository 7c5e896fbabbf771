package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemLpchacc;

import java.util.List;

/**
 * Local table of the LP channel accounts (IxItemLpchacc.item_lpchacc), one row per id.
 */
public class IXDBLpChannelAccountMgr extends IXDBBaseMgr {

    public IXDBLpChannelAccountMgr(Context context) {
        super(context, IXDBHelper.T_LPCHACC);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveLpChannelAccount(List<IxItemLpchacc.item_lpchacc> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveLpChannelAccount(IxItemLpchacc.item_lpchacc item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteLpChannelAccount(long id) {
        deleteById(id);
    }
}
