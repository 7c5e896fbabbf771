/*
 * Drives order, position, deal, symbol, margin-set, account and group-symbol pushes through the
 * trade handler and reads back the singleton managers' in-memory lists and tables. Order pushes
 * are asserted straight after each call, while position, deal, symbol and margin-set effects are
 * awaited or drained because they land later. The snapshot helpers copy lists while holding the
 * manager's monitor, and count matches broadcast actions by their N-prefixed name. The
 * account-switch and logout tests go through IXDataManager's clear methods and check which
 * account's data and which preference keys remain.
 */
package com.syveno.android;

import static com.syveno.android.TestSupport.actions;
import static com.syveno.android.TestSupport.await;
import static com.syveno.android.TestSupport.drainPool;
import static com.syveno.android.TestSupport.lastBroadcast;
import static ix.IxItemPosition.item_position.position_status.STATUS_CLOSED;
import static ix.IxItemPosition.item_position.position_status.STATUS_OPENED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syveno.android.core.api.db.ixdbimpl.IXDBAccountMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolMgr;
import com.syveno.android.core.api.net.IXQuote;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.manage.IXAuthorManager;
import com.syveno.android.core.manage.IXDataManager;
import com.syveno.android.core.manage.IXDealManage;
import com.syveno.android.core.manage.IXOrderManage;
import com.syveno.android.core.manage.IXPositionManager;
import com.syveno.android.core.manage.IXSpreadManager;
import com.syveno.android.core.manage.IXTradeDataHandlerManager;
import com.syveno.android.core.utils.SharedPreferencesUtils;

import ix.IxItemAccount.*;
import ix.IxItemAccountGroupSymbolCata.*;
import ix.IxItemDeal.*;
import ix.IxItemGroupSymbol.*;
import ix.IxItemOrder.*;
import ix.IxItemPosition.*;
import ix.IxItemPosition.item_position.position_status;
import ix.IxItemSymbol.*;
import ix.IxItemSymbolMarginSet.*;
import ix.IxProtoAccount.*;
import ix.IxProtoAccountGroupSymbolCata.*;
import ix.IxProtoDeal.*;
import ix.IxProtoGroupSymbol.*;
import ix.IxProtoOrder.*;
import ix.IxProtoPosition.*;
import ix.IxProtoSymbol.*;
import ix.IxProtoSymbolMarginSet.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-memory trade state, driven through the trade handlers and IXDataManager. */
@RunWith(RobolectricTestRunner.class)
public class TradeStateTest {
    private static final String N = "com.hanson.trader.";
    private final IXTradeDataHandlerManager h = IXTradeDataHandlerManager.getIntance();
    private final SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();

    /**
     * Type is fixed at 2 for every order; the tests vary only id, account and status.
     */
    private static item_order order(long id, long acc, int status) {
        return item_order.newBuilder().setId(id).setAccountid(acc).setType(2).setStatus(status).build();
    }

    private static item_position pos(long id, long acc, long sym, long vol, position_status st) {
        return item_position.newBuilder().setId(id).setAccountid(acc).setSymbolid(sym).setVolume(vol).setStatus(st).build();
    }

    private static item_deal deal(long id, long acc, long time) {
        return item_deal.newBuilder().setId(id).setAccountid(acc).setExecTime(time).build();
    }

    private static item_symbol symbol(long id, long cata) {
        return item_symbol.newBuilder().setId(id).setCataid(cata).build();
    }

    /**
     * Builds and serializes in one step for any protobuf builder, so each push reads as a single
     * call.
     */
    private static byte[] b(com.google.protobuf.Message.Builder message) {
        return message.build().toByteArray();
    }

    private static item_symbol_margin_set margin(long id, long marginId) {
        return item_symbol_margin_set.newBuilder().setId(id).setMarginid(marginId).build();
    }

    /** Copies taken under the managers' locks, as other threads change the lists. */
    private static List<item_position> positions(long acc) {
        synchronized (IXPositionManager.getInstance()) {
            return new ArrayList<>(IXPositionManager.getInstance().getQPositionList(acc));
        }
    }

    private static List<Long> dealIds() {
        List<Long> ids = new ArrayList<>();
        synchronized (IXDealManage.getInstance()) {
            IXDealManage.getInstance().getDealList().forEach(d -> ids.add(d.getId()));
        }
        return ids;
    }

    private static List<item_order> orders(long acc) {
        synchronized (IXOrderManage.getInstance()) {
            // getOrDefault gives a fresh empty list when no order has arrived for that account.
            return new ArrayList<>(IXOrderManage.getInstance().getmOrderList().getOrDefault(acc, new ArrayList<>()));
        }
    }

    /**
     * Takes the bare notice name and adds the N prefix before matching.
     */
    private static long count(String action) {
        return actions().stream().filter((N + action)::equals).count();
    }

    /**
     * Result 0 is the accepted case; the tests expect a non-zero result to change nothing and send
     * no notice.
     */
    private void positionUpdate(int result, item_position p) {
        h.parseCmdPositionUpdate(0, b(proto_position_update.newBuilder().setResult(result).setPosition(p)));
    }

    /**
     * Order status decides membership: status 0 and 1 orders stay listed, an update to status 2
     * drops the order, and a cancel with result 0 removes it.
     */
    @Test
    public void ordersFollowListAddUpdateAndCancel() {
        item_order o1 = order(11, 101, 0), o2 = order(12, 101, 1), o3 = order(13, 101, 1), o1Open = order(11, 101, 1);
        h.parseCmdOrderList(0, b(proto_order_list.newBuilder().addAllOrder(List.of(o1, o2))));
        assertEquals(List.of(o1, o2), orders(101));

        proto_order_add add = proto_order_add.newBuilder().setResult(0).setOrder(o3).build();
        h.parseCmdOrderAdd(0, add.toByteArray());
        assertEquals(List.of(o1, o2, o3), orders(101));
        // The notice carries the parsed add message as a serializable extra, and it must equal the
        // message that was sent.
        assertEquals(add, lastBroadcast(N + "NOTICE_ORDER_ADD").getSerializableExtra("proto_order_add"));
        // A refused add (result 1) for the existing id 13 with status 6 is expected to remove that
        // order, leaving o1 and o2.
        h.parseCmdOrderAdd(0, b(proto_order_add.newBuilder().setResult(1).setOrder(order(13, 101, 6))));
        assertEquals(List.of(o1, o2), orders(101));

        // An update to an existing id replaces the order in place, so o1Open stays first.
        h.parseCmdOrderUpdate(0, b(proto_order_update.newBuilder().setOrder(o1Open)));
        assertEquals(List.of(o1Open, o2), orders(101));
        h.parseCmdOrderUpdate(0, b(proto_order_update.newBuilder().setOrder(order(12, 101, 2))));
        assertEquals(List.of(o1Open), orders(101));

        long notices = count("NOTICE_ORDER_UPDATE");
        // The cancel must empty the list and send exactly one more NOTICE_ORDER_UPDATE.
        h.parseCmdOrderCancel(0, b(proto_order_cancel.newBuilder().setResult(0).setOrder(o1Open)));
        assertEquals(List.of(), orders(101));
        assertEquals(notices + 1, count("NOTICE_ORDER_UPDATE"));
    }

    @Test
    public void positionsFollowAddAndUpdateOnlyWhenOk() {
        item_position p = pos(21, 201, 2001, 1, STATUS_OPENED), grown = pos(21, 201, 2001, 5, STATUS_OPENED);
        // The refused add goes first: the OK add queued after it must be the only one applied.
        h.parseCmdPositionAdd(0, b(proto_position_add.newBuilder().setResult(1).setPosition(pos(22, 201, 2001, 1, STATUS_OPENED))));
        proto_position_add add = proto_position_add.newBuilder().setResult(0).setPosition(p).build();
        h.parseCmdPositionAdd(0, add.toByteArray());
        // The position add applies off the calling thread, so the test waits for its notice before
        // reading the list.
        await("position add notice", () -> count("NOTICE_POSITION_ADD") == 1);
        assertEquals(List.of(p), positions(201));
        assertEquals(add, lastBroadcast(N + "NOTICE_POSITION_ADD").getSerializableExtra("proto_position_add"));

        positionUpdate(0, grown);
        await("first update notice", () -> count("NOTICE_POSITION_UPDATE") == 1);
        assertEquals(List.of(grown), positions(201));
        // The update notice names the position by a positionId long extra; -1 would mean the extra
        // is missing.
        assertEquals(21L, lastBroadcast(N + "NOTICE_POSITION_UPDATE").getLongExtra("positionId", -1));

        positionUpdate(1, pos(21, 201, 2001, 5, STATUS_CLOSED));
        // Nothing is broadcast for the refused update, so drainPool is the only way to know it was
        // handled before checking that grown is unchanged.
        drainPool();
        assertEquals(List.of(grown), positions(201));
        assertEquals(1, count("NOTICE_POSITION_UPDATE"));

        // An accepted update to STATUS_CLOSED must remove the position from the account's list and
        // send the second notice.
        positionUpdate(0, pos(21, 201, 2001, 5, STATUS_CLOSED));
        await("second update notice", () -> count("NOTICE_POSITION_UPDATE") == 2);
        assertEquals(List.of(), positions(201));
        assertEquals(21L, lastBroadcast(N + "NOTICE_POSITION_UPDATE").getLongExtra("positionId", -1));
    }

    @Test
    public void dealsStayNewestFirst() {
        // The deals are pushed for the account made current here.
        prefs.setAccountId(301);
        h.parseCmdDealList(0, b(proto_deal_list.newBuilder().addAllDeal(List.of(deal(31, 301, 100), deal(32, 301, 300), deal(33, 301, 200)))));
        // Deals are ordered newest exec time first: times 100, 300, 200 become 32 (300), 33 (200),
        // 31 (100).
        await("deal list", () -> dealIds().equals(List.of(32L, 33L, 31L)));
        // Deal 34 at time 250 is inserted between 32 and 33 with no wait, so the add applies on
        // the calling thread.
        h.parseCmdDealAdd(0, b(proto_deal_add.newBuilder().setDeal(deal(34, 301, 250))));
        assertEquals(List.of(32L, 34L, 33L, 31L), dealIds());
        // Re-adding id 31 at time 400 replaces the old 31 instead of duplicating it and moves it
        // to the front.
        h.parseCmdDealAdd(0, b(proto_deal_add.newBuilder().setDeal(deal(31, 301, 400))));
        assertEquals(List.of(31L, 32L, 34L, 33L), dealIds());
        assertEquals(400, IXDealManage.getInstance().getDealList().get(0).getExecTime());

        // A caller walks the list while a deal is added.
        for (item_deal d : IXDealManage.getInstance().getDealList()) {
            // The add made during iteration must not break the loop; deal 35 at time 500 ends up
            // first.
            if (d.getId() == 31) h.parseCmdDealAdd(0, b(proto_deal_add.newBuilder().setDeal(deal(35, 301, 500))));
        }
        assertEquals(List.of(35L, 31L, 32L, 34L, 33L), dealIds());
    }

    /**
     * Accounts 401 and 402 are both loaded, then clearPreviousCache(402) must drop 401's orders,
     * positions, quote cache and subscriptions while keeping 402's.
     */
    @Test
    public void accountSwitchKeepsOnlyTheNewAccount() {
        item_order newOrder = order(42, 402, 1);
        item_position newPos = pos(42, 402, 4002, 1, STATUS_OPENED);
        h.parseCmdOrderList(0, b(proto_order_list.newBuilder().addAllOrder(List.of(order(41, 401, 1)))));
        // setResult is omitted, so result takes the protobuf default 0, the accepted case.
        h.parseCmdOrderAdd(0, b(proto_order_add.newBuilder().setOrder(newOrder)));
        h.parseCmdPositionList(0, b(proto_position_list.newBuilder().addAllPosition(List.of(pos(41, 401, 4001, 1, STATUS_OPENED), newPos))));
        prefs.setAccountId(401);
        h.parseCmdDealList(0, b(proto_deal_list.newBuilder().addAllDeal(List.of(deal(41, 401, 1)))));
        await("positions and deals", () -> positions(401).size() == 1 && positions(402).size() == 1 && dealIds().size() == 1);
        h.parseCmdDealAdd(0, b(proto_deal_add.newBuilder().setDeal(deal(42, 402, 2))));
        // Subscribes the symbol of account 401's position, so the clear can be seen removing it.
        IXQuote.subscribe("old account", List.of(4001L), null);

        IXDataManager.getInstance().clearPreviousCache(402);

        assertEquals(List.of(), orders(401));
        assertEquals(List.of(newOrder), orders(402));
        assertFalse(IXPositionManager.getInstance().getQuoteCache().containsKey(401L));
        assertEquals(List.of(newPos), positions(402));
        // Deals are empty while 401 is still the current account, and deal 42 reappears once 402
        // is current, so the deal added for 402 survived the clear.
        assertEquals(List.of(), dealIds());
        prefs.setAccountId(402);
        assertEquals(List.of(42L), dealIds());
        assertFalse(IXQuote.SUBSCRIBED_IDS.contains(4001L));
        assertTrue(IXQuote.SUBSCRIBED_IDS.contains(4002L));
        // The clear must ask for a quote resubscription exactly once.
        assertEquals(1, count("NEED_REFRESH_HQ_SCRIBE"));
    }

    @Test
    public void logoutEmptiesOrdersAndDealsAndResetsPreferences() {
        prefs.setAccountId(501);
        prefs.setUserId(5);
        prefs.setUserToken("token");
        prefs.setUserName("name");
        prefs.setIsChecked(true);
        prefs.setPassword("secret");
        prefs.setUnionId("union");
        prefs.setGts2CustomerId(9);
        h.parseCmdOrderList(0, b(proto_order_list.newBuilder().addAllOrder(List.of(order(51, 501, 1)))));
        h.parseCmdDealList(0, b(proto_deal_list.newBuilder().addAllDeal(List.of(deal(51, 501, 1)))));
        await("deal list", () -> dealIds().equals(List.of(51L)));

        IXDataManager.getInstance().clearAppCache();

        // The map must match exactly: ids reset to 0, strings to empty and the checkbox to false,
        // and any key left over would also fail the comparison.
        assertEquals(Map.of("account_id", 0L, "user_id", 0L, "user_token", "", "user_name", "", "is_checked", false,
                "password", "", "union_id", "", "gts2_customer_id", 0L),
                IXApplication.getIntance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getAll());
        // queryDeal is expected to return -1 for a deal that is no longer held.
        await("orders and deals cleared", () -> IXOrderManage.getInstance().getmOrderList().isEmpty()
                && IXDealManage.getInstance().queryDeal(deal(51, 501, 1)) == -1);
    }

    @Test
    public void cachesFollowPositionsSymbolsAndMarginSets() {
        h.parseCmdPositionList(0, b(proto_position_list.newBuilder().addAllPosition(List.of(pos(61, 601, 6001, 3, STATUS_OPENED),
                pos(62, 601, 6001, 4, STATUS_OPENED), pos(63, 601, 6002, 1, STATUS_OPENED), pos(64, 602, 6001, 5, STATUS_OPENED)))));
        await("position list", () -> positions(601).size() == 3 && positions(602).size() == 1);
        IXDataManager data = IXDataManager.getInstance();
        // Volumes for symbol 6001 are summed per account: 3 + 4 gives 7 for account 601 and 5 for
        // 602, while the 6002 position is left out.
        assertEquals("{601=7, 602=5}", data.getSymbolVolume(6001).toString());

        h.parseCmdSymbolList(0, b(proto_symbol_list.newBuilder().addAllSymbol(List.of(symbol(6001, 1), symbol(6002, 1), symbol(6003, 1)))));
        h.parseCmdSymbolMarginSetList(0, b(proto_symbol_margin_set_list.newBuilder().addSymbolMarginSet(margin(61, 60)).addSymbolMarginSet(margin(62, 66))));
        await("symbol and margin set lists", () -> data.mStkToSymbols.containsKey(6002L) && count("NOTICE_MARGIN_SET_LIST_ADD") == 1);
        h.parseSymbolMarginSetAdd(0, b(proto_symbol_margin_set_add.newBuilder().setSymbolMarginSet(margin(63, 60))));
        // Adding margin set 63 under marginid 60 must reload the cache, so marginid 60 holds 61
        // then 63 and marginid 66 holds 62.
        await("margin set reload", () -> data.getCacheMarginSet(60) != null && data.getCacheMarginSet(60).size() == 2);
        assertEquals(63, data.getCacheMarginSet(60).get(1).getId());
        assertEquals(62, data.getCacheMarginSet(66).get(0).getId());

        // Updating 6003 and then 6001 to cataid 2 must leave 6001 at cataid 2, 6002 unchanged at
        // 1, and no cached entry for 6003.
        h.parseCmdSymbolUpdate(0, b(proto_symbol_update.newBuilder().setSymbol(symbol(6003, 2))));
        h.parseCmdSymbolUpdate(0, b(proto_symbol_update.newBuilder().setSymbol(symbol(6001, 2))));
        await("symbol update", () -> data.mStkToSymbols.get(6001L).symbol.getCataid() == 2);
        // The await only covers 6001, so the drain makes sure the 6003 update has also run before
        // the last checks.
        drainPool();
        assertEquals(1, data.mStkToSymbols.get(6002L).symbol.getCataid());
        assertNull(data.mStkToSymbols.get(6003L));
    }

    @Test
    public void permissionsAndSpreadsFollowTheAccountGroupRows() {
        Context app = IXApplication.getIntance();
        prefs.setAccountId(701);
        h.parseCmdAccountList(0, b(proto_account_list.newBuilder().addAccount(item_account.newBuilder().setId(701).setAccountgroupid(70))));
        h.parseCmdSymbolList(0, b(proto_symbol_list.newBuilder().addAllSymbol(List.of(symbol(7001, 71), symbol(7002, 71)))));
        await("account and symbols stored", () -> new IXDBAccountMgr(app).getAccount(701) != null && new IXDBSymbolMgr(app).getSymbols().size() == 2);
        // Row 1, stored first, is another group's: only the account's group counts.
        for (long[] row : new long[][]{{1, 79, 9}, {2, 70, 3}}) {
            // Spread is set to permission + 2, so row 2 gives permission 3 and spread 5 to both
            // symbols of cata 71.
            h.parseCmdAccountGroupSymbolCataAdd(0, b(proto_account_group_symbol_cata_add.newBuilder().setAccountGroupSymbolCata(item_account_group_symbol_cata
                    .newBuilder().setId(row[0]).setAccountgroupid(row[1]).setSymbolcataid(71).setPermission((int) row[2]).setSpread((int) row[2] + 2))));
        }
        Map<Long, Integer> author = IXAuthorManager.getInstance().mAuthorTable, spread = IXSpreadManager.getInstance().mSpreadTable;
        await("group cata rows", () -> author.equals(Map.of(7001L, 3, 7002L, 3)) && spread.equals(Map.of(7001L, 5, 7002L, 5)));

        // A group-symbol row for symbol 7001 overrides the cata values for that symbol only,
        // giving permission 1 and spread 8, and it applies with no wait.
        h.parseCmdGroupSymbolAdd(b(proto_group_symbol_add.newBuilder().addGroupSymbol(item_group_symbol.newBuilder()
                .setId(1).setAccountgroupid(70).setSymbolid(7001).setPermission(1).setSpread(8))));
        assertEquals(Map.of(7001L, 1, 7002L, 3), author);
        assertEquals(Map.of(7001L, 8, 7002L, 5), spread);

        // Deleting cata row 2 must drop 7002 from both tables, while 7001 keeps the values from
        // its group-symbol row.
        h.parseCmdAccountGroupSymbolCataDelete(0, b(proto_account_group_symbol_cata_delete.newBuilder().setId(2)));
        await("group cata row deleted", () -> author.equals(Map.of(7001L, 1)) && spread.equals(Map.of(7001L, 8)));
    }
}
