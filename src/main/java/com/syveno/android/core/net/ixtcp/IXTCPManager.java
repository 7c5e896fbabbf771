package com.syveno.android.core.net.ixtcp;

import com.syveno.android.R;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.common.IXLog;
import com.syveno.android.core.common.NetStatus;
import com.syveno.android.core.config.IXTradeCMD;
import com.syveno.android.core.manage.IXTradeDataHandlerManager;
import com.syveno.android.core.utils.IXUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The trade server connection. A frame is an int32 command, an int32 body length and the body
 * bytes, all big-endian. Each frame read is handed to the IXTradeDataHandlerManager method its
 * command names; commands without a handler are logged and skipped.
 */
public class IXTCPManager {
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private static final IXTCPManager instance = new IXTCPManager();

    /**
     * A handler method of IXTradeDataHandlerManager.
     */
    private interface FrameHandler {
        void handle(int cmd, byte[] body);
    }

    /**
     * Handlers by IXTradeCMD string code, matched against Integer.toHexString(cmd).
     */
    private final Map<String, FrameHandler> codeHandlers = new HashMap<>();
    /**
     * Handlers by IXTradeCMD int code (the k-line repair commands), matched against cmd itself.
     */
    private final Map<Integer, FrameHandler> intHandlers = new HashMap<>();

    /**
     * The open or opening socket; null when there is none.
     */
    private volatile Socket socket;
    /**
     * True from connect() until the reader ends, so only one connection runs at a time.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    private IXTCPManager() {
        buildRoutes();
    }

    public static IXTCPManager getInstance() {
        return instance;
    }

    /**
     * Fills the routing maps once. Only codes that IXTradeCMD names and that have a handler are
     * routed. The codes are read here, so later changes to IXTradeCMD's non-final fields are not
     * seen.
     */
    private void buildRoutes() {
        IXTradeDataHandlerManager m = IXTradeDataHandlerManager.getIntance();
        // Login data totals and kick-out
        codeHandlers.put(IXTradeCMD.CMD_USER_LOGIN_DATA_TOTAL, m::parseUserLoginData);
        codeHandlers.put(IXTradeCMD.CMD_USER_KICK_OUT, m::parseUserKickOut);
        // Company, account
        codeHandlers.put(IXTradeCMD.CMD_COMPANY_LIST, m::parseCmdCompanyList);
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNT_LIST, m::parseCmdAccountList);
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNT_UPDATE, m::parseCmdAccountUpdate);
        // Deal, position, order
        codeHandlers.put(IXTradeCMD.CMD_DEAL_LIST, m::parseCmdDealList);
        codeHandlers.put(IXTradeCMD.CMD_DEAL_ADD, m::parseCmdDealAdd);
        codeHandlers.put(IXTradeCMD.CMD_POSITION_LIST, m::parseCmdPositionList);
        codeHandlers.put(IXTradeCMD.CMD_POSITION_ADD, m::parseCmdPositionAdd);
        codeHandlers.put(IXTradeCMD.CMD_POSITION_UPDATE, m::parseCmdPositionUpdate);
        codeHandlers.put(IXTradeCMD.CMD_ORDER_ADD, m::parseCmdOrderAdd);
        codeHandlers.put(IXTradeCMD.CMD_ORDER_UPDATE, m::parseCmdOrderUpdate);
        codeHandlers.put(IXTradeCMD.CMD_ORDER_LIST, m::parseCmdOrderList);
        codeHandlers.put(IXTradeCMD.CMD_ORDER_CANCEL, m::parseCmdOrderCancel);
        // Schedule
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_LIST, m::parseScheduleList);
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_ADD, m::parseScheduleAdd);
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_UPDATE, m::parseScheduleUpdate);
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_DELETE, m::parseScheduleDelete);
        // Holiday
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_LIST, m::parseCmdHolidayList);
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_ADD, m::parseHolidayAdd);
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_UPDATE, m::parseCmdHolidayUpdate);
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_DELETE, m::parseHolidayDelete);
        // K-line repair: int codes, compared as ints (GET has no handler)
        intHandlers.put(IXTradeCMD.CMD_KLINE_REPAIR_LIST, m::parseKlineRepairList);
        intHandlers.put(IXTradeCMD.CMD_KLINE_REPAIR_ADD, m::parseKlineRepairAdd);
        intHandlers.put(IXTradeCMD.CMD_KLINE_REPAIR_UPDATE, m::parseKlineRepairUpdate);
        intHandlers.put(IXTradeCMD.CMD_KLINE_REPAIR_DELETE, m::parseKlineRepairDelete);
        // Language
        codeHandlers.put(IXTradeCMD.CMD_LANGUAGE_LIST, m::parseCmdLanguageList);
        codeHandlers.put(IXTradeCMD.CMD_LANGUAGE_ADD, m::parseLanguageAdd);
        codeHandlers.put(IXTradeCMD.CMD_LANGUAGE_UPDATE, m::parseLanguageUpdate);
        codeHandlers.put(IXTradeCMD.CMD_LANGUAGE_DELETE, m::parseLanguageDelete);
        // Symbol margin set
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_MARGIN_SET_LIST, m::parseCmdSymbolMarginSetList);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_MARGIN_SET_ADD, m::parseSymbolMarginSetAdd);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_MARGIN_SET_UPDATE, m::parseSymbolMarginSetUpdate);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_MARGIN_SET_DELETE, m::parseSymbolMarginSetDelete);
        // Symbol cata
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_CATA_LIST, m::parseCmdSymbolCataList);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_CATA_ADD, m::parseSymbolCataAdd);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_CATA_UPDATE, m::parseSymbolCataUpdate);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_CATA_DELETE, m::parseSymbolCataDelete);
        // Schedule cata
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_CATA_LIST, m::parseCmdScheduleCataList);
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_CATA_ADD, m::parseCmdScheduleCataAdd);
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_CATA_UPDATE, m::parseScheduleCataUpdate);
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_CATA_DELETE, m::parseScheduleCataDelete);
        // Symbol
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_LIST, m::parseCmdSymbolList);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_ADD, m::parseSymbolAdd);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_UPDATE, m::parseCmdSymbolUpdate);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_DELETE, m::parseSymbolDelete);
        // Symbol label
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_LABEL_LIST, m::parseCmdSymbolLabelList);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_LABEL_ADD, m::parseCmdSymbolLabelAdd);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_LABEL_UPDATE, m::parseCmdSymbolLabelUpdate);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_LABEL_DELETE, m::parseCmdSymbolLabelDelete);
        // Symbol hot
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_HOT_LIST, m::parseCmdSymbolHotList);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_HOT_ADD, m::parseSymbolHotAdd);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_HOT_UPDATE, m::parseSymbolHotUpdate);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_HOT_DELETE, m::parseSymbolHotDelete);
        // Symbol sub (add and list only)
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_SUB_LIST, m::parseCmdSymbolSubList);
        codeHandlers.put(IXTradeCMD.CMD_SYMBOL_SUB_ADD, m::parseCmdSymbolSubAdd);
        // Holiday cata
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_CATA_LIST, m::parseCmdHolidayCataList);
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_CATA_ADD, m::parseHolidayCataAdd);
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_CATA_UPDATE, m::parseHolidayCataUpdate);
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_CATA_DELETE, m::parseHolidayCataDelete);
        // Account-group symbol cata
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNTGROUPSYMBOLCATA_LIST, m::parseCmdAccountGroupSymbolCataList);
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNTGROUPSYMBOLCATA_ADD, m::parseCmdAccountGroupSymbolCataAdd);
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNTGROUPSYMBOLCATA_UPDATE, m::parseCmdAccountGroupSymbolCataUpdate);
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNTGROUPSYMBOLCATA_DELETE, m::parseCmdAccountGroupSymbolCataDelete);
        // Holiday margin
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_MARGIN_LIST, m::parseCmdHolidayMarginList);
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_MARGIN_ADD, m::parseCmdHolidayMarginAdd);
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_MARGIN_UPDATE, m::parseCmdHolidayMarginUpdate);
        codeHandlers.put(IXTradeCMD.CMD_HOLIDAY_MARGIN_DELETE, m::parseCmdHolidayMarginDelete);
        // Quote delay
        codeHandlers.put(IXTradeCMD.CMD_QUOTE_DELAY_LIST, m::parseQuoteDelayList);
        codeHandlers.put(IXTradeCMD.CMD_QUOTE_DELAY_ADD, m::parseQuoteDelayAdd);
        codeHandlers.put(IXTradeCMD.CMD_QUOTE_DELAY_UPDATE, m::parseQuoteDelayUpdate);
        codeHandlers.put(IXTradeCMD.CMD_QUOTE_DELAY_DELETE, m::parseQuoteDelayDelete);
        // Schedule margin
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_MARGIN_LIST, m::parseCmdScheduleMarginList);
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_MARGIN_ADD, m::parseCmdScheduleMarginAdd);
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_MARGIN_UPDATE, m::parseCmdScheduleMarginUpdate);
        codeHandlers.put(IXTradeCMD.CMD_SCHEDULE_MARGIN_DELETE, m::parseCmdScheduleMarginDelete);
        // Account group
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNT_GROUP_LIST, m::parseCmdAccountGroupList);
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNT_GROUP_ADD, m::parseAccountGroupAdd);
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNT_GROUP_UPDATE, m::parseAccountGroupUpdate);
        codeHandlers.put(IXTradeCMD.CMD_ACCOUNT_GROUP_DELETE, m::parseAccountGroupDelete);
    }

    /**
     * Starts one connection attempt on a new thread, to the host and port in the application's
     * resources. Broadcasts TRADE_CONNECTING, then TRADE_SUCCESS once connected, and
     * TRADE_FAILURE when the attempt fails or the reader ends for any reason (peer closed, read
     * error, or destroyConnection). Does nothing while a connection is already running.
     */
    public void connect() {
        final IXApplication app = IXApplication.getIntance();
        if (app == null) {
            IXLog.d("IXTCPManager connect: no application");
            return;
        }
        if (!running.compareAndSet(false, true)) {
            IXLog.d("IXTCPManager connect: a connection is already running");
            return;
        }
        // Resources are read on the calling thread; the thread below only does network work.
        final String host = app.getString(R.string.trade_host);
        final int port = app.getResources().getInteger(R.integer.trade_port);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                runConnection(app, host, port);
            }
        }, "ix-trade-connection");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Closes the socket, which ends the reader; the reader then broadcasts TRADE_FAILURE.
     */
    public void destroyConnection() {
        Socket s = socket;
        if (s != null) {
            closeQuietly(s);
        }
    }

    /**
     * Connects, then reads and routes frames until the stream ends or fails.
     */
    private void runConnection(IXApplication app, String host, int port) {
        IXUtils.notifyUI(app, NetStatus.TRADE_CONNECTING);
        Socket s = new Socket();
        // Published before connecting, so destroyConnection can also abort a pending connect.
        socket = s;
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            IXLog.d("IXTCPManager connected to " + host + ":" + port);
            IXUtils.notifyUI(app, NetStatus.TRADE_SUCCESS);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                int cmd;
                try {
                    cmd = in.readInt();
                } catch (EOFException e) {
                    // The peer closed the connection between frames.
                    IXLog.d("IXTCPManager: server closed the connection");
                    break;
                }
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                route(cmd, body);
            }
        } catch (IOException e) {
            // Connect failure, a frame cut short, or the socket closed by destroyConnection.
            IXLog.d("IXTCPManager connection ended: " + e);
        } finally {
            closeQuietly(s);
            if (socket == s) {
                socket = null;
            }
            // Cleared before the broadcast, so a listener may call connect() again at once.
            running.set(false);
            IXUtils.notifyUI(app, NetStatus.TRADE_FAILURE);
        }
    }

    /**
     * Hands the frame to its handler on this thread. Unknown codes are logged and skipped; a
     * handler's exception is logged and the reader goes on.
     */
    private void route(int cmd, byte[] body) {
        String code = Integer.toHexString(cmd);
        FrameHandler handler = intHandlers.get(cmd);
        if (handler == null) {
            handler = codeHandlers.get(code);
        }
        if (handler == null) {
            IXLog.d("IXTCPManager: no handler for cmd " + code + ", skipped");
            return;
        }
        try {
            handler.handle(cmd, body);
        } catch (Exception e) {
            IXLog.d("IXTCPManager: handler for cmd " + code + " failed: " + e);
            if (IXLog.isDebuggable()) e.printStackTrace();
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // Nothing more to do with a socket that will not close.
        }
    }
}
