/*
 * Checks pay and finish-order failures. The game side is one PayRecorder whose calls list is
 * filled in the order the answers come. pay and finish each wait until a new line appears, so
 * lines match call order. The second test logs in, forces the UC SDK into the paid state, and then
 * pushes channel failures that the game must see. An anti-addiction failure also closes the server
 * order with a recorded type and reason.
 */
package com.meltevia.integrate.helper;

import aggregation.AggregationServer;

import app.AppHarness;

import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.component.PocketPayComponent;
import com.renlara.ronghe.aligames.MainActivity;
import com.renlara.ronghe.aligames.sdk.PocketSDK;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayFailuresTest {

    private final AggregationServer server = AppHarness.server();
    /**
     * Shared by every pay and finish in a test, so positions in calls follow the order of the
     * calls.
     */
    private final PayRecorder game = new PayRecorder();

    @After
    public void unpaid() {
        // Puts the UC SDK back to unpaid after each test so the next one starts from the default.
        UCGameSdk.defaultSdk().setPaid(false);
    }

    @Test
    public void refusedOrUnreachableServerFailsThePayAndTheFinish() {
        MainActivity activity = AppHarness.startAndAgree();
        // With no login result, the server refuses the first pay with 403 and the game gets
        // 111102.
        MelteviaState.getInstance().setResult(null);
        // The count is read first so the end of the test can show that no failure created an
        // order.
        int orders = server.orders().size();
        pay(activity, "g-1");
        finish(activity, "o-none");
        // Nothing listens on port 1, so the second pay and finish fail to connect and answer
        // 111101.
        AppHarness.supply(AppHarness.settings("http://127.0.0.1:1/"));
        pay(activity, "g-2");
        finish(activity, "o-none");

        assertEquals("payFail 111102 sdk server code is403 user not logged in g-1", game.calls.get(0));
        assertEquals("finishFail 404 no such order", game.calls.get(1));
        assertTrue(game.calls.get(2), game.calls.get(2).startsWith("payFail 111101 ") && game.calls.get(2).endsWith(" g-2"));
        assertTrue(game.calls.get(3), game.calls.get(3).startsWith("finishFail 111101 "));
        assertEquals(orders, server.orders().size());
    }

    @Test
    public void channelFailuresReachTheGameAndAntiAddictionClosesTheOrder() {
        MainActivity activity = AppHarness.startAndAgree();
        MelteviaState.getInstance().setResult(null);
        AppHarness.click(activity, "login_btn");
        AppHarness.await(() -> MelteviaState.getInstance().getResult() != null);
        UCGameSdk.defaultSdk().setPaid(true);
        pay(activity, "g-3");
        // The server order id for g-3 is read from PayHelper. Every later failure line ends with
        // this id.
        String orderId = PayHelper.getInstance().getPayParams().getOrderId();

        // Code 111104 reaches the game and also closes the server order, with finishType 11 and
        // the anti-addiction reason.
        SDKHelper.payFail(111104, "blocked");
        AppHarness.await(() -> "closed".equals(server.orders().get(orderId).get("state")));
        // A null PayParams answers "param is null". An empty PayParams fails order creation with
        // -1 and an empty message, hence the double space. An oExInfo of "{}" fails because
        // callbackInfo is missing.
        PocketSDK.getInstance().pay(activity, null);
        PocketPayComponent.getInstance().pay(activity, new PayParams());
        PayParams noFields = new PayParams();
        noFields.setoExInfo("{}");
        PocketPayComponent.getInstance().pay(activity, noFields);

        assertEquals(Arrays.asList("paySuccess {\"orderId\":\"" + orderId + "\",\"gameOrderId\":\"g-3\"}",
                "payFail 111104 blocked " + orderId,
                "payFail 111101 param is null " + orderId,
                "payFail -1 integreat makeOrder fail  " + orderId,
                "payFail 111101 No value for callbackInfo " + orderId), game.calls);
        Map<String, String> order = server.orders().get(orderId);
        assertEquals("11", order.get("finishType"));
        assertEquals("Blocked by anti-addiction", order.get("reason"));
    }

    private void pay(MainActivity activity, String gameOrderId) {
        int before = game.calls.size();
        PayParams params = new PayParams();
        params.setOrderId(gameOrderId);
        params.setMoney("1.00");
        SDKMeltevia.getInstance().pay(activity, params, game);
        // Waits for the first line this call adds.
        AppHarness.await(() -> game.calls.size() > before);
    }

    private void finish(MainActivity activity, String orderId) {
        int before = game.calls.size();
        FinishOrderParams params = new FinishOrderParams();
        params.setOrderId(orderId);
        SDKMeltevia.getInstance().finishOrder(activity, params, game);
        AppHarness.await(() -> game.calls.size() > before);
    }
}
