package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemGroupSymbolCata;

import java.util.List;

/**
 * Local table of the group symbol category settings (IxItemGroupSymbolCata.item_group_symbol_cata),
 * one row per id.
 */
public class IXDBNewGroupSymbolCataMgr extends IXDBBaseMgr {

    public IXDBNewGroupSymbolCataMgr(Context context) {
        super(context, IXDBHelper.T_GROUP_SYMBOL_CATA);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchNewGroupSymbolCata(List<IxItemGroupSymbolCata.item_group_symbol_cata> list) {
        saveItems(list);
    }

    /** Deletes the row of each id, in one transaction. */
    public void deleteNewGroupSymbolCatas(List<Long> ids) {
        deleteByIds(ids);
    }
}
