package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemAccountGroup;

import java.util.List;

/**
 * Local table of the account groups (IxItemAccountGroup.item_account_group), one row per id.
 */
public class IXDBAccountGroupMgr extends IXDBBaseMgr {

    public IXDBAccountGroupMgr(Context context) {
        super(context, IXDBHelper.T_ACCOUNT_GROUP);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveAccountGroup(List<IxItemAccountGroup.item_account_group> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveAccountGroup(IxItemAccountGroup.item_account_group item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteAccountGroup(long id) {
        deleteById(id);
    }
}
