package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemSecureDev;

import java.util.List;

/**
 * Local table of the secure devices (IxItemSecureDev.item_secure_dev), one row per id.
 */
public class IXDBSecureDevMgr extends IXDBBaseMgr {

    public IXDBSecureDevMgr(Context context) {
        super(context, IXDBHelper.T_SECURE_DEV);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveSecureDevList(List<IxItemSecureDev.item_secure_dev> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void addSecureDev(IxItemSecureDev.item_secure_dev item) {
        saveItem(item);
    }

    /** Inserts or replaces the item by its id. */
    public void updateSecureDev(IxItemSecureDev.item_secure_dev item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteSecureDevById(long id) {
        deleteById(id);
    }
}
