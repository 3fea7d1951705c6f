/*
 * Runs the sample app under NoPluginTableApp, so the factory gives the user slot to SimulateUser
 * and SDK calls answer locally or through the aggregation server. The first test follows init and
 * a login click through to the server's LOGIN request count and the toast. The second calls each
 * SDK entry point with recording callbacks and compares the answers in order. JUnit creates a
 * fresh instance per test, so the answers list is never shared.
 */
package com.meltevia.achive;

import aggregation.AggregationServer;

import android.content.Context;

import app.AppHarness;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.component.PocketUserComponent;
import com.renlara.ronghe.aligames.MainActivity;
import com.renlara.ronghe.aligames.sdk.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.AppHarness.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = SimulateUserTest.NoPluginTableApp.class)
public class SimulateUserTest {

    /**
     * The sample app without a readable plug-in table: the factory first reads one that is not there
     * (its init then reads none), and the user component asks the factory for its plug-in.
     */
    public static class NoPluginTableApp extends MyApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // Order matters: the missing table is read before super's start-up, and the user
            // component initialises only afterwards, so the factory is settled when the component
            // asks.
            ComponentFactory.getInstance().loadComponentInfo(base, "no_plugin_config.xml");
            super.attachBaseContext(base);
            PocketUserComponent.getInstance().init();
        }
    }

    private final List<String> answers = new ArrayList<>();

    @Test
    public void initAndLoginRunThroughTheSimulatedChannel() {
        // Confirms the factory gave slot 0 to SimulateUser before any activity exists.
        assertTrue(ComponentFactory.getInstance().initComponent(0) instanceof SimulateUser);
        // The server is shared across the JVM, so the count is taken first and later compared
        // against itself plus one.
        int logins = AppHarness.server().requests(AggregationServer.LOGIN).size();
        MainActivity activity = AppHarness.startSampleApp(AppHarness.settings()).get();
        // No dialog opens during this start, unlike the privacy dialog seen in SampleAppStartTest.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MelteviaState.getInstance().isInit());
        // The init-success toast is already the latest one when setup returns.
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());

        AppHarness.click(activity, "login_btn");
        AppHarness.await(() -> MelteviaState.getInstance().getResult() != null);
        assertEquals(logins + 1, AppHarness.server().requests(AggregationServer.LOGIN).size());
        // The toast embeds the stored result's user id, tying the message to this login.
        assertEquals("登录成功！userId:" + MelteviaState.getInstance().getResult().getUserId(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOtherCallsAnswerThroughSDKHelper() {
        MainActivity activity = AppHarness.startSampleApp(AppHarness.settings()).get();
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        // Registered before switchAccount, so its answer lands between the two loginSuccess
        // entries.
        sdk.switchListener(activity, restart -> answers.add("switch " + restart));
        MelteviaSDK.showLogin(activity, 0, recorder(GameLoginCallBack.class, answers));
        // The first login yields one entry; switchAccount adds the switch notice and a second
        // loginSuccess, hence waiting for 3.
        AppHarness.await(() -> answers.size() == 1);
        String first = MelteviaState.getInstance().getResult().getToken();
        MelteviaSDK.switchAccount(activity, 0, recorder(GameLoginCallBack.class, answers));
        AppHarness.await(() -> answers.size() == 3);
        assertNotEquals(first, MelteviaState.getInstance().getResult().getToken());

        // Logout answers synchronously: the result is already null on the next line without
        // idling.
        sdk.logout(activity, () -> answers.add("logout"));
        assertNull(MelteviaState.getInstance().getResult());
        sdk.exit(activity, recorder(GameExitCallBack.class, answers));
        sdk.submitExtraData(activity, SubmitExtraDataParams.parse(1040, "{}"), recorder(GameSubmitDataCallBack.class, answers));
        MelteviaSDK.setFloatVisible(true);
        MelteviaSDK.openPersonalCenter(activity, "u1", (code, msg) -> answers.add("centre " + code));
        sdk.openAchievementSystem(activity, new AchievementParams(), (type, code, msg) -> answers.add("achievements " + type + " " + code));
        MelteviaSDK.openCustomerService(activity, CustomerServiceParam.parse("{\"type\":\"2\"}"), (type, code, msg) -> answers.add("service " + type + " " + code));
        sdk.openEvaluationSystem(activity, "{}", (code, msg) -> answers.add("evaluation " + code));
        MelteviaSDK.gameEvent(activity, SubmitExtraDataParams.parse(1024, "{}"), "");
        sdk.bindAccount(activity, 1, recorder(BindAccCallBack.class, answers));
        sdk.unBindAccount(activity, 1, recorder(UnBindAccCallback.class, answers));
        MelteviaSDK.openVerify(activity, "", (code, msg) -> answers.add("verify " + code + " " + msg));
        AppHarness.idle();

        // Cuts everything from the first bracket, so loginSuccess[...] becomes loginSuccess and
        // tokens do not affect the comparison. The verify entry has no bracket and keeps its JSON.
        answers.replaceAll(answer -> answer.replaceAll("\\[.*", ""));
        // Thirteen entries in call order, so every callback has run by the time the final idle
        // returns.
        assertEquals(Arrays.asList("loginSuccess", "switch false", "loginSuccess", "logout", "didExit", "submitDataSuccess",
                "centre 200", "achievements -1 200", "service 2 200", "evaluation 200", "bindSuccess", "unBindSuccess",
                "verify 200 {\"age\":20,\"verified\":200,\"isAdult\":0}"), answers);
        List<String> log = AppHarness.logged("Road7SDK");
        // setFloatVisible and gameEvent give the game no callback, so their effect is checked
        // through the simulated SDK's log lines.
        assertTrue(log.contains("SimulateSDK setFloatVisible true"));
        assertTrue(log.stream().anyMatch(msg -> msg.startsWith("SimulateSDK gameEvent")));
    }
}
