/*
 * Feeds serialized protobuf push messages through the shared trade data handler and checks the
 * SQLite rows and broadcasts that result. Most pushes are followed by TestSupport.drainPool, which
 * waits until the shared thread pool looks idle on five polls in a row, before any row is read.
 * The group-symbol and group-symbol-cata pushes are checked straight after the call, so those
 * handlers are expected to store on the calling thread. rows reads a table back sorted on its
 * first selected column. pushWhileStoreIsHeld blocks the database in a transaction to show that a
 * notice is broadcast only after its row is written.
 */
package com.syveno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syveno.android.core.api.db.ixdbimpl.IXDBHelper;
import com.syveno.android.core.api.db.ixdbimpl.IXDBNewGroupSymbolMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolMarginSetMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolMgr;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.manage.IXTradeDataHandlerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ix.IxItemEodTime.item_eod_time;
import ix.IxItemGroupSymbol.item_group_symbol;
import ix.IxItemGroupSymbolCata.item_group_symbol_cata;
import ix.IxItemHoliday.item_holiday;
import ix.IxItemLpchacc.item_lpchacc;
import ix.IxItemLpchaccSymbol.item_lpchacc_symbol;
import ix.IxItemLpchannel.item_lpchannel;
import ix.IxItemLpchannelSymbol.item_lpchannel_symbol;
import ix.IxItemLpibBind.item_lpib_bind;
import ix.IxItemQuoteDelay.item_quote_delay;
import ix.IxItemSecureDev.item_secure_dev;
import ix.IxItemSymbol.item_symbol;
import ix.IxItemSymbolMarginSet.item_symbol_margin_set;
import ix.IxProtoEodTime;
import ix.IxProtoGroupSymbol;
import ix.IxProtoGroupSymbolCata;
import ix.IxProtoHoliday;
import ix.IxProtoLpchacc;
import ix.IxProtoLpchaccSymbol;
import ix.IxProtoLpchannel;
import ix.IxProtoLpchannelSymbol;
import ix.IxProtoLpibBind;
import ix.IxProtoQuoteDelay;
import ix.IxProtoSecureDev;
import ix.IxProtoSymbol;
import ix.IxProtoSymbolMarginSet;

/**
 * Robolectric supplies the Android database and application here; the assertions count only rows
 * pushed within the same test, so each test relies on starting from empty tables.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {
    /**
     * Prefix of every broadcast action the tests look for; a full action is N followed by the
     * notice name.
     */
    private static final String N = "com.hanson.trader.";
    /** A length-delimited field 1 that claims 5 bytes but has 1: never parses. */
    private static final byte[] GARBAGE = {0x0a, 0x05, 0x01};

    /**
     * Singleton handler that parses each pushed body; the tests change the store only through its
     * parse methods.
     */
    private final IXTradeDataHandlerManager h = IXTradeDataHandlerManager.getIntance();
    /**
     * Application context handed to IXDBHelper and the table managers when reading back.
     */
    private final IXApplication app = IXApplication.getIntance();

    /**
     * Ids 1 to 3 give three rows; an add of id 7 and then an update of id 7 with cataid 2 leave
     * four symbols, with id 7 at cataid 2, so the update replaces the row rather than adding one;
     * deleting id 7 returns the table to 1, 2, 3.
     */
    @Test
    public void symbolPushesOnThePoolStoreReplaceAndDeleteById() {
        h.parseCmdSymbolList(0, IxProtoSymbol.proto_symbol_list.newBuilder()
                .addSymbol(symbol(1, 10)).addSymbol(symbol(2, 10)).addSymbol(symbol(3, 10)).build().toByteArray());
        TestSupport.drainPool();
        assertEquals(Arrays.asList("1", "2", "3"), rows("symbol", "id"));

        // The add is drained before the update is sent, so the update always meets an existing row
        // for id 7 whatever order the pool runs tasks in.
        h.parseSymbolAdd(0, IxProtoSymbol.proto_symbol_add.newBuilder().setSymbol(symbol(7, 1)).build().toByteArray());
        TestSupport.drainPool();
        h.parseCmdSymbolUpdate(0, IxProtoSymbol.proto_symbol_update.newBuilder().setSymbol(symbol(7, 2)).build().toByteArray());
        TestSupport.drainPool();
        // Read through the symbol manager as well as raw SQL, so the check also covers how stored
        // rows map back to item_symbol.
        IXDBSymbolMgr mgr = new IXDBSymbolMgr(app);
        assertEquals(4, mgr.getSymbols().size());
        assertEquals(2, mgr.getSymbol(7).getCataid());

        h.parseSymbolDelete(0, IxProtoSymbol.proto_symbol_delete.newBuilder().setId(7).build().toByteArray());
        TestSupport.drainPool();
        // getSymbol is expected to return null for an id with no row, which is how the delete is
        // confirmed.
        assertNull(mgr.getSymbol(7));
        assertEquals(Arrays.asList("1", "2", "3"), rows("symbol", "id"));
    }

    /**
     * Rows are keyed by the pair userid and id: the list stores 1:5 and 2:5, the add stores 1:6
     * and the update of 1:6 replaces it, giving three rows; deleting userid 1, id 5 must leave
     * 2:5, which shares id 5.
     */
    @Test
    public void quoteDelayIsKeyedByUserAndIdAndDeletesOnlyThatUsersRow() {
        h.parseQuoteDelayList(0, IxProtoQuoteDelay.proto_quote_delay_list.newBuilder()
                .addQuoteDelay(delay(1, 5)).addQuoteDelay(delay(2, 5)).build().toByteArray());
        TestSupport.drainPool();
        h.parseQuoteDelayAdd(0, IxProtoQuoteDelay.proto_quote_delay_add.newBuilder().setQuoteDelay(delay(1, 6)).build().toByteArray());
        TestSupport.drainPool();
        h.parseQuoteDelayUpdate(0, IxProtoQuoteDelay.proto_quote_delay_update.newBuilder().setQuoteDelay(delay(1, 6)).build().toByteArray());
        TestSupport.drainPool();
        // Concatenating userid and id yields one text value per row that shows the whole key, and
        // ORDER BY 1 sorts these strings, giving 1:5, 1:6, 2:5.
        assertEquals(Arrays.asList("1:5", "1:6", "2:5"), rows("quote_delay", "userid || ':' || id"));

        h.parseQuoteDelayDelete(0, IxProtoQuoteDelay.proto_quote_delay_delete.newBuilder().setUserid(1).setId(5).build().toByteArray());
        TestSupport.drainPool();
        assertEquals(Arrays.asList("1:6", "2:5"), rows("quote_delay", "userid || ':' || id"));
    }

    /**
     * The holiday delete carries the whole item rather than an id; for both the add and the
     * delete, the notice must follow the row change.
     */
    @Test
    public void holidayBroadcastsFollowTheAddAndTheDeleteByItem() throws Exception {
        item_holiday holiday = item_holiday.newBuilder().setId(4).build();
        // pushWhileStoreIsHeld returns only after the notice has been counted and the pool
        // drained, so the row can be read at once.
        pushWhileStoreIsHeld(N + "NOTICE_HOLIDAY_ADD", () -> h.parseHolidayAdd(0,
                IxProtoHoliday.proto_holiday_add.newBuilder().setHoliday(holiday).build().toByteArray()));
        assertEquals(Collections.singletonList("4"), rows("holiday", "id"));

        pushWhileStoreIsHeld(N + "NOTICE_HOLIDAY_DEL", () -> h.parseHolidayDelete(0,
                IxProtoHoliday.proto_holiday_delete.newBuilder().setHoliday(holiday).build().toByteArray()));
        assertTrue(rows("holiday", "id").isEmpty());
    }

    /**
     * The add is drained first so the held update finds id 3 already stored; the update swaps
     * marginid 1 for 2 in place, leaving one row.
     */
    @Test
    public void marginSetAndEodTimeBroadcastsFollowTheirRows() throws Exception {
        h.parseSymbolMarginSetAdd(0, IxProtoSymbolMarginSet.proto_symbol_margin_set_add.newBuilder()
                .setSymbolMarginSet(marginSet(3, 1)).build().toByteArray());
        TestSupport.drainPool();
        pushWhileStoreIsHeld(N + "NOTICE_MARGIN_SET_UPDATE", () -> h.parseSymbolMarginSetUpdate(0,
                IxProtoSymbolMarginSet.proto_symbol_margin_set_update.newBuilder()
                        .setSymbolMarginSet(marginSet(3, 2)).build().toByteArray()));
        List<item_symbol_margin_set> sets = new IXDBSymbolMarginSetMgr(app).getSymbolMarginSets();
        assertEquals(1, sets.size());
        assertEquals(2, sets.get(0).getMarginid());

        // The delete names only id 3, and the manager must then return an empty list.
        pushWhileStoreIsHeld(N + "NOTICE_MARGIN_SET_DEL", () -> h.parseSymbolMarginSetDelete(0,
                IxProtoSymbolMarginSet.proto_symbol_margin_set_delete.newBuilder().setId(3).build().toByteArray()));
        assertTrue(new IXDBSymbolMarginSetMgr(app).getSymbolMarginSets().isEmpty());

        // The table is empty before this update, and the test expects the update to insert id 8 as
        // the only row.
        pushWhileStoreIsHeld(N + "NOTICE_EOD_TIME_UPDATE", () -> h.parseEodTimeUpdate(0,
                IxProtoEodTime.proto_eod_time_update.newBuilder()
                        .setEodTime(item_eod_time.newBuilder().setId(8)).build().toByteArray()));
        assertEquals(Collections.singletonList("8"), rows("eod_time", "id"));
    }

    /**
     * No drainPool in this test: every assertion runs straight after the handler call, so the
     * group-symbol list, update and delete must complete on the calling thread.
     */
    @Test
    public void groupSymbolPushesOnTheCallingThreadReplaceAndDeleteByIds() {
        h.parseCmdGroupSymbolList(IxProtoGroupSymbol.proto_group_symbol_list.newBuilder()
                .addGroupSymbol(groupSymbol(1, 0)).addGroupSymbol(groupSymbol(2, 0))
                .addGroupSymbol(groupSymbol(3, 0)).build().toByteArray());
        h.parseCmdGroupSymbolUpdate(IxProtoGroupSymbol.proto_group_symbol_update.newBuilder()
                .addGroupSymbol(groupSymbol(2, 9)).build().toByteArray());
        List<item_group_symbol> stored = new IXDBNewGroupSymbolMgr(app).getNewGroupSymbols();
        assertEquals(3, stored.size());
        // Index 1 assumes the manager returns ids in the order 1, 2, 3, so the updated id 2 must
        // keep its place with spread raised from 0 to 9.
        assertEquals(9, stored.get(1).getSpread());

        // One delete message carries several ids; ids 1 and 3 both go, leaving only id 2.
        h.parseCmdGroupSymbolDelete(IxProtoGroupSymbol.proto_group_symbol_delete.newBuilder()
                .addIds(1).addIds(3).build().toByteArray());
        stored = new IXDBNewGroupSymbolMgr(app).getNewGroupSymbols();
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getId());
        // The notice is already recorded without any wait, so it is also sent on the calling
        // thread.
        assertTrue(TestSupport.actions().contains(N + "NOTICE_GROUP_SYMBOL_DEL"));
    }

    /**
     * The list is checked with no drain, so it stores on the calling thread; deleting ids 1 and 2
     * while the store is held shows that the notice follows the removal, and id 3 must survive.
     */
    @Test
    public void groupSymbolCataDeleteByIdsBroadcastsAfterTheRowsGo() throws Exception {
        h.parseCmdGroupSymbolCataList(IxProtoGroupSymbolCata.proto_group_symbol_cata_list.newBuilder()
                .addGroupSymbolCata(item_group_symbol_cata.newBuilder().setId(1))
                .addGroupSymbolCata(item_group_symbol_cata.newBuilder().setId(2))
                .addGroupSymbolCata(item_group_symbol_cata.newBuilder().setId(3)).build().toByteArray());
        assertEquals(Arrays.asList("1", "2", "3"), rows("group_symbol_cata", "id"));

        pushWhileStoreIsHeld(N + "NOTICE_GROUP_SYMBOL_CATA_DEL", () -> h.parseCmdGroupSymbolCataDelete(
                IxProtoGroupSymbolCata.proto_group_symbol_cata_delete.newBuilder()
                        .addIds(1).addIds(2).build().toByteArray()));
        assertEquals(Collections.singletonList("3"), rows("group_symbol_cata", "id"));
    }

    /**
     * A body that fails to parse must store nothing and send no notice, and it must leave the
     * handlers working, so well-formed pushes sent straight afterwards still store.
     */
    @Test
    public void unparseableBodiesStoreNothingAndLaterPushesStillStore() {
        // GARBAGE goes to one handler that is drained through the pool and one that is checked
        // directly, so both paths see a failed parse.
        h.parseHolidayAdd(0, GARBAGE);
        h.parseCmdGroupSymbolList(GARBAGE);
        TestSupport.drainPool();
        assertTrue(rows("holiday", "id").isEmpty());
        assertTrue(rows("group_symbol", "id").isEmpty());
        assertFalse(TestSupport.actions().contains(N + "NOTICE_HOLIDAY_ADD"));

        h.parseHolidayAdd(0, IxProtoHoliday.proto_holiday_add.newBuilder()
                .setHoliday(item_holiday.newBuilder().setId(1)).build().toByteArray());
        h.parseCmdGroupSymbolList(IxProtoGroupSymbol.proto_group_symbol_list.newBuilder()
                .addGroupSymbol(groupSymbol(1, 0)).build().toByteArray());
        TestSupport.drainPool();
        assertEquals(Collections.singletonList("1"), rows("holiday", "id"));
        assertEquals(Collections.singletonList("1"), rows("group_symbol", "id"));
    }

    /**
     * Six neighbouring tables each get a two-row list and an add, and then a delete of their
     * lowest id; each must end with its other two ids, so no push touches another table.
     */
    @Test
    public void lpChannelLpibBindAndSecureDevicePushesKeepToTheirOwnTables() {
        h.parseCmdLpchannelList(IxProtoLpchannel.proto_lpchannel_list.newBuilder()
                .addLpchannel(item_lpchannel.newBuilder().setId(1)).addLpchannel(item_lpchannel.newBuilder().setId(2)).build().toByteArray());
        h.parseCmdLpchannelAdd(IxProtoLpchannel.proto_lpchannel_add.newBuilder().setLpchannel(item_lpchannel.newBuilder().setId(3)).build().toByteArray());
        h.parseCmdLpChannelAccountList(IxProtoLpchacc.proto_lpchacc_list.newBuilder()
                .addLpchacc(item_lpchacc.newBuilder().setId(11)).addLpchacc(item_lpchacc.newBuilder().setId(12)).build().toByteArray());
        h.parseCmdLpChannelAccountAdd(IxProtoLpchacc.proto_lpchacc_add.newBuilder().setLpchacc(item_lpchacc.newBuilder().setId(13)).build().toByteArray());
        h.parseCmdLpChannelSymbolList(IxProtoLpchannelSymbol.proto_lpchannel_symbol_list.newBuilder()
                .addLpchannelSymbol(item_lpchannel_symbol.newBuilder().setId(21)).addLpchannelSymbol(item_lpchannel_symbol.newBuilder().setId(22)).build().toByteArray());
        h.parseCmdLpChannelSymbolAdd(IxProtoLpchannelSymbol.proto_lpchannel_symbol_add.newBuilder().setLpchannelSymbol(item_lpchannel_symbol.newBuilder().setId(23)).build().toByteArray());
        h.parseCmdLpChannelAccountSymbolList(IxProtoLpchaccSymbol.proto_lpchacc_symbol_list.newBuilder()
                .addLpchaccSymbol(item_lpchacc_symbol.newBuilder().setId(31)).addLpchaccSymbol(item_lpchacc_symbol.newBuilder().setId(32)).build().toByteArray());
        h.parseCmdLpChannelAccountSymbolAdd(IxProtoLpchaccSymbol.proto_lpchacc_symbol_add.newBuilder().setLpchaccSymbol(item_lpchacc_symbol.newBuilder().setId(33)).build().toByteArray());
        h.parseLpIbBindList(IxProtoLpibBind.proto_lpib_bind_list.newBuilder()
                .addLpibBind(item_lpib_bind.newBuilder().setId(41)).addLpibBind(item_lpib_bind.newBuilder().setId(42)).build().toByteArray());
        h.parseLpIbBindAdd(IxProtoLpibBind.proto_lpib_bind_add.newBuilder().setLpibBind(item_lpib_bind.newBuilder().setId(43)).build().toByteArray());
        h.parseSecureDevList(0, IxProtoSecureDev.proto_secure_dev_list.newBuilder()
                .addSecureDev(item_secure_dev.newBuilder().setId(51)).addSecureDev(item_secure_dev.newBuilder().setId(52)).build().toByteArray());
        h.parseCmdSecureDevAdd(0, IxProtoSecureDev.proto_secure_dev_add.newBuilder().setSecureDev(item_secure_dev.newBuilder().setId(53)).build().toByteArray());
        // Pool tasks may run in any order: the deletes go out once the lists are stored.
        TestSupport.drainPool();
        h.parseCmdLpchannelDelete(IxProtoLpchannel.proto_lpchannel_delete.newBuilder().setId(1).build().toByteArray());
        h.parseCmdLpChannelAccountDelete(IxProtoLpchacc.proto_lpchacc_delete.newBuilder().setId(11).build().toByteArray());
        h.parseCmdLpChannelSymbolDelete(IxProtoLpchannelSymbol.proto_lpchannel_symbol_delete.newBuilder().setId(21).build().toByteArray());
        h.parseCmdLpChannelAccountSymbolDelete(IxProtoLpchaccSymbol.proto_lpchacc_symbol_delete.newBuilder().setId(31).build().toByteArray());
        h.parseLpIbBindDelete(IxProtoLpibBind.proto_lpib_bind_delete.newBuilder().setId(41).build().toByteArray());
        h.parseCmdSecureDevDel(0, IxProtoSecureDev.proto_secure_dev_delete.newBuilder().setId(51).build().toByteArray());
        TestSupport.drainPool();

        // Ids are compared as text because rows reads them with getString; within each table they
        // have the same digit count, so text order matches numeric order.
        assertEquals(Arrays.asList("2", "3"), rows("lpchannel", "id"));
        assertEquals(Arrays.asList("12", "13"), rows("lpchacc", "id"));
        assertEquals(Arrays.asList("22", "23"), rows("lpchannel_symbol", "id"));
        assertEquals(Arrays.asList("32", "33"), rows("lpchacc_symbol", "id"));
        assertEquals(Arrays.asList("42", "43"), rows("lpib_bind", "id"));
        assertEquals(Arrays.asList("52", "53"), rows("secure_dev", "id"));
    }

    /**
     * Runs the push on its own thread while this thread holds the database in a transaction, so
     * the handler cannot write its row: the action must not go out until the hold ends.
     */
    private void pushWhileStoreIsHeld(String action, Runnable push) throws Exception {
        // Counting before the push lets the check work even if the same notice was broadcast
        // earlier in the test.
        int before = count(action);
        // Android's beginTransaction takes an exclusive lock, so while it is open another thread
        // cannot complete its write to this database.
        SQLiteDatabase db = IXDBHelper.get(app).getWritableDatabase();
        Thread pusher = new Thread(push);
        db.beginTransaction();
        try {
            pusher.start();
            // The 300 ms give the pusher time to parse and reach its write; a notice sent before
            // the write would already be counted here and fail the check.
            Thread.sleep(300);
            assertEquals(action + " went out before its row was written", before, count(action));
        } finally {
            // Ending without setTransactionSuccessful rolls back this empty transaction and
            // releases the lock, so the blocked write goes through.
            db.endTransaction();
        }
        // The join is bounded at 10 s so a stuck pusher cannot hang the test; the await below then
        // fails with a message instead.
        pusher.join(10_000);
        // Waits for exactly one more notice of this action than before the push.
        TestSupport.await(action, () -> count(action) == before + 1);
        // Drains afterwards so pool work the push started is finished before the caller reads
        // rows.
        TestSupport.drainPool();
    }

    /**
     * Broadcasts accumulate over the test, so this counts every earlier occurrence of the action
     * too.
     */
    private static int count(String action) {
        return Collections.frequency(TestSupport.actions(), action);
    }

    /** The given expression of each row of the table, in order. */
    private List<String> rows(String table, String expr) {
        List<String> out = new ArrayList<>();
        // The table and the expression are pasted into the SQL as text, and ORDER BY 1 sorts on
        // the selected expression; try-with-resources closes the cursor even when a read fails.
        try (Cursor c = IXDBHelper.get(app).getReadableDatabase()
                .rawQuery("SELECT " + expr + " FROM " + table + " ORDER BY 1", null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    /**
     * The item builders set only the fields that a test checks; every other field keeps its
     * protobuf default.
     */
    private static item_symbol symbol(long id, long cataid) {
        return item_symbol.newBuilder().setId(id).setCataid(cataid).build();
    }

    private static item_quote_delay delay(long userid, long id) {
        return item_quote_delay.newBuilder().setUserid(userid).setId(id).build();
    }

    private static item_symbol_margin_set marginSet(long id, long marginid) {
        return item_symbol_margin_set.newBuilder().setId(id).setMarginid(marginid).build();
    }

    private static item_group_symbol groupSymbol(long id, int spread) {
        return item_group_symbol.newBuilder().setId(id).setSpread(spread).build();
    }
}
