/*
 * Builds a one-button notice in code: the constructor lays out a vertical column of title, tips
 * text and an OK button inside a plain Dialog, the chained setters fill it in, and show() displays
 * it. The views are kept for the dialog's lifetime, so the setters also change the text while it
 * is on screen. Because the dialog cannot be cancelled, it closes only through a call to
 * dismiss().
 */
package com.meltevia.integrate.floatview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with a title, a text and one confirm button:
 * new SimpleDialog(activity).setTitle(t).setTips(s).setConfirmClick(() -> …).show().
 * The player cannot dismiss it another way; the confirm action decides whether to dismiss.
 */
public class SimpleDialog {

    /**
     * Called on every tap of the confirm button, on the UI thread where the click listener runs.
     */
    public interface OnConfirmClick {
        void onClick();
    }

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView tipsView;
    private final Button confirmButton;

    public SimpleDialog(Context context) {
        // 16 dp in pixels for this screen, used as the outer padding and again as the space above
        // and below the tips.
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        tipsView = new TextView(context);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tipsView.setPadding(0, pad, 0, pad);
        root.addView(tipsView);

        confirmButton = new Button(context);
        // The label is the platform's OK string, so it follows the device language.
        confirmButton.setText(android.R.string.ok);
        root.addView(confirmButton);

        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(false);
    }

    public SimpleDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public SimpleDialog setTips(String tips) {
        tipsView.setText(tips);
        return this;
    }

    public SimpleDialog setConfirmClick(OnConfirmClick click) {
        // Each call replaces the earlier listener. click is only invoked on a tap, so a null click
        // fails then, not here.
        confirmButton.setOnClickListener(v -> click.onClick());
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * applyDimension multiplies by the display density and the cast truncates: 16 dp at density
     * 1.5 gives 24.0, so 24 px; 15 dp at density 1.5 gives 22.5, so 22 px.
     */
    static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
