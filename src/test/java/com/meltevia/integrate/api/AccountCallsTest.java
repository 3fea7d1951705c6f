package com.meltevia.integrate.api;

import app.AppHarness;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;
import com.renlara.ronghe.aligames.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {

    private MainActivity loggedIn() {
        MainActivity activity = AppHarness.startAndAgree();
        MelteviaState.getInstance().setResult(null);
        AppHarness.click(activity, "login_btn");
        AppHarness.await(() -> MelteviaState.getInstance().getResult() != null);
        return activity;
    }

    @Test
    public void switchAccountLogsOutThenLogsInAgain() {
        MainActivity activity = loggedIn();
        LoginResult first = MelteviaState.getInstance().getResult();
        SDKSwitchCallBack listener = restart -> { };
        SDKMeltevia.getInstance().switchListener(activity, listener);
        assertSame(listener, SDKMeltevia.getInstance().getListenerManager().getSwitchCallBack());

        List<LoginResult> results = new ArrayList<>();
        List<String> logouts = new ArrayList<>();
        SDKMeltevia.getInstance().getListenerManager().setGameLogoutCallBack(() -> logouts.add("logout"));
        MelteviaSDK.switchAccount(activity, 0, new GameLoginCallBack() {
            public void loginSuccess(LoginResult result) {
                results.add(result);
            }

            public void loginFail(int type, int errorCode, String errorMsg) {
            }
        });
        AppHarness.await(() -> !results.isEmpty());
        assertEquals(1, logouts.size());
        LoginResult second = results.get(0);
        assertSame(second, MelteviaState.getInstance().getResult());
        assertNotEquals(first.getToken(), second.getToken());
        assertNotNull(second.getUserId());
    }

    @Test
    public void logoutClearsTheResultAndTellsTheGame() {
        MainActivity activity = loggedIn();
        List<String> logouts = new ArrayList<>();
        SDKMeltevia.getInstance().logout(activity, () -> logouts.add("logout"));
        assertEquals(1, logouts.size());
        assertNull(MelteviaState.getInstance().getResult());
    }
}
