package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemSymbol;

import java.util.List;

/**
 * Local table of the symbols (IxItemSymbol.item_symbol), one row per id.
 */
public class IXDBSymbolMgr extends IXDBBaseMgr {

    public IXDBSymbolMgr(Context context) {
        super(context, IXDBHelper.T_SYMBOL);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchSymbol(List<IxItemSymbol.item_symbol> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveSymbol(IxItemSymbol.item_symbol item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void delteSymbol(long id) {
        deleteById(id);
    }

    /** Every stored symbol, ordered by id. */
    public List<IxItemSymbol.item_symbol> getSymbols() {
        return readAll(IxItemSymbol.item_symbol.parser());
    }

    /** The stored symbol with this id, or null. */
    public IxItemSymbol.item_symbol getSymbol(long id) {
        return readById(IxItemSymbol.item_symbol.parser(), id);
    }
}
