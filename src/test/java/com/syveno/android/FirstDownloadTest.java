/*
 * Checks the login first-download tracking. Totals set how many of each list to expect, list
 * pushes count what has arrived, and finished groups trigger broadcasts: holidays with schedules,
 * and accounts with account groups. Once symbols, symbol catas and account-group links are all in,
 * the permission table is built, and when every counter is met the data refresh runs. Lists that
 * arrive before totals, or after completion, complete nothing. The second test uses reflection to
 * show that completion compares each counter.
 */
package com.syveno.android;

import static com.syveno.android.TestSupport.actions;
import static com.syveno.android.TestSupport.await;
import static com.syveno.android.TestSupport.drainPool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syveno.android.core.manage.IXAuthorManager;
import com.syveno.android.core.manage.IXDataManager;
import com.syveno.android.core.manage.IXPositionManager;
import com.syveno.android.core.manage.IXTradeDataHandlerManager;
import com.syveno.android.core.manage.bean.IXUserLoginTotal;
import com.syveno.android.core.utils.SharedPreferencesUtils;

import ix.IxItemAccount;
import ix.IxItemAccountGroup;
import ix.IxItemAccountGroupSymbolCata;
import ix.IxItemDeal;
import ix.IxItemHoliday;
import ix.IxItemOrder;
import ix.IxItemPosition;
import ix.IxItemSchedule;
import ix.IxItemSymbol;
import ix.IxItemSymbolCata;
import ix.IxProtoAccount;
import ix.IxProtoAccountGroup;
import ix.IxProtoAccountGroupSymbolCata;
import ix.IxProtoDeal;
import ix.IxProtoHoliday;
import ix.IxProtoOrder;
import ix.IxProtoPosition;
import ix.IxProtoSchedule;
import ix.IxProtoSymbol;
import ix.IxProtoSymbolCata;
import ix.IxProtoUser.proto_user_login_data_total;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstDownloadTest {
    /**
     * Shared action prefix of the two notices counted here.
     */
    private static final String N = "com.hanson.trader.";
    private static final String FINISHED = N + "NOTICE_SCHEDULE_HOLIDAY_LIST_DISPATCH_FINISHED";
    private static final String ACCOUNTS = N + "NOTICE_ACCOUNT_LIST_ADD";
    private final IXTradeDataHandlerManager h = IXTradeDataHandlerManager.getIntance();
    private final IXAuthorManager author = IXAuthorManager.getInstance();

    /**
     * Counts over every broadcast since the test started, so counts only grow.
     */
    private static int count(String action) {
        return Collections.frequency(actions(), action);
    }

    /** Pool work done, and the broadcasts it sent (posted to the main looper) delivered. */
    private static void settle() {
        drainPool();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void totals(proto_user_login_data_total.Builder b) {
        h.parseUserLoginData(0, b.build().toByteArray());
        settle();
    }

    private void accounts(long... ids) {
        IxProtoAccount.proto_account_list.Builder b = IxProtoAccount.proto_account_list.newBuilder();
        // Every account is in group 7, the first id that accountGroups produces (6 + 1).
        for (long id : ids) b.addAccount(IxItemAccount.item_account.newBuilder().setId(id).setAccountgroupid(7));
        h.parseCmdAccountList(0, b.build().toByteArray());
        settle();
    }

    private void accountGroups(int n) {
        IxProtoAccountGroup.proto_account_group_list.Builder b = IxProtoAccountGroup.proto_account_group_list.newBuilder();
        // Ids run from 7 to 6 + n.
        for (int i = 1; i <= n; i++) b.addAccountGroup(IxItemAccountGroup.item_account_group.newBuilder().setId(6 + i));
        h.parseCmdAccountGroupList(0, b.build().toByteArray());
        settle();
    }

    private void holidays(int n) {
        IxProtoHoliday.proto_holiday_list.Builder b = IxProtoHoliday.proto_holiday_list.newBuilder();
        for (int i = 1; i <= n; i++) b.addHoliday(IxItemHoliday.item_holiday.newBuilder().setId(i));
        h.parseCmdHolidayList(0, b.build().toByteArray());
        settle();
    }

    /**
     * Does not settle, so the caller waits or settles after it.
     */
    private void schedules(int n) {
        IxProtoSchedule.proto_schedule_list.Builder b = IxProtoSchedule.proto_schedule_list.newBuilder();
        for (int i = 1; i <= n; i++) b.addSchedule(IxItemSchedule.item_schedule.newBuilder().setId(i));
        h.parseScheduleList(0, b.build().toByteArray());
    }

    @Test
    public void firstDownloadIsTrackedPerLoginAndResetWhenComplete() {
        // Account 101 is the owner of the order, deal and position pushed below.
        SharedPreferencesUtils.getInstance().setAccountId(101);
        // Lists before any totals: empty ones would complete everything if "expected" were 0.
        h.parseCmdSymbolList(0, new byte[0]);
        h.parseCmdSymbolCataList(0, new byte[0]);
        h.parseCmdAccountGroupSymbolCataList(0, new byte[0]);
        holidays(0);
        schedules(0);
        accounts();
        accountGroups(0);
        h.parseCmdOrderList(0, new byte[0]);
        settle();
        assertEquals(0, count(FINISHED));
        assertEquals(0, count(ACCOUNTS));
        assertFalse(author.symbol_SybolCata_Acsc_All_Received.get());

        // Expected counts: 2 symbols, 1 symbol cata, 1 group-cata link, 2 holidays, 1 schedule, 2
        // accounts, 1 account group, 1 order, 1 position and 1 deal.
        totals(proto_user_login_data_total.newBuilder().setSymTotal(2).setSymcataTotal(1)
                .setAccgroupSymcataTotal(1).setHolidayTotal(2).setScheduleTotal(1).setAccountTotal(2)
                .setAccgroupTotal(1).setOrderTotal(1).setPositionTotal(1).setDealTotal(1));
        // One account of the two expected.
        accounts(101);
        holidays(2);
        h.parseCmdOrderList(0, IxProtoOrder.proto_order_list.newBuilder()
                .addOrder(IxItemOrder.item_order.newBuilder().setId(301).setAccountid(101)).build().toByteArray());
        h.parseCmdAccountGroupSymbolCataList(0, IxProtoAccountGroupSymbolCata.proto_account_group_symbol_cata_list.newBuilder()
                .addAccountGroupSymbolCata(IxItemAccountGroupSymbolCata.item_account_group_symbol_cata.newBuilder()
                        .setId(1).setAccountgroupid(7).setSymbolcataid(3).setPermission(5)).build().toByteArray());
        // Both expected symbols: 11 in cata 3, which the link above gives to group 7 with
        // permission 5, and 12 in cata 4, which has no link.
        h.parseCmdSymbolList(0, IxProtoSymbol.proto_symbol_list.newBuilder()
                .addSymbol(IxItemSymbol.item_symbol.newBuilder().setId(11).setCataid(3))
                .addSymbol(IxItemSymbol.item_symbol.newBuilder().setId(12).setCataid(4)).build().toByteArray());
        settle();
        // Holidays are at 2 of 2 but schedules at 0 of 1, so there is no FINISHED broadcast yet.
        assertEquals("holidays alone", 0, count(FINISHED));
        assertFalse("symbol catas missing", author.symbol_SybolCata_Acsc_All_Received.get());

        schedules(1);
        // The schedule completes the pair; the broadcast is awaited because it comes from pool
        // work.
        await("holidays and schedules in", () -> count(FINISHED) >= 1);
        accountGroups(1);
        // The group is at 1 of 1, but accounts are only at 1 of 2.
        assertEquals("one account page of two", 0, count(ACCOUNTS));
        accounts(102);
        // The second page makes 2 of 2, and the accounts notice fires once.
        assertEquals(1, count(ACCOUNTS));

        h.parseCmdSymbolCataList(0, IxProtoSymbolCata.proto_symbol_cata_list.newBuilder()
                .addSymbolcata(IxItemSymbolCata.item_symbol_cata.newBuilder().setId(3)).build().toByteArray());
        settle();
        // With the cata, all three kinds are in, so the table is built: symbol 11 (cata 3, group
        // 7) gets 5, and symbol 12 (cata 4) has no link and is left out.
        assertTrue(author.symbol_SybolCata_Acsc_All_Received.get());
        assertTrue(author.symbol_SybolCata_Acsc_ALL_Latest.get());
        assertEquals(Collections.singletonMap(11L, 5), author.mAuthorTable);
        author.symbol_SybolCata_Acsc_ALL_Latest.set(false); // shows a second calculation

        // Symbol 11 is not mapped yet, so its appearing below shows the refresh ran.
        assertFalse(IXDataManager.getInstance().mStkToSymbols.containsKey(11L));
        h.parseCmdDealList(0, IxProtoDeal.proto_deal_list.newBuilder()
                .addDeal(IxItemDeal.item_deal.newBuilder().setId(401).setAccountid(101)).build().toByteArray());
        IxItemPosition.item_position position = IxItemPosition.item_position.newBuilder()
                .setId(501).setAccountid(101).setSymbolid(11).setVolume(3).build();
        // The deal and this position are the last counters, which completes the whole download.
        h.parseCmdPositionList(0, IxProtoPosition.proto_position_list.newBuilder().addPosition(position).build().toByteArray());
        // The refresh at completion sees the stored position.
        await("download complete", () -> IXDataManager.getInstance().mStkToSymbols.containsKey(11L));
        settle();
        assertEquals(Collections.singletonList(position), IXPositionManager.getInstance().getQPositionList(101));
        // Completion does not send the accounts notice a second time.
        assertEquals("account notice once", 1, count(ACCOUNTS));
        // The flag cleared above stays false, so completion did not recalculate permissions.
        assertFalse("permissions once", author.symbol_SybolCata_Acsc_ALL_Latest.get());

        // Between downloads, lists again complete nothing.
        accounts();
        accountGroups(0);
        assertEquals(1, count(ACCOUNTS));

        // A second download is tracked anew.
        totals(proto_user_login_data_total.newBuilder().setAccountTotal(1).setAccgroupTotal(1));
        assertTrue("permissions again", author.symbol_SybolCata_Acsc_ALL_Latest.get());
        accounts(101);
        // The account alone is not enough while the group is at 0 of 1.
        assertEquals(1, count(ACCOUNTS));
        accountGroups(1);
        assertEquals(2, count(ACCOUNTS));
        // ...and completes too, so a third one fires again.
        totals(proto_user_login_data_total.newBuilder());
        assertEquals(3, count(ACCOUNTS));
    }

    @Test
    public void completionComparesEveryCounter() throws Exception {
        IXUserLoginTotal zero = new IXUserLoginTotal(0);
        int counters = 0;
        for (Method m : IXUserLoginTotal.class.getMethods()) {
            if (m.getReturnType() != AtomicInteger.class) continue;
            counters++;
            IXUserLoginTotal other = new IXUserLoginTotal(0);
            ((AtomicInteger) m.invoke(other)).set(1);
            assertFalse(m.getName(), zero.checkCompletion(other, "t"));
            assertFalse(m.getName(), other.checkCompletion(zero, "t"));
            other.reset();
            assertTrue(other.checkCompletion(new IXUserLoginTotal(-1), "t"));
            other.init();
            assertTrue(other.checkCompletion(zero, "t"));
        }
        // One counter for each field of the proto totals message, so no field is left out of the
        // check.
        assertEquals(proto_user_login_data_total.getDescriptor().getFields().size(), counters);
    }
}
