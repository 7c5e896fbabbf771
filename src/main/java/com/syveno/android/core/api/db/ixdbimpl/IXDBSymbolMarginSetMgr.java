package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemSymbolMarginSet;

import java.util.List;

/**
 * Local table of the symbol margin sets (IxItemSymbolMarginSet.item_symbol_margin_set), one row
 * per id.
 */
public class IXDBSymbolMarginSetMgr extends IXDBBaseMgr {

    public IXDBSymbolMarginSetMgr(Context context) {
        super(context, IXDBHelper.T_SYMBOL_MARGIN_SET);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveSymbolMarginSet(List<IxItemSymbolMarginSet.item_symbol_margin_set> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveSymbolMarginSet(IxItemSymbolMarginSet.item_symbol_margin_set item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteSymbolMarginSet(long id) {
        deleteById(id);
    }

    /** Every stored margin set, ordered by id. */
    public List<IxItemSymbolMarginSet.item_symbol_margin_set> getSymbolMarginSets() {
        return readAll(IxItemSymbolMarginSet.item_symbol_margin_set.parser());
    }
}
