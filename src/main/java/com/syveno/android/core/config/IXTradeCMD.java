/*
 * Holds command codes, mostly four-character strings, along with a database file name and a
 * package-name field. Codes are grouped by record kind. Within a group they mostly share a
 * three-character stem and vary in the last character alongside the add, update, delete and list
 * names, e.g. 8201, 8202, 8203, 8205. Final fields with literal values are compile-time constants
 * that callers inline and may use as switch labels, while the non-final ones are read at run time
 * and can be reassigned by any code. The five kline repair codes are ints, not strings.
 */
package com.syveno.android.core.config;

public class IXTradeCMD {

    /**
     * Final literal, so classes compiled against it keep this file name until they are themselves
     * recompiled.
     */
    public final static String IXDB_NAME                            = "yn11_prd.db";
    /**
     * Not final, so any class can assign it and each read returns the latest stored value rather
     * than an inlined literal.
     */
    public static String IX_PACKAGE                                 = "";
    public final static String CMD_USER_LOGIN                       = "1307";
    /**
     * 查询
     */
    public final static String CMD_USER_LOGIN_DATA                  = "1311";
    /**
     * Login-family codes run from 1307 to 130d and mix digits with hex-style letters; as strings
     * they are compared by content, so 130a and 130A would be different values, and every letter
     * in this family is lower case.
     */
    public final static String CMD_USER_LOGIN_DATA_TOTAL            = "1310";
    public final static String CMD_USER_LOGIN_INFO                  = "1309";
    public final static String CMD_USER_LOGOUT                      = "1308";
    public final static String CMD_USER_LOGIN_ACCOUNT               = "130a";
    public final static String CMD_USER_KEEPALIVE                   = "130d";
    /**
     * Non-final, unlike the login codes above, so it cannot serve as a switch case label and its
     * value can change at run time.
     */
    public static String       CMD_USER_KICK_OUT                    = "130c";//用户被踢push

    public final static String CMD_COMPANY_LIST                     = "2305";
    public final static String CMD_ACCOUNT_ADD                      = "1401";
    public final static String CMD_ACCOUNT_LIST                     = "1405";
    public final static String CMD_DEAL_LIST                        = "1805";

    public final static String CMD_POSITION_LIST                    = "1905";
    public final static String CMD_POSITION_UPDATE                  = "1902";
    public final static String CMD_ORDER_ADD                        = "1701";
    public static String       CMD_SCHEDULE_ADD                     = "1e01";

    public final static String CMD_ORDER_UPDATE                     = "1702";
    public final static String CMD_ORDER_LIST                       = "1706";

    public static String CMD_SCHEDULE_UPDATE                        = "1e02";//交易时间修改
    /**
     * Lower-case 1e03 here, while item_schedule_delete below is 1E03; String.equals is
     * case-sensitive, so the two never compare equal, although Integer.parseInt with radix 16
     * gives 7683 for both.
     */
    public static String CMD_SCHEDULE_DELETE                        = "1e03";
    public static String CMD_SCHEDULE_LIST                          = "1e05";
    public final static String CMD_ORDER_CANCEL                     = "1703";

    public static String CMD_HOLIDAY_UPDATE                         = "1c02";
    /**
     * The holiday list code is final while its add, update and delete siblings are not, so only
     * this one of the four can be a switch case label.
     */
    public final static String CMD_HOLIDAY_LIST                     = "1c05";//交易节假期查询
    public static String CMD_HOLIDAY_ADD                            = "1c01";
    public static String CMD_HOLIDAY_DELETE                         = "1c03";
    /**
     * Kline repair codes are ints written in hex, e.g. 0x9703 equals 38659 and 0x9701 equals
     * 38657; Integer.toHexString(0x9703) gives "9703", the four-character form the string codes
     * use.
     */
    public final static int    CMD_KLINE_REPAIR_DELETE              = 0x9703;
    public final static int    CMD_KLINE_REPAIR_ADD                 = 0x9701;
    public final static int    CMD_KLINE_REPAIR_UPDATE              = 0x9702;
    public final static int    CMD_KLINE_REPAIR_GET                 = 0x9704;
    public final static int    CMD_KLINE_REPAIR_LIST                = 0x9705;

    public final static String CMD_DEAL_ADD                         = "1801";
    public final static String CMD_ACCOUNT_UPDATE                   = "1402";
    public final static String CMD_POSITION_ADD                     = "1901";
    public final static String CMD_USER_ADD                         = "1301";

    public static String       CMD_LANGUAGE_UPDATE                  = "8102";
    public static String       CMD_LANGUAGE_ADD                     = "8101";
    public static String       CMD_LANGUAGE_DELETE                  = "8103";
    public static String       CMD_LANGUAGE_LIST                    = "8105";

    public static String       CMD_SYMBOL_MARGIN_SET_ADD            = "8201";  //保证金设置
    public static String       CMD_SYMBOL_MARGIN_SET_UPDATE         = "8202";
    public static String       CMD_SYMBOL_MARGIN_SET_DELETE         = "8203";
    public static String       CMD_SYMBOL_MARGIN_SET_LIST           = "8205";

    public static String       CMD_SYMBOL_CATA_ADD                  = "8001";//品种类型
    public static String       CMD_SYMBOL_CATA_UPDATE               = "8002";
    public static String       CMD_SYMBOL_CATA_DELETE               = "8003";
    /**
     * List codes end in 4 in some groups (8004, 8404, 8604, 8944, 8974, 9504) and in 5 in others
     * (1105, 8205, 8925), so each code must be taken from here, not derived from its group's add
     * code.
     */
    public final static String CMD_SYMBOL_CATA_LIST                 = "8004";

    public static String       CMD_SCHEDULE_CATA_ADD                = "8941";  //交易时间表
    public static String       CMD_SCHEDULE_CATA_UPDATE             = "8942";
    public static String       CMD_SCHEDULE_CATA_DELETE             = "8943";
    public static String       CMD_SCHEDULE_CATA_LIST               = "8944";

    public static String       CMD_SYMBOL_ADD                       = "1101";  //品种信息表
    public static String       CMD_SYMBOL_UPDATE                    = "1102";
    public static String       CMD_SYMBOL_DELETE                    = "1103";
    public final static String CMD_SYMBOL_LIST                      = "1105";

    public static String       CMD_SYMBOL_LABEL_ADD                 = "8981";  //品种标签
    public static String       CMD_SYMBOL_LABEL_UPDATE              = "8982";
    public static String       CMD_SYMBOL_LABEL_DELETE              = "8983";
    public static String       CMD_SYMBOL_LABEL_LIST                = "8985";

    /**
     * Casing differs within this pair: 131d is lower case and 131C upper case, so an exact
     * comparison must match each as written, while a case-folding one would treat 131C and 131c as
     * the same.
     */
    public final static String CMD_USER_DEAL_DATA_TOTAL             = "131d"; //不带参数的请求
    public final static String CMD_USER_DEAL_DATA                   = "131C"; //带参数的请求

    public static String       item_schedule_delete                 = "1E03";

    /**
     * The item_ prefix differs from the CMD_ naming used elsewhere, but the last digits still
     * follow add 1, update 2, delete 3.
     */
    public static String       item_version_add                     = "2601";
    public static String       item_version_update                  = "2602";
    public static String       item_version_delete                  = "2603";

    /**
     * The list code 8974 is declared first; add, update and delete follow as 8971, 8972 and 8973.
     */
    public static String       CMD_SYMBOL_HOT_LIST                  = "8974";   //热门货币对
    public static String       CMD_SYMBOL_HOT_ADD                   = "8971";
    public static String       CMD_SYMBOL_HOT_UPDATE                = "8972";
    public static String       CMD_SYMBOL_HOT_DELETE                = "8973";

    public final static String CMD_ORDER_ADD_BATCH                  = "170d";

    /**
     * All four symbol-subscription codes are final, so each can be a switch case label and is
     * inlined into callers.
     */
    public final static String CMD_SYMBOL_SUB_ADD                   = "8401";    //品种行情开关
    public final static String CMD_SYMBOL_SUB_LIST                  = "8404";
    public final static String CMD_SYMBOL_SUB_DELETE                = "8403";
    public final static String CMD_SYMBOL_SUB_UPDATE                = "8402";
    public static String       CMD_HOLIDAY_CATA_UPDATE              = "8602";    //休市日期表
    public static String       CMD_HOLIDAY_CATA_LIST                = "8604";
    public static String       CMD_HOLIDAY_CATA_ADD                 = "8601";
    public static String       CMD_HOLIDAY_CATA_DELETE              = "8603";
    public static String       CMD_MAX                              = "8975";    //最大值

    public static String       CMD_ACCOUNTGROUPSYMBOLCATA_ADD       = "8921";
    public static String       CMD_ACCOUNTGROUPSYMBOLCATA_UPDATE    = "8922";
    public static String       CMD_ACCOUNTGROUPSYMBOLCATA_DELETE    = "8923";
    public static String       CMD_ACCOUNTGROUPSYMBOLCATA_LIST      = "8925";

    public static String       CMD_HOLIDAY_MARGIN_ADD               = "8931";
    public static String       CMD_HOLIDAY_MARGIN_UPDATE            = "8932";
    public static String       CMD_HOLIDAY_MARGIN_DELETE            = "8933";
    public static String       CMD_HOLIDAY_MARGIN_LIST              = "8935";

    public static String       CMD_QUOTE_DELAY_ADD                  = "9501";
    public static String       CMD_QUOTE_DELAY_UPDATE               = "9502";
    public static String       CMD_QUOTE_DELAY_DELETE               = "9503";
    public static String       CMD_QUOTE_DELAY_LIST                 = "9504";

    /**
     * 服务器时间
     */
    public static String CMD_SERVER_GET_TIME                        = "1006";
    /**
     * With 1e01, 1e02, 1e03 and 1e05 above, this makes the schedule codes a run of five
     * consecutive values.
     */
    public static String CMD_SCHEDULE_GET                           = "1e04";//查询品种交易时段表

    public static String CMD_SCHEDULE_MARGIN_LIST                   = "8955";  //保证金日历
    public static String CMD_SCHEDULE_MARGIN_UPDATE                 = "8952";
    public static String CMD_SCHEDULE_MARGIN_ADD                    = "8951";
    public static String CMD_SCHEDULE_MARGIN_DELETE                 = "8953";

    public static String CMD_ACCOUNT_GROUP_LIST                     = "8965"; //账户组
    public static String CMD_ACCOUNT_GROUP_ADD                      = "8961"; //账户组
    public static String CMD_ACCOUNT_GROUP_UPDATE                   = "8962"; //账户组
    public static String CMD_ACCOUNT_GROUP_DELETE                   = "8963"; //账户组

    public static String CMD_BALANCE_GET                            = "8914";  //查出用户余额

}
