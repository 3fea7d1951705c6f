/*
 * Starts the sample app and dumps what is on screen. print walks a view tree depth-first and
 * writes each visible text or button label. png renders a view into a bitmap and saves it as a
 * file. Both helpers are static and package-visible so the engine-app starter reuses them. Nothing
 * is asserted; the console output and the files under target are the result.
 */
package app;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.ronghe.aligames.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The sample app's start (not part of the test run): mvn test -Dtest=StartSampleApp
 * Robolectric starts MyApplication, the settings are supplied, MainActivity starts, and the
 * screen is printed and written to target/sample-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSampleApp {

    @Test
    public void start() throws Exception {
        AppHarness.supply(AppHarness.settings());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks posted during start before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== MainActivity buttons ==");
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== Dialog on top: " + (dialog != null && dialog.isShowing() ? "" : "none"));
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "  ");
        }
        png(activity.getWindow().getDecorView(), new File("target/sample-app.png"));
        if (dialog != null && dialog.isShowing()) {
            png(dialog.getWindow().getDecorView(), new File("target/sample-app-dialog.png"));
        }
    }

    static void print(View view, String indent) {
        // Only the view's own visibility is tested, and children of every ViewGroup are visited
        // regardless of the parent's visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // Button extends TextView, so the instanceof Button test picks the label.
            System.out.println(indent + (view instanceof Button ? "[button] " : "[text] ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    static void png(View view, File file) throws Exception {
        // A view that was never laid out has width or height 0, which createBitmap rejects.
        // Clamping to 1 yields a 1x1 image instead.
        int w = Math.max(view.getWidth(), 1);
        int h = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality value has no effect. try-with-resources closes the
        // stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file + " (" + w + "x" + h + ")");
    }
}
