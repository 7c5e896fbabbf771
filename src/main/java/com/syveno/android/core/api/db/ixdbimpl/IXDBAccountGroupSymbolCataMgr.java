package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemAccountGroupSymbolCata;

import java.util.List;

/**
 * Local table of the account group / symbol category settings
 * (IxItemAccountGroupSymbolCata.item_account_group_symbol_cata), one row per id.
 */
public class IXDBAccountGroupSymbolCataMgr extends IXDBBaseMgr {

    public IXDBAccountGroupSymbolCataMgr(Context context) {
        super(context, IXDBHelper.T_ACCOUNT_GROUP_SYMBOL_CATA);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveAccountGroupSymbolCata(List<IxItemAccountGroupSymbolCata.item_account_group_symbol_cata> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveAccountGroupSymbolCata(IxItemAccountGroupSymbolCata.item_account_group_symbol_cata item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteAccountGroupSymbolCata(long id) {
        deleteById(id);
    }

    /** Every stored row, ordered by id. */
    public List<IxItemAccountGroupSymbolCata.item_account_group_symbol_cata> getAccountGroupSymbolCatas() {
        return readAll(IxItemAccountGroupSymbolCata.item_account_group_symbol_cata.parser());
    }
}
