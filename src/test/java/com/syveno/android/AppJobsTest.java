/*
 * Drives app jobs under Robolectric by handing encoded protobuf pushes to the shared
 * IXTradeDataHandlerManager and checking what they leave behind: preferences, database rows,
 * in-memory holders, broadcasts, dialogs, toasts and started activities. Handlers pass work to a
 * pool, so each step first waits with drainPool and then runs queued main-looper work with idle
 * before asserting. The kick-out test opens a loopback ServerSocket on the app's trade_port so
 * that IXTCPManager holds a real connection, and the closing of that connection can be seen from
 * the accepted peer.
 */
package com.syveno.android;

import static com.syveno.android.TestSupport.actions;
import static com.syveno.android.TestSupport.await;
import static com.syveno.android.TestSupport.drainPool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.syveno.android.core.api.db.ixdbimpl.IXDBCompanyMgr;
import com.syveno.android.core.api.db.ixdbimpl.IXDBHelper;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.common.IXNotification;
import com.syveno.android.core.common.NetStatus;
import com.syveno.android.core.config.IXTradeCMD;
import com.syveno.android.core.manage.IXDealManage;
import com.syveno.android.core.manage.IXTradeDataHandlerManager;
import com.syveno.android.core.net.ixtcp.IXTCPManager;
import com.syveno.android.core.utils.SharedPreferencesUtils;
import com.syveno.android.module.kayline.view.util.IxKlineRepair;
import com.syveno.android.module.login.IxLoginActivity;
import com.syveno.android.module.me.NewOpenAccountActivity;

import ix.IxItemCompany.item_company;
import ix.IxItemDeal.item_deal;
import ix.IxItemKlineRepair.item_kline_repair;
import ix.IxProtoCompany;
import ix.IxProtoDeal;
import ix.IxProtoKlineRepair;
import ix.IxProtoUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * The three singletons the tests drive or inspect, looked up once for each test instance.
     */
    private final IXTradeDataHandlerManager handlers = IXTradeDataHandlerManager.getIntance();
    private final SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
    private final IXApplication app = IXApplication.getIntance();

    /**
     * With a live connection, a kick-out whose account id does not match, or whose type is not 7,
     * changes nothing. Kind 0 signs out and closes the connection. Kind 1 is ignored while the
     * change-password flag is set, and once the flag is cleared kinds 1 and 2 each sign out with
     * their own message.
     */
    @Test
    public void kickOutSignsOutEachKindAndIgnoresOtherSessions() throws Exception {
        // connect() is ignored until the startup attempt, with nothing listening, is over.
        await("startup attempt over", () -> actions().contains(NetStatus.TRADE_FAILURE));
        // Read from the same resource the app connects with, so connect() reaches this server.
        int port = app.getResources().getInteger(R.integer.trade_port);
        // Backlog of 1 on loopback only; the try block closes the server once the connection
        // checks are done.
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            // accept() fails after 10 s instead of hanging the test if the app never connects.
            server.setSoTimeout(10_000);
            IXTCPManager.getInstance().connect();
            // The server side of the app's connection; its reads show whether the app has closed
            // its end.
            Socket peer = server.accept();

            prefs.setAccountId(7);
            frontActivities();
            // Type 7 but account 8, while the stored account is 7.
            kickOut(7, 8, 0);
            // Account 7 matches, but the type is 6.
            kickOut(6, 7, 0);
            // Both the pool and the main looper are emptied, so "nothing happened" is checked only
            // after any work the kick-outs queued has run.
            drainPool();
            idle();
            assertEquals(7, prefs.getAccountId());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // A read that times out after 300 ms means the socket is still open; any byte or end
            // of stream reaches fail().
            peer.setSoTimeout(300);
            try {
                peer.getInputStream().read();
                fail("connection closed by an ignored kick-out");
            } catch (SocketTimeoutException stillOpen) {
                // expected
            }

            signOutAndConfirm(0, R.string.tick_out);
            peer.setSoTimeout(10_000);
            // With the 10 s timeout restored, end of stream (-1) shows that the kind-0 sign-out
            // closed the app's end.
            assertEquals(-1, peer.getInputStream().read());
        }

        prefs.setChangePassword(true);
        prefs.setAccountId(7);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        frontActivities();
        // Kind 1 for the current account while the change-password flag is set.
        kickOut(7, 7, 1);
        drainPool();
        idle();
        // The same dialog object as before, so no new kick-out dialog was shown.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // Cleared so that kind 1 signs out like the other kinds.
        prefs.setChangePassword(false);
        signOutAndConfirm(1, R.string.change_password_tickout);
        signOutAndConfirm(2, R.string.pin_households);
    }

    /**
     * Checks that ButterKnife filled both fields, that the pressed states recolour the
     * placeholders, and that the two clickable areas start the viewer and finish the screen.
     */
    @Test
    public void openAccountScreenBindsViewsAndHandlesClicks() throws Exception {
        // setup() takes the activity through create, start and resume, so onCreate has bound the
        // views.
        NewOpenAccountActivity screen = Robolectric.buildActivity(NewOpenAccountActivity.class).setup().get();
        // Reflection is needed because the fields are package-private in another package.
        assertNotNull(field(screen, "ivCs"));
        assertNotNull(field(screen, "mBackIv"));

        // Each placeholder changes colour while its control is pressed (back through its parent).
        View back = screen.findViewById(R.id.back_iv), cs = screen.findViewById(R.id.iv_cs);
        // The colours in the unpressed state, compared below with the pressed ones.
        int backUp = colour(back), csUp = colour(cs);
        screen.findViewById(R.id.setting_back_ll).setPressed(true);
        cs.setPressed(true);
        assertNotEquals(backUp, colour(back));
        assertNotEquals(csUp, colour(cs));
        // Both are released before the touch sequence, so that starts from the unpressed state.
        screen.findViewById(R.id.setting_back_ll).setPressed(false);
        cs.setPressed(false);

        // Both words show; a tap on the word over iv_cs reaches iv_cs.
        assertTrue(word(screen, R.string.open_account_back).isShown());
        View service = word(screen, R.string.open_account_service);
        assertTrue(service.isShown());
        int[] at = new int[2];
        service.getLocationInWindow(at);
        // DOWN and then UP at the centre of the word, dispatched through the decor view, so the
        // window's own hit-testing picks the receiving view rather than the test calling iv_cs
        // directly.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + service.getWidth() / 2f, at[1] + service.getHeight() / 2f, 0));
        }
        // A click from a touch sequence is posted to the main looper, so it runs only here.
        idle();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The URL comes from the same string resource the activity parses.
        assertEquals(Uri.parse(screen.getString(R.string.customer_service_url)), viewer.getData());

        idle();
        // Clicking the back container calls onBack, which calls finish().
        screen.findViewById(R.id.setting_back_ll).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Company add and update each store the row, set app.closeBy from it and send one
     * NOTICE_COMPANY_UPDATE. A delete removes the row and sends nothing.
     */
    @Test
    public void companyPushesStoreRowAndFollowCloseBy() {
        assertTrue(new IXDBCompanyMgr(app).getCompanies().isEmpty());
        handlers.parseCmdCompanyAdd(0, IxProtoCompany.proto_company_add.newBuilder()
                .setCompany(company(1, 2)).build().toByteArray());
        drainPool();
        assertEquals(Collections.singletonList(company(1, 2)), new IXDBCompanyMgr(app).getCompanies());
        // closeBy follows the stored company: 2 after the add, 3 after the update.
        assertEquals(2, app.closeBy);
        assertEquals(Collections.singletonList(IXNotification.NOTICE_COMPANY_UPDATE), appBroadcasts());

        handlers.parseCmdCompanyUpdate(0, IxProtoCompany.proto_company_update.newBuilder()
                .setCompany(company(1, 3)).build().toByteArray());
        drainPool();
        assertEquals(Collections.singletonList(company(1, 3)), new IXDBCompanyMgr(app).getCompanies());
        assertEquals(3, app.closeBy);
        // appBroadcasts counts from the test's start, so two copies mean one broadcast for the add
        // and one for the update.
        assertEquals(Collections.nCopies(2, IXNotification.NOTICE_COMPANY_UPDATE), appBroadcasts());

        handlers.parseCmdCompanyDelete(0, IxProtoCompany.proto_company_delete.newBuilder()
                .setId(1).build().toByteArray());
        drainPool();
        assertTrue(new IXDBCompanyMgr(app).getCompanies().isEmpty());
        // Still two, so a delete sends no company notice.
        assertEquals(Collections.nCopies(2, IXNotification.NOTICE_COMPANY_UPDATE), appBroadcasts());
    }

    /**
     * List, add and update all write kline_repair rows and the IxKlineRepair map. An update with a
     * new id (4) inserts it, and a delete removes the row.
     */
    @Test
    public void klineRepairPushesAreStoredAndHeld() {
        assertTrue(storedIds("kline_repair").isEmpty());
        handlers.parseKlineRepairList(IXTradeCMD.CMD_KLINE_REPAIR_LIST, IxProtoKlineRepair.proto_kline_repair_list
                .newBuilder().addKlineRepair(repair(1)).addKlineRepair(repair(2)).build().toByteArray());
        drainPool();
        handlers.parseKlineRepairAdd(IXTradeCMD.CMD_KLINE_REPAIR_ADD, IxProtoKlineRepair.proto_kline_repair_add
                .newBuilder().setKlineRepair(repair(3)).build().toByteArray());
        drainPool();
        handlers.parseKlineRepairUpdate(IXTradeCMD.CMD_KLINE_REPAIR_UPDATE, IxProtoKlineRepair.proto_kline_repair_update
                .newBuilder().setKlineRepair(repair(4)).build().toByteArray());
        drainPool();
        // Rows come back sorted by id, so the order compared here is fixed.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), storedIds("kline_repair"));
        // Compared as a set because ConcurrentHashMap has no defined key order.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L, 3L, 4L)),
                IxKlineRepair.getIntance().mRepairs.keySet());

        handlers.parseKlineRepairDelete(IXTradeCMD.CMD_KLINE_REPAIR_DELETE, IxProtoKlineRepair.proto_kline_repair_delete
                .newBuilder().setId(2).build().toByteArray());
        drainPool();
        assertEquals(Arrays.asList(1L, 3L, 4L), storedIds("kline_repair"));
    }

    /**
     * The stored account 5 matches the deals' accountid. A deal with reason 1 is listed with no
     * toast, and reason 2 shows the deal_tip toast.
     */
    @Test
    public void dealAddShowsTipOnlyForReasonTwo() {
        prefs.setAccountId(5);
        item_deal plain = dealAdd(1, 1);
        idle();
        assertTrue(IXDealManage.getInstance().getDealList().contains(plain));
        // null means no toast has been shown at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        dealAdd(2, 2);
        idle();
        assertEquals(app.getString(R.string.deal_tip), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The command is parsed from IXTradeCMD.CMD_USER_KICK_OUT as hex. type, accountid and
     * kickoutType fill the push in that order.
     */
    private void kickOut(int type, long accountId, int kind) {
        handlers.parseUserKickOut(Integer.parseInt(IXTradeCMD.CMD_USER_KICK_OUT, 16),
                IxProtoUser.proto_user_kickout.newBuilder().setType(type).setAccountid(accountId)
                        .setKickoutType(kind).build().toByteArray());
    }

    /** A login screen with an open-account screen in front of it. */
    private List<Activity> frontActivities() {
        List<Activity> live = new ArrayList<>();
        // Set up in this order, so the open-account screen is the front activity at index 1.
        live.add(Robolectric.buildActivity(IxLoginActivity.class).setup().get());
        live.add(Robolectric.buildActivity(NewOpenAccountActivity.class).setup().get());
        return live;
    }

    /**
     * Kicks out the current account 7 with the given kind, waits for a new dialog, checks it, then
     * presses its button and checks that every front activity finishes and the login screen is
     * started.
     */
    private void signOutAndConfirm(int kind, int textRes) {
        prefs.setAccountId(7);
        List<Activity> live = frontActivities();
        // Kept so the wait below can tell a new dialog from the previous one by identity.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        kickOut(7, 7, kind);
        // Polled because the dialog comes from pool work and not from this thread.
        await("kick-out dialog " + kind, () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Signing out resets the stored account id to 0.
        assertEquals(0, prefs.getAccountId());
        assertEquals(app.getString(textRes), shadowOf(dialog).getMessage().toString());
        // Not cancelable, so back presses and outside touches cannot skip the sign-out.
        assertFalse(shadowOf(dialog).isCancelable());

        // The button dismisses the dialog first, so isShowing is false after idle.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        for (Activity activity : live) {
            assertTrue(activity.isFinishing());
        }
        // The login intent is taken from the front activity, index 1 in the list.
        Intent login = shadowOf(live.get(1)).getNextStartedActivity();
        assertEquals(IxLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("welcome", login.getStringExtra("source"));
    }

    /**
     * Pushes one deal for account 5 with exec time 100 + id and result 0, and returns the item so
     * the caller can find it in the deal list.
     */
    private item_deal dealAdd(long id, int reason) {
        item_deal deal = item_deal.newBuilder().setId(id).setAccountid(5).setExecTime(100 + id)
                .setStatus(1).setReason(reason).build();
        handlers.parseCmdDealAdd(Integer.parseInt(IXTradeCMD.CMD_DEAL_ADD, 16),
                IxProtoDeal.proto_deal_add.newBuilder().setResult(0).setDeal(deal).build().toByteArray());
        return deal;
    }

    private static item_company company(long id, int closeBy) {
        return item_company.newBuilder().setId(id).setCloseby(closeBy).build();
    }

    private static item_kline_repair repair(long id) {
        return item_kline_repair.newBuilder().setId(id).build();
    }

    /** Broadcasts other than the trade connection's status. */
    private static List<String> appBroadcasts() {
        // Connection status actions are dropped so that the assertions see only the broadcasts the
        // jobs send. removeAll drops every occurrence, not just the first.
        List<String> sent = actions();
        sent.removeAll(Arrays.asList(NetStatus.TRADE_CONNECTING, NetStatus.TRADE_SUCCESS, NetStatus.TRADE_FAILURE));
        return sent;
    }

    /**
     * Returns the id column of the table, sorted ascending. The cursor is closed by
     * try-with-resources; the table name comes only from this class's constants.
     */
    private List<Long> storedIds(String table) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = IXDBHelper.get(app).getReadableDatabase()
                .rawQuery("SELECT id FROM " + table + " ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted clicks and broadcast
        // deliveries.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects an ImageView whose drawable's current state is a GradientDrawable, and reads the
     * default colour of its colour list, so a change of pressed state shows as a different int.
     */
    private static int colour(View image) {
        return ((GradientDrawable) ((ImageView) image).getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    private static View word(Activity screen, int textRes) {
        ArrayList<View> found = new ArrayList<>();
        // Collects the views in the window that show the resource text; exactly one match is
        // required, so the wrong view can never be tapped.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(textRes), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
