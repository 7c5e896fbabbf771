/*
 * Collects string names for change and status notices, grouped by the kind of record they concern:
 * holidays, schedules, companies, symbols, symbol groups, margin settings, orders, deals,
 * positions and accounts, plus a few others. Every value is the same dotted prefix followed by a
 * suffix, and all values are distinct, so two notices can be told apart by exact string
 * comparison. Each field is public static final with a literal value, which makes it a
 * compile-time constant. Callers get the literal copied in at compile time and may use it as a
 * switch case label, so an edit here reaches other classes only once they are recompiled.
 */
package com.syveno.android.core.common;

/**
 * Declares no methods and no instance fields; each member is a static string read through the
 * class name, and apart from the one value noted below, each value ends with its own field name.
 */
public class IXNotification {
    /**
     * Holiday family of update, list-add, add and delete. Delete names end in _DEL here and in
     * several groups below, but in _DELETE for symbols, symbol categories, hot symbols and
     * positions, so a name must be looked up rather than built from a family prefix plus a verb.
     */
    public static final String NOTICE_HOLIDAY_UPDATE = "com.hanson.trader.NOTICE_HOLIDAY_UPDATE";
    public static final String NOTICE_HOLIDAY_LIST_ADD = "com.hanson.trader.NOTICE_HOLIDAY_LIST_ADD";
    public static final String NOTICE_HOLIDAY_ADD = "com.hanson.trader.NOTICE_HOLIDAY_ADD";
    public static final String NOTICE_HOLIDAY_DEL = "com.hanson.trader.NOTICE_HOLIDAY_DEL";

    public static final String NOTICE_TYPE_STYLE_CHANGE = "com.hanson.trader.NOTICE_TYPE_STYLE_CHANGE";

    public static final String NOTICE_SCHEDULE_HOLIDAY_LIST_DISPATCH_FINISHED = "com.hanson.trader.NOTICE_SCHEDULE_HOLIDAY_LIST_DISPATCH_FINISHED";

    /**
     * Holiday category values differ from the plain holiday values above only by the inserted CATA
     * segment, e.g. NOTICE_HOLIDAY_ADD versus NOTICE_HOLIDAY_CATA_ADD; a substring test such as
     * contains("HOLIDAY") matches both families, while equals keeps them apart.
     */
    public static final String NOTICE_HOLIDAY_CATA_UPDATE = "com.hanson.trader.NOTICE_HOLIDAY_CATA_UPDATE";
    public static final String NOTICE_HOLIDAY_CATA_LIST_ADD = "com.hanson.trader.NOTICE_HOLIDAY_CATA_LIST_ADD";
    public static final String NOTICE_HOLIDAY_CATA_ADD = "com.hanson.trader.NOTICE_HOLIDAY_CATA_ADD";
    public static final String NOTICE_HOLIDAY_CATA_DEL = "com.hanson.trader.NOTICE_HOLIDAY_CATA_DEL";

    /**
     * 代理商信息, 新增
     */
    public static final String NOTICE_COMPANY_ADD = "com.hanson.trader.NOTICE_COMPANY_ADD";

    /**
     * The value ends in NOTICE_LINE_BRANCH_CHANGED while the field is named LINE_BRANCH_CHANGED,
     * the one case here where the two differ; any code that writes the literal by hand must use
     * the value, not the field name.
     */
    public static final String LINE_BRANCH_CHANGED = "com.hanson.trader.NOTICE_LINE_BRANCH_CHANGED";
    /**
     * 通知需要刷新行情订阅
     */
    public static final String NEED_REFRESH_HQ_SCRIBE = "com.hanson.trader.NEED_REFRESH_HQ_SCRIBE";



      /************************公司**************************/

    /**
     * 代理商信息, 更新
     */
    public static final String NOTICE_COMPANY_UPDATE = "com.hanson.trader.NOTICE_COMPANY_UPDATE";

  /******************用户表***************************/
    /**
     * 开户审批通过
     */
    public static final String NOTICE_OPEN_ACCOUNT_APPROVED = "com.hanson.trader.NOTICE_OPEN_ACCOUNT_APPROVED";
    /**
     * 登陆用户入金状态改变
     */
    public static final String NOTICE_D_USER_DEPOSIT_STATUS = "com.hanson.trader.NOTICE_D_USER_DEPOSIT_STATUS";


    /**************************品种类型表****************************/
    /**
     * 品种分类，新增
     */
    public static final String NOTICE_SYMBOL_CATA_ADD = "com.hanson.trader.NOTICE_SYMBOL_CATA_ADD";
    /**
     * 品种分类，更新
     */
    public static final String NOTICE_SYMBOL_CATA_UPDATE = "com.hanson.trader.NOTICE_SYMBOL_CATA_UPDATE";
    /**
     * 品种分类，删除
     */
    public static final String NOTICE_SYMBOL_CATA_DELETE = "com.hanson.trader.NOTICE_SYMBOL_CATA_DELETE";

    /**
     * 品种的交易时间安排
     */
    public static final String NOTICE_SCHEDULE_ADD = "com.hanson.trader.NOTICE_SCHEDULE_ADD";
    /**
     * 品种的交易时间安排列表
     */
    public static final String NOTICE_SCHEDULE_LIST_ADD = "com.hanson.trader.NOTICE_SCHEDULE_LIST_ADD";
    /**
     * 品种的交易时间安排删除
     */
    public static final String NOTICE_SCHEDULE_DEL = "com.hanson.trader.NOTICE_SCHEDULE_DEL";
    /**
     * 品种的交易时间安排修改
     */
    public static final String NOTICE_SCHEDULE_UPDATE = "com.hanson.trader.NOTICE_SCHEDULE_UPDATE";


    /*************************品种表***********************/
    /**
     * 品种，添加
     */
    public static final String NOTICE_SYMBOL_ADD = "com.hanson.trader.NOTICE_SYMBOL_ADD";
    /**
     * 品种，更新
     */
    public static final String NOTICE_SYMBOL_UPDATE = "com.hanson.trader.NOTICE_SYMBOL_UPDATE";
    /**
     * 品种，删除
     */
    public static final String NOTICE_SYMBOL_DELETE = "com.hanson.trader.NOTICE_SYMBOL_DELETE";


    /*************************用户品种组***********************/
    /**
     * 用户品种组，新增
     */
    public static final String NOTICE_GROUP_SYMBOL_ADD = "com.hanson.trader.NOTICE_GROUP_SYMBOL_ADD";
    /**
     * 用户品种组，更新
     */
    public static final String NOTICE_GROUP_SYMBOL_UPDATE = "com.hanson.trader.NOTICE_GROUP_SYMBOL_UPDATE";
    /**
     * 用户品种组，删除
     */
    public static final String NOTICE_GROUP_SYMBOL_DEL = "com.hanson.trader.NOTICE_GROUP_SYMBOL_DEL";
    /**
     * 用户品种组分类，新增
     */
    public static final String NOTICE_GROUP_SYMBOL_CATA_ADD = "com.hanson.trader.NOTICE_GROUP_SYMBOL_CATA_ADD";
    /**
     * 用户品种组分类列表，新增
     */
    public static final String NOTICE_GROUP_SYMBOL_CATA_LIST_ADD = "com.hanson.trader.NOTICE_GROUP_SYMBOL_CATA_LIST_ADD";
    /**
     * 用户品种组分类，更新
     */
    public static final String NOTICE_GROUP_SYMBOL_CATA_UPDATE = "com.hanson.trader.NOTICE_GROUP_SYMBOL_CATA_UPDATE";
    /**
     * 用户品种组分类，删除
     */
    public static final String NOTICE_GROUP_SYMBOL_CATA_DEL = "com.hanson.trader.NOTICE_GROUP_SYMBOL_CATA_DEL";

    /**
     * Group-symbol list-add is a different value from NOTICE_GROUP_SYMBOL_CATA_LIST_ADD above,
     * which adds a CATA segment; a test like endsWith("LIST_ADD") would match both of them and
     * every other list-add name here, so exact matching is needed to tell them apart.
     */
    public static final String NOTICE_GROUP_SYMBOL_LIST_ADD = "com.hanson.trader.NOTICE_GROUP_SYMBOL_LIST_ADD";
    /**
     * 盈利状况变化
     */
    public static final String NOTICE_GAINS_UPDATE = "com.hanson.trader.NOTICE_GAINS_UPDATE";
    /**
     * 各种经纪
     */
    public static final String NOTICE_AUTHOR_ADD = "com.hanson.trader.NOTICE_AUTHOR_ADD";

    /**
     * 订单表
     */
    public static final String NOTICE_ORDER_ADD = "com.hanson.trader.NOTICE_ORDER_ADD";
    public static final String NOTICE_ORDER_UPDATE = "com.hanson.trader.NOTICE_ORDER_UPDATE";

    /**
     * 成交记录表
     */
    public static final String NOTICE_DEAL_UPDATE = "com.hanson.trader.NOTICE_DEAL_UPDATE";


    /**
     * 持仓，删除通知
     */
    public static final String NOTICE_POSITION_DELETE = "com.hanson.trader.NOTICE_POSITION_DELETE";
    /**
     * 持仓，更新通知
     */
    public static final String NOTICE_POSITION_UPDATE = "com.hanson.trader.NOTICE_POSITION_UPDATE";
    /**
     * 持仓，添加通知
     */
    public static final String NOTICE_POSITION_ADD = "com.hanson.trader.NOTICE_POSITION_ADD";
    /**
     * 持仓，编辑通知
     */
    public static final String NOTICE_POSITION_EDIT = "com.hanson.trader.NOTICE_POSITION_EDIT";
    /**
     * 持仓通知。持仓筛选，编辑通知
     */
    public static final String NOTICE_POSITION_FILTER_EDIT = "com.hanson.trader.NOTICE_POSITION_FILTER_EDIT";

    /**
     * EOD时间变化
     */
    public static final String NOTICE_EOD_TIME_UPDATE = "com.hanson.trader.NOTICE_EOD_TIME_UPDATE";
    /**
     * Account family of list-add, group-add, switch and update; NOTICE_ACCOUNT_GROUP_ADD is a
     * different value from the symbol-group names beginning NOTICE_GROUP_, though both contain
     * GROUP.
     */
    public static final String NOTICE_ACCOUNT_LIST_ADD = "com.hanson.trader.NOTICE_ACCOUNT_LIST_ADD";
    public static final String NOTICE_ACCOUNT_GROUP_ADD = "com.hanson.trader.NOTICE_ACCOUNT_GROUP_ADD";
    public static final String NOTICE_ACCOUNT_SWITCH = "com.hanson.trader.NOTICE_ACCOUNT_SWITCH";
    public static final String NOTICE_ACCOUNT_UPDATE = "com.hanson.trader.NOTICE_ACCOUNT_UPDATE";
    /**
     * Position price update is its own value, distinct from NOTICE_POSITION_UPDATE, so a check
     * that matches one by equals does not match the other; code that must react to both has to
     * test each.
     */
    public static final String NOTICE_POSITION_PRICE_UPDATE = "com.hanson.trader.NOTICE_POSITION_PRICE_UPDATE";

    /**
     * Three game names sharing the NOTICE_GAME stem; GAMEGTRADE and GAMEGUIDE both begin with
     * GAMEG, so a prefix test on that would catch both and still skip GAMETASK.
     */
    public static final String NOTICE_GAMETASK_UPDATE = "com.hanson.trader.NOTICE_GAMETASK_UPDATE";
    public static final String NOTICE_GAMEGTRADE_UPDATE = "com.hanson.trader.NOTICE_GAMEGTRADE_UPDATE";
    public static final String NOTICE_GAMEGUIDE_UPDATE = "com.hanson.trader.NOTICE_GAMEGUIDE_UPDATE";

    /**
     * 品种行情推送开关
     */
    public static final String NOTICE_SYMBOL_SUB_ADD = "com.hanson.trader.NOTICE_SYMBOL_SUB_ADD";

    /**
     * 保证金设置列表
     */
    public static final String NOTICE_MARGIN_SET_LIST_ADD = "com.hanson.trader.NOTICE_MARGIN_SET_LIST_ADD";
    /**
     * 保证金设置添加
     */
    public static final String NOTICE_MARGIN_SET_ADD = "com.hanson.trader.NOTICE_MARGIN_SET_ADD";
    /**
     * 保证金设置更新
     */
    public static final String NOTICE_MARGIN_SET_UPDATE = "com.hanson.trader.NOTICE_MARGIN_SET_UPDATE";
    /**
     * 保证金设置删除
     */
    public static final String NOTICE_MARGIN_SET_DEL = "com.hanson.trader.NOTICE_MARGIN_SET_DEL";


    /**
     * 热门品种添加
     */
    public static final String NOTICE_SYMBOL_HOT_ADD = "com.hanson.trader.NOTICE_SYMBOL_HOT_ADD";
    /**
     * 热门品种更新
     */
    public static final String NOTICE_SYMBOL_HOT_UPDATE = "com.hanson.trader.NOTICE_SYMBOL_HOT_UPDATE";
    /**
     * 热门品种删除
     */
    public static final String NOTICE_SYMBOL_HOT_DELETE = "com.hanson.trader.NOTICE_SYMBOL_HOT_DELETE";


    /**
     * 保证金品种关联表添加
     */
    public static final String NOTICE_SCHEDULE_MARGIN_ADD = "com.hanson.trader.NOTICE_SCHEDULE_MARGIN_ADD";

    /**
     * 保证金品种关联表列表
     */
    public static final String NOTICE_SCHEDULE_MARGIN_LIST_ADD = "com.hanson.trader.NOTICE_SCHEDULE_MARGIN_LIST_ADD";


    /**
     * 保证金品种关联表更新
     */
    public static final String NOTICE_SCHEDULE_MARGIN_UPDATE = "com.hanson.trader.NOTICE_SCHEDULE_MARGIN_UPDATE";


    /**
     * 保证金品种关联表删除
     */
    public static final String NOTICE_SCHEDULE_MARGIN_DEL = "com.hanson.trader.NOTICE_SCHEDULE_MARGIN_DEL";

    /**
     * 日历中心休市日期添加
     */
    public static final String NOTICE_SCHEDULE_CATA_ADD = "com.hanson.trader.NOTICE_SCHEDULE_CATA_ADD";

    /**
     * 日历中心休市日期删除
     */
    public static final String NOTICE_SCHEDULE_CATA_DEL = "com.hanson.trader.NOTICE_SCHEDULE_CATA_DEL";

    /**
     * 日历中心休市日期更新
     */
    public static final String NOTICE_SCHEDULE_CATA_UPDATE = "com.hanson.trader.NOTICE_SCHEDULE_CATA_UPDATE";

    /**
     * 日历中心休市日期初始化
     */
    public static final String NOTICE_SCHEDULE_CATA_LIST_ADD = "com.hanson.trader.NOTICE_SCHEDULE_CATA_LIST_ADD";
}
