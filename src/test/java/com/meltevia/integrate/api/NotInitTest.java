package com.meltevia.integrate.api;

import app.AppHarness;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.BindAccResult;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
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
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotInitTest {

    private final List<String> answers = new ArrayList<>();

    @Test
    public void callsBeforeInitAnswer111100OrOnlyLog() {
        MainActivity activity = AppHarness.startSampleApp(AppHarness.settings()).get();
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        SDKListenerManager listeners = sdk.getListenerManager();

        MelteviaSDK.openPersonalCenter(activity, "u", (code, msg) -> answers.add("centre " + code));
        sdk.openAchievementSystem(activity, new AchievementParams(), (type, code, msg) -> answers.add("achievements " + type + " " + code));
        sdk.openEvaluationSystem(activity, "", (code, msg) -> answers.add("evaluation " + code));
        MelteviaSDK.openCustomerService(activity, CustomerServiceParam.parse("{\"type\":\"3\"}"), (type, code, msg) -> answers.add("service " + type + " " + code));
        sdk.bindAccount(activity, 2, new BindAccCallBack() {
            public void bindSuccess(BindAccResult result) {
            }

            public void bindFail(int type, int code, String msg) {
                answers.add("bind " + type + " " + code);
            }
        });
        sdk.unBindAccount(activity, 4, new UnBindAccCallback() {
            public void unBindSuccess(BindAccResult result) {
            }

            public void unBindFail(int type, int code, String msg) {
                answers.add("unbind " + type + " " + code);
            }
        });
        MelteviaSDK.openVerify(activity, "", (code, msg) -> answers.add("verify " + code));
        AppHarness.idle();
        assertEquals(Arrays.asList("centre 111100", "achievements -1 111100", "evaluation 111100", "service 3 111100",
                "bind 2 111100", "unbind 4 111100", "verify 111100"), answers);
        assertNull(listeners.getVerifyCallback());
        assertNull(listeners.getOpenPersonalCenterCallback());

        MelteviaSDK.switchAccount(activity, 0, new GameLoginCallBack() {
            public void loginSuccess(LoginResult result) {
            }

            public void loginFail(int type, int errorCode, String errorMsg) {
            }
        });
        sdk.switchListener(activity, restart -> { });
        sdk.updateAccSuccess();
        sdk.logout(activity, () -> answers.add("logout"));
        AppHarness.idle();
        assertEquals(7, answers.size());
        assertNull(listeners.getLoginCallBack());
        assertNull(listeners.getSwitchCallBack());
        assertNull(listeners.getGameLogoutCallBack());
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Road7SDK")) {
            log.add(item.msg);
        }
        for (String msg : new String[]{"未初始化，请先初始化再做设置悬浮按钮", "未初始化,请先初始化再做切换操作",
                "未初始化,请先初始化再做设置切换监听操作", "未初始化，请初始化再调用更新账户成功！"}) {
            assertTrue(msg, log.contains(msg));
        }
    }
}
