package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemSymbolSub;

import java.util.List;

/**
 * Local table of the symbol subscriptions (IxItemSymbolSub.item_symbol_sub), one row per id.
 */
public class IXDBSymbolSubMgr extends IXDBBaseMgr {

    public IXDBSymbolSubMgr(Context context) {
        super(context, IXDBHelper.T_SYMBOL_SUB);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchSymbolSub(List<IxItemSymbolSub.item_symbol_sub> list) {
        saveItems(list);
    }
}
