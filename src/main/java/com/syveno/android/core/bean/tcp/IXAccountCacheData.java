package com.syveno.android.core.bean.tcp;

import ix.IxItemPosition;

import java.util.ArrayList;

/**
 * One account's cached positions, held by IXPositionManager's quote cache.
 */
public class IXAccountCacheData {
    /**
     * 账号的持仓
     */
    private final ArrayList<IxItemPosition.item_position> positionList = new ArrayList<>();

    /**
     * The live list; callers change it in place.
     */
    public ArrayList<IxItemPosition.item_position> getPositionList() {
        return positionList;
    }
}
