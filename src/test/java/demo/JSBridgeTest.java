package demo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.AppHarness;
import cn.uc.gamesdk.UCGameSdk;
import layaair.game.browser.ConchJNI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class JSBridgeTest {

    private static final String ROLE = "{\"serverId\":\"s1\",\"serverName\":\"Server 1\",\"roleId\":\"r1\","
            + "\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"vipLevel\":2}";

    private MainActivity start() {
        UCGameSdk.defaultSdk().reset();
        ConchJNI.scripts().clear();
        MainActivity.loginResult = null;
        AppHarness.supply(AppHarness.settings());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.click(ShadowDialog.getLatestDialog(), "btn_positive");
        AppHarness.idle();
        return activity;
    }

    private static String lastScript() {
        List<String> scripts = ConchJNI.scripts();
        return scripts.get(scripts.size() - 1);
    }

    private static String scriptUserId() throws Exception {
        return new JSONObject(lastScript().replaceAll("^NativeChannel\\.nativeCallJs\\((.*)\\)$", "$1")).getString("userId");
    }

    @Test
    public void loginAndPayAnswersReachTheScript() throws Exception {
        start();
        JSBridge.LayaLoadFinish();
        AppHarness.idle();
        assertEquals(Arrays.asList(
                "NativeChannel.nativeCallJs({\"appId\":-1,\"packageId\":-1,\"channelId\":-1,\"userId\":-1,\"token\":-1})",
                "NativeChannel.nativeCallJs_packageInfo(\"com.meltevia.integrate\", \"1.0\", 1)",
                "NativeChannel.getNoSafeAreaHeight(24,24,0)"), ConchJNI.scripts());

        JSBridge.showLogin();
        AppHarness.await(() -> ConchJNI.scripts().size() == 4);
        String first = scriptUserId();
        assertTrue(first.startsWith("u"));

        JSBridge.logout();
        AppHarness.await(() -> ConchJNI.scripts().size() == 5);
        assertNotEquals(first, scriptUserId());

        int orders = AppHarness.server().orders().size();
        JSBridge.pay(0, "o1", "p1", "cp1", "Gems", "60 gems", "6.00", 60, "", 1, "CNY", "gem", "",
                "s1", "ps1", "Server 1", "r1", "Hero", "10", 2, "");
        AppHarness.await(() -> ConchJNI.scripts().size() > 5);
        assertEquals("NativeChannel.onPayResult(0)", lastScript());
        assertEquals(orders + 1, AppHarness.server().orders().size());
    }

    @Test
    public void gameEventSendsTheRoleAndReusesItWhenNoneIsGiven() {
        start();
        JSBridge.postGameEvent(1040, ROLE, "");
        JSBridge.postGameEvent(1024, "", "");
        AppHarness.idle();
        assertEquals(2, UCGameSdk.defaultSdk().roleData().size());
        for (Object role : UCGameSdk.defaultSdk().roleData()) {
            assertEquals("{roleId=r1, roleName=Hero, zoneId=s1, roleLevel=10, zoneName=Server 1}", role.toString());
        }
    }

    @Test
    public void splashDialogFollowsTheScript() throws Exception {
        start();
        SplashDialog splash = MainActivity.mSplashDialog;
        assertTrue(splash.isShowing());
        JSBridge.setFontColor("#FF0000");
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.bgColor("#00FF00");
        JSBridge.loading(42.7);
        AppHarness.idle();
        List<TextView> texts = new ArrayList<>();
        collect(splash.getWindow().getDecorView(), texts);
        assertEquals("tip one", texts.get(0).getText().toString());
        assertEquals("42%", texts.get(1).getText().toString());
        assertEquals(0xFFFF0000, texts.get(1).getCurrentTextColor());
        assertEquals(0xFF00FF00, ((ColorDrawable) ((View) texts.get(0).getParent().getParent()).getBackground()).getColor());

        JSBridge.showTextInfo(false);
        AppHarness.idle();
        assertFalse(texts.get(0).isShown());

        JSBridge.loginSceneEnterOver();
        assertTrue(splash.loginSceneEnterOver);
        JSBridge.hideSplash();
        AppHarness.idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void checkPermissionAnswersAndRequestsWhenAsked() {
        MainActivity activity = start();
        assertEquals(0, JSBridge.checkPermission(Manifest.permission.READ_PHONE_STATE, false));
        AppHarness.idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        assertEquals(0, JSBridge.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, true));
        AppHarness.idle();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(1, JSBridge.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, true));
    }

    @Test
    public void pickedPhotoReachesTheScript() {
        MainActivity activity = start();
        JSBridge.requestPhoto();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        AppHarness.idle();
        assertEquals("NativeChannel.getPhotoURI(\"content://media/external/images/media/7\")", lastScript());
    }

    private static void collect(View view, List<TextView> texts) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
