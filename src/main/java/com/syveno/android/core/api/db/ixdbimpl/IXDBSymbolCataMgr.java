package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemSymbolCata;

import java.util.List;

/**
 * Local table of the symbol categories (IxItemSymbolCata.item_symbol_cata), one row per id.
 */
public class IXDBSymbolCataMgr extends IXDBBaseMgr {

    public IXDBSymbolCataMgr(Context context) {
        super(context, IXDBHelper.T_SYMBOL_CATA);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchSymbolCatas(List<IxItemSymbolCata.item_symbol_cata> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveSymbolCatas(IxItemSymbolCata.item_symbol_cata item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteSymbolCatas(long id) {
        deleteById(id);
    }
}
