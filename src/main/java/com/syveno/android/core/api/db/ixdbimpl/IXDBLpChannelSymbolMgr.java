package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemLpchannelSymbol;

import java.util.List;

/**
 * Local table of the LP channel symbols (IxItemLpchannelSymbol.item_lpchannel_symbol), one row per id.
 */
public class IXDBLpChannelSymbolMgr extends IXDBBaseMgr {

    public IXDBLpChannelSymbolMgr(Context context) {
        super(context, IXDBHelper.T_LPCHANNEL_SYMBOL);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveLpChannelSymbol(List<IxItemLpchannelSymbol.item_lpchannel_symbol> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveLpChannelSymbol(IxItemLpchannelSymbol.item_lpchannel_symbol item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteLpChannelSymbol(long id) {
        deleteById(id);
    }
}
