package com.syveno.android.core.api.db.ixdbimpl;

import android.content.ContentValues;
import android.content.Context;

import com.google.protobuf.Message;

import ix.IxItemQuoteDelay;

import java.util.List;

/**
 * Local table of the quote delays (IxItemQuoteDelay.item_quote_delay), one row per userid and id.
 */
public class IXDBQuoteDelayMgr extends IXDBBaseMgr {

    public IXDBQuoteDelayMgr(Context context) {
        super(context, IXDBHelper.T_QUOTE_DELAY);
    }

    /** The row also keeps the item's userid, part of the key. */
    @Override
    protected ContentValues toValues(Message item) {
        ContentValues values = super.toValues(item);
        values.put(IXDBHelper.COL_USERID, ((IxItemQuoteDelay.item_quote_delay) item).getUserid());
        return values;
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveQuoteDelay(List<IxItemQuoteDelay.item_quote_delay> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its userid and id. */
    public void saveQuoteDelay(IxItemQuoteDelay.item_quote_delay item) {
        saveItem(item);
    }

    /** Deletes this user's row with this id; other users' rows stay. */
    public void deleteQuoteDelay(long userId, long id) {
        delete(IXDBHelper.COL_USERID + " = ? AND " + IXDBHelper.COL_ID + " = ?",
                String.valueOf(userId), String.valueOf(id));
    }
}
