package com.renlara.ronghe.aligames;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import app.AppHarness;

import com.meltevia.integrate.MelteViaApplication;
import com.meltevia.integrate.api.SDKMeltevia;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void lifecycleReachesDataLogAndChannelReceiverUntilDestroy() {
        ActivityController<MainActivity> controller = AppHarness.startSampleApp(AppHarness.settings());
        AppHarness.click(ShadowDialog.getLatestDialog(), "btn_positive");
        AppHarness.idle();
        MainActivity activity = controller.get();
        SDKMeltevia sdk = SDKMeltevia.getInstance();
        Application app = RuntimeEnvironment.getApplication();
        Configuration config = new Configuration(app.getResources().getConfiguration());

        app.onConfigurationChanged(config);
        MelteViaApplication.applicationOnTerminate(app);
        controller.pause();
        sdk.onStop();
        sdk.onRestart();
        sdk.onStart();
        sdk.onNewIntent(new Intent());
        sdk.activityOnConfigurationChanged(config);
        activity.onActivityResult(1, 0, null);
        controller.resume();

        AtomicInteger logouts = new AtomicInteger();
        sdk.logout(activity, logouts::incrementAndGet);
        assertEquals(1, logouts.get());
        controller.pause().stop().destroy();
        sdk.logout(activity, logouts::incrementAndGet);
        assertEquals(1, logouts.get());

        List<String> log = AppHarness.logged("Road7SDK");
        for (String hook : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertTrue(hook, log.toString().contains("RData " + hook));
        }
    }
}
