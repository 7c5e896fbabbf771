package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemLpchannel;

import java.util.List;

/**
 * Local table of the LP channels (IxItemLpchannel.item_lpchannel), one row per id.
 */
public class IXDBLpChannelMgr extends IXDBBaseMgr {

    public IXDBLpChannelMgr(Context context) {
        super(context, IXDBHelper.T_LPCHANNEL);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveLpChannel(List<IxItemLpchannel.item_lpchannel> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveLpChannel(IxItemLpchannel.item_lpchannel item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteLpChannel(long id) {
        deleteById(id);
    }
}
