/*
 * Puts an activity's window into sticky immersive mode by setting the system UI flags on its decor
 * view.
 */
package com.meltevia.integrate.util;

import android.app.Activity;
import android.view.View;

public class OrientationUtil {

    /**
     * Full screen: hides the navigation and status bars until the player swipes from an edge.
     */
    public static void hideNavigationBar(Activity activity) {
        // The LAYOUT_ flags lay the content out as if the bars were already gone, so it does not
        // shift when they show or hide. This call replaces any flags set before.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
