package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemGroupSymbol;

import java.util.List;

/**
 * Local table of the group symbol settings (IxItemGroupSymbol.item_group_symbol), one row per id.
 */
public class IXDBNewGroupSymbolMgr extends IXDBBaseMgr {

    public IXDBNewGroupSymbolMgr(Context context) {
        super(context, IXDBHelper.T_GROUP_SYMBOL);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchNewGroupSymbol(List<IxItemGroupSymbol.item_group_symbol> list) {
        saveItems(list);
    }

    /** Deletes the row of each id, in one transaction. */
    public void deleteNewGroupSymbols(List<Long> ids) {
        deleteByIds(ids);
    }

    /** Every stored row, ordered by id. */
    public List<IxItemGroupSymbol.item_group_symbol> getNewGroupSymbols() {
        return readAll(IxItemGroupSymbol.item_group_symbol.parser());
    }
}
