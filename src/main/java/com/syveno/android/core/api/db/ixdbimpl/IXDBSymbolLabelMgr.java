package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemSymbolLabel;

import java.util.List;

/**
 * Local table of the symbol labels (IxItemSymbolLabel.item_symbol_label), one row per id.
 */
public class IXDBSymbolLabelMgr extends IXDBBaseMgr {

    public IXDBSymbolLabelMgr(Context context) {
        super(context, IXDBHelper.T_SYMBOL_LABEL);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveSymbolLabel(List<IxItemSymbolLabel.item_symbol_label> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveSymbolLabel(IxItemSymbolLabel.item_symbol_label item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteSymbolLabel(long id) {
        deleteById(id);
    }
}
