/*
 * Runs the app's trade TCP client against a ServerSocket bound to loopback on the port given by
 * R.integer.trade_port, and checks both frame dispatch and the connection-state broadcasts. Each
 * frame is a 4-byte command code, a 4-byte body length and then the body, written with
 * DataOutputStream's big-endian ints. Progress is tracked by counting NetStatus broadcasts: each
 * connection adds one TRADE_SUCCESS and one TRADE_FAILURE on top of the failure from startup. The
 * frames are sent in a fixed order so that the order frame's effect also shows that an unknown
 * code did not stop the reader.
 */
package com.syveno.android;

import static com.syveno.android.TestSupport.actions;
import static com.syveno.android.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syveno.android.core.api.db.ixdbimpl.IXDBSymbolMgr;
import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.common.NetStatus;
import com.syveno.android.core.manage.IXOrderManage;
import com.syveno.android.core.net.ixtcp.IXTCPManager;
import com.syveno.android.core.utils.SharedPreferencesUtils;
import com.syveno.android.module.kayline.view.util.IxKlineRepair;

import ix.IxItemKlineRepair;
import ix.IxItemOrder;
import ix.IxItemSymbol;
import ix.IxProtoKlineRepair;
import ix.IxProtoOrder;
import ix.IxProtoSymbol;
import ix.IxProtoUser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trade connection against a server socket on this machine, at the configured port. */
@RunWith(RobolectricTestRunner.class)
public class TradeConnectionTest {
    /**
     * Set as the current account before connecting; the order add and the kick-out carry the same
     * id so both apply to this account.
     */
    private static final long ACCOUNT = 4242;

    @Test
    public void framesReachTheirHandlersAndTheConnectionFollowsTheServer() throws Exception {
        IXApplication app = IXApplication.getIntance();
        SharedPreferencesUtils.getInstance().setAccountId(ACCOUNT);
        int port = app.getResources().getInteger(R.integer.trade_port);
        // Backlog 1 and a loopback-only bind; the 10 s timeout makes accept fail rather than hang
        // if the client never connects.
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(10_000);
            // The start's own attempt found nothing listening.
            await("the start's failed attempt", () -> count(NetStatus.TRADE_FAILURE) == 1);

            IXTCPManager.getInstance().connect();
            Socket peer = server.accept();
            peer.setSoTimeout(10_000);
            await("TRADE_SUCCESS", () -> count(NetStatus.TRADE_SUCCESS) == 1);
            DataOutputStream out = new DataOutputStream(peer.getOutputStream());
            send(out, 0x1105, IxProtoSymbol.proto_symbol_list.newBuilder()
                    .addSymbol(IxItemSymbol.item_symbol.newBuilder().setId(1))
                    .addSymbol(IxItemSymbol.item_symbol.newBuilder().setId(2)).build().toByteArray());
            // A three-byte body under a code the test sends for no other purpose; the order frame
            // after it must still be handled.
            send(out, 0x7777, new byte[]{1, 2, 3});
            send(out, 0x1701, IxProtoOrder.proto_order_add.newBuilder().setResult(0)
                    .setOrder(IxItemOrder.item_order.newBuilder().setId(9).setAccountid(ACCOUNT).setStatus(1)).build().toByteArray());
            send(out, 0x9705, IxProtoKlineRepair.proto_kline_repair_list.newBuilder()
                    .addKlineRepair(IxItemKlineRepair.item_kline_repair.newBuilder().setId(77)).build().toByteArray());

            await("stored symbols", () -> new IXDBSymbolMgr(app).getSymbols().size() == 2);
            // getOrDefault covers the polls made before any order list exists for the account.
            await("the order after the unknown code", () -> IXOrderManage.getInstance().getmOrderList()
                    .getOrDefault(ACCOUNT, new java.util.ArrayList<>()).size() == 1);
            await("the k-line repair", () -> IxKlineRepair.getIntance().mRepairs.containsKey(77L));
            assertEquals(Collections.singletonList(9L), ids());

            // A kick-out of the current account closes the connection from the app's side.
            send(out, 0x130c, IxProtoUser.proto_user_kickout.newBuilder().setType(7).setAccountid(ACCOUNT)
                    .setKickoutType(0).build().toByteArray());
            // read returning -1 means the app closed its end of the socket after the kick-out.
            assertEquals(-1, peer.getInputStream().read());
            await("TRADE_FAILURE after the kick-out", () -> count(NetStatus.TRADE_FAILURE) == 2);
            peer.close();

            // A new connection ends when the server closes it.
            IXTCPManager.getInstance().connect();
            // A fresh accept shows connect can open a new connection after the kick-out ended the
            // first one.
            Socket second = server.accept();
            await("the second TRADE_SUCCESS", () -> count(NetStatus.TRADE_SUCCESS) == 2);
            second.close();
            // Closing from the server side must raise the failure count to three: startup,
            // kick-out and this close.
            await("TRADE_FAILURE when the server closes", () -> count(NetStatus.TRADE_FAILURE) == 3);
            assertTrue(actions().contains(NetStatus.TRADE_CONNECTING));
        }
    }

    private static java.util.List<Long> ids() {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (IxItemOrder.item_order order : IXOrderManage.getInstance().getmOrderList().get(ACCOUNT)) {
            ids.add(order.getId());
        }
        return ids;
    }

    private static long count(String action) {
        return actions().stream().filter(action::equals).count();
    }

    /**
     * flush pushes each frame out at once, so the client sees the frames one by one in the order
     * sent.
     */
    private static void send(DataOutputStream out, int cmd, byte[] body) throws IOException {
        out.writeInt(cmd);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }
}
