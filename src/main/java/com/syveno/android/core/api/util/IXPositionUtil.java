package com.syveno.android.core.api.util;

import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolMgr;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.bean.tcp.IXSymbolToSymbols;

import ix.IxItemPosition;
import ix.IxItemSymbol;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 持仓相关的工具方法
 */
public class IXPositionUtil {

    private IXPositionUtil() {
    }

    /**
     * Wraps the stored symbol with this id; null when none is stored.
     */
    public static IXSymbolToSymbols getSymbolToSymbols(long id) {
        IxItemSymbol.item_symbol symbol = new IXDBSymbolMgr(IXApplication.getIntance()).getSymbol(id);
        if (symbol == null) {
            return null;
        }
        return new IXSymbolToSymbols(symbol);
    }

    /**
     * 持仓的产品id, distinct and in first-seen order. Null input gives an empty list.
     */
    public static List<Long> getPositionStkIDs(List<IxItemPosition.item_position> positions) {
        Set<Long> ids = new LinkedHashSet<>();
        if (positions != null) {
            for (IxItemPosition.item_position position : positions) {
                ids.add(position.getSymbolid());
            }
        }
        return new ArrayList<>(ids);
    }
}
