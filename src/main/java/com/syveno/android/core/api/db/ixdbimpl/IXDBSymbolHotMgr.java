package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemSymbolHot;

import java.util.List;

/**
 * Local table of the hot symbols (IxItemSymbolHot.item_symbol_hot), one row per id.
 */
public class IXDBSymbolHotMgr extends IXDBBaseMgr {

    public IXDBSymbolHotMgr(Context context) {
        super(context, IXDBHelper.T_SYMBOL_HOT);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchSymbolHot(List<IxItemSymbolHot.item_symbol_hot> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveSymbolHot(IxItemSymbolHot.item_symbol_hot item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteSymbolHot(long id) {
        deleteById(id);
    }
}
