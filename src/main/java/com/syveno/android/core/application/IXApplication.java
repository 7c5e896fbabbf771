package com.syveno.android.core.application;

import android.app.Application;

import com.syveno.android.core.api.db.ixdbimpl.IXDBCompanyMgr;
import com.syveno.android.core.manage.IXDataManager;
import com.syveno.android.core.net.ixtcp.IXTCPManager;
import com.x2live.x2sdk.util.AppActivities;

import ix.IxItemCompany;

import java.util.List;

/**
 * The application named in the manifest. It keeps itself as the process-wide instance, installs
 * the data manager, tracks activities and starts the trade server connection.
 */
public class IXApplication extends Application {
    /**
     * Set in onCreate. Null before that, so callers on other threads must check it.
     */
    private static volatile IXApplication intance;

    /**
     * The stored company's closeby value; 0 when no company is stored. Written by
     * initCloseByModel, which runs on pool threads, hence volatile.
     */
    public volatile int closeBy = 0;

    public static IXApplication getIntance() {
        return intance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        intance = this;
        IXDataManager.getInstance().install(this);
        registerActivityLifecycleCallbacks(AppActivities.getSingleton());
        // One attempt on its own thread; the outcome arrives as a NetStatus broadcast.
        IXTCPManager.getInstance().connect();
    }

    /**
     * Reads the stored companies and keeps the first one's closeby value.
     */
    public void initCloseByModel() {
        List<IxItemCompany.item_company> companies = new IXDBCompanyMgr(this).getCompanies();
        if (companies == null || companies.isEmpty() || companies.get(0) == null) {
            closeBy = 0;
        } else {
            closeBy = companies.get(0).getCloseby();
        }
    }
}
