package com.meltevia.integrate.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;
import android.webkit.WebView;

import app.AppHarness;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.AchievementParams;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BindAccCallBack;
import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.OpenAchievementSystemCallback;
import com.meltevia.integrate.callback.UnBindAccCallback;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.library.WebViewActivity;
import com.renlara.library.WebViewHelper;
import com.renlara.ronghe.aligames.MainActivity;
import com.renlara.ronghe.aligames.PocketAUser;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerCentreCallsTest {

    private final List<String> answers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            answers.add(m.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
            return null;
        });
    }

    @Test
    public void personalCenterToastsWithCode2AndVerifyAnswers200() {
        MainActivity activity = AppHarness.startAndAgree();
        MelteviaSDK.openPersonalCenter(activity, "sample_user", (code, msg) -> answers.add(code + " " + msg));
        AppHarness.idle();
        assertEquals("暂未开启", ShadowToast.getTextOfLatestToast());
        MelteviaSDK.openVerify(activity, "", (code, msg) -> answers.add(code + " " + msg));
        assertEquals(java.util.Arrays.asList("2 channel no personal center", "200 {\"age\":20,\"verified\":200,\"isAdult\":0}"), answers);
    }

    @Test
    public void customerServiceOpensTheWebPageForTheParam() {
        MainActivity activity = AppHarness.startAndAgree();
        AppHarness.click(activity, "help");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        CustomerServiceParam param = WebViewHelper.getInstance(activity).getCustomerServiceParam();
        assertEquals("0", param.getType());
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, started).setup().get().isFinishing());

        MelteviaSDK.openCustomerService(activity, CustomerServiceParam.parse("{\"type\":\"1\",\"url\":\"http://127.0.0.1/kf\"}"), null);
        AppHarness.idle();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("http://127.0.0.1/kf", shadowOf(findWebView(page)).getLastLoadedUrl());
    }

    private static WebView findWebView(Activity page) {
        return (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void evaluationOpensTheStorePage() {
        MainActivity activity = AppHarness.startAndAgree();
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName store = new ComponentName("com.store", "com.store.Details");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        SDKMeltevia.getInstance().openEvaluationSystem(activity, "{}", (code, msg) -> answers.add(code + msg));
        AppHarness.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), started.getData());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void callsTheChannelLeavesEmptyStillReachIt() throws Exception {
        MainActivity activity = AppHarness.startAndAgree();
        Field adapter = PocketUserComponent.class.getDeclaredField("userComponent");
        adapter.setAccessible(true);
        assertTrue(adapter.get(PocketUserComponent.getInstance()) instanceof PocketAUser);

        SDKMeltevia sdk = SDKMeltevia.getInstance();
        SDKListenerManager listeners = sdk.getListenerManager();
        GameSubmitDataCallBack submit = recorder(GameSubmitDataCallBack.class);
        GameExitCallBack exit = recorder(GameExitCallBack.class);
        BindAccCallBack bind = recorder(BindAccCallBack.class);
        UnBindAccCallback unbind = recorder(UnBindAccCallback.class);
        OpenAchievementSystemCallback achievements = recorder(OpenAchievementSystemCallback.class);
        MelteviaSDK.setFloatVisible(false);
        sdk.submitExtraData(activity, SubmitExtraDataParams.parse(1040, "{\"roleId\":\"20\"}"), submit);
        sdk.exit(activity, exit);
        sdk.bindAccount(activity, 1, bind);
        sdk.unBindAccount(activity, 1, unbind);
        sdk.updateAccSuccess();
        sdk.openAchievementSystem(activity, new AchievementParams(), achievements);
        AppHarness.idle();
        assertSame(submit, listeners.getSubmitDataCallBack());
        assertSame(exit, listeners.getExitCallBack());
        assertSame(bind, listeners.getBindAccCallBack());
        assertSame(unbind, listeners.getUnBindAccCallback());
        assertSame(achievements, listeners.getOpenAchievementSystemCallback());
        assertTrue(answers.toString(), answers.isEmpty());
    }
}
