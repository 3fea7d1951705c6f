/*
 * Checks the paths through a logged-in pay. With the UC SDK unpaid, the pay button ends in a
 * cancel toast and a server order closed as a user cancel. With it paid, the game gets paySuccess
 * while the order stays "created", until finishOrder marks it "finished". lastOrder reads the most
 * recent server order, and loggedInApp supplies a fresh login before each test.
 */
package com.meltevia.integrate.helper;

import aggregation.AggregationServer;

import app.AppHarness;

import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.FinishOrderParams;
import com.meltevia.integrate.bean.PayParams;
import com.renlara.ronghe.aligames.MainActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final AggregationServer server = AppHarness.server();

    @After
    public void unpaid() {
        // Resets the paid flag so one test's paid state never reaches the next.
        UCGameSdk.defaultSdk().setPaid(false);
    }

    @Test
    public void payButtonUnpaidCancelsAndClosesTheOrder() {
        MainActivity activity = loggedInApp();
        AppHarness.click(activity, "pay_btn");
        AppHarness.await(() -> "closed".equals(lastOrder().get("state")));

        assertTrue(ShadowToast.showedToast("取消支付！"));
        // A cancelled pay closes the order with finishType 10 and reason "user cancel". The button
        // pays 0.01.
        assertEquals("10", lastOrder().get("finishType"));
        assertEquals("user cancel", lastOrder().get("reason"));
        assertEquals("0.01", lastOrder().get("money"));
    }

    @Test
    public void paidOrderReachesTheGameAndIsFinished() {
        MainActivity activity = loggedInApp();
        UCGameSdk.defaultSdk().setPaid(true);
        PayParams params = new PayParams();
        params.setOrderId("g-77");
        params.setMoney("6.00");
        params.setProductId("gem6");
        PayRecorder game = new PayRecorder();
        SDKMeltevia.getInstance().pay(activity, params, game);
        AppHarness.await(() -> !game.calls.isEmpty());

        String orderId = lastOrder().get("orderId");
        assertEquals(Arrays.asList("paySuccess {\"orderId\":\"" + orderId + "\",\"gameOrderId\":\"g-77\"}"), game.calls);
        // A successful pay leaves the order open until the game finishes it.
        assertEquals("created", lastOrder().get("state"));

        FinishOrderParams finish = new FinishOrderParams();
        finish.setOrderId(orderId);
        SDKMeltevia.getInstance().finishOrder(activity, finish, game);
        // Waits for the second line, the finish answer.
        AppHarness.await(() -> game.calls.size() == 2);
        assertEquals("finishSuccess {\"orderId\":\"" + orderId + "\",\"state\":\"finished\"}", game.calls.get(1));
        assertEquals("finished", lastOrder().get("state"));
    }

    private MainActivity loggedInApp() {
        MainActivity activity = AppHarness.startAndAgree();
        // Clearing first makes the wait below end only on this login's result.
        MelteviaState.getInstance().setResult(null);
        AppHarness.click(activity, "login_btn");
        AppHarness.await(() -> MelteviaState.getInstance().getResult() != null);
        return activity;
    }

    /**
     * Returns the last order the map yields when iterated; with no orders it returns an empty map,
     * so every get gives null.
     */
    private Map<String, String> lastOrder() {
        Map<String, String> last = new HashMap<>();
        for (Map<String, String> order : server.orders().values()) {
            last = order;
        }
        return last;
    }
}
