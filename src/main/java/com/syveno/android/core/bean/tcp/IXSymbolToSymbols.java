package com.syveno.android.core.bean.tcp;

import ix.IxItemSymbol;

/**
 * The stored symbol a position's symbol id maps to.
 */
public class IXSymbolToSymbols {
    /**
     * 产品
     */
    public final IxItemSymbol.item_symbol symbol;

    public IXSymbolToSymbols(IxItemSymbol.item_symbol symbol) {
        this.symbol = symbol;
    }
}
