/*
 * Builds a full-screen dialog that cannot be cancelled by outside touches. Its black FrameLayout
 * holds a vertical column of two white text views, tips above percent, pinned 40dp above the
 * bottom edge. Tips rotate through a Runnable that reposts itself on a main-looper Handler, so the
 * setters and dismissSplash belong on the main thread. setTips restarts the cycle, and
 * dismissSplash stops it before closing. The back key is ignored until loginSceneEnterOver is set,
 * and is then forwarded to the activity.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading screen over the engine's activity, until the script hides it: a full-screen
 * background with a rotating tip and the load percent near the bottom. The script sets its colours,
 * tips and percent through JSBridge.
 */
public class SplashDialog extends Dialog {
    private static final long TIP_INTERVAL_MS = 3000;

    /**
     * Set by the script once its login scene is on screen. Until then back is ignored; afterwards it
     * goes to the activity (the exit question).
     */
    public boolean loginSceneEnterOver = false;

    private final Activity activity;
    private final FrameLayout root;
    private final LinearLayout textInfo;
    private final TextView tipsView;
    private final TextView percentView;
    /**
     * Bound to the main looper, so every reposted tip change runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] tips;
    private int tipIndex;

    /**
     * Shows the tip at tipIndex modulo the array length, then reposts itself three seconds later.
     * With three tips the index runs 0,1,2,3, showing tips 0,1,2,0. A null or empty array ends the
     * cycle without rescheduling.
     */
    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            if (tips == null || tips.length == 0) {
                return;
            }
            tipsView.setText(tips[tipIndex % tips.length]);
            tipIndex++;
            handler.postDelayed(this, TIP_INTERVAL_MS);
        }
    };

    public SplashDialog(Activity activity) {
        // The fullscreen no-title theme makes the dialog cover the whole screen.
        // setCancelable(false) stops outside touches from closing it.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        setCancelable(false);

        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        textInfo = new LinearLayout(activity);
        textInfo.setOrientation(LinearLayout.VERTICAL);
        textInfo.setGravity(Gravity.CENTER_HORIZONTAL);
        tipsView = new TextView(activity);
        percentView = new TextView(activity);
        for (TextView view : new TextView[]{tipsView, percentView}) {
            view.setTextColor(Color.WHITE);
            view.setTextSize(14);
            view.setGravity(Gravity.CENTER);
            textInfo.addView(view);
        }
        // Converts 40dp to pixels: at density 2.0 the bottom margin is 80 px.
        int margin = (int) (40 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        infoParams.bottomMargin = margin;
        root.addView(textInfo, infoParams);

        setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        if (loginSceneEnterOver) {
            activity.onBackPressed();
        }
    }

    public void dismissSplash() {
        // Removes the pending tip first so the Runnable stops reposting once the dialog is gone.
        // The isShowing check makes repeated calls harmless.
        handler.removeCallbacks(nextTip);
        if (isShowing()) {
            dismiss();
        }
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
        percentView.setTextColor(color);
    }

    /**
     * Shows the tips in turn, one every few seconds, starting with the first.
     */
    public void setTips(String[] texts) {
        // Cancels any scheduled tip before swapping the array, so two cycles never run side by
        // side. The direct run() then shows the first tip at once on the calling thread.
        handler.removeCallbacks(nextTip);
        tips = texts;
        tipIndex = 0;
        nextTip.run();
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        percentView.setText(percent + "%");
    }

    public void showTextInfo(boolean isShow) {
        // INVISIBLE rather than GONE keeps the column's space in the layout, so toggling it does
        // not shift anything.
        textInfo.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
}
