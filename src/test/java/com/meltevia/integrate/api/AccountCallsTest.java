/*
 * Logs in through the sample app's login button after agreeing to privacy. It then exercises
 * switch account and logout through the SDK singleton and its listener manager, recording each
 * callback in the answers list.
 */
package com.meltevia.integrate.api;

import app.AppHarness;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.renlara.ronghe.aligames.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.AppHarness.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {

    private final List<String> answers = new ArrayList<>();

    private MainActivity loggedIn() {
        MainActivity activity = AppHarness.startAndAgree();
        // Without this reset, a result left by an earlier login would satisfy the wait at once.
        MelteviaState.getInstance().setResult(null);
        AppHarness.click(activity, "login_btn");
        AppHarness.await(() -> MelteviaState.getInstance().getResult() != null);
        return activity;
    }

    @Test
    public void switchAccountLogsOutThenLogsInAgain() {
        MainActivity activity = loggedIn();
        LoginResult first = MelteviaState.getInstance().getResult();
        SDKSwitchCallBack listener = restart -> answers.add("switch");
        SDKMeltevia.getInstance().switchListener(activity, listener);
        // assertSame shows that switchListener stores the given object itself, not a wrapper.
        assertSame(listener, SDKMeltevia.getInstance().getListenerManager().getSwitchCallBack());

        SDKMeltevia.getInstance().getListenerManager().setGameLogoutCallBack(() -> answers.add("logout"));
        // switchAccount fires the logout callback set on the listener manager before the new
        // login, so exactly two answers arrive.
        MelteviaSDK.switchAccount(activity, 0, recorder(GameLoginCallBack.class, answers));
        AppHarness.await(() -> answers.size() == 2);
        LoginResult second = MelteviaState.getInstance().getResult();
        // The recorder formats loginSuccess with Arrays.toString of its argument, so the expected
        // string embeds the second result's toString.
        assertEquals(Arrays.asList("logout", "loginSuccess[" + second + "]"), answers);
        assertNotEquals(first.getToken(), second.getToken());
        // User ids handed out in this setup begin with u.
        assertTrue(second.getUserId().startsWith("u"));
    }

    @Test
    public void logoutClearsTheResultAndTellsTheGame() {
        MainActivity activity = loggedIn();
        // The logout callback runs before logout returns, so no idle is needed.
        SDKMeltevia.getInstance().logout(activity, () -> answers.add("logout"));
        assertEquals(Arrays.asList("logout"), answers);
        assertNull(MelteviaState.getInstance().getResult());
    }
}
