package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemAccount;

import java.util.List;

/**
 * Local table of the accounts (IxItemAccount.item_account), one row per id.
 */
public class IXDBAccountMgr extends IXDBBaseMgr {

    public IXDBAccountMgr(Context context) {
        super(context, IXDBHelper.T_ACCOUNT);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveBatchAccount(List<IxItemAccount.item_account> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveAccountInfo(IxItemAccount.item_account item) {
        saveItem(item);
    }

    /** The stored account with this id, or null. */
    public IxItemAccount.item_account getAccount(long id) {
        return readById(IxItemAccount.item_account.parser(), id);
    }
}
