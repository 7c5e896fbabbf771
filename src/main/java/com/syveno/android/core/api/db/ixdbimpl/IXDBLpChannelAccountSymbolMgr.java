package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemLpchaccSymbol;

import java.util.List;

/**
 * Local table of the LP channel account symbols (IxItemLpchaccSymbol.item_lpchacc_symbol), one row per id.
 */
public class IXDBLpChannelAccountSymbolMgr extends IXDBBaseMgr {

    public IXDBLpChannelAccountSymbolMgr(Context context) {
        super(context, IXDBHelper.T_LPCHACC_SYMBOL);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveLpChannelAccountSymbol(List<IxItemLpchaccSymbol.item_lpchacc_symbol> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveLpChannelAccountSymbol(IxItemLpchaccSymbol.item_lpchacc_symbol item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteLpChannelAccountSymbol(long id) {
        deleteById(id);
    }
}
