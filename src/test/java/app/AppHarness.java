/*
 * Prepares the Robolectric app for tests. It lazily starts one AggregationServer per JVM, builds
 * channel Properties aimed at it, signs the shadow package, and hands the settings to the SDK
 * singleton before any activity starts. Tests then drive the UI through helpers that click views
 * found by resource-id name and that pump the main looper, either once or until a condition holds.
 * recorder and logged turn callback calls and log output into strings for assertions.
 */
package app;

import aggregation.AggregationServer;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;

import com.renlara.ronghe.aligames.MainActivity;

import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a host does after the Application has started and before the Activity: starts the
 * aggregation-server stand-in on 127.0.0.1 (once per JVM) and supplies the channel settings.
 */
public final class AppHarness {

    /**
     * Used both to start the server and as the appKey setting, so the two always agree.
     */
    public static final String APP_KEY = "demo-app-key";

    private static AggregationServer server;

    private AppHarness() {
    }

    /**
     * Synchronized so concurrent callers cannot start two servers. The field is never reset here,
     * so every test in the JVM shares one server.
     */
    public static synchronized AggregationServer server() {
        if (server == null) {
            server = AggregationServer.start(APP_KEY);
        }
        return server;
    }

    /** Settings pointing at the server stand-in. */
    public static Properties settings() {
        return settings(server().baseUrl());
    }

    /**
     * Only gameUrl varies with the argument; every other key gets the same fixed value on each
     * call.
     */
    public static Properties settings(String gameUrl) {
        Properties p = new Properties();
        p.setProperty("gameUrl", gameUrl);
        p.setProperty("appId", "1001");
        p.setProperty("appKey", APP_KEY);
        p.setProperty("packageId", "12");
        p.setProperty("channelId", "7");
        p.setProperty("sdkVersion", "2.0.0");
        p.setProperty("sdkAbstractVersion", "2.0");
        p.setProperty("jiuyou_gameId", "123456");
        p.setProperty("splashDirection", "1");
        p.setProperty("privacyPolicyUrl", "http://127.0.0.1/policy");
        p.setProperty("gameMainClassName", "com.renlara.ronghe.aligames.MainActivity");
        p.setProperty("SDK_Channel", "aligames");
        p.setProperty("clientAntiaddictionShow", "1");
        return p;
    }

    /** Also signs the installed package, as a real install is (the sample app logs its key hash). */
    public static void supply(Properties settings) {
        Context app = RuntimeEnvironment.getApplication();
        // Mutates the PackageInfo that Robolectric returns for this package, so later
        // getPackageInfo calls see a non-empty signatures array.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
        SDKMeltevia.getInstance().setSDKParams(new SDKConfigData(settings));
    }

    /** Supplies the settings and starts the sample app's MainActivity, as its user starts it. */
    public static ActivityController<MainActivity> startSampleApp(Properties settings) {
        supply(settings);
        // setup() takes the activity through create, start, resume and visible before returning.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the sample app and agrees to the privacy dialog that init opens. */
    public static MainActivity startAndAgree() {
        MainActivity activity = startSampleApp(settings()).get();
        // Relies on the privacy dialog being the latest dialog opened during start. The idle that
        // follows runs whatever the agree click posted.
        click(ShadowDialog.getLatestDialog(), "btn_positive");
        idle();
        return activity;
    }

    /** Clicks the view with the given id name inside the dialog. */
    public static void click(Dialog dialog, String idName) {
        Context app = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 for an unknown name, and findViewById then gives null, so a
        // wrong name ends in a NullPointerException.
        dialog.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName())).performClick();
    }

    /** Clicks the sample app's button with the given id name. */
    public static void click(MainActivity activity, String idName) {
        activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName())).performClick();
        // Unlike the dialog overload, this one idles after the click, so work posted by the button
        // has run before it returns.
        idle();
    }

    public static void idle() {
        // Runs the main-looper tasks that are due now; tasks delayed into the future stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on worker threads). */
    public static void await(BooleanSupplier condition) {
        // Ten-second wall-clock deadline. Each round idles the looper so callbacks posted from
        // worker threads run, then sleeps 10 ms to let those threads progress. The final idle
        // flushes what was posted in the round where the condition became true.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** A callback of the given interface that records each call as "method[args]". */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type, java.util.List<String> calls) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> {
                    // The handler returns null for every method, so it only fits interfaces whose
                    // methods return void or an object. Calls with arguments are stored as
                    // name[args] via Arrays.toString.
                    calls.add(m.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    return null;
                });
    }

    /** The messages logged under the tag, in order. */
    public static java.util.List<String> logged(String tag) {
        java.util.List<String> msgs = new java.util.ArrayList<>();
        // Keeps only each entry's message text, dropping its level and throwable.
        org.robolectric.shadows.ShadowLog.getLogsForTag(tag).forEach(item -> msgs.add(item.msg));
        return msgs;
    }
}
