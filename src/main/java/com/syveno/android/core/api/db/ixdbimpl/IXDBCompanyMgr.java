package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;

import ix.IxItemCompany;

import java.util.List;

/**
 * Local table of the companies (IxItemCompany.item_company), one row per id.
 */
public class IXDBCompanyMgr extends IXDBBaseMgr {

    public IXDBCompanyMgr(Context context) {
        super(context, IXDBHelper.T_COMPANY);
    }

    /** Inserts or replaces every item in one transaction. */
    public void saveCompanyInfo(List<IxItemCompany.item_company> list) {
        saveItems(list);
    }

    /** Inserts or replaces the item by its id. */
    public void saveCompanyInfo(IxItemCompany.item_company item) {
        saveItem(item);
    }

    /** Deletes the row with this id. */
    public void deleteCompanyById(long id) {
        deleteById(id);
    }

    /** Every stored company, ordered by id. */
    public List<IxItemCompany.item_company> getCompanies() {
        return readAll(IxItemCompany.item_company.parser());
    }
}
