/*
 * Walks the engine app from start to login without assertions. It supplies settings, builds
 * demo.MainActivity and agrees to privacy when a dialog is showing. It then calls the JSBridge
 * entry points directly and waits for a login result. The output is diagnostic: the scripts
 * ConchJNI collected, the splash's visibility and text, and a PNG of the splash window.
 */
package app;

import android.app.Dialog;

import demo.GameApplication;
import demo.JSBridge;
import demo.MainActivity;

import layaair.game.browser.ConchJNI;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The engine app's start (not part of the test run): mvn test -Dtest=StartEngineApp
 * Robolectric starts GameApplication, the settings are supplied, demo.MainActivity starts, the player
 * agrees to the privacy dialog, the script reports its load (LayaLoadFinish) and logs in; what the
 * bridge sent to the script and the screen are printed and written to target/engine-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartEngineApp {

    @Test
    public void start() throws Exception {
        AppHarness.supply(AppHarness.settings());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Prints an empty label when a dialog is showing and none otherwise; the dialog's text is
        // printed next.
        System.out.println("== Dialog on top: " + (privacy != null && privacy.isShowing() ? "" : "none"));
        if (privacy != null && privacy.isShowing()) {
            StartSampleApp.print(privacy.getWindow().getDecorView(), "  ");
            AppHarness.click(privacy, "btn_positive");
            AppHarness.idle();
        }
        // Called as static methods on the test thread, the same entry points the script reaches
        // through the bridge.
        JSBridge.LayaLoadFinish();
        JSBridge.showLogin();
        // Login answers arrive on worker threads, so await keeps pumping the main looper until
        // loginResult is set, failing after ten seconds.
        AppHarness.await(() -> MainActivity.loginResult != null);
        System.out.println("== Scripts the bridge sent ==");
        for (String script : ConchJNI.scripts()) {
            System.out.println("  " + script);
        }
        System.out.println("== Loading splash: " + (MainActivity.mSplashDialog.isShowing() ? "showing" : "hidden"));
        // Read after login whether or not the splash still shows; a hidden dialog keeps a decor
        // view that can be printed and drawn.
        StartSampleApp.print(MainActivity.mSplashDialog.getWindow().getDecorView(), "  ");
        StartSampleApp.png(MainActivity.mSplashDialog.getWindow().getDecorView(), new File("target/engine-app.png"));
    }
}
