/*
 * Turns binary protobuf bodies pushed for trading and reference-data commands into local state.
 * Each parse method decodes one message type, then writes it through a freshly built IXDB*Mgr or
 * through the in-memory order, deal or position managers. It then tells the rest of the app
 * through an IxCmdListDispatchManager check, an IXUtils.notifyUI notice, or a refresh of margin,
 * spread or permission tables. Work runs on one of three paths: directly on the caller's thread,
 * on ExecutorManager's thread_pool_executor, or on this singleton's own serial executor, which
 * holds position and deal work. A body that fails to parse changes nothing and only prints a trace
 * or a log line, so no caller sees an error. The cmd argument never decides what a handler does;
 * where it is read at all, it only goes into log text.
 */
package com.syveno.android.core.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.syveno.android.R;
import com.syveno.android.core.api.db.ixdbimpl.IXDBAccountGroupMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBAccountGroupSymbolCataMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBAccountMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBCompanyMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBEodTimeMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBHolidayCataMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBHolidayMarginMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBHolidayMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBKlineRepairMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBLanguageMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBLpChannelAccountMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBLpChannelAccountSymbolMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBLpChannelMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBLpChannelSymbolMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBLpIbBindMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBNewGroupSymbolCataMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBNewGroupSymbolMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBQuoteDelayMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBScheduleCataMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBScheduleMarginMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBScheduleMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSecureDevMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolCataMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolHotMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolLabelMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolMarginSetMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolSubMgr;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.common.Constant;
import com.syveno.android.core.common.IXLog;
import com.syveno.android.core.common.IXNotification;
import com.syveno.android.core.net.ixtcp.IXTCPManager;
import com.syveno.android.core.utils.ExecutorManager;
import com.syveno.android.core.utils.IXUtils;
import com.syveno.android.core.utils.IxTips;
import com.syveno.android.core.utils.SharedPreferencesUtils;
import com.syveno.android.core.utils.executor.IXRunnable;
import com.syveno.android.core.utils.executor.IXSerialExecutor;
import com.syveno.android.core.view.CustomDialog;
import com.syveno.android.module.kayline.view.util.IxKlineRepair;
import com.syveno.android.module.login.IxLoginActivity;
import com.x2live.x2sdk.util.AppActivities;

import ix.IxItemAccount;
import ix.IxItemAccountGroup;
import ix.IxItemAccountGroupSymbolCata;
import ix.IxItemCompany;
import ix.IxItemDeal;
import ix.IxItemEodTime;
import ix.IxItemGroupSymbol;
import ix.IxItemGroupSymbolCata;
import ix.IxItemHoliday;
import ix.IxItemHolidayCata;
import ix.IxItemHolidayMargin;
import ix.IxItemKlineRepair;
import ix.IxItemLanguage;
import ix.IxItemLpchacc;
import ix.IxItemLpchaccSymbol;
import ix.IxItemLpchannel;
import ix.IxItemLpchannelSymbol;
import ix.IxItemLpibBind;
import ix.IxItemOrder;
import ix.IxItemPosition;
import ix.IxItemQuoteDelay;
import ix.IxItemSchedule;
import ix.IxItemScheduleCata;
import ix.IxItemScheduleMargin;
import ix.IxItemSecureDev;
import ix.IxItemSymbol;
import ix.IxItemSymbolCata;
import ix.IxItemSymbolHot;
import ix.IxItemSymbolLabel;
import ix.IxItemSymbolMarginSet;
import ix.IxItemSymbolSub;
import ix.IxProtoAccount;
import ix.IxProtoAccountGroup;
import ix.IxProtoAccountGroupSymbolCata;
import ix.IxProtoCompany;
import ix.IxProtoDeal;
import ix.IxProtoEodTime;
import ix.IxProtoGroupSymbol;
import ix.IxProtoGroupSymbolCata;
import ix.IxProtoHoliday;
import ix.IxProtoHolidayCata;
import ix.IxProtoHolidayMargin;
import ix.IxProtoKlineRepair;
import ix.IxProtoLanguage;
import ix.IxProtoLpchacc;
import ix.IxProtoLpchaccSymbol;
import ix.IxProtoLpchannel;
import ix.IxProtoLpchannelSymbol;
import ix.IxProtoLpibBind;
import ix.IxProtoOrder;
import ix.IxProtoPosition;
import ix.IxProtoQuoteDelay;
import ix.IxProtoSchedule;
import ix.IxProtoScheduleCata;
import ix.IxProtoScheduleMargin;
import ix.IxProtoSecureDev;
import ix.IxProtoSymbol;
import ix.IxProtoSymbolCata;
import ix.IxProtoSymbolHot;
import ix.IxProtoSymbolLabel;
import ix.IxProtoSymbolMarginSet;
import ix.IxProtoSymbolSub;
import ix.IxProtoUser;

import java.util.List;

/**
 * 交易相关的命令处理
 */
public class IXTradeDataHandlerManager {
    /**
     * Built eagerly during class initialization, so the instance and its executor exist before any
     * caller asks for them and every caller of getIntance gets this same object.
     */
    private static IXTradeDataHandlerManager intance = new IXTradeDataHandlerManager();
    /**
     * Executor owned by the singleton and used only for position-add, position-list and deal-list
     * work. Those three kinds of task therefore queue on this one executor, while the other
     * asynchronous handlers share ExecutorManager's pool.
     */
    private IXSerialExecutor ixSerialExecutor = IXSerialExecutor.newInstance();
    /**
     * Private so the static field above stays the only instance.
     */
    private IXTradeDataHandlerManager() {
    }

    /**
     * Returns the eagerly created singleton; no lazy creation or locking is needed because the
     * field is set when the class initializes.
     */
    public static IXTradeDataHandlerManager getIntance() {
        return intance;
    }

    /**
     * 解析并保存品种分类信息
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSymbolCataList(int cmd, final byte[] body) {
        // The caller returns at once; parsing, the batch save and the dispatcher check all run
        // later on a pool thread, in that order.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty body is a valid encoding of a message whose lists are empty, so it
                    // parses to a message with no categories rather than failing.
                    IxProtoSymbolCata.proto_symbol_cata_list symbolCataList = IxProtoSymbolCata.proto_symbol_cata_list.parseFrom(body);
                    List<IxItemSymbolCata.item_symbol_cata> symbolcataList = symbolCataList.getSymbolcataList();
                    // A new DB manager is built from the application context for each message;
                    // nothing is cached between calls, and every handler below follows the same
                    // pattern.
                    IXDBSymbolCataMgr ixdbSymbolCataMgr = new IXDBSymbolCataMgr(IXApplication.getIntance());
                    // The rows are written before the dispatcher check, so that check is reached
                    // only after the save call has returned.
                    ixdbSymbolCataMgr.saveBatchSymbolCatas(symbolcataList);
                    // The dispatcher gets the whole decoded message, not just its list, so it can
                    // read any other field the message carries.
                    IxCmdListDispatchManager.getInstance().checkCmdSymbolCataList(symbolCataList);
                } catch (InvalidProtocolBufferException e) {
                    // Only InvalidProtocolBufferException is caught. On a malformed body nothing
                    // is saved and no check runs, and the trace is printed only when IXLog reports
                    // a debuggable build.
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析并保存品种信息
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSymbolList(int cmd, final byte[] body) {
        // Same shape as the category list handler: parse on the pool, batch-save the symbols, then
        // run the symbol-list dispatcher check.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbol.proto_symbol_list symbolList = IxProtoSymbol.proto_symbol_list.parseFrom(body);
                    IXLog.d("zzzzbb  proto_symbol_list=" + symbolList);
                    List<IxItemSymbol.item_symbol> list = symbolList.getSymbolList();

                    IXDBSymbolMgr ixdbSymbolMgr = new IXDBSymbolMgr(IXApplication.getIntance());
                    // The batch save takes the raw repeated field as-is; for an empty list the
                    // manager receives an empty list, never null, because protobuf list getters do
                    // not return null.
                    ixdbSymbolMgr.saveBatchSymbol(list);
                    IxCmdListDispatchManager.getInstance().checkCmdSymbolList(symbolList);
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存本地数据库节假日分类
     *
     * @param cmd
     * @param body
     */
    public void parseCmdHolidayCataList(int cmd, final byte[] body) {
        // Runs on the shared pool. Unlike the plain holiday list handler, this one also reloads
        // margin settings after its dispatcher check.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHolidayCata.proto_holiday_cata_list holidayCataList = IxProtoHolidayCata.proto_holiday_cata_list.parseFrom(body);
                    // parseFrom either returns a message or throws, so this test is always true
                    // once parsing succeeds; the failure path is the catch below.
                    if (holidayCataList != null) {
                        List<IxItemHolidayCata.item_holiday_cata> list = holidayCataList.getHolidayCataList();
                        IXDBHolidayCataMgr dbHolidayCataMgr = new IXDBHolidayCataMgr(IXApplication.getIntance());
                        dbHolidayCataMgr.saveBatchHolidayCatas(list);

                        IxCmdListDispatchManager.getInstance().checkCmdHolidayCataList(holidayCataList);
                        // Comes after both the save and the dispatcher check, so the reload is
                        // started only once the new categories have been written.
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * 保存本地数据库节假日
     *
     * @param cmd
     * @param body
     */
    public void parseCmdHolidayList(int cmd, final byte[] body) {
        // Decodes the holiday list on the shared pool, batch-saves it, and runs the holiday
        // dispatcher check; unlike the category handler it does not reload margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHoliday.proto_holiday_list holidayList = IxProtoHoliday.proto_holiday_list.parseFrom(body);
                    List<IxItemHoliday.item_holiday> list = holidayList.getHolidayList();
                    IXDBHolidayMgr holidayMgr = new IXDBHolidayMgr(IXApplication.getIntance());
                    holidayMgr.saveBatchHoliday(list);
                    IxCmdListDispatchManager.getInstance().checkCmdHolidayListDispatch(holidayList);
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析并如数据库 组分类
     *
     * @param cmd
     * @param body
     */
    public void parseCmdScheduleCataList(int cmd, byte[] body) {
        // Runs synchronously on the caller's thread, unlike most list handlers here, so the caller
        // waits for both the parse and the database write.
        try {
            IxProtoScheduleCata.proto_schedule_cata_list list = IxProtoScheduleCata.proto_schedule_cata_list.parseFrom(body);
            List<IxItemScheduleCata.item_schedule_cata> ixScheduleCatas = list.getScheduleCataList();
            IXDBScheduleCataMgr mgr = new IXDBScheduleCataMgr(IXApplication.getIntance());
            mgr.saveBatchScheduleCatas(ixScheduleCatas);
            // The dispatcher check follows the save, matching the order used by the asynchronous
            // list handlers.
            IxCmdListDispatchManager.getInstance().checkCmdScheduleCataList(list);
        } catch (Exception e) {
            // Every Exception is caught here, so a database failure is swallowed as well as a
            // parse failure, and the trace prints in every build, not only debuggable ones.
            e.printStackTrace();
        }
    }

    /**
     * Synchronous single-item add: saves one category, posts NOTICE_SCHEDULE_CATA_ADD, then
     * reloads margin settings. The update handler calls the same saveScheduleCatas, so the two
     * differ only in the notice they post.
     */
    public void parseCmdScheduleCataAdd(int cmd, byte[] body) {
        try {
            IxProtoScheduleCata.proto_schedule_cata_add list = IxProtoScheduleCata.proto_schedule_cata_add.parseFrom(body);
            // If the message carries no category, protobuf returns the default instance rather
            // than null, so an all-default category is what gets saved.
            IxItemScheduleCata.item_schedule_cata ixScheduleCata = list.getScheduleCata();
            IXDBScheduleCataMgr mgr = new IXDBScheduleCataMgr(IXApplication.getIntance());
            mgr.saveScheduleCatas(ixScheduleCata);
            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_CATA_ADD);
            // The reload is started after the notice, so UI listeners can react before margins
            // have been reloaded.
            IXPositionManager.getInstance().reloadMarginSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the add handler, with NOTICE_SCHEDULE_CATA_UPDATE; both write through
     * saveScheduleCatas and then reload margins.
     */
    public void parseScheduleCataUpdate(int cmd, byte[] body) {
        try {
            IxProtoScheduleCata.proto_schedule_cata_update update = IxProtoScheduleCata.proto_schedule_cata_update.parseFrom(body);
            IxItemScheduleCata.item_schedule_cata ixScheduleCata = update.getScheduleCata();
            IXDBScheduleCataMgr mgr = new IXDBScheduleCataMgr(IXApplication.getIntance());
            mgr.saveScheduleCatas(ixScheduleCata);
            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_CATA_UPDATE);
            IXPositionManager.getInstance().reloadMarginSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by the id carried in the message, posts NOTICE_SCHEDULE_CATA_DEL, then reloads
     * margins. An unset id reads as 0 and is passed on unchanged.
     */
    public void parseScheduleCataDelete(int cmd, byte[] body) {
        try {
            IxProtoScheduleCata.proto_schedule_cata_delete delete = IxProtoScheduleCata.proto_schedule_cata_delete.parseFrom(body);
            long scheduleCataId = delete.getId();
            IXDBScheduleCataMgr mgr = new IXDBScheduleCataMgr(IXApplication.getIntance());
            mgr.deleteScheduleCatas(scheduleCataId);
            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_CATA_DEL);
            IXPositionManager.getInstance().reloadMarginSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存到数据库  组
     *
     * @param cmd
     * @param body
     */
    public void parseScheduleList(int cmd, byte[] body) {
        // Synchronous: parse, save the whole list, log it, then run the schedule dispatcher check,
        // all on the caller's thread.
        try {
            IxProtoSchedule.proto_schedule_list list = IxProtoSchedule.proto_schedule_list.parseFrom(body);
            List<IxItemSchedule.item_schedule> ixScheduleList = list.getScheduleList();
            IXDBScheduleMgr mgr = new IXDBScheduleMgr(IXApplication.getIntance());
            // saveSchedule has a list form and a single-item form; this call uses the list form,
            // while the add and update handlers pass one item.
            mgr.saveSchedule(ixScheduleList);
            IXLog.d("axc  proto_schedule_list=" + list);

            IxCmdListDispatchManager.getInstance().checkCmdScheduleListDispatch(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous add: one schedule is saved, NOTICE_SCHEDULE_ADD is posted and margins are
     * reloaded, in that order.
     */
    public void parseScheduleAdd(int cmd, byte[] body) {
        try {
            IxProtoSchedule.proto_schedule_add add = IxProtoSchedule.proto_schedule_add.parseFrom(body);
            IxItemSchedule.item_schedule ixAddSchedule = add.getSchedule();
            IXDBScheduleMgr mgr = new IXDBScheduleMgr(IXApplication.getIntance());
            mgr.saveSchedule(ixAddSchedule);
            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_ADD);
            IXPositionManager.getInstance().reloadMarginSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as parseScheduleAdd, with NOTICE_SCHEDULE_UPDATE; both go through the single-item
     * saveSchedule.
     */
    public void parseScheduleUpdate(int cmd, byte[] body) {
        try {
            IxProtoSchedule.proto_schedule_update update = IxProtoSchedule.proto_schedule_update.parseFrom(body);
            IxItemSchedule.item_schedule ixAddSchedule = update.getSchedule();
            IXDBScheduleMgr mgr = new IXDBScheduleMgr(IXApplication.getIntance());
            mgr.saveSchedule(ixAddSchedule);
            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_UPDATE);
            IXPositionManager.getInstance().reloadMarginSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one schedule by id on the caller's thread, then posts NOTICE_SCHEDULE_DEL and
     * reloads margins.
     */
    public void parseScheduleDelete(int cmd, byte[] body) {
        try {
            IxProtoSchedule.proto_schedule_delete delete = IxProtoSchedule.proto_schedule_delete.parseFrom(body);
            long scheduleId = delete.getId();
            IXDBScheduleMgr mgr = new IXDBScheduleMgr(IXApplication.getIntance());
            mgr.deleteSchedule(scheduleId);
            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_DEL);
            IXPositionManager.getInstance().reloadMarginSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析并保存交易商列表
     *
     * @param cmd
     * @param body
     */
    public void parseCmdCompanyList(int cmd, final byte[] body) {
        // On the pool: batch-saves the companies and runs the company dispatcher check. No notice
        // is posted here, unlike the single add and update handlers.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoCompany.proto_company_list company_list = IxProtoCompany.proto_company_list.parseFrom(body);
                    List<IxItemCompany.item_company> list = company_list.getCompanyList();
                    IXDBCompanyMgr ixdbCompanyMgr = new IXDBCompanyMgr(IXApplication.getIntance());
                    ixdbCompanyMgr.saveCompanyInfo(list);
                    IxCmdListDispatchManager.getInstance().checkCmdCompanyList(company_list);
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * 解析并添加交易商
     */
    public void parseCmdCompanyAdd(int cmd, final byte[] body) {
        // Saves one company on the shared pool, then reruns the application's initCloseByModel
        // before posting NOTICE_COMPANY_UPDATE. Listeners therefore hear of the change only after
        // that call has returned.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoCompany.proto_company_add company_add = IxProtoCompany.proto_company_add.parseFrom(body);
                    IxItemCompany.item_company addcompany = company_add.getCompany();
                    IXDBCompanyMgr ixdbCompanyMgr = new IXDBCompanyMgr(IXApplication.getIntance());
                    ixdbCompanyMgr.saveCompanyInfo(addcompany);
                    IXApplication ixApplication = IXApplication.getIntance();
                    // The null guard covers only initCloseByModel; the notifyUI call below still
                    // passes whatever getIntance returns.
                    if (null != ixApplication) {
                        ixApplication.initCloseByModel();
                    }
                    IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_COMPANY_UPDATE);
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * 解析并修改交易商
     */
    public void parseCmdCompanyUpdate(int cmd, final byte[] body) {
        // Identical steps to the add handler. Both post NOTICE_COMPANY_UPDATE, so a listener
        // cannot tell an add from an update by the notice alone.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoCompany.proto_company_update company_update = IxProtoCompany.proto_company_update.parseFrom(body);
                    IXLog.d("proto_company_update " + company_update);
                    IxItemCompany.item_company company = company_update.getCompany();
                    IXDBCompanyMgr ixdbCompanyMgr = new IXDBCompanyMgr(IXApplication.getIntance());
                    ixdbCompanyMgr.saveCompanyInfo(company);
                    IXApplication ixApplication = IXApplication.getIntance();
                    if (null != ixApplication) {
                        ixApplication.initCloseByModel();
                    }
                    IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_COMPANY_UPDATE);
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析并讲要删除的交易商从本地数据库删除
     */

    public void parseCmdCompanyDelete(int cmd, final byte[] body) {
        // Removes the company row by id and stops there: unlike add and update, initCloseByModel
        // is not rerun and no notice is posted.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoCompany.proto_company_delete company_delete = IxProtoCompany.proto_company_delete.parseFrom(body);
                    long companyId = company_delete.getId();
                    IXDBCompanyMgr ixdbCompanyMgr = new IXDBCompanyMgr(IXApplication.getIntance());
                    ixdbCompanyMgr.deleteCompanyById(companyId);
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }


    /**
     * 解析返回订单列表，保存到内存
     *
     * @param cmd
     * @param body
     */
    public void parseCmdOrderList(int cmd, byte[] body) {
        // Synchronous on the caller's thread: decodes the order list, adds its orders to
        // IXOrderManage, and runs the order-list dispatcher check. It always ends by posting
        // NOTICE_ORDER_UPDATE.
        IXLog.d("---------------fxpp tcpserver---parseCmdOrderList");
        try {
            IxProtoOrder.proto_order_list proto_order_list = IxProtoOrder.proto_order_list.parseFrom(body);

            List<IxItemOrder.item_order> ixOrderModels = proto_order_list.getOrderList();

            IXLog.d("WILLQW 下发orderList=" + ixOrderModels);
            // Builds a debug-only summary. The account comes from the first order, or 0 when the
            // list is empty, and every order id is followed by a separator, so ids 5 and 9 log as
            // "5   ,9   ,".
            if (IXLog.isDebuggable()) {
                long accountId = ixOrderModels.size() > 0 ? ixOrderModels.get(0).getAccountid() : 0;
                if (ixOrderModels.size() > 0) {
                    StringBuffer orderIds = new StringBuffer();
                    for (int i = 0, n = ixOrderModels.size(); i < n; i++) {
                        orderIds.append(ixOrderModels.get(i).getId()).append("   ,");
                    }
                    IXLog.d("WILLQW order ixtradeDataHanlder accountId=" + accountId + " 订单：" + orderIds);
                } else {
                    IXLog.d("WILLQW order ixtradeDataHanlder cmd_order_list  accountId=" + accountId + " 订单：暂时没有挂单");
                }
            }
            // An empty list skips addOrders, so an empty page adds nothing but still reaches the
            // dispatcher check and the notice below.
            if (ixOrderModels != null && ixOrderModels.size() > 0) {
                IXOrderManage.getInstance().addOrders(ixOrderModels);
            }

            // Called for every page that parses, empty or not, so the dispatcher sees each
            // order-list reply.
            IxCmdListDispatchManager.getInstance().checkCmdOrderList(proto_order_list);

        } catch (Exception e) {
            //数据没有解析成功不做处理
            if (IXLog.isDebuggable()) e.printStackTrace();
        }
        // This line and the notice sit outside the try. The notice goes out even when parsing or
        // adding failed, and listeners then refresh against whatever IXOrderManage already holds.
        IXLog.d("---------------fxpp tcpserver--send Broad-IXNotification.NOTICE_ORDER_UPDATE");
        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_ORDER_UPDATE, null);
    }

    /**
     * 解析并保存要取消的挂单
     *
     * @param cmd
     * @param body
     */
    public void parseCmdOrderCancel(int cmd, byte[] body) {
        // Synchronous. Only a result equal to Constant.RESULT_OK removes the order and posts
        // NOTICE_ORDER_UPDATE; any other result is dropped without a notice.
        try {
            IxProtoOrder.proto_order_cancel orderCancel = IxProtoOrder.proto_order_cancel.parseFrom(body);


            int result = orderCancel.getResult();
            if (result == Constant.RESULT_OK) {
                // The order is taken from the message itself, so the removal matches on whatever
                // fields IXOrderManage.deleteOrder compares.
                IxItemOrder.item_order order = orderCancel.getOrder();
                IXOrderManage.getInstance().deleteOrder(order);
                IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_ORDER_UPDATE);
            }

        } catch (InvalidProtocolBufferException e) {
            // Only parse errors are caught; an exception thrown by deleteOrder or notifyUI
            // propagates to the caller.
            if (IXLog.isDebuggable()) e.printStackTrace();
        }
    }

    /**
     * 修改订单
     *
     * @param cmd
     * @param body
     */
    public void parseCmdOrderUpdate(int cmd, final byte[] body) {
        // Runs on the caller's thread and blocks it for 500 ms before the notice. The order type
        // decides which status values change IXOrderManage; the result code is only logged, and
        // the switch runs whatever it holds.
        try {
            IxProtoOrder.proto_order_update orderUpdate = IxProtoOrder.proto_order_update.parseFrom(body);
            IXLog.d("ooooo item_order_update " + orderUpdate);
            int result = orderUpdate.getResult();
            // When the message has no order, getOrder returns the default instance. Its type 0
            // matches no case, so IXOrderManage is untouched but the wait and the notice still
            // happen.
            IxItemOrder.item_order order = orderUpdate.getOrder();
            String error = orderUpdate.getComment();
            //订单类型 （市价1，限价2，停损3，挂单平仓4）
            int curOrderType = order.getType();

            int status = order.getStatus();
            IXLog.d("-----jiexi 回复 cmd=" + cmd + "  CMD_ORDER_UPDATE   result=" + result + "---status=" + status + " curOrderType=" + curOrderType + "  异常信息comment=" + error);
            // Types 1 and 4 only delete, on status 2 or 6, while types 2 and 3 also update the
            // stored order on status 1. For example, type 2 with status 1 calls updateOrder, and
            // type 1 with status 1 changes nothing.
            switch (curOrderType) {
                case 1://市价使用
                    IXLog.d("-----jiexi 回复 cmd=" + cmd + "  CMD_ORDER_UPDATE   result=" + result + "---市价单 status=" + status);

                    if (status == 2//订单完成
                            || status == 6
                            ) {
                        IXOrderManage.getInstance().deleteOrder(order);
                    }
                    break;
                case 2://限价使用
                    IXLog.d("-----jiexi 回复 cmd=" + cmd + "  CMD_ORDER_UPDATE   result=" + result + "---限价单 status=" + status);
                    if (status == 2//订单完成
                            || status == 6
                            ) {
                        IXOrderManage.getInstance().deleteOrder(order);
                    } else if (status == 1) {//订单未完成，修改待成交的订单
                        IXOrderManage.getInstance().updateOrder(order);
                    }
                    break;

                case 3://停损使用
                    IXLog.d("-----jiexi 回复 cmd=" + cmd + "  CMD_ORDER_UPDATE   result=" + result + "---停损单 status=" + status);
                    if (status == 2//订单完成
                            || status == 6
                            ) {
                        IXOrderManage.getInstance().deleteOrder(order);
                    } else if (status == 1) {//订单未完成，修改待成交的订单
                        IXOrderManage.getInstance().updateOrder(order);
                    }
                    break;
                case 4://挂单平仓
                    IXLog.d("-----jiexi 回复 cmd=" + cmd + "  CMD_ORDER_UPDATE   result=" + result + "---平仓部分 status=" + status);
                    if (status == 2//订单完成
                            || status == 6
                            ) {
                        IXOrderManage.getInstance().deleteOrder(order);
                    }
                    break;
            }

            try {
                // Holds the caller's thread for 500 ms before the notice. An interrupt cuts the
                // wait short, and the notice is still sent.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            // Listeners receive the whole decoded message under the key "proto_order_update", so
            // they can read the result and the comment themselves.
            bundle.putSerializable("proto_order_update", orderUpdate);
            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_ORDER_UPDATE, bundle);

        } catch (Exception e) {
            //数据没有解析成功不做处理
            e.printStackTrace();
        }
    }

    /**
     * 解析并保存要添加的订单
     *
     * @param cmd
     * @param body
     */
    public void parseCmdOrderAdd(int cmd, byte[] body) {
        // Synchronous handler whose branch depends on both result and status. With RESULT_OK,
        // status 1 adds the order, waits 600 ms and posts NOTICE_ORDER_ADD; status 6 only logs;
        // any other status does nothing. With any other result, the order is deleted when status
        // is 6, and the notice goes out after the wait whatever the status.
        try {
            IxProtoOrder.proto_order_add orderAdd = IxProtoOrder.proto_order_add.parseFrom(body);
            int result = orderAdd.getResult();
            IxItemOrder.item_order order = orderAdd.getOrder();
            // Status is read from the order before result is checked, so a message without an
            // order yields the default status 0 and takes neither status branch.
            int status = order.getStatus();
            String error = orderAdd.getComment();
            // Read only for the log lines; the stored account id plays no part in which branch
            // runs.
            long accountId = SharedPreferencesUtils.getInstance().getAccountId();
            IXLog.d("-----jiexi 回复 cmd=" + cmd + "  cmd_order_add   状态码result=" + result + "---订单OrderId=" + orderAdd.getOrder().getId() + " 账户AccountId=" + accountId + "  订单状态status=" + status + "  异常信息comment=" + error);

            if (result == Constant.RESULT_OK) {
                if (status == 1) {
                    //订单未完成，加入待成交列表
                    IXOrderManage.getInstance().addOrder(order);
                    try {
                        // Blocks the caller's thread for 600 ms between storing the order and
                        // posting the notice; an interrupt only shortens the wait.
                        Thread.sleep(600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("proto_order_add", orderAdd);
                    IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_ORDER_ADD, bundle);
                } else if (status == 6) {
                    IXLog.d("-----jiexi 回复 cmd=" + cmd + "  cmd_order_add   result=" + result + "---getOrder().getId()=" + orderAdd.getOrder().getId() + " AccountId=" + accountId + "  status=" + status);
                }
            } else {
                // On a non-OK result the order is removed from memory only for status 6; the wait
                // and the notice below run for every status.
                if (status == 6) {
                    IXOrderManage.getInstance().deleteOrder(order);
                }
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("proto_order_add", orderAdd);
                // Uses the same key "proto_order_add" as the success path, so listeners tell
                // success from failure by reading result from the message.
                IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_ORDER_ADD, bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses on the caller's thread, but the add itself is queued on the singleton's serial
     * executor with the position-list and deal-list work. A non-OK result is dropped after the log
     * lines and nothing is queued.
     */
    public void parseCmdPositionAdd(int cmd, byte[] body) {
        try {
            // Declared final because the queued task captures it along with the item taken from
            // it.
            final IxProtoPosition.proto_position_add addPosition = IxProtoPosition.proto_position_add.parseFrom(body);
            int result = addPosition.getResult();
            IXLog.d("chichang proto_position_add=" + addPosition);
            IXLog.d("-----jiexi 回复 cmd=" + cmd + "  cmd_position_add   result=" + result + "---");
            if (result == Constant.RESULT_OK) {
                final IxItemPosition.item_position position = addPosition.getPosition();
                ixSerialExecutor.execute(new IXRunnable("CMD_POSITION_ADD") {
                    @Override
                    public void run() {
                        // Receives both the item and the full message, so the position manager can
                        // read fields beyond the position itself.
                        IXPositionManager.getInstance().addPosition(position, addPosition);

                        try {
                            // Keeps this task busy for 700 ms after the add. If the executor runs
                            // one task at a time, other position and deal work queued behind it
                            // waits as well.
                            Thread.sleep(700);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (InvalidProtocolBufferException e) {
            if (IXLog.isDebuggable()) e.printStackTrace();
        }
    }

    /**
     * Synchronous. With RESULT_OK it adds the deal and then blocks the caller for 500 ms; no UI
     * notice is posted here, and any other result is only logged.
     */
    public void parseCmdDealAdd(int cmd, byte[] body) {
        try {
            IxProtoDeal.proto_deal_add dealAdd = IxProtoDeal.proto_deal_add.parseFrom(body);
            int result = dealAdd.getResult();
            IxItemDeal.item_deal deal = dealAdd.getDeal();
            int status = deal.getStatus();
            int reason = deal.getReason();
            IXLog.d("-----jiexi 回复 cmd=" + cmd + "  cmd_deal_add   状态码result=" + result + "---  Deal状态status=" + status + "  reason=" + reason);
            if (result == Constant.RESULT_OK) {
                IXLog.d("wydeal parseCmdDealAdd reason=" + reason);
                // Reasons 2 and 3 also call IxTips statTips before the deal is stored; any other
                // reason only stores it.
                if (reason == 2 || reason == 3) {
                    IxTips.getInstance().statTips();
                }
                // Reads the deal from the message again; it is the same item already held in the
                // local deal.
                IXDealManage.getInstance().addDeal(dealAdd.getDeal());

                try {
                    // The 500 ms pause runs on the caller's thread after the add, so whatever
                    // called this handler is delayed by that much.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (InvalidProtocolBufferException e) {
            if (IXLog.isDebuggable()) e.printStackTrace();
        }
    }

    /**
     * 添加持仓到内存
     *
     * @param cmd
     * @param body
     */
    public void parseCmdPositionList(int cmd, final byte[] body) {
        // Parses synchronously, then queues the dispatcher check on the serial executor. The
        // handler itself writes nothing, so all position handling for the page is left to
        // checkPositionList.
        try {
            final IxProtoPosition.proto_position_list positionList = IxProtoPosition.proto_position_list.parseFrom(body);
            IXLog.d("chichang proto_position_list=" + positionList);
            // Logs total and offset, which the message carries alongside its page of positions.
            IXLog.d("-----jiexi 回复 cmd=" + cmd + "  CMD_POSITION_LIST " + positionList.getTotal() + "_" + positionList.getOffset());
            List<IxItemPosition.item_position> list = positionList.getPositionList();
            // An empty page is never queued, so checkPositionList sees only pages that hold
            // positions, unlike the order and deal list handlers, which check every page they
            // parse.
            if (list != null && list.size() > 0) {
                ixSerialExecutor.execute(new IXRunnable("CMD_POSITION_LIST") {
                    @Override
                    public void run() {
                        try {
                            IxCmdListDispatchManager.getInstance().checkPositionList(positionList);
                        } catch (Exception e) {
                            // An error inside the queued check is logged by its message only, so
                            // it never escapes the executor task.
                            IXLog.d("handle positions 持仓处理异常" + e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {

            // A parse failure here prints in every build, unlike the debug-only traces elsewhere.
            e.printStackTrace();
        }
    }

    /**
     * 解析完成单列表并保存在内存
     *
     * @param cmd
     * @param body
     */

    public void parseCmdDealList(int cmd, final byte[] body) {
        // Unlike the position list, parsing happens inside the serial task, so a malformed body is
        // only noticed later, on the executor thread.
        ixSerialExecutor.execute(new IXRunnable("CMD_DEAL_LIST") {
            @Override
            public void run() {
                try {
                    IxProtoDeal.proto_deal_list dealList = IxProtoDeal.proto_deal_list.parseFrom(body);
                    List<IxItemDeal.item_deal> list = dealList.getDealList();
                    // An empty page skips addDeals but still posts NOTICE_DEAL_UPDATE and still
                    // reaches the dispatcher check.
                    if (list != null && list.size() > 0) {
                        IXDealManage.getInstance().addDeals(list);
                    }
                    // The notice goes out before the dispatcher check, so listeners can refresh
                    // before that check has run.
                    IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_DEAL_UPDATE);

                    IxCmdListDispatchManager.getInstance().checkCmdDealList(dealList);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Decodes the body as a full proto_symbol_sub_list, the same message type the list handler
     * uses, and batch-saves it. Unlike the list handler, it runs no dispatcher check.
     */
    public void parseCmdSymbolSubAdd(int cmd, final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolSub.proto_symbol_sub_list symbolSubList = IxProtoSymbolSub.proto_symbol_sub_list.parseFrom(body);
                    if (symbolSubList != null) {
                        List<IxItemSymbolSub.item_symbol_sub> list = symbolSubList.getSymbolSubList();
                        IXDBSymbolSubMgr dbSymbolSubMgr = new IXDBSymbolSubMgr(IXApplication.getIntance());
                        dbSymbolSubMgr.saveBatchSymbolSub(list);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 缓存到本地数据库
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSymbolSubList(int cmd, final byte[] body) {
        // Batch-saves symbol subscriptions on the pool and then runs the subscription-list
        // dispatcher check.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolSub.proto_symbol_sub_list symbolSubList = IxProtoSymbolSub.proto_symbol_sub_list.parseFrom(body);
                    IXLog.d("zzzz  proto_symbol_sub_list=" + symbolSubList);
                    if (symbolSubList != null) {
                        List<IxItemSymbolSub.item_symbol_sub> list = symbolSubList.getSymbolSubList();
                        IXDBSymbolSubMgr dbSymbolSubMgr = new IXDBSymbolSubMgr(IXApplication.getIntance());
                        dbSymbolSubMgr.saveBatchSymbolSub(list);

                        IxCmdListDispatchManager.getInstance().checkCmdSymbolSubList(symbolSubList);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }


    /**
     * Batch-saves hot symbols on the pool and then runs the hot-list dispatcher check.
     */
    public void parseCmdSymbolHotList(int cmd, final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolHot.proto_symbol_hot_list symbolHotList = IxProtoSymbolHot.proto_symbol_hot_list.parseFrom(body);
                    IXLog.d("wer3496zzzz  proto_symbol_hot_list=" + symbolHotList);
                    if (symbolHotList != null) {
                        List<IxItemSymbolHot.item_symbol_hot> list = symbolHotList.getSymbolHotList();
                        IXDBSymbolHotMgr idbSymbolHotMgr = new IXDBSymbolHotMgr(IXApplication.getIntance());
                        idbSymbolHotMgr.saveBatchSymbolHot(list);

                        IxCmdListDispatchManager.getInstance().checkCmdSymbolHotList(symbolHotList);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析添加账户  添加账户
     *
     * @param cmd
     */
    public void parseCmdAccountList(int cmd, final byte[] body) {
        // On the pool, both repeated account fields of the message are saved through the same
        // saveBatchAccount call. The account-list dispatcher check then runs once for the whole
        // message.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccount.proto_account_list account_list = IxProtoAccount.proto_account_list.parseFrom(body);
                    IXLog.d("fxpp proto_account_list=" + account_list);
                    if (account_list != null) {
                        List<IxItemAccount.item_account> list = account_list.getAccountList();
                        IXDBAccountMgr ixdbAccountMgr = new IXDBAccountMgr(IXApplication.getIntance());
                        ixdbAccountMgr.saveBatchAccount(list);

                        // The second repeated field is written after the first, into the same
                        // account store; if it is empty, an empty list is passed through.
                        ixdbAccountMgr.saveBatchAccount(account_list.getAccountMt4LicList());

                        IxCmdListDispatchManager.getInstance().checkCmdAccountListDispatch(account_list);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }


    /**
     * 解析语言列表
     *
     * @param cmd
     * @param body
     */
    public void parseCmdLanguageList(int cmd, final byte[] body) {
        // Saves the language list on the pool, then runs the language dispatcher check.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLanguage.proto_language_list proto_language_list = IxProtoLanguage.proto_language_list.parseFrom(body);
                    if (proto_language_list != null) {
                        List<IxItemLanguage.item_language> list = proto_language_list.getLanguageList();
                        IXDBLanguageMgr ixdbLanguageMgr = new IXDBLanguageMgr(IXApplication.getIntance());
                        ixdbLanguageMgr.saveLanguage(list);

                        IxCmdListDispatchManager.getInstance().checkCmdLanguageList(proto_language_list);

                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析品种金额
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSymbolMarginSetList(int cmd, final byte[] body) {
        // On the pool: logs the message, saves the margin-set list, then runs its dispatcher
        // check. Unlike the single add, update and delete handlers, it neither reloads margins nor
        // posts a notice.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolMarginSet.proto_symbol_margin_set_list proto_symbol_margin_set_list = IxProtoSymbolMarginSet.proto_symbol_margin_set_list.parseFrom(body);
                    IXLog.d("proto_symbol_margin_set_list =" + proto_symbol_margin_set_list);
                    if (proto_symbol_margin_set_list != null) {
                        List<IxItemSymbolMarginSet.item_symbol_margin_set> list = proto_symbol_margin_set_list.getSymbolMarginSetList();
                        IXDBSymbolMarginSetMgr ixdbSymbolMarginSetMgr = new IXDBSymbolMarginSetMgr(IXApplication.getIntance());
                        ixdbSymbolMarginSetMgr.saveSymbolMarginSet(list);

                        IxCmdListDispatchManager.getInstance().checkCmdSymbolMarginSetList(proto_symbol_margin_set_list);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析这些组
     *
     * @param cmd
     * @param body
     */
    public void parseCmdAccountGroupList(int cmd, final byte[] body) {
        // Saves account groups on the pool, then runs the group dispatcher check. Spread is not
        // refreshed here, unlike the single add, update and delete handlers.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccountGroup.proto_account_group_list proto_account_group_list = IxProtoAccountGroup.proto_account_group_list.parseFrom(body);
                    if (proto_account_group_list != null) {
                        List<IxItemAccountGroup.item_account_group> list = proto_account_group_list.getAccountGroupList();
                        IXDBAccountGroupMgr ixdbAccountGroupMgr = new IXDBAccountGroupMgr(IXApplication.getIntance());
                        ixdbAccountGroupMgr.saveAccountGroup(list);

                        IxCmdListDispatchManager.getInstance().checkCmdAccountGroupListDispatch(proto_account_group_list);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }


    /**
     * 保存组保证金列表
     *
     * @param cmd
     * @param body
     */
    public void parseCmdScheduleMarginList(int cmd, final byte[] body) {
        // Saves schedule margins and runs their dispatcher check on the pool, with no notice and
        // no margin reload.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoScheduleMargin.proto_schedule_margin_list schedule_margin_list = IxProtoScheduleMargin.proto_schedule_margin_list.parseFrom(body);
                    if (schedule_margin_list != null) {
                        List<IxItemScheduleMargin.item_schedule_margin> list = schedule_margin_list.getScheduleMarginList();
                        IXDBScheduleMarginMgr ixdbScheduleMarginMgr = new IXDBScheduleMarginMgr(IXApplication.getIntance());
                        ixdbScheduleMarginMgr.saveScheduleMargin(list);
                        IxCmdListDispatchManager.getInstance().checkCmdScheduleMarginList(schedule_margin_list);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加组保证金
     *
     * @param cmd
     * @param body
     */
    public void parseCmdScheduleMarginAdd(int cmd, final byte[] body) {
        // On the pool: saves one margin row, posts NOTICE_SCHEDULE_MARGIN_ADD, then reloads margin
        // settings.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoScheduleMargin.proto_schedule_margin_add schedule_margin_add = IxProtoScheduleMargin.proto_schedule_margin_add.parseFrom(body);
                    if (schedule_margin_add != null) {
                        IxItemScheduleMargin.item_schedule_margin schedule_margin = schedule_margin_add.getScheduleMargin();
                        IXDBScheduleMarginMgr ixdbScheduleMarginMgr = new IXDBScheduleMarginMgr(IXApplication.getIntance());
                        ixdbScheduleMarginMgr.saveScheduleMargin(schedule_margin);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_MARGIN_ADD);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新组保证金
     *
     * @param cmd
     * @param body
     */
    public void parseCmdScheduleMarginUpdate(int cmd, final byte[] body) {
        // Same as the add handler but posts NOTICE_SCHEDULE_MARGIN_UPDATE; both write through
        // saveScheduleMargin.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoScheduleMargin.proto_schedule_margin_update schedule_margin_update = IxProtoScheduleMargin.proto_schedule_margin_update.parseFrom(body);
                    if (schedule_margin_update != null) {
                        IxItemScheduleMargin.item_schedule_margin schedule_margin = schedule_margin_update.getScheduleMargin();
                        IXDBScheduleMarginMgr ixdbScheduleMarginMgr = new IXDBScheduleMarginMgr(IXApplication.getIntance());
                        ixdbScheduleMarginMgr.saveScheduleMargin(schedule_margin);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_MARGIN_UPDATE);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除组保证金
     *
     * @param cmd
     * @param body
     */
    public void parseCmdScheduleMarginDelete(int cmd, final byte[] body) {
        // Deletes by id, then posts NOTICE_SCHEDULE_MARGIN_DEL and reloads margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoScheduleMargin.proto_schedule_margin_delete schedule_margin_delete = IxProtoScheduleMargin.proto_schedule_margin_delete.parseFrom(body);
                    if (schedule_margin_delete != null) {
                        long schedule_id = schedule_margin_delete.getId();
                        IXDBScheduleMarginMgr ixdbScheduleMarginMgr = new IXDBScheduleMarginMgr(IXApplication.getIntance());
                        ixdbScheduleMarginMgr.deleteScheduleMargin(schedule_id);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_SCHEDULE_MARGIN_DEL);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存假期的加点表
     *
     * @param cmd
     * @param body
     */
    public void parseCmdHolidayMarginList(int cmd, final byte[] body) {
        // Saves the holiday margin table on the pool, then runs its dispatcher check.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHolidayMargin.proto_holiday_margin_list holiday_margin_list = IxProtoHolidayMargin.proto_holiday_margin_list.parseFrom(body);
                    if (holiday_margin_list != null) {
                        List<IxItemHolidayMargin.item_holiday_margin> list = holiday_margin_list.getHolidayMarginList();
                        IXDBHolidayMarginMgr ixdbHolidayMarginMgr = new IXDBHolidayMarginMgr(IXApplication.getIntance());
                        ixdbHolidayMarginMgr.saveHolidayMargin(list);

                        IxCmdListDispatchManager.getInstance().checkCmdHolidayMarginList(holiday_margin_list);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加假期加点表
     *
     * @param cmd
     * @param body
     */
    public void parseCmdHolidayMarginAdd(int cmd, final byte[] body) {
        // Saves one holiday margin and reloads margins; unlike the schedule-margin handlers, no UI
        // notice is posted.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHolidayMargin.proto_holiday_margin_add holiday_margin_add = IxProtoHolidayMargin.proto_holiday_margin_add.parseFrom(body);
                    if (holiday_margin_add != null) {
                        IxItemHolidayMargin.item_holiday_margin holiday_margin = holiday_margin_add.getHolidayMargin();
                        IXDBHolidayMarginMgr ixdbHolidayMarginMgr = new IXDBHolidayMarginMgr(IXApplication.getIntance());
                        ixdbHolidayMarginMgr.saveHolidayMargin(holiday_margin);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新假期加点表
     *
     * @param cmd
     * @param body
     */
    public void parseCmdHolidayMarginUpdate(int cmd, final byte[] body) {
        // Same steps as the add handler; both write through saveHolidayMargin, and neither posts a
        // notice.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHolidayMargin.proto_holiday_margin_update holiday_margin_update = IxProtoHolidayMargin.proto_holiday_margin_update.parseFrom(body);
                    if (holiday_margin_update != null) {
                        IxItemHolidayMargin.item_holiday_margin holiday_margin = holiday_margin_update.getHolidayMargin();
                        IXDBHolidayMarginMgr ixdbHolidayMarginMgr = new IXDBHolidayMarginMgr(IXApplication.getIntance());
                        ixdbHolidayMarginMgr.saveHolidayMargin(holiday_margin);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除假期加点表
     *
     * @param cmd
     * @param body
     */
    public void parseCmdHolidayMarginDelete(int cmd, final byte[] body) {
        // Deletes by id and reloads margins, again without a notice.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHolidayMargin.proto_holiday_margin_delete holiday_margin_delete = IxProtoHolidayMargin.proto_holiday_margin_delete.parseFrom(body);
                    if (holiday_margin_delete != null) {
                        long id = holiday_margin_delete.getId();
                        IXDBHolidayMarginMgr ixdbHolidayMarginMgr = new IXDBHolidayMarginMgr(IXApplication.getIntance());
                        ixdbHolidayMarginMgr.deleteHolidayMargin(id);

                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存标签列表
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSymbolLabelList(int cmd, final byte[] body) {
        // Saves labels on the pool, then runs the label dispatcher check.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolLabel.proto_symbol_label_list symbol_label_list = IxProtoSymbolLabel.proto_symbol_label_list.parseFrom(body);
                    if (symbol_label_list != null) {
                        List<IxItemSymbolLabel.item_symbol_label> list = symbol_label_list.getSymbolLabelList();
                        IXDBSymbolLabelMgr ixdbSymbolLabelMgr = new IXDBSymbolLabelMgr(IXApplication.getIntance());
                        ixdbSymbolLabelMgr.saveSymbolLabel(list);
                        IxCmdListDispatchManager.getInstance().checkCmdSymbolLableList(symbol_label_list);
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加标签
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSymbolLabelAdd(int cmd, final byte[] body) {
        // Stores one label on the pool; nothing is refreshed or notified afterwards.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolLabel.proto_symbol_label_add symbol_label_add = IxProtoSymbolLabel.proto_symbol_label_add.parseFrom(body);
                    if (symbol_label_add != null) {
                        IxItemSymbolLabel.item_symbol_label symbol_label = symbol_label_add.getSymbolLabel();
                        IXDBSymbolLabelMgr ixdbSymbolLabelMgr = new IXDBSymbolLabelMgr(IXApplication.getIntance());
                        ixdbSymbolLabelMgr.saveSymbolLabel(symbol_label);

                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新标签
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSymbolLabelUpdate(int cmd, final byte[] body) {
        // Writes through the same saveSymbolLabel call as add, with no refresh or notice.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolLabel.proto_symbol_label_update symbol_label_update = IxProtoSymbolLabel.proto_symbol_label_update.parseFrom(body);
                    if (symbol_label_update != null) {
                        IxItemSymbolLabel.item_symbol_label symbol_label = symbol_label_update.getSymbolLabel();
                        IXDBSymbolLabelMgr ixdbSymbolLabelMgr = new IXDBSymbolLabelMgr(IXApplication.getIntance());
                        ixdbSymbolLabelMgr.saveSymbolLabel(symbol_label);

                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除标签
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSymbolLabelDelete(int cmd, final byte[] body) {
        // Deletes one label by id; no notice follows.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolLabel.proto_symbol_label_delete symbol_label_delete = IxProtoSymbolLabel.proto_symbol_label_delete.parseFrom(body);
                    if (symbol_label_delete != null) {
                        long id = symbol_label_delete.getId();
                        IXDBSymbolLabelMgr ixdbSymbolLabelMgr = new IXDBSymbolLabelMgr(IXApplication.getIntance());
                        ixdbSymbolLabelMgr.deleteSymbolLabel(id);

                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新账户的信息
     */
    public void parseCmdAccountUpdate(final int cmd, final byte[] body) {
        // On the pool. With RESULT_OK the account row is saved and two notices go out, account
        // first and gains second; any other result leaves the store unchanged.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccount.proto_account_update accountUpdate = IxProtoAccount.proto_account_update.parseFrom(body);
                    int result = accountUpdate.getResult();
                    IXLog.d("-----jiexi 回复 cmd=" + cmd + "  CMD_ACCOUNT_UPDATE   result=" + result + "---");
                    if (result == Constant.RESULT_OK) {
                        IxItemAccount.item_account accountInfo = accountUpdate.getAccount();
                        IXDBAccountMgr dbAccountMgr = new IXDBAccountMgr(IXApplication.getIntance());
                        // The save comes before both notices, so listeners that read the account
                        // store find the new values.
                        dbAccountMgr.saveAccountInfo(accountInfo);
                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_ACCOUNT_UPDATE);
                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_GAINS_UPDATE);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });


    }

    /**
     * 更新持仓的信息（最后的同步持仓）
     */
    public void parseCmdPositionUpdate(final int cmd, final byte[] body) {
        // On the pool, and only RESULT_OK messages act. The position status picks update, delete
        // or log-only; then the pool thread waits 700 ms and posts NOTICE_POSITION_UPDATE with the
        // position id and the whole message.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoPosition.proto_position_update positionUpdate = IxProtoPosition.proto_position_update.parseFrom(body);
                    IXLog.d("chichang proto_position_update=" + positionUpdate);
                    int result = positionUpdate.getResult();
                    // If the message carries no position, this is the default instance, so status
                    // resolves to the enum's zero value and id to 0.
                    IxItemPosition.item_position position = positionUpdate.getPosition();
                    //持仓的状态
                    int status = position.getStatus().getNumber();
                    IXLog.d("-----jiexi 回复 cmd=" + cmd + "  NOTICE_POSITION_UPDATE   result=" + result + "---status=" + status);
                    if (result == Constant.RESULT_OK) {
                        // STATUS_OPENED updates the in-memory position and STATUS_CLOSED deletes
                        // it. STATUS_OPENING and any other status change nothing, yet still reach
                        // the wait and the notice.
                        switch (status) {
                            case IxItemPosition.item_position.position_status.STATUS_OPENING_VALUE: //开仓中
                                IXLog.d("-----jiexi 回复 cmd=" + cmd + "  NOTICE_POSITION_UPDATE   result=" + result + "---STATUS_OPENING_VALUE");
                                break;
                            case IxItemPosition.item_position.position_status.STATUS_OPENED_VALUE: //部分
                                IXLog.d("-----jiexi 回复 cmd=" + cmd + "  NOTICE_POSITION_UPDATE   result=" + result + "---部分 STATUS_OPENED_VALUE");

                                //同步持仓的信息在内存
                                IXPositionManager.getInstance().updatePosition(position);

                                break;
                            case IxItemPosition.item_position.position_status.STATUS_CLOSED_VALUE: //全部平仓
                                IXLog.d("-----jiexi 回复 cmd=" + cmd + "  NOTICE_POSITION_UPDATE   result=" + result + "---全部平仓 STATUS_CLOSED_VALUE");
                                IXPositionManager.getInstance().deletePosition(position);
                                break;
                        }
                        try {
                            // The wait holds a shared-pool thread for 700 ms before the notice is
                            // posted.
                            Thread.sleep(700);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Bundle bundle = new Bundle();
                        // Listeners get the id under "positionId" and the full message under
                        // "POSITION_UPDATE".
                        bundle.putLong("positionId", position.getId());
                        bundle.putSerializable("POSITION_UPDATE", positionUpdate);
                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_POSITION_UPDATE, bundle);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析并保存品种分类信息  关联组
     *
     * @param cmd
     * @param body
     */
    public void parseCmdAccountGroupSymbolCataList(int cmd, final byte[] body) {
        // Batch-saves the per-group category links on the pool, then runs their dispatcher check.
        // Permission and spread tables are not refreshed here, unlike the single-item handlers.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_list symbolCataList = IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_list.parseFrom(body);
                    List<IxItemAccountGroupSymbolCata.item_account_group_symbol_cata> accountGroupSymbolCataList = symbolCataList.getAccountGroupSymbolCataList();
                    IXDBAccountGroupSymbolCataMgr idbAccountGroupSymbolCataMgr = new IXDBAccountGroupSymbolCataMgr(IXApplication.getIntance());
                    idbAccountGroupSymbolCataMgr.saveAccountGroupSymbolCata(accountGroupSymbolCataList);
                    IXLog.d(" fxpp proto_account_group_symbol_cata_list=" + symbolCataList);
                    IxCmdListDispatchManager.getInstance().checkCmdAccountGroupSymbolCataList(symbolCataList);
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析并保存品种分类信息 的点差 关联组
     *
     * @param cmd
     * @param body
     */
    public void parseCmdAccountGroupSymbolCataAdd(int cmd, final byte[] body) {
        // Saves one link, then refreshes the permission table and after that the spread.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_add symbolCataAdd = IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_add.parseFrom(body);
                    if (symbolCataAdd != null) {
                        IxItemAccountGroupSymbolCata.item_account_group_symbol_cata accountGroupSymbolCata = symbolCataAdd.getAccountGroupSymbolCata();
                        IXDBAccountGroupSymbolCataMgr idbAccountGroupSymbolCataMgr = new IXDBAccountGroupSymbolCataMgr(IXApplication.getIntance());
                        idbAccountGroupSymbolCataMgr.saveAccountGroupSymbolCata(accountGroupSymbolCata);
                        //更新权限和点差
                        IXAuthorManager.getInstance().refreshAuthorTable("ffxpp 权限表增加元素的时候");
                        IXSpreadManager.getInstance().refreshSpread("新增item_account_group_symbol_cata");
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析并保存品种分类信息 的点差 关联组
     *
     * @param cmd
     * @param body
     */
    public void parseCmdAccountGroupSymbolCataUpdate(int cmd, final byte[] body) {
        // Same order as add: save, refresh the permission table, refresh the spread.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_update symbolCataUpdate = IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_update.parseFrom(body);
                    if (symbolCataUpdate != null) {
                        IxItemAccountGroupSymbolCata.item_account_group_symbol_cata accountGroupSymbolCata = symbolCataUpdate.getAccountGroupSymbolCata();
                        IXDBAccountGroupSymbolCataMgr idbAccountGroupSymbolCataMgr = new IXDBAccountGroupSymbolCataMgr(IXApplication.getIntance());
                        idbAccountGroupSymbolCataMgr.saveAccountGroupSymbolCata(accountGroupSymbolCata);
                        //更新权限和点差
                        IXAuthorManager.getInstance().refreshAuthorTable("ffxpp 权限表更新元素的时候");
                        IXSpreadManager.getInstance().refreshSpread("修改item_account_group_symbol_cata");
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析并删除品种分类信息 的点差 关联组
     *
     * @param cmd
     * @param body
     */
    public void parseCmdAccountGroupSymbolCataDelete(int cmd, final byte[] body) {
        // Deletes by id, then refreshes permissions and spread, so both refreshes run after the
        // row is gone.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_delete symbolCataDelete = IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_delete.parseFrom(body);
                    if (symbolCataDelete != null) {
                        long oper_id = symbolCataDelete.getId();
                        IXDBAccountGroupSymbolCataMgr idbAccountGroupSymbolCataMgr = new IXDBAccountGroupSymbolCataMgr(IXApplication.getIntance());
                        idbAccountGroupSymbolCataMgr.deleteAccountGroupSymbolCata(oper_id);
                        //更新权限和点差
                        IXAuthorManager.getInstance().refreshAuthorTable("ffxpp 权限表更新元素的时候");
                        IXSpreadManager.getInstance().refreshSpread("删除 item_account_group_symbol_cata");
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }


    /**
     * 更新产品
     */
    public void parseCmdSymbolUpdate(int cmd, final byte[] body) {
        // On the pool: saves the symbol, then refreshes the permission table, IXPositionManager's
        // symbols and the margin settings, in that order.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbol.proto_symbol_update symbolUpdate = IxProtoSymbol.proto_symbol_update.parseFrom(body);
                    if (symbolUpdate != null) {
                        IxItemSymbol.item_symbol symbol = symbolUpdate.getSymbol();
                        IXDBSymbolMgr symbolMgr = new IXDBSymbolMgr(IXApplication.getIntance());
                        symbolMgr.saveSymbol(symbol);
                        IXAuthorManager.getInstance().refreshAuthorTable("ffxpp 产品表修改元素的时候");
                        IXPositionManager.getInstance().refreshSymbolsToSymbols();
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新节假日
     */
    public void parseCmdHolidayUpdate(int cmd, final byte[] body) {
        // Saves one holiday, posts NOTICE_HOLIDAY_UPDATE, then reloads margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHoliday.proto_holiday_update holiday_update = IxProtoHoliday.proto_holiday_update.parseFrom(body);
                    if (holiday_update != null) {
                        IxItemHoliday.item_holiday holiday = holiday_update.getHoliday();
                        IXDBHolidayMgr holidayMgr = new IXDBHolidayMgr(IXApplication.getIntance());
                        holidayMgr.saveHoliday(holiday);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_HOLIDAY_UPDATE);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除节假日
     */
    public void parseHolidayDelete(int cmd, final byte[] body) {

        // Unlike the other delete handlers, this one passes the whole holiday item to
        // deleteHoliday rather than an id. It then posts NOTICE_HOLIDAY_DEL and reloads margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHoliday.proto_holiday_delete holiday_delete = IxProtoHoliday.proto_holiday_delete.parseFrom(body);
                    if (holiday_delete != null) {
                        IxItemHoliday.item_holiday holiday = holiday_delete.getHoliday();
                        IXDBHolidayMgr holidayMgr = new IXDBHolidayMgr(IXApplication.getIntance());
                        holidayMgr.deleteHoliday(holiday);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_HOLIDAY_DEL);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加节假日
     */
    public void parseHolidayAdd(int cmd, final byte[] body) {
        // Writes through the same saveHoliday call as the update handler; only the notice differs.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHoliday.proto_holiday_add holiday_add = IxProtoHoliday.proto_holiday_add.parseFrom(body);
                    if (holiday_add != null) {
                        IxItemHoliday.item_holiday holiday = holiday_add.getHoliday();
                        IXDBHolidayMgr holidayMgr = new IXDBHolidayMgr(IXApplication.getIntance());
                        holidayMgr.saveHoliday(holiday);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_HOLIDAY_ADD);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新品种分类表
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolCataUpdate(int cmd, final byte[] body) {
        // Saves one symbol category and refreshes the permission table; margins and spread are
        // left alone.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolCata.proto_symbol_cata_update symbolcataUpdate = IxProtoSymbolCata.proto_symbol_cata_update.parseFrom(body);
                    if (symbolcataUpdate != null) {
                        IxItemSymbolCata.item_symbol_cata symbolcata = symbolcataUpdate.getSymbolcata();
                        IXDBSymbolCataMgr symbolCataMgr = new IXDBSymbolCataMgr(IXApplication.getIntance());
                        symbolCataMgr.saveSymbolCatas(symbolcata);
                        IXAuthorManager.getInstance().refreshAuthorTable("ffxpp 产品类型表更新元素的时候");
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除品种分类表
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolCataDelete(int cmd, final byte[] body) {
        // Deletes the category by id and refreshes the permission table.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolCata.proto_symbol_cata_delete symbolcataDelete = IxProtoSymbolCata.proto_symbol_cata_delete.parseFrom(body);
                    if (symbolcataDelete != null) {
                        long symbolCataId = symbolcataDelete.getId();
                        IXDBSymbolCataMgr symbolCataMgr = new IXDBSymbolCataMgr(IXApplication.getIntance());
                        symbolCataMgr.deleteSymbolCatas(symbolCataId);
                        IXAuthorManager.getInstance().refreshAuthorTable("ffxpp 产品表新增元素的时候");
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加品种分类表
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolCataAdd(int cmd, final byte[] body) {
        // Same steps as the update handler, through saveSymbolCatas and a permission table
        // refresh.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolCata.proto_symbol_cata_add proto_symbol_cata_add = IxProtoSymbolCata.proto_symbol_cata_add.parseFrom(body);
                    if (proto_symbol_cata_add != null) {
                        IxItemSymbolCata.item_symbol_cata symbolcata = proto_symbol_cata_add.getSymbolcata();
                        IXDBSymbolCataMgr symbolCataMgr = new IXDBSymbolCataMgr(IXApplication.getIntance());
                        symbolCataMgr.saveSymbolCatas(symbolcata);
                        IXAuthorManager.getInstance().refreshAuthorTable("ffxpp 产品类型表新增元素的时候");
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加语言
     *
     * @param cmd
     * @param body
     */
    public void parseLanguageAdd(int cmd, final byte[] body) {
        // Stores one language; no notice or refresh follows.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLanguage.proto_language_add proto_language_add = IxProtoLanguage.proto_language_add.parseFrom(body);
                    if (proto_language_add != null) {
                        IxItemLanguage.item_language language = proto_language_add.getLanguage();
                        IXDBLanguageMgr languageMgr = new IXDBLanguageMgr(IXApplication.getIntance());
                        languageMgr.saveLanguage(language);

                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新语言
     *
     * @param cmd
     * @param body
     */
    public void parseLanguageUpdate(int cmd, final byte[] body) {
        // Uses the same saveLanguage call as add.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLanguage.proto_language_update proto_language_update = IxProtoLanguage.proto_language_update.parseFrom(body);
                    if (proto_language_update != null) {
                        IxItemLanguage.item_language language = proto_language_update.getLanguage();
                        IXDBLanguageMgr languageMgr = new IXDBLanguageMgr(IXApplication.getIntance());
                        languageMgr.saveLanguage(language);

                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除语言
     *
     * @param cmd
     * @param body
     */
    public void parseLanguageDelete(int cmd, final byte[] body) {
        // Deletes a language by id, with nothing after it.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLanguage.proto_language_delete proto_language_delete = IxProtoLanguage.proto_language_delete.parseFrom(body);
                    if (proto_language_delete != null) {
                        long id = proto_language_delete.getId();
                        IXDBLanguageMgr languageMgr = new IXDBLanguageMgr(IXApplication.getIntance());
                        languageMgr.deleteLanguage(id);

                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加假期分类
     *
     * @param cmd
     * @param body
     */
    public void parseHolidayCataAdd(int cmd, final byte[] body) {
        // Saves one holiday category, posts NOTICE_HOLIDAY_CATA_ADD and reloads margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHolidayCata.proto_holiday_cata_add proto_holiday_cata_add = IxProtoHolidayCata.proto_holiday_cata_add.parseFrom(body);
                    if (proto_holiday_cata_add != null) {
                        IxItemHolidayCata.item_holiday_cata holiday_cata = proto_holiday_cata_add.getHolidayCata();
                        IXDBHolidayCataMgr holidayCataMgr = new IXDBHolidayCataMgr(IXApplication.getIntance());
                        holidayCataMgr.saveHolidayCatas(holiday_cata);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_HOLIDAY_CATA_ADD);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * 更新假期分类
     *
     * @param cmd
     * @param body
     */
    public void parseHolidayCataUpdate(int cmd, final byte[] body) {
        // Same as add, but posts NOTICE_HOLIDAY_CATA_UPDATE.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHolidayCata.proto_holiday_cata_update proto_holiday_cata_update = IxProtoHolidayCata.proto_holiday_cata_update.parseFrom(body);
                    if (proto_holiday_cata_update != null) {
                        IxItemHolidayCata.item_holiday_cata holiday_cata = proto_holiday_cata_update.getHolidayCata();
                        IXDBHolidayCataMgr holidayCataMgr = new IXDBHolidayCataMgr(IXApplication.getIntance());
                        holidayCataMgr.saveHolidayCatas(holiday_cata);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_HOLIDAY_CATA_UPDATE);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * 删除假期分类
     *
     * @param cmd
     * @param body
     */
    public void parseHolidayCataDelete(int cmd, final byte[] body) {
        // Deletes by id, posts NOTICE_HOLIDAY_CATA_DEL and reloads margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoHolidayCata.proto_holiday_cata_delete proto_holiday_cata_delete = IxProtoHolidayCata.proto_holiday_cata_delete.parseFrom(body);
                    if (proto_holiday_cata_delete != null) {
                        long holiday_cata_id = proto_holiday_cata_delete.getId();
                        IXDBHolidayCataMgr holidayCataMgr = new IXDBHolidayCataMgr(IXApplication.getIntance());
                        holidayCataMgr.deleteHolidayCatas(holiday_cata_id);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_HOLIDAY_CATA_DEL);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * 添加组
     *
     * @param cmd
     * @param body
     */

    public void parseAccountGroupAdd(int cmd, final byte[] body) {
        // Saves one account group and refreshes spread, without a notice.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccountGroup.proto_account_group_add proto_account_group_add = IxProtoAccountGroup.proto_account_group_add.parseFrom(body);
                    if (proto_account_group_add != null) {
                        IxItemAccountGroup.item_account_group account_group = proto_account_group_add.getAccountGroup();
                        IXDBAccountGroupMgr ixdbAccountGroupMgr = new IXDBAccountGroupMgr(IXApplication.getIntance());
                        ixdbAccountGroupMgr.saveAccountGroup(account_group);
                        IXSpreadManager.getInstance().refreshSpread("AccountGroupAdd");
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * 更新组的内容
     */
    public void parseAccountGroupUpdate(int cmd, final byte[] body) {
        // Saves the group, posts NOTICE_ACCOUNT_GROUP_ADD, then refreshes spread; of the three
        // single-group handlers, only this one posts a notice.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccountGroup.proto_account_group_update proto_account_group_update = IxProtoAccountGroup.proto_account_group_update.parseFrom(body);
                    if (proto_account_group_update != null) {
                        IxItemAccountGroup.item_account_group account_group = proto_account_group_update.getAccountGroup();
                        IXDBAccountGroupMgr ixdbAccountGroupMgr = new IXDBAccountGroupMgr(IXApplication.getIntance());
                        account_group.getId();
                        ixdbAccountGroupMgr.saveAccountGroup(account_group);
                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_ACCOUNT_GROUP_ADD);
                        IXSpreadManager.getInstance().refreshSpread("AccountGroupUpdate");
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * 删除组
     *
     * @param cmd
     * @param body
     */
    public void parseAccountGroupDelete(int cmd, final byte[] body) {
        // Deletes the group by id, then refreshes spread.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoAccountGroup.proto_account_group_delete proto_account_group_delete = IxProtoAccountGroup.proto_account_group_delete.parseFrom(body);
                    if (proto_account_group_delete != null) {
                        long account_group_id = proto_account_group_delete.getId();
                        IXDBAccountGroupMgr ixdbAccountGroupMgr = new IXDBAccountGroupMgr(IXApplication.getIntance());
                        ixdbAccountGroupMgr.deleteAccountGroup(account_group_id);
                        IXSpreadManager.getInstance().refreshSpread("AccountGroupDelete");
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * 增中热点信息
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolHotAdd(int cmd, final byte[] body) {
        // Logs and saves one hot symbol; no refresh follows.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolHot.proto_symbol_hot_add proto_symbol_hot_add = IxProtoSymbolHot.proto_symbol_hot_add.parseFrom(body);
                    if (proto_symbol_hot_add != null) {
                        IXLog.d("wer3496zzzz  proto_symbol_hot_add=" + proto_symbol_hot_add);
                        IxItemSymbolHot.item_symbol_hot symbol_hot = proto_symbol_hot_add.getSymbolHot();
                        IXDBSymbolHotMgr idbSymbolHotMgr = new IXDBSymbolHotMgr(IXApplication.getIntance());
                        idbSymbolHotMgr.saveSymbolHot(symbol_hot);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 便更热点信息
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolHotUpdate(int cmd, final byte[] body) {
        // Uses the same saveSymbolHot call as add.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolHot.proto_symbol_hot_update proto_symbol_hot_update = IxProtoSymbolHot.proto_symbol_hot_update.parseFrom(body);
                    if (proto_symbol_hot_update != null) {
                        IXLog.d("wer3496zzzz  proto_symbol_hot_update=" + proto_symbol_hot_update);
                        IxItemSymbolHot.item_symbol_hot symbol_hot = proto_symbol_hot_update.getSymbolHot();
                        IXDBSymbolHotMgr idbSymbolHotMgr = new IXDBSymbolHotMgr(IXApplication.getIntance());
                        idbSymbolHotMgr.saveSymbolHot(symbol_hot);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除热点信息
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolHotDelete(int cmd, final byte[] body) {
        // Deletes one hot symbol by id.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolHot.proto_symbol_hot_delete proto_symbol_hot_delete = IxProtoSymbolHot.proto_symbol_hot_delete.parseFrom(body);
                    if (proto_symbol_hot_delete != null) {
                        IXLog.d("wer3496zzzz  proto_symbol_hot_delete=" + proto_symbol_hot_delete);
                        long symbol_hot_id = proto_symbol_hot_delete.getId();
                        IXDBSymbolHotMgr idbSymbolHotMgr = new IXDBSymbolHotMgr(IXApplication.getIntance());
                        idbSymbolHotMgr.deleteSymbolHot(symbol_hot_id);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加产品
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolAdd(int cmd, final byte[] body) {
        // Saves one symbol and refreshes the permission table. Unlike the update handler, it does
        // not refresh IXPositionManager's symbols or margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbol.proto_symbol_add proto_symbol_add = IxProtoSymbol.proto_symbol_add.parseFrom(body);
                    if (proto_symbol_add != null) {
                        IxItemSymbol.item_symbol symbol = proto_symbol_add.getSymbol();
                        IXDBSymbolMgr symbolMgr = new IXDBSymbolMgr(IXApplication.getIntance());
                        symbolMgr.saveSymbol(symbol);
                        IXAuthorManager.getInstance().refreshAuthorTable("ffxpp 产品表新增元素的时候");
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除产品
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolDelete(int cmd, final byte[] body) {

        // Deletes the symbol by id through delteSymbol, then refreshes permissions and reloads
        // margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbol.proto_symbol_delete proto_symbol_delete = IxProtoSymbol.proto_symbol_delete.parseFrom(body);
                    if (proto_symbol_delete != null) {
                        long symbolid = proto_symbol_delete.getId();
                        IXDBSymbolMgr symbolMgr = new IXDBSymbolMgr(IXApplication.getIntance());
                        symbolMgr.delteSymbol(symbolid);
                        IXAuthorManager.getInstance().refreshAuthorTable("ffxpp 产品表新增元素的时候");
                        IXPositionManager.getInstance().reloadMarginSet();
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加品种表
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolMarginSetAdd(int cmd, final byte[] body) {
        // Saves one margin set, posts NOTICE_MARGIN_SET_ADD and reloads margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolMarginSet.proto_symbol_margin_set_add symbol_margin_set_add = IxProtoSymbolMarginSet.proto_symbol_margin_set_add.parseFrom(body);
                    if (symbol_margin_set_add != null) {
                        IxItemSymbolMarginSet.item_symbol_margin_set symbolMarginSet = symbol_margin_set_add.getSymbolMarginSet();
                        IXDBSymbolMarginSetMgr idbSymbolMarginSetMgr = new IXDBSymbolMarginSetMgr(IXApplication.getIntance());
                        idbSymbolMarginSetMgr.saveSymbolMarginSet(symbolMarginSet);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_MARGIN_SET_ADD);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();

                }
            }
        });
    }

    /**
     * 更新品种表
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolMarginSetUpdate(int cmd, final byte[] body) {
        // Same as add, but posts NOTICE_MARGIN_SET_UPDATE.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolMarginSet.proto_symbol_margin_set_update symbolMarginSetUpdate = IxProtoSymbolMarginSet.proto_symbol_margin_set_update.parseFrom(body);
                    if (symbolMarginSetUpdate != null) {
                        IxItemSymbolMarginSet.item_symbol_margin_set symbolMarginSet = symbolMarginSetUpdate.getSymbolMarginSet();
                        IXDBSymbolMarginSetMgr idbSymbolMarginSetMgr = new IXDBSymbolMarginSetMgr(IXApplication.getIntance());
                        idbSymbolMarginSetMgr.saveSymbolMarginSet(symbolMarginSet);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_MARGIN_SET_UPDATE);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }
    /**
     * 删除品种表
     *
     * @param cmd
     * @param body
     */
    public void parseSymbolMarginSetDelete(int cmd, final byte[] body) {
        // Deletes by id, posts NOTICE_MARGIN_SET_DEL and reloads margins.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoSymbolMarginSet.proto_symbol_margin_set_delete symbolMarginSetDelete = IxProtoSymbolMarginSet.proto_symbol_margin_set_delete.parseFrom(body);
                    if (symbolMarginSetDelete != null) {
                        long symbolMarginSetId = symbolMarginSetDelete.getId();
                        IXDBSymbolMarginSetMgr idbSymbolMarginSetMgr = new IXDBSymbolMarginSetMgr(IXApplication.getIntance());
                        idbSymbolMarginSetMgr.deleteSymbolMarginSet(symbolMarginSetId);

                        IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_MARGIN_SET_DEL);
                        IXPositionManager.getInstance().reloadMarginSet();
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 解析报价延迟列表
     *
     * @param cmd
     * @param body
     */
    public void parseQuoteDelayList(int cmd, final byte[] body) {
        // Saves quote delays on the pool, then runs their dispatcher check.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoQuoteDelay.proto_quote_delay_list quoteDelayList = IxProtoQuoteDelay.proto_quote_delay_list.parseFrom(body);
                    if (quoteDelayList != null) {
                        List<IxItemQuoteDelay.item_quote_delay> listDelay = quoteDelayList.getQuoteDelayList();
                        IXDBQuoteDelayMgr dbQuoteDelayMgr = new IXDBQuoteDelayMgr(IXApplication.getIntance());
                        dbQuoteDelayMgr.saveQuoteDelay(listDelay);
                        IxCmdListDispatchManager.getInstance().checkCmdQuoteDealList(quoteDelayList);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加报价延迟时间
     *
     * @param cmd
     * @param body
     */
    public void parseQuoteDelayAdd(int cmd, final byte[] body) {
        // Saves one delay row, with no notice.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoQuoteDelay.proto_quote_delay_add quotedelayAdd = IxProtoQuoteDelay.proto_quote_delay_add.parseFrom(body);
                    if (quotedelayAdd != null) {
                        IxItemQuoteDelay.item_quote_delay quoteDelay = quotedelayAdd.getQuoteDelay();
                        IXDBQuoteDelayMgr dbQuoteDelayMgr = new IXDBQuoteDelayMgr(IXApplication.getIntance());
                        dbQuoteDelayMgr.saveQuoteDelay(quoteDelay);
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新报价延迟时间
     *
     * @param cmd
     * @param body
     */
    public void parseQuoteDelayUpdate(int cmd, final byte[] body) {
        // Uses the same saveQuoteDelay call as add.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoQuoteDelay.proto_quote_delay_update quotedelayUpdate = IxProtoQuoteDelay.proto_quote_delay_update.parseFrom(body);
                    if (quotedelayUpdate != null) {
                        IxItemQuoteDelay.item_quote_delay quoteDelay = quotedelayUpdate.getQuoteDelay();
                        IXDBQuoteDelayMgr dbQuoteDelayMgr = new IXDBQuoteDelayMgr(IXApplication.getIntance());
                        dbQuoteDelayMgr.saveQuoteDelay(quoteDelay);
                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除报价延迟时间
     *
     * @param cmd
     * @param body
     */
    public void parseQuoteDelayDelete(int cmd, final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoQuoteDelay.proto_quote_delay_delete quotedelayDelete = IxProtoQuoteDelay.proto_quote_delay_delete.parseFrom(body);
                    if (quotedelayDelete != null) {
                        long id = quotedelayDelete.getId();
                        long userId = quotedelayDelete.getUserid();
                        IXDBQuoteDelayMgr dbQuoteDelayMgr = new IXDBQuoteDelayMgr(IXApplication.getIntance());
                        // The delete is keyed by both the user id and the row id from the message,
                        // unlike the id-only deletes elsewhere in this class.
                        dbQuoteDelayMgr.deleteQuoteDelay(userId, id);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 踢出
     *
     * @param cmd
     * @param body
     */
    public void parseUserKickOut(int cmd, final byte[] body) {
        // Parses on the shared pool and hands the message to tickoutLogic. Every exception,
        // including one thrown by that logic, is caught here and printed only in debuggable
        // builds.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoUser.proto_user_kickout userKickout = IxProtoUser.proto_user_kickout.parseFrom(body);
                    if (userKickout != null) {
                        tickoutLogic(userKickout);
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 踢出逻辑
     *
     * @param userKickout
     */
    private void tickoutLogic(IxProtoUser.proto_user_kickout userKickout) {
        // Chooses what to do by kickoutType: 0 acts only when type is 7 and the account matches
        // the stored one, 1 and 2 act for any account, and other values do nothing. Acting means
        // clearing the app cache, tearing down the TCP connection, then showing a non-cancelable
        // dialog whose button closes every activity and opens the login screen.
        if (null != userKickout) {
            int type = userKickout.getType();
            long accountid = userKickout.getAccountid();
            // Comes from SharedPreferences, so it is the account stored on this device at the
            // moment the message is handled.
            long currAccountid = SharedPreferencesUtils.getInstance().getAccountId();
            final int kickoutType = userKickout.getKickoutType();
            IXLog.d("ixtick proto_user_kickout=" + userKickout);
            if (kickoutType == 0) {
                // For example, type 7 with accountid 100 while the stored id is 100 logs the user
                // out; accountid 101, or any other type, only writes the log line in the else
                // branch.
                if (type == 7 && accountid == currAccountid) {
                    // Cache and connection are dropped before any dialog, so they are gone even
                    // when no activity is in front to show one.
                    IXDataManager.getInstance().clearAppCache();
                    IXTCPManager.getInstance().destroyConnection();
                    // A dialog needs a live activity; with none in front, nothing is shown,
                    // although the session is already torn down.
                    final Activity activity = AppActivities.getSingleton().currentActivity();
                    if (null != activity) {
                        final String tips = activity.getResources().getString(R.string.tick_out);
                        // This code runs on a pool thread, so the dialog is built and shown on the
                        // activity's UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // setCancelable(false) leaves the button as the only way to
                                // dismiss the dialog.
                                new CustomDialog.Builder(activity)
                                        .setPositiveButton(activity.getResources().getString(R.string.confirm))
                                        .setTitles(activity.getResources().getString(R.string.tick_out_title)).setContent(tips)
                                        .setCancelable(false)
                                        .setPositiveButton(activity.getString(R.string.ok), new CustomDialog.OnPositiveListener() {
                                            @Override
                                            public void onPositve() {
                                                // All activities are closed first, then the login
                                                // activity is started from the captured activity
                                                // with "source" set to "welcome".
                                                AppActivities.finishAllActivities();
                                                final Intent intent = new Intent(activity, IxLoginActivity.class);
                                                intent.putExtra("source", "welcome");
                                                activity.startActivity(intent);

                                            }
                                        }).show();
                            }
                        });
                    }
                } else {

                    // Reached when kickoutType is 0 but the type or the account does not match;
                    // only this log line runs, and the session stays up.
                    IXLog.d("tickout proto_user_kickout activity=null  type == typeAppValue=" + (type == 7) + "   accountid == currAccountid=" + (accountid == currAccountid) + "");
                }
            } else if (kickoutType == 1) {
                //改变密码
                IXDataManager.getInstance().clearAppCache();
                // Same teardown as the kickoutType 0 branch, but with no type or account check.
                IXTCPManager.getInstance().destroyConnection();
                final Activity activity = AppActivities.getSingleton().currentActivity();
                if (null != activity) {
                    final String tips = activity.getResources().getString(R.string.change_password_tickout);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //修改密码后返回登录页面
                            boolean changePasswordState = SharedPreferencesUtils.getInstance().getChangePassword();
                            // The dialog appears only while the stored change-password flag is
                            // false. When the flag is true, the session is still torn down but no
                            // dialog is shown.
                            if (!changePasswordState) {
                                SharedPreferencesUtils.getInstance().setChangePassword(false);
                                new CustomDialog.Builder(activity)
                                        .setPositiveButton(activity.getResources().getString(R.string.confirm))
                                        .setTitles(activity.getResources().getString(R.string.tick_out_title)).setContent(tips)
                                        .setCancelable(false)
                                        .setPositiveButton(activity.getString(R.string.ok), new CustomDialog.OnPositiveListener() {
                                            @Override
                                            public void onPositve() {
                                                AppActivities.finishAllActivities();
                                                final Intent intent = new Intent(activity, IxLoginActivity.class);
                                                intent.putExtra("source", "welcome");
                                                activity.startActivity(intent);
                                            }
                                        }).show();
                            }

                        }
                    });
                }
            } else if (kickoutType == 2) {
                //挤手机
                IXDataManager.getInstance().clearAppCache();
                // Same teardown and dialog as the other branches, with the pin_households text and
                // no account check.
                IXTCPManager.getInstance().destroyConnection();
                final Activity activity = AppActivities.getSingleton().currentActivity();
                if (null != activity) {
                    final String tips = activity.getResources().getString(R.string.pin_households);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new CustomDialog.Builder(activity)
                                    .setPositiveButton(activity.getResources().getString(R.string.confirm))
                                    .setTitles(activity.getResources().getString(R.string.tick_out_title)).setContent(tips)
                                    .setCancelable(false)
                                    .setPositiveButton(activity.getString(R.string.ok), new CustomDialog.OnPositiveListener() {
                                        @Override
                                        public void onPositve() {
                                            AppActivities.finishAllActivities();
                                            final Intent intent = new Intent(activity, IxLoginActivity.class);
                                            intent.putExtra("source", "welcome");
                                            activity.startActivity(intent);
                                        }
                                    }).show();

                        }
                    });
                }
            }
        }
    }


    /**
     * proto_user_login_data 登录账户信息
     *
     * @param cmd
     * @param body
     */

    public void parseUserLoginData(final int cmd, final byte[] body) {
        IXLog.d("fxpp pbtotal  解析");
        // On the pool: decodes the combined login data message and passes it straight to the
        // dispatcher; nothing is saved here.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IXLog.d("fxpp pbtotal  解析");
                    IxProtoUser.proto_user_login_data_total proto_user_login_data_total = IxProtoUser.proto_user_login_data_total.parseFrom(body);
                    if (proto_user_login_data_total != null) {
                        IXLog.d("logdata fxpp  解析完成pbtotal  " + proto_user_login_data_total);
                        IxCmdListDispatchManager.getInstance().checkCmdUserLoginData(proto_user_login_data_total);

                    }

                } catch (InvalidProtocolBufferException e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });

    }

    /**
     * K线修复
     *
     * @param cmd
     * @param body
     */
    public void parseKlineRepairAdd(final int cmd, final byte[] body) {
        // Saves the repair row first, then passes the same item to IxKlineRepair. Any exception
        // from either call is caught and printed only in debuggable builds.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoKlineRepair.proto_kline_repair_add kline_repair_add = IxProtoKlineRepair.proto_kline_repair_add.parseFrom(body);
                    IXLog.d("klineDB repair proto_kline_repair_add=" + kline_repair_add);
                    IxItemKlineRepair.item_kline_repair kline_repair = kline_repair_add.getKlineRepair();

                    IXDBKlineRepairMgr klineRepairMgr = new IXDBKlineRepairMgr(IXApplication.getIntance());
                    klineRepairMgr.saveKlineRepair(kline_repair);
                    //刷新界面K线
                    IxKlineRepair.getIntance().klineRepairAdd(kline_repair);
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }
    /**
     * K线修复
     *
     * @param cmd
     * @param body
     */
    public void parseKlineRepairUpdate(final int cmd, final byte[] body) {
        // Same order as add: save first, then the view-side call, here klineRepairUpdate.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoKlineRepair.proto_kline_repair_update kline_repair_update = IxProtoKlineRepair.proto_kline_repair_update.parseFrom(body);
                    IXLog.d("klineDB repair proto_kline_repair_update=" + kline_repair_update);
                    IxItemKlineRepair.item_kline_repair kline_repair = kline_repair_update.getKlineRepair();

                    IXDBKlineRepairMgr klineRepairMgr = new IXDBKlineRepairMgr(IXApplication.getIntance());
                    klineRepairMgr.saveKlineRepair(kline_repair);
                    //刷新界面K线
                    IxKlineRepair.getIntance().klineRepairUpdate(kline_repair);
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }


    /**
     * K线修复 删除
     *
     * @param cmd
     * @param body
     */
    public void parseKlineRepairDelete(final int cmd, final byte[] body) {
        // Deletes by id only; unlike add, update and list, IxKlineRepair is not told.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoKlineRepair.proto_kline_repair_delete kline_repair_delete = IxProtoKlineRepair.proto_kline_repair_delete.parseFrom(body);
                    IXLog.d("klineDB repair proto_kline_repair_delete=" + kline_repair_delete);
                    long id = kline_repair_delete.getId();
                    IXDBKlineRepairMgr klineRepairMgr = new IXDBKlineRepairMgr(IXApplication.getIntance());
                    klineRepairMgr.deleteKlineRepair(id);
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * K线修复
     *
     * @param cmd
     * @param body
     */
    public void parseKlineRepairList(final int cmd, final byte[] body) {
        // Batch-saves the repairs, then hands the same list to IxKlineRepair.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoKlineRepair.proto_kline_repair_list kline_repair_list = IxProtoKlineRepair.proto_kline_repair_list.parseFrom(body);
                    IXLog.d("klineDB repair proto_kline_repair_list=" + kline_repair_list);
                    List<IxItemKlineRepair.item_kline_repair> kline_repair_List = kline_repair_list.getKlineRepairList();

                    IXDBKlineRepairMgr klineRepairMgr = new IXDBKlineRepairMgr(IXApplication.getIntance());
                    klineRepairMgr.saveKlineRepair(kline_repair_List);
                    //刷新界面K线
                    IxKlineRepair.getIntance().klineRepairList(kline_repair_List);
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }


    /**
     * Saves the EOD time rows on the pool, then runs their dispatcher check, with no notice.
     */
    public void parseEodTimeList(final int cmd, final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoEodTime.proto_eod_time_list eodTimeList = IxProtoEodTime.proto_eod_time_list.parseFrom(body);
                    List<IxItemEodTime.item_eod_time> list = eodTimeList.getEodTimeList();
                    IXLog.d("klineDB repair proto_eod_time_list=" + eodTimeList);
                    IXDBEodTimeMgr eodTimeMgr = new IXDBEodTimeMgr(IXApplication.getIntance());
                    eodTimeMgr.saveEodTime(list);
                    IxCmdListDispatchManager.getInstance().checkCmdEodTimeList(eodTimeList);
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves one EOD time and posts NOTICE_EOD_TIME_UPDATE.
     */
    public void parseEodTimeUpdate(final int cmd, final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoEodTime.proto_eod_time_update eodTimeUpdate = IxProtoEodTime.proto_eod_time_update.parseFrom(body);
                    IxItemEodTime.item_eod_time eod_time = eodTimeUpdate.getEodTime();
                    IXLog.d("klineDB repair proto_eod_time_update=" + eodTimeUpdate);
                    IXDBEodTimeMgr eodTimeMgr = new IXDBEodTimeMgr(IXApplication.getIntance());
                    eodTimeMgr.saveEodTime(eod_time);
                    IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_EOD_TIME_UPDATE);
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the same NOTICE_EOD_TIME_UPDATE as update and delete, so listeners cannot tell the
     * three apart by the notice.
     */
    public void parseEodTimeAdd(final int cmd, final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoEodTime.proto_eod_time_add eodTimeAdd = IxProtoEodTime.proto_eod_time_add.parseFrom(body);
                    IxItemEodTime.item_eod_time eod_time = eodTimeAdd.getEodTime();
                    IXLog.d("klineDB repair proto_eod_time_add=" + eodTimeAdd);
                    IXDBEodTimeMgr eodTimeMgr = new IXDBEodTimeMgr(IXApplication.getIntance());
                    eodTimeMgr.saveEodTime(eod_time);
                    IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_EOD_TIME_UPDATE);
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes by id, then posts the shared EOD notice.
     */
    public void parseEodTimeDelete(final int cmd, final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoEodTime.proto_eod_time_delete eodTimeDelete = IxProtoEodTime.proto_eod_time_delete.parseFrom(body);
                    long id = eodTimeDelete.getId();
                    IXLog.d("klineDB repair proto_eod_time_delete=" + eodTimeDelete);
                    IXDBEodTimeMgr eodTimeMgr = new IXDBEodTimeMgr(IXApplication.getIntance());
                    eodTimeMgr.deleteEodTime(id);
                    IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_EOD_TIME_UPDATE);
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载设备列表
     *
     * @param cmd
     * @param body
     */
    public void parseSecureDevList(int cmd, byte[] body) {
        // Synchronous save of the secure-device list; any failure is logged by its message only,
        // and nothing is dispatched.
        try {
            IxProtoSecureDev.proto_secure_dev_list devList = IxProtoSecureDev.proto_secure_dev_list.parseFrom(body);
            List<IxItemSecureDev.item_secure_dev> list = devList.getSecureDevList();
            IXDBSecureDevMgr idbSecureDevMgr = new IXDBSecureDevMgr(IXApplication.getIntance());
            idbSecureDevMgr.saveSecureDevList(list);
        } catch (Exception e) {
            IXLog.d("secure:" + e.getMessage());
        }
    }

    /**
     * 添加新的设备信息
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSecureDevAdd(int cmd, byte[] body) {
        // Synchronous add through addSecureDev, a separate call from the update path.
        try {
            IxProtoSecureDev.proto_secure_dev_add devAdd = IxProtoSecureDev.proto_secure_dev_add.parseFrom(body);
            IxItemSecureDev.item_secure_dev secure_dev = devAdd.getSecureDev();
            IXDBSecureDevMgr idbSecureDevMgr = new IXDBSecureDevMgr(IXApplication.getIntance());
            idbSecureDevMgr.addSecureDev(secure_dev);
        } catch (Exception e) {
            IXLog.d("secure:" + e.getMessage());
        }
    }

    /**
     * 更新设备信息
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSecureDevUpdate(int cmd, byte[] body) {
        // Synchronous update through updateSecureDev, with the same message-only logging on
        // failure.
        try {
            IxProtoSecureDev.proto_secure_dev_update devUpdate = IxProtoSecureDev.proto_secure_dev_update.parseFrom(body);
            IxItemSecureDev.item_secure_dev secure_dev = devUpdate.getSecureDev();
            IXDBSecureDevMgr idbSecureDevMgr = new IXDBSecureDevMgr(IXApplication.getIntance());
            idbSecureDevMgr.updateSecureDev(secure_dev);
        } catch (Exception e) {
            IXLog.d("secure:" + e.getMessage());
        }
    }

    /**
     * 删除设备信息
     *
     * @param cmd
     * @param body
     */
    public void parseCmdSecureDevDel(int cmd, byte[] body) {
        // Synchronous delete by id through deleteSecureDevById.
        try {
            IxProtoSecureDev.proto_secure_dev_delete devDelete = IxProtoSecureDev.proto_secure_dev_delete.parseFrom(body);
            long id = devDelete.getId();
            IXDBSecureDevMgr idbSecureDevMgr = new IXDBSecureDevMgr(IXApplication.getIntance());
            idbSecureDevMgr.deleteSecureDevById(id);
        } catch (Exception e) {
            IXLog.d("secure:" + e.getMessage());
        }
    }

    /**
     * 添加产品组
     *
     * @param body
     */
    public void parseCmdGroupSymbolAdd(byte[] body) {
        // Synchronous: batch-saves the added group symbols, then refreshes permissions, spread and
        // margins before posting NOTICE_GROUP_SYMBOL_ADD, so listeners hear only after all three
        // refresh calls have returned.
        try {
            IxProtoGroupSymbol.proto_group_symbol_add group_symbol_add = IxProtoGroupSymbol.proto_group_symbol_add.parseFrom(body);
            List<IxItemGroupSymbol.item_group_symbol> groupSymbolList = group_symbol_add.getGroupSymbolList();
            IXDBNewGroupSymbolMgr mgr = new IXDBNewGroupSymbolMgr(IXApplication.getIntance());
            mgr.saveBatchNewGroupSymbol(groupSymbolList);

            IXAuthorManager.getInstance().refreshAuthorTable("yxau122ffxpp newSymbol表发生变化的时候parseCmdGroupSymbolAdd");
            IXSpreadManager.getInstance().refreshSpread("GroupSymbolAdd");
            IXPositionManager.getInstance().reloadMarginSet();

            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_GROUP_SYMBOL_ADD);
        } catch (Exception e) {
            // Every exception is reduced to its message in the debug log; once any step fails, the
            // remaining refreshes and the notice are skipped.
            IXLog.d("group_symbol_add:" + e.getMessage());
        }
    }

    /**
     * 更新数据库
     *
     * @param body
     */
    public void parseCmdGroupSymbolUpdate(byte[] body) {
        // Same steps as the add handler; both use saveBatchNewGroupSymbol, and only the notice
        // differs.
        try {
            IxProtoGroupSymbol.proto_group_symbol_update group_symbol_update = IxProtoGroupSymbol.proto_group_symbol_update.parseFrom(body);
            List<IxItemGroupSymbol.item_group_symbol> groupSymbolList = group_symbol_update.getGroupSymbolList();
            IXDBNewGroupSymbolMgr mgr = new IXDBNewGroupSymbolMgr(IXApplication.getIntance());
            mgr.saveBatchNewGroupSymbol(groupSymbolList);

            IXAuthorManager.getInstance().refreshAuthorTable("yxau122ffxpp newSymbol表发生变化的时候parseCmdGroupSymbolUpdate");
            IXSpreadManager.getInstance().refreshSpread("GroupSymbolUpdate");
            IXPositionManager.getInstance().reloadMarginSet();

            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_GROUP_SYMBOL_UPDATE);
        } catch (Exception e) {
            IXLog.d("group_symbol_add:" + e.getMessage());
        }
    }

    /**
     * Synchronous: save, dispatcher check, margin reload, spread refresh, then
     * NOTICE_GROUP_SYMBOL_LIST_ADD. Unlike add, update and delete, the permission table is not
     * refreshed here.
     */
    public void parseCmdGroupSymbolList(byte[] bytes) {
        try {
            IxProtoGroupSymbol.proto_group_symbol_list group_symbol_list = IxProtoGroupSymbol.proto_group_symbol_list.parseFrom(bytes);
            List<IxItemGroupSymbol.item_group_symbol> groupSymbolList = group_symbol_list.getGroupSymbolList();
            IXDBNewGroupSymbolMgr mgr = new IXDBNewGroupSymbolMgr(IXApplication.getIntance());
            mgr.saveBatchNewGroupSymbol(groupSymbolList);

            IxCmdListDispatchManager.getInstance().checkCmdGroupSymbolList(group_symbol_list);
            IXPositionManager.getInstance().reloadMarginSet();

            IXSpreadManager.getInstance().refreshSpread("GroupSymbolList");
            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_GROUP_SYMBOL_LIST_ADD);
        } catch (Exception e) {
            IXLog.d("group_symbol_list:" + e.getMessage());
        }
    }

    /**
     * Removes every id in the repeated field in one call; an empty id list still triggers every
     * refresh and the notice.
     */
    public void parseCmdGroupSymbolDelete(byte[] bytes) {
        try {
            IxProtoGroupSymbol.proto_group_symbol_delete group_symbol_delete = IxProtoGroupSymbol.proto_group_symbol_delete.parseFrom(bytes);
            List<Long> ids = group_symbol_delete.getIdsList();
            IXDBNewGroupSymbolMgr mgr = new IXDBNewGroupSymbolMgr(IXApplication.getIntance());
            mgr.deleteNewGroupSymbols(ids);

            IXAuthorManager.getInstance().refreshAuthorTable("yxau122ffxpp newSymbol表发生变化的时候 parseCmdGroupSymbolDelete");
            IXPositionManager.getInstance().reloadMarginSet();
            IXSpreadManager.getInstance().refreshSpread("GroupSymbolDelete");

            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_GROUP_SYMBOL_DEL);
        } catch (Exception e) {
            IXLog.d("group_symbol_delete:" + e.getMessage());
        }
    }

    /**
     * 添加组分类
     *
     * @param bytes
     */
    public void parseCmdGroupSymbolCataAdd(byte[] bytes) {
        // Synchronous batch save of group categories, then a margin reload and
        // NOTICE_GROUP_SYMBOL_CATA_ADD; neither spread nor permissions are refreshed.
        try {
            IxProtoGroupSymbolCata.proto_group_symbol_cata_add group_symbol_cata_add = IxProtoGroupSymbolCata.proto_group_symbol_cata_add.parseFrom(bytes);
            List<IxItemGroupSymbolCata.item_group_symbol_cata> groupSymbolCataList = group_symbol_cata_add.getGroupSymbolCataList();
            IXDBNewGroupSymbolCataMgr mgr = new IXDBNewGroupSymbolCataMgr(IXApplication.getIntance());
            mgr.saveBatchNewGroupSymbolCata(groupSymbolCataList);

            IXPositionManager.getInstance().reloadMarginSet();

            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_GROUP_SYMBOL_CATA_ADD);
        } catch (Exception e) {
            IXLog.d("group_symbol_cata_add:" + e.getMessage());
        }
    }

    /**
     * 更新组分类
     *
     * @param bytes
     */
    public void parseCmdGroupSymbolCataUpdate(byte[] bytes) {
        // Same steps as add, but posts NOTICE_GROUP_SYMBOL_CATA_UPDATE.
        try {
            IxProtoGroupSymbolCata.proto_group_symbol_cata_update group_symbol_cata_update = IxProtoGroupSymbolCata.proto_group_symbol_cata_update.parseFrom(bytes);
            List<IxItemGroupSymbolCata.item_group_symbol_cata> groupSymbolCataList = group_symbol_cata_update.getGroupSymbolCataList();
            IXDBNewGroupSymbolCataMgr mgr = new IXDBNewGroupSymbolCataMgr(IXApplication.getIntance());
            mgr.saveBatchNewGroupSymbolCata(groupSymbolCataList);

            IXPositionManager.getInstance().reloadMarginSet();

            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_GROUP_SYMBOL_CATA_UPDATE);
        } catch (Exception e) {
            IXLog.d("group_symbol_cata_add:" + e.getMessage());
        }
    }


    /**
     * 保存组分类
     *
     * @param bytes
     */
    public void parseCmdGroupSymbolCataList(byte[] bytes) {
        // Same as add but posts NOTICE_GROUP_SYMBOL_CATA_LIST_ADD, and it runs no dispatcher
        // check, unlike the group symbol list handler.
        try {
            IxProtoGroupSymbolCata.proto_group_symbol_cata_list group_symbol_cata_list = IxProtoGroupSymbolCata.proto_group_symbol_cata_list.parseFrom(bytes);
            List<IxItemGroupSymbolCata.item_group_symbol_cata> groupSymbolCataList = group_symbol_cata_list.getGroupSymbolCataList();
            IXDBNewGroupSymbolCataMgr mgr = new IXDBNewGroupSymbolCataMgr(IXApplication.getIntance());
            mgr.saveBatchNewGroupSymbolCata(groupSymbolCataList);

            IXPositionManager.getInstance().reloadMarginSet();

            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_GROUP_SYMBOL_CATA_LIST_ADD);
        } catch (Exception e) {
            IXLog.d("group_symbol_cata_list:" + e.getMessage());
        }
    }

    /**
     * 删除组分类
     *
     * @param bytes
     */
    public void parseCmdGroupSymbolCataDelete(byte[] bytes) {
        // Deletes all listed ids in one call, reloads margins and posts
        // NOTICE_GROUP_SYMBOL_CATA_DEL.
        try {
            IxProtoGroupSymbolCata.proto_group_symbol_cata_delete group_symbol_cata_delete = IxProtoGroupSymbolCata.proto_group_symbol_cata_delete.parseFrom(bytes);
            List<Long> ids = group_symbol_cata_delete.getIdsList();
            IXDBNewGroupSymbolCataMgr mgr = new IXDBNewGroupSymbolCataMgr(IXApplication.getIntance());
            mgr.deleteNewGroupSymbolCatas(ids);

            IXPositionManager.getInstance().reloadMarginSet();

            IXUtils.notifyUI(IXApplication.getIntance(), IXNotification.NOTICE_GROUP_SYMBOL_CATA_DEL);
        } catch (Exception e) {
            IXLog.d("group_symbol_cata`_delete:" + e.getMessage());
        }
    }


    /**
     * 保存数据库
     */
    public void parseCmdLpchannelAdd(final byte[] body) {

        // Saves one channel on the pool. The channel add, update, delete and list handlers only
        // touch the database, with no refresh, notice or dispatcher check.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchannel.proto_lpchannel_add lpchannel_add = IxProtoLpchannel.proto_lpchannel_add.parseFrom(body);
                    if (lpchannel_add != null) {
                        IxItemLpchannel.item_lpchannel lpchannel = lpchannel_add.getLpchannel();
                        IXDBLpChannelMgr ixdbLpChannelMgr = new IXDBLpChannelMgr(IXApplication.getIntance());
                        ixdbLpChannelMgr.saveLpChannel(lpchannel);
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same saveLpChannel call as add.
     */
    public void parseCmdLpchannelUpdate(final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchannel.proto_lpchannel_update lpchannel_update = IxProtoLpchannel.proto_lpchannel_update.parseFrom(body);
                    if (lpchannel_update != null) {
                        IxItemLpchannel.item_lpchannel lpchannel = lpchannel_update.getLpchannel();
                        IXDBLpChannelMgr ixdbLpChannelMgr = new IXDBLpChannelMgr(IXApplication.getIntance());
                        ixdbLpChannelMgr.saveLpChannel(lpchannel);
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes a channel by id.
     */
    public void parseCmdLpchannelDelete(final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchannel.proto_lpchannel_delete lpchannel_delete = IxProtoLpchannel.proto_lpchannel_delete.parseFrom(body);
                    if (lpchannel_delete != null) {
                        long delete_id = lpchannel_delete.getId();
                        IXDBLpChannelMgr ixdbLpChannelMgr = new IXDBLpChannelMgr(IXApplication.getIntance());
                        ixdbLpChannelMgr.deleteLpChannel(delete_id);
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载数据库
     *
     * @param body
     */
    public void parseCmdLpchannelList(final byte[] body) {
        // Saves the whole list through the list form of saveLpChannel. No dispatcher check
        // follows, unlike the channel-account and channel-symbol list handlers.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchannel.proto_lpchannel_list lpchannel_list = IxProtoLpchannel.proto_lpchannel_list.parseFrom(body);
                    if (lpchannel_list != null) {
                        List<IxItemLpchannel.item_lpchannel> lpchannelList = lpchannel_list.getLpchannelList();
                        IXDBLpChannelMgr ixdbLpChannelMgr = new IXDBLpChannelMgr(IXApplication.getIntance());
                        ixdbLpChannelMgr.saveLpChannel(lpchannelList);
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存数据库
     *
     * @param body
     */
    public void parseCmdLpChannelAccountAdd(final byte[] body) {
        // Saves one channel account and refreshes spread; all exceptions are caught, so a failed
        // save also skips the refresh.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchacc.proto_lpchacc_add lpchacc_add = IxProtoLpchacc.proto_lpchacc_add.parseFrom(body);

                    IxItemLpchacc.item_lpchacc lpchacc = lpchacc_add.getLpchacc();

                    IXDBLpChannelAccountMgr mgr = new IXDBLpChannelAccountMgr(IXApplication.getIntance());
                    mgr.saveLpChannelAccount(lpchacc);
                    IXSpreadManager.getInstance().refreshSpread("LpChannelAccountAdd 触发的点差重新计算");
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新到数据库
     *
     * @param body
     */
    public void parseCmdLpChannelAccountUpdate(final byte[] body) {
        // Same as add through saveLpChannelAccount, followed by a spread refresh.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchacc.proto_lpchacc_update lpchacc_update = IxProtoLpchacc.proto_lpchacc_update.parseFrom(body);
                    if (lpchacc_update != null) {
                        IxItemLpchacc.item_lpchacc lpchacc = lpchacc_update.getLpchacc();

                        IXDBLpChannelAccountMgr mgr = new IXDBLpChannelAccountMgr(IXApplication.getIntance());
                        mgr.saveLpChannelAccount(lpchacc);

                        IXSpreadManager.getInstance().refreshSpread("LpChannelAccountUpdate 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 数据库删除
     *
     * @param body
     */
    public void parseCmdLpChannelAccountDelete(final byte[] body) {
        // Deletes by id, then refreshes spread.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchacc.proto_lpchacc_delete lpchacc_delete = IxProtoLpchacc.proto_lpchacc_delete.parseFrom(body);
                    if (lpchacc_delete != null) {
                        long delete_id = lpchacc_delete.getId();

                        IXDBLpChannelAccountMgr mgr = new IXDBLpChannelAccountMgr(IXApplication.getIntance());
                        mgr.deleteLpChannelAccount(delete_id);

                        IXSpreadManager.getInstance().refreshSpread("LpChannelAccountDelete 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载到数据库
     *
     * @param body
     */
    public void parseCmdLpChannelAccountList(final byte[] body) {
        // Batch save plus the channel-account dispatcher check; spread is not refreshed at this
        // step.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchacc.proto_lpchacc_list lpchacc_list = IxProtoLpchacc.proto_lpchacc_list.parseFrom(body);
                    if (lpchacc_list != null) {
                        List<IxItemLpchacc.item_lpchacc> lpchaccList = lpchacc_list.getLpchaccList();

                        IXDBLpChannelAccountMgr mgr = new IXDBLpChannelAccountMgr(IXApplication.getIntance());
                        mgr.saveLpChannelAccount(lpchaccList);

                        IxCmdListDispatchManager.getInstance().checkCmdLpChannelAccountList(lpchacc_list);
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载到数据库
     *
     * @param body
     */
    public void parseCmdLpChannelSymbolAdd(final byte[] body) {
        // Saves one channel symbol and refreshes spread.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchannelSymbol.proto_lpchannel_symbol_add lpchannel_symbol_add = IxProtoLpchannelSymbol.proto_lpchannel_symbol_add.parseFrom(body);
                    if (lpchannel_symbol_add != null) {
                        IxItemLpchannelSymbol.item_lpchannel_symbol lpchannelSymbol = lpchannel_symbol_add.getLpchannelSymbol();

                        IXDBLpChannelSymbolMgr mgr = new IXDBLpChannelSymbolMgr(IXApplication.getIntance());
                        mgr.saveLpChannelSymbol(lpchannelSymbol);
                        IXSpreadManager.getInstance().refreshSpread("LpChannelSymbolAdd 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新通道货币对
     *
     * @param body
     */
    public void parseCmdLpChannelSymbolUpdate(final byte[] body) {
        // Same as add: save through saveLpChannelSymbol, then a spread refresh.
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchannelSymbol.proto_lpchannel_symbol_update lpchannel_symbol_update = IxProtoLpchannelSymbol.proto_lpchannel_symbol_update.parseFrom(body);
                    if (lpchannel_symbol_update != null) {
                        IxItemLpchannelSymbol.item_lpchannel_symbol lpchannelSymbol = lpchannel_symbol_update.getLpchannelSymbol();
                        IXDBLpChannelSymbolMgr mgr = new IXDBLpChannelSymbolMgr(IXApplication.getIntance());
                        mgr.saveLpChannelSymbol(lpchannelSymbol);

                        IXSpreadManager.getInstance().refreshSpread("LpChannelSymbolUpdate 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes by id and refreshes spread.
     */
    public void parseCmdLpChannelSymbolDelete(final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchannelSymbol.proto_lpchannel_symbol_delete lpchannel_symbol_delete = IxProtoLpchannelSymbol.proto_lpchannel_symbol_delete.parseFrom(body);
                    if (lpchannel_symbol_delete != null) {
                        long delete_id = lpchannel_symbol_delete.getId();
                        IXDBLpChannelSymbolMgr mgr = new IXDBLpChannelSymbolMgr(IXApplication.getIntance());
                        mgr.deleteLpChannelSymbol(delete_id);

                        IXSpreadManager.getInstance().refreshSpread("LpChannelSymbolDelete 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Batch save and dispatcher check, with no spread refresh.
     */
    public void parseCmdLpChannelSymbolList(final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchannelSymbol.proto_lpchannel_symbol_list lpchannel_symbol_list = IxProtoLpchannelSymbol.proto_lpchannel_symbol_list.parseFrom(body);

                    if (lpchannel_symbol_list != null) {
                        List<IxItemLpchannelSymbol.item_lpchannel_symbol> lpchannelSymbolList = lpchannel_symbol_list.getLpchannelSymbolList();
                        IXDBLpChannelSymbolMgr mgr = new IXDBLpChannelSymbolMgr(IXApplication.getIntance());
                        mgr.saveLpChannelSymbol(lpchannelSymbolList);

                        IxCmdListDispatchManager.getInstance().checkCmdLpChannelSymbolList(lpchannel_symbol_list);
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves one channel-account symbol and refreshes spread.
     */
    public void parseCmdLpChannelAccountSymbolAdd(final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchaccSymbol.proto_lpchacc_symbol_add lpchaccSymbolAdd = IxProtoLpchaccSymbol.proto_lpchacc_symbol_add.parseFrom(body);
                    if (lpchaccSymbolAdd != null) {
                        IxItemLpchaccSymbol.item_lpchacc_symbol lpchaccSymbol = lpchaccSymbolAdd.getLpchaccSymbol();
                        IXDBLpChannelAccountSymbolMgr mgr = new IXDBLpChannelAccountSymbolMgr(IXApplication.getIntance());
                        mgr.saveLpChannelAccountSymbol(lpchaccSymbol);

                        IXSpreadManager.getInstance().refreshSpread("LpChannelAccountSymbolAdd 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as add: save through saveLpChannelAccountSymbol, then a spread refresh.
     */
    public void parseCmdLpChannelAccountSymbolUpdate(final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchaccSymbol.proto_lpchacc_symbol_update lpchaccSymbolUpdate = IxProtoLpchaccSymbol.proto_lpchacc_symbol_update.parseFrom(body);
                    if (lpchaccSymbolUpdate != null) {
                        IxItemLpchaccSymbol.item_lpchacc_symbol lpchaccSymbol = lpchaccSymbolUpdate.getLpchaccSymbol();
                        IXDBLpChannelAccountSymbolMgr mgr = new IXDBLpChannelAccountSymbolMgr(IXApplication.getIntance());
                        mgr.saveLpChannelAccountSymbol(lpchaccSymbol);

                        IXSpreadManager.getInstance().refreshSpread("LpChannelAccountSymbolUpdate 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }


    /**
     * Deletes by id and refreshes spread.
     */
    public void parseCmdLpChannelAccountSymbolDelete(final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchaccSymbol.proto_lpchacc_symbol_delete lpchaccSymbolDelete = IxProtoLpchaccSymbol.proto_lpchacc_symbol_delete.parseFrom(body);
                    if (lpchaccSymbolDelete != null) {
                        long delete_id = lpchaccSymbolDelete.getId();
                        IXDBLpChannelAccountSymbolMgr mgr = new IXDBLpChannelAccountSymbolMgr(IXApplication.getIntance());
                        mgr.deleteLpChannelAccountSymbol(delete_id);

                        IXSpreadManager.getInstance().refreshSpread("LpChannelAccountSymbolDelete 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Batch save and dispatcher check, with no spread refresh.
     */
    public void parseCmdLpChannelAccountSymbolList(final byte[] body) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpchaccSymbol.proto_lpchacc_symbol_list lpchaccSymbolList = IxProtoLpchaccSymbol.proto_lpchacc_symbol_list.parseFrom(body);

                    if (lpchaccSymbolList != null) {
                        List<IxItemLpchaccSymbol.item_lpchacc_symbol> list = lpchaccSymbolList.getLpchaccSymbolList();

                        IXDBLpChannelAccountSymbolMgr mgr = new IXDBLpChannelAccountSymbolMgr(IXApplication.getIntance());
                        mgr.saveLpChannelAccountSymbol(list);

                        IxCmdListDispatchManager.getInstance().checkCmdLpChannelAccountSymbolList(lpchaccSymbolList);
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves one binding and refreshes spread; a failure in either step is caught and printed only
     * in debuggable builds.
     */
    public void parseLpIbBindAdd(final byte[] bytes) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpibBind.proto_lpib_bind_add lpibBindAdd = IxProtoLpibBind.proto_lpib_bind_add.parseFrom(bytes);
                    if (lpibBindAdd != null) {
                        IxItemLpibBind.item_lpib_bind lpibBind = lpibBindAdd.getLpibBind();

                        IXDBLpIbBindMgr mgr = new IXDBLpIbBindMgr(IXApplication.getIntance());
                        mgr.saveLpIbBind(lpibBind);

                        IXSpreadManager.getInstance().refreshSpread("LpIbBindAdd 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as add: save through saveLpIbBind, then a spread refresh.
     */
    public void parseLpIbBindUpdate(final byte[] bytes) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpibBind.proto_lpib_bind_update lpibBindUpdate = IxProtoLpibBind.proto_lpib_bind_update.parseFrom(bytes);
                    if (lpibBindUpdate != null) {
                        IxItemLpibBind.item_lpib_bind lpibBind = lpibBindUpdate.getLpibBind();

                        IXDBLpIbBindMgr mgr = new IXDBLpIbBindMgr(IXApplication.getIntance());
                        mgr.saveLpIbBind(lpibBind);

                        IXSpreadManager.getInstance().refreshSpread("LpIbBindUpdate 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the binding by id, then refreshes spread.
     */
    public void parseLpIbBindDelete(final byte[] bytes) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpibBind.proto_lpib_bind_delete lpibBindDelete = IxProtoLpibBind.proto_lpib_bind_delete.parseFrom(bytes);
                    if (lpibBindDelete != null) {
                        long delete_id = lpibBindDelete.getId();

                        IXDBLpIbBindMgr mgr = new IXDBLpIbBindMgr(IXApplication.getIntance());
                        mgr.deleteLpIbBind(delete_id);

                        IXSpreadManager.getInstance().refreshSpread("LpIbBindDelete 触发的点差重新计算");
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }

    /**
     * Batch save and the binding dispatcher check, with no spread refresh.
     */
    public void parseLpIbBindList(final byte[] bytes) {
        ExecutorManager.getInstance().thread_pool_executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IxProtoLpibBind.proto_lpib_bind_list lpibBindList = IxProtoLpibBind.proto_lpib_bind_list.parseFrom(bytes);
                    if (lpibBindList != null) {
                        List<IxItemLpibBind.item_lpib_bind> list = lpibBindList.getLpibBindList();

                        IXDBLpIbBindMgr mgr = new IXDBLpIbBindMgr(IXApplication.getIntance());
                        mgr.saveLpIbBind(list);

                        IxCmdListDispatchManager.getInstance().checkCmdLpIbBindList(lpibBindList);
                    }
                } catch (Exception e) {
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }
}
