package com.syveno.android.core.manage;

import android.content.Context;

import com.syveno.android.core.api.db.ixdbimpl.IXDBAccountGroupSymbolCataMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBAccountMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBNewGroupSymbolMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolMgr;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.common.IXLog;
import com.syveno.android.core.utils.SharedPreferencesUtils;

import ix.IxItemAccount;
import ix.IxItemAccountGroupSymbolCata;
import ix.IxItemGroupSymbol;
import ix.IxItemSymbol;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 权限: a table symbol id -> permission for the current account's group. The group symbol row for
 * (group, symbol) wins; otherwise the account group symbol cata row for (group, symbol's cataid);
 * symbols with neither get no entry. IXSpreadManager reads the same rows through rebuildTable.
 */
public class IXAuthorManager {
    /**
     * symbol sybolCata的ACSC表 下发完毕
     */
    public final AtomicBoolean symbol_SybolCata_Acsc_All_Received = new AtomicBoolean(false);
    /**
     * true 代表 Symbol_SybolCata_ACSC表的值是最新的
     */
    public final AtomicBoolean symbol_SybolCata_Acsc_ALL_Latest = new AtomicBoolean(false);
    /**
     * 权限表 symbol id -> permission
     */
    public final ConcurrentHashMap<Long, Integer> mAuthorTable = new ConcurrentHashMap<>();

    private IXAuthorManager() {
    }

    /**
     * 获取实例
     */
    public static IXAuthorManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 刷新权限表
     */
    public void refreshAuthorTable(String reason) {
        rebuildAuthorTable(reason);
    }

    /**
     * 计算权限, then marks the ACSC tables as latest.
     */
    public void calculateAuthor(String reason) {
        rebuildAuthorTable(reason);
        symbol_SybolCata_Acsc_ALL_Latest.set(true);
    }

    private synchronized void rebuildAuthorTable(String reason) {
        rebuildTable(mAuthorTable, false);
        IXLog.d("ffxpp 权限表 " + reason + " size=" + mAuthorTable.size());
    }

    /**
     * Rebuilds table as symbol id -> the winning row's spread (spread true) or permission (false)
     * for the current account's group. New values are put before stale keys are removed, so
     * readers never see an empty table in between. No stored account: the table is emptied.
     */
    static void rebuildTable(ConcurrentHashMap<Long, Integer> table, boolean spread) {
        Map<Long, Integer> values = readSymbolValues(spread);
        table.putAll(values);
        table.keySet().retainAll(values.keySet());
    }

    /**
     * Reads the stored rows and applies the precedence: group symbol row, else account group
     * symbol cata row. Where several rows match, the first stored one is used.
     */
    private static Map<Long, Integer> readSymbolValues(boolean spread) {
        Map<Long, Integer> values = new HashMap<>();
        Context context = IXApplication.getIntance();
        long accountId = SharedPreferencesUtils.getInstance().getAccountId();
        IxItemAccount.item_account account = new IXDBAccountMgr(context).getAccount(accountId);
        if (account == null) {
            return values;
        }
        long groupId = account.getAccountgroupid();

        // 该账号组的产品行 symbol id -> row
        Map<Long, IxItemGroupSymbol.item_group_symbol> groupSymbols = new HashMap<>();
        List<IxItemGroupSymbol.item_group_symbol> groupSymbolList = new IXDBNewGroupSymbolMgr(context).getNewGroupSymbols();
        if (groupSymbolList != null) {
            for (IxItemGroupSymbol.item_group_symbol row : groupSymbolList) {
                if (row.getAccountgroupid() == groupId && !groupSymbols.containsKey(row.getSymbolid())) {
                    groupSymbols.put(row.getSymbolid(), row);
                }
            }
        }

        // 该账号组的产品类型行 cata id -> row
        Map<Long, IxItemAccountGroupSymbolCata.item_account_group_symbol_cata> groupCatas = new HashMap<>();
        List<IxItemAccountGroupSymbolCata.item_account_group_symbol_cata> groupCataList = new IXDBAccountGroupSymbolCataMgr(context).getAccountGroupSymbolCatas();
        if (groupCataList != null) {
            for (IxItemAccountGroupSymbolCata.item_account_group_symbol_cata row : groupCataList) {
                if (row.getAccountgroupid() == groupId && !groupCatas.containsKey(row.getSymbolcataid())) {
                    groupCatas.put(row.getSymbolcataid(), row);
                }
            }
        }

        List<IxItemSymbol.item_symbol> symbols = new IXDBSymbolMgr(context).getSymbols();
        if (symbols == null) {
            return values;
        }
        for (IxItemSymbol.item_symbol symbol : symbols) {
            IxItemGroupSymbol.item_group_symbol groupSymbol = groupSymbols.get(symbol.getId());
            if (groupSymbol != null) {
                values.put(symbol.getId(), spread ? groupSymbol.getSpread() : groupSymbol.getPermission());
                continue;
            }
            IxItemAccountGroupSymbolCata.item_account_group_symbol_cata groupCata = groupCatas.get(symbol.getCataid());
            if (groupCata != null) {
                values.put(symbol.getId(), spread ? groupCata.getSpread() : groupCata.getPermission());
            }
        }
        return values;
    }

    /**
     * 静态内部类
     */
    private static class LazyHolder {
        private static final IXAuthorManager INSTANCE = new IXAuthorManager();
    }
}
