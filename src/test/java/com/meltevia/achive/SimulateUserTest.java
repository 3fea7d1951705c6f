package com.meltevia.achive;

import aggregation.AggregationServer;

import android.app.Activity;

import app.AppHarness;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.adapter.PocketUserAdapter;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.manager.SDKListenerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static app.AppHarness.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SimulateUserTest {

    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    /** The started app, and the user plug-in made by its class name as ComponentFactory makes it. */
    private PocketUserAdapter simulated() throws Exception {
        activity = AppHarness.startSampleApp(AppHarness.settings()).get();
        return (PocketUserAdapter) Class.forName("com.meltevia.achive.SimulateUser").newInstance();
    }

    private LoginResult login(Runnable call) {
        MelteviaState.getInstance().setResult(null);
        SDKMeltevia.getInstance().getListenerManager().setLoginCallBack(recorder(GameLoginCallBack.class, answers));
        call.run();
        AppHarness.await(() -> MelteviaState.getInstance().getResult() != null);
        return MelteviaState.getInstance().getResult();
    }

    @Test
    public void initAndLoginReachTheGame() throws Exception {
        PocketUserAdapter user = simulated();
        user.init(activity, SDKMeltevia.getInstance().getSDKParams());
        AppHarness.idle();
        assertTrue(MelteviaState.getInstance().isInit());
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());

        int before = AppHarness.server().requests(AggregationServer.LOGIN).size();
        LoginResult result = login(() -> user.autoLogin(activity));
        assertEquals(before + 1, AppHarness.server().requests(AggregationServer.LOGIN).size());
        assertTrue(result.getUserId().startsWith("u"));
        assertEquals(Arrays.asList("loginSuccess[" + result + "]"), answers);
    }

    @Test
    public void theOtherCallsAnswerThroughSDKHelper() throws Exception {
        PocketUserAdapter user = simulated();
        SDKListenerManager listeners = SDKMeltevia.getInstance().getListenerManager();
        listeners.setSwitchCallBack(restart -> answers.add("doSwitch " + restart));
        LoginResult first = login(() -> user.showLogin(activity, 0));
        LoginResult second = login(() -> user.switchAccount(activity, 0));
        assertNotEquals(first.getToken(), second.getToken());

        listeners.setGameLogoutCallBack(() -> answers.add("logout"));
        listeners.setExitCallBack(recorder(GameExitCallBack.class, answers));
        listeners.setSubmitDataCallBack(recorder(GameSubmitDataCallBack.class, answers));
        listeners.setOpenPersonalCenterCallback((code, msg) -> answers.add("centre " + code));
        listeners.setOpenAchievementSystemCallback((type, code, msg) -> answers.add("achievements " + type + " " + code));
        listeners.setOpenCustomerServiceCallback((type, code, msg) -> answers.add("service " + type + " " + code));
        listeners.setOpenEvaluationSystemCallback((code, msg) -> answers.add("evaluation " + code));
        listeners.setBindAccCallBack(recorder(BindAccCallBack.class, answers));
        listeners.setUnBindAccCallback(recorder(UnBindAccCallback.class, answers));
        listeners.setVerifyCallback((code, msg) -> answers.add("verify " + code + " " + msg));
        user.logout(activity);
        assertNull(MelteviaState.getInstance().getResult());
        user.exit(activity);
        user.submitExtraData(activity, SubmitExtraDataParams.parse(1040, "{}"));
        user.setFloatVisible(activity, true);
        user.openPersonalCenter(activity, "u1");
        user.openAchievementSystem(activity, new AchievementParams());
        user.openCustomerService(activity, CustomerServiceParam.parse("{\"type\":\"2\"}"));
        user.openEvaluationSystem(activity, "{}");
        user.gameEvent(activity, SubmitExtraDataParams.parse(1024, "{}"), "");
        user.bindAccount(activity, 1);
        user.unBindAccount(activity, 1);
        user.openVerify(activity, "");
        answers.replaceAll(answer -> answer.replaceAll("\\[.*", ""));
        assertEquals(Arrays.asList("loginSuccess", "doSwitch false", "loginSuccess", "logout", "didExit", "submitDataSuccess", "centre 200", "achievements -1 200",
                "service 2 200", "evaluation 200", "bindSuccess", "unBindSuccess",
                "verify 200 {\"age\":20,\"verified\":200,\"isAdult\":0}"), answers);
        List<String> log = AppHarness.logged("Road7SDK");
        assertTrue(log.contains("SimulateSDK setFloatVisible true"));
        assertTrue(log.stream().anyMatch(msg -> msg.startsWith("SimulateSDK gameEvent")));
    }
}
