/*
 * Checks that both login buttons log in through AggregationServer's LOGIN endpoint. Each success
 * toast ends with the userId stored on MelteviaState. The stored result carries the verified
 * marker, and its token differs from the thirdToken sent.
 */
package com.meltevia.integrate.helper;

import aggregation.AggregationServer;

import app.AppHarness;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.bean.LoginResult;
import com.renlara.ronghe.aligames.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void bothLoginButtonsLogInThroughTheServer() {
        MainActivity activity = AppHarness.startAndAgree();
        // Each pair holds a button id name and the prefix of its success toast.
        String[][] buttons = {{"login_btn", "登录成功！userId:"}, {"login_view_btn", "切换账号成功！userId:"}};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing toasts makes the wait below stop on this button's toast and not the
            // previous one.
            ShadowToast.reset();
            AppHarness.click(activity, buttons[i][0]);
            AppHarness.await(() -> ShadowToast.getTextOfLatestToast() != null);

            LoginResult result = MelteviaState.getInstance().getResult();
            assertEquals(buttons[i][1] + result.getUserId(), ShadowToast.getTextOfLatestToast());
            assertTrue(result.getUserId().matches("u\\d+"));
            assertTrue(result.getExInfo().contains("\"verified\":200"));
            List<Map<String, String>> sent = AppHarness.server().requests(AggregationServer.LOGIN);
            // The server's request log builds up across both buttons, so after button i there are
            // i + 1 requests.
            assertEquals(i + 1, sent.size());
            // The SDK token in the result is never the channel token that was sent.
            assertNotEquals(sent.get(i).get("thirdToken"), result.getToken());
        }
    }
}
