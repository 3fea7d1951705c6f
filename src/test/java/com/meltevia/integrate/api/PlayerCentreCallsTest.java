/*
 * Exercises player-centre calls after AppHarness.startAndAgree. The personal centre and
 * verification answer directly, customer service opens WebViewActivity with a page built from the
 * role, and evaluation fires a market: VIEW intent. The last test confirms the channel adapter
 * behind PocketUserComponent is PocketAUser; the calls it leaves empty still store their callbacks
 * in SDKListenerManager but never answer. Results reach the answers list field, which JUnit
 * recreates for each test.
 */
package com.meltevia.integrate.api;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.AppHarness;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.AchievementParams;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static app.AppHarness.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerCentreCallsTest {

    /**
     * A new test instance is made per test method, so every test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void personalCenterToastsWithCode2AndVerifyAnswers200() {
        MainActivity activity = AppHarness.startAndAgree();
        // No idle step comes before the asserts, so the toast and both answers must already be in
        // place when the calls return.
        MelteviaSDK.openPersonalCenter(activity, "sample_user", (code, msg) -> answers.add(code + " " + msg));
        assertEquals("暂未开启", ShadowToast.getTextOfLatestToast());
        MelteviaSDK.openVerify(activity, "", (code, msg) -> answers.add(code + " " + msg));
        // The personal centre answers code 2 with its message. Verify answers 200 with a JSON body
        // of age, verification state and adult flag.
        assertEquals(Arrays.asList("2 channel no personal center", "200 {\"age\":20,\"verified\":200,\"isAdult\":0}"), answers);
    }

    @Test
    public void customerServiceOpensTheWebPageForTheParam() {
        MainActivity activity = AppHarness.startAndAgree();
        // Clicks the sample app's button whose view id name is "help".
        AppHarness.click(activity, "help");
        // Robolectric records started intents without launching them, so the intent is read back
        // here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The parameter behind the page stays on the WebViewHelper singleton, with type "0" for
        // this button.
        assertEquals("0", WebViewHelper.getInstance(activity).getCustomerServiceParam().getType());
        // Builds the web activity from the same intent and runs its create, start and resume, so
        // its WebView has loaded content.
        ViewGroup content = Robolectric.buildActivity(WebViewActivity.class, started).setup().get()
                .findViewById(android.R.id.content);
        // The loaded HTML must carry the role id from the sample's role data.
        assertTrue(shadowOf((WebView) content.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("roleid001"));
    }

    @Test
    public void evaluationOpensTheStorePage() {
        MainActivity activity = AppHarness.startAndAgree();
        // The shadow package manager is given an activity that accepts VIEW intents with the
        // market scheme, so the store intent has somewhere to resolve.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName store = new ComponentName("com.store", "com.store.Details");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        SDKMeltevia.getInstance().openEvaluationSystem(activity, "{}", (code, msg) -> answers.add(code + msg));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), started.getData());
        // Opening the store successfully sends no answer to the game.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void callsTheChannelLeavesEmptyStillReachIt() throws Exception {
        MainActivity activity = AppHarness.startAndAgree();
        // Reads the private userComponent field by reflection to prove the channel adapter in use
        // is PocketAUser.
        Field adapter = PocketUserComponent.class.getDeclaredField("userComponent");
        adapter.setAccessible(true);
        assertTrue(adapter.get(PocketUserComponent.getInstance()) instanceof PocketAUser);

        SDKMeltevia sdk = SDKMeltevia.getInstance();
        // Called only for coverage; nothing is asserted about it.
        MelteviaSDK.setFloatVisible(false);
        sdk.submitExtraData(activity, SubmitExtraDataParams.parse(1040, "{\"roleId\":\"20\"}"), recorder(GameSubmitDataCallBack.class, answers));
        sdk.exit(activity, recorder(GameExitCallBack.class, answers));
        sdk.bindAccount(activity, 1, recorder(BindAccCallBack.class, answers));
        sdk.unBindAccount(activity, 1, recorder(UnBindAccCallback.class, answers));
        sdk.updateAccSuccess();
        sdk.openAchievementSystem(activity, new AchievementParams(), recorder(OpenAchievementSystemCallback.class, answers));
        AppHarness.idle();
        SDKListenerManager listeners = sdk.getListenerManager();
        // Each call left its callback registered, even though the channel never invokes it.
        for (Object registered : new Object[]{listeners.getSubmitDataCallBack(), listeners.getExitCallBack(),
                listeners.getBindAccCallBack(), listeners.getUnBindAccCallback(), listeners.getOpenAchievementSystemCallback()}) {
            assertNotNull(registered);
        }
        // The list is passed as the message so a failure shows any unexpected answers.
        assertTrue(answers.toString(), answers.isEmpty());
    }
}
