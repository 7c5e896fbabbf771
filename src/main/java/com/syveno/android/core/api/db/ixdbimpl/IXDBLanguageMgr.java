package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemLanguage;

import java.util.List;

/**
 * Local table of the languages (IxItemLanguage.item_language), one row per id.
 */
public class IXDBLanguageMgr extends IXDBBaseMgr {

    public IXDBLanguageMgr(Context context) {
        super(context, IXDBHelper.T_LANGUAGE);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveLanguage(List<IxItemLanguage.item_language> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveLanguage(IxItemLanguage.item_language item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteLanguage(long id) {
        deleteById(id);
    }
}
