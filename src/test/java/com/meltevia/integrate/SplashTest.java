/*
 * Starts the splash activity with the harness settings and idles the main looper so the whole
 * image sequence runs. It then checks the final state. The content frame's first child must show
 * the second asset image, not the first, and be invisible. The next started activity must be the
 * game's MainActivity, and the splash must be finishing.
 */
package com.meltevia.integrate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.AppHarness;

import com.renlara.ronghe.aligames.MainActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashShowsEachImageInTurnThenStartsTheGameActivity() throws Exception {
        AppHarness.supply(AppHarness.settings());
        MelteViaSplashActivity splash = Robolectric.buildActivity(MelteViaSplashActivity.class).setup().get();
        AppHarness.idle();

        // android.R.id.content is the activity's content frame; the image is taken as its first
        // child.
        ImageView view = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // sameAs compares dimensions, config and pixels, so decoding the assets again gives a
        // reference that does not depend on how the activity loaded them.
        assertFalse(shown.sameAs(asset(splash, "road7Splash/splash_1.png")));
        assertTrue(shown.sameAs(asset(splash, "road7Splash/splash_2.png")));
        assertEquals(View.INVISIBLE, view.getVisibility());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static Bitmap asset(MelteViaSplashActivity activity, String name) throws Exception {
        // The stream is closed once decodeStream has read it.
        try (InputStream in = activity.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
