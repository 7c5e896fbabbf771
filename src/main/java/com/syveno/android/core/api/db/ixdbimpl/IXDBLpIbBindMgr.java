package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemLpibBind;

import java.util.List;

/**
 * Local table of the LP / IB bindings (IxItemLpibBind.item_lpib_bind), one row per id.
 */
public class IXDBLpIbBindMgr extends IXDBBaseMgr {

    public IXDBLpIbBindMgr(Context context) {
        super(context, IXDBHelper.T_LPIB_BIND);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveLpIbBind(List<IxItemLpibBind.item_lpib_bind> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveLpIbBind(IxItemLpibBind.item_lpib_bind item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteLpIbBind(long id) {
        deleteById(id);
    }
}
