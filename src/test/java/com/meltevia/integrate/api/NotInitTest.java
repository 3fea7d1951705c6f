/*
 * Checks how SDK calls behave when the sample app has started but nothing has been initialized.
 * Each call gets a callback that appends one line to the shared answers list, and AppHarness.idle
 * lets queued work run before the list is checked. Seven calls answer with code 111100. The others
 * never answer: their listener slots in SDKListenerManager stay null and they only write lines to
 * the Road7SDK log.
 */
package com.meltevia.integrate.api;

import app.AppHarness;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.ronghe.aligames.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.AppHarness.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotInitTest {

    @Test
    public void callsBeforeInitAnswer111100OrOnlyLog() {
        // Unlike the other tests, this one never calls startAndAgree, and that is the state every
        // call below runs in.
        MainActivity activity = AppHarness.startSampleApp(AppHarness.settings()).get();
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        SDKListenerManager listeners = sdk.getListenerManager();
        List<String> answers = new ArrayList<>();

        MelteviaSDK.openPersonalCenter(activity, "u", (code, msg) -> answers.add("centre " + code));
        sdk.openAchievementSystem(activity, new AchievementParams(), (type, code, msg) -> answers.add("achievements " + type + " " + code));
        sdk.openEvaluationSystem(activity, "", (code, msg) -> answers.add("evaluation " + code));
        MelteviaSDK.openCustomerService(activity, CustomerServiceParam.parse("{\"type\":\"3\"}"), (type, code, msg) -> answers.add("service " + type + " " + code));
        // recorder turns each callback call into the method name with its arguments in brackets,
        // so bindFail with type 2 and code 111100 becomes the fifth expected line.
        sdk.bindAccount(activity, 2, recorder(BindAccCallBack.class, answers));
        sdk.unBindAccount(activity, 4, recorder(UnBindAccCallback.class, answers));
        MelteviaSDK.openVerify(activity, "", (code, msg) -> answers.add("verify " + code));
        // From here on, the calls produce no answer lines; they only add to the log.
        MelteviaSDK.switchAccount(activity, 0, recorder(GameLoginCallBack.class, answers));
        sdk.switchListener(activity, restart -> answers.add("switch"));
        sdk.updateAccSuccess();
        sdk.logout(activity, () -> answers.add("logout"));
        // Runs posted work so that any answer sent through the looper lands in the list before the
        // comparison.
        AppHarness.idle();

        // The order of the list follows the order of the calls. The switch and logout lambdas are
        // absent because they never ran.
        assertEquals(Arrays.asList("centre 111100", "achievements -1 111100", "evaluation 111100", "service 3 111100",
                "bindFail[2, 111100, not int or Login]", "unBindFail[4, 111100, not int or Login]", "verify 111100"), answers);
        // Null getters show that the not-initialized paths return before they store the game's
        // callback.
        assertNull(listeners.getOpenPersonalCenterCallback());
        assertNull(listeners.getVerifyCallback());
        assertNull(listeners.getLoginCallBack());
        assertNull(listeners.getSwitchCallBack());
        assertNull(listeners.getGameLogoutCallBack());
        // containsAll ignores other log lines and the order of these four.
        assertTrue(AppHarness.logged("Road7SDK").containsAll(Arrays.asList("未初始化，请先初始化再做设置悬浮按钮",
                "未初始化,请先初始化再做切换操作", "未初始化,请先初始化再做设置切换监听操作", "未初始化，请初始化再调用更新账户成功！")));
    }
}
