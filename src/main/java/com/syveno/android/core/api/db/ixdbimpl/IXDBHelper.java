package com.syveno.android.core.api.db.ixdbimpl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syveno.android.core.config.IXTradeCMD;

/**
 * The one local database (IXTradeCMD.IXDB_NAME) shared by every IXDB*Mgr. Each item type has its
 * own table holding the item's protobuf bytes by id; the quote delay table is keyed by userid and
 * id together.
 */
public class IXDBHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;

    public static final String COL_ID = "id";
    public static final String COL_USERID = "userid";
    public static final String COL_DATA = "data";

    public static final String T_SYMBOL_CATA = "symbol_cata";
    public static final String T_SYMBOL = "symbol";
    public static final String T_HOLIDAY_CATA = "holiday_cata";
    public static final String T_HOLIDAY = "holiday";
    public static final String T_SCHEDULE_CATA = "schedule_cata";
    public static final String T_SCHEDULE = "schedule";
    public static final String T_COMPANY = "company";
    public static final String T_SYMBOL_SUB = "symbol_sub";
    public static final String T_SYMBOL_HOT = "symbol_hot";
    public static final String T_ACCOUNT = "account";
    public static final String T_LANGUAGE = "language";
    public static final String T_SYMBOL_MARGIN_SET = "symbol_margin_set";
    public static final String T_ACCOUNT_GROUP = "account_group";
    public static final String T_SCHEDULE_MARGIN = "schedule_margin";
    public static final String T_HOLIDAY_MARGIN = "holiday_margin";
    public static final String T_SYMBOL_LABEL = "symbol_label";
    public static final String T_ACCOUNT_GROUP_SYMBOL_CATA = "account_group_symbol_cata";
    public static final String T_QUOTE_DELAY = "quote_delay";
    public static final String T_KLINE_REPAIR = "kline_repair";
    public static final String T_EOD_TIME = "eod_time";
    public static final String T_SECURE_DEV = "secure_dev";
    public static final String T_GROUP_SYMBOL = "group_symbol";
    public static final String T_GROUP_SYMBOL_CATA = "group_symbol_cata";
    public static final String T_LPCHANNEL = "lpchannel";
    public static final String T_LPCHACC = "lpchacc";
    public static final String T_LPCHANNEL_SYMBOL = "lpchannel_symbol";
    public static final String T_LPCHACC_SYMBOL = "lpchacc_symbol";
    public static final String T_LPIB_BIND = "lpib_bind";

    /** Tables keyed by id alone (every table but quote delay). */
    private static final String[] ID_TABLES = {
            T_SYMBOL_CATA, T_SYMBOL, T_HOLIDAY_CATA, T_HOLIDAY, T_SCHEDULE_CATA, T_SCHEDULE,
            T_COMPANY, T_SYMBOL_SUB, T_SYMBOL_HOT, T_ACCOUNT, T_LANGUAGE, T_SYMBOL_MARGIN_SET,
            T_ACCOUNT_GROUP, T_SCHEDULE_MARGIN, T_HOLIDAY_MARGIN, T_SYMBOL_LABEL,
            T_ACCOUNT_GROUP_SYMBOL_CATA, T_KLINE_REPAIR, T_EOD_TIME, T_SECURE_DEV,
            T_GROUP_SYMBOL, T_GROUP_SYMBOL_CATA, T_LPCHANNEL, T_LPCHACC, T_LPCHANNEL_SYMBOL,
            T_LPCHACC_SYMBOL, T_LPIB_BIND
    };

    private static IXDBHelper sInstance;
    private static Context sAppContext;

    private IXDBHelper(Context appContext) {
        super(appContext, IXTradeCMD.IXDB_NAME, null, DB_VERSION);
    }

    /**
     * The helper of the given context's application. A new application (as each test starts)
     * gets a new helper; the previous one is left open for tasks that may still hold it.
     */
    public static synchronized IXDBHelper get(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (sInstance == null || sAppContext != app) {
            sInstance = new IXDBHelper(app);
            sAppContext = app;
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : ID_TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " ("
                    + COL_ID + " INTEGER PRIMARY KEY, " + COL_DATA + " BLOB)");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + T_QUOTE_DELAY + " ("
                + COL_ID + " INTEGER, " + COL_USERID + " INTEGER, " + COL_DATA + " BLOB, "
                + "PRIMARY KEY(" + COL_USERID + ", " + COL_ID + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables only cache what the server sends again after login: start them afresh.
        for (String table : ID_TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        db.execSQL("DROP TABLE IF EXISTS " + T_QUOTE_DELAY);
        onCreate(db);
    }
}
