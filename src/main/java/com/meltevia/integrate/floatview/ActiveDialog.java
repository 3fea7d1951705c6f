/*
 * Builds a small activation-code dialog in code. On Confirm it posts the trimmed code, signed by
 * PayHelper, to the server and reports the answer through a callback that the caller sets. The
 * request runs asynchronously; both its result and its fault text move to the UI thread and are
 * judged by answered, which alone can dismiss the dialog.
 */
package com.meltevia.integrate.floatview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.helper.PayHelper;
import com.meltevia.integrate.network.HttpConnectionUtil;
import com.renlara.logcat.LogUtil;
import com.renlara.network.ThreadManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activation-code dialog the login server asks for. Confirm sends the code to the aggregation
 * server, which decides: success() and close only on its code 200; fail() and stay open on any
 * other answer, a failed request or an empty field (which sends nothing).
 */
public class ActiveDialog {

    public interface IShowActiveDialogCallback {
        void success();

        void fail();
    }

    private final Dialog dialog;
    private final EditText codeInput;
    /**
     * This field is not final and is set after construction. confirm and answered call it without
     * a null check, so setShowActiveDialogCallback must run before the player can press Confirm.
     */
    private IShowActiveDialogCallback callback;

    /**
     * @param type the server reply that asked for the code (0 for 5005, 1 for 5006); both get the
     *             same dialog
     */
    public ActiveDialog(Context context, int type) {
        int pad = SimpleDialog.dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView tips = new TextView(context);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tips.setText("请输入激活码");
        root.addView(tips);

        codeInput = new EditText(context);
        codeInput.setSingleLine(true);
        root.addView(codeInput);

        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> confirm());
        root.addView(confirm);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Not cancelable: the back key and outside taps leave it open, so within this class it
        // closes only on a 200 answer in answered.
        dialog.setCancelable(false);
    }

    public void setShowActiveDialogCallback(IShowActiveDialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    private void confirm() {
        // The code is trimmed first, so input of only spaces counts as empty and sends nothing.
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            callback.fail();
            return;
        }
        Map<String, Object> map = PayHelper.getInstance().signedParams("activeCode", code);
        // The path is appended with no separator, so the gameUrl setting must end with a slash.
        String url = SDKMeltevia.getInstance().getSDKParams().getValue("gameUrl")
                + "user-abstract/abstract/user/activeCode";
        HttpConnectionUtil.asyncConnect(dialog.getContext(), url, map, HttpConnectionUtil.HttpMethod.POST,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onComplete(String result) {
                        // Both branches move to the UI thread because answered dismisses the
                        // dialog and runs the game's callbacks.
                        ThreadManager.getInstance().runOnUIThread(() -> answered(result));
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // The fault text goes through the same parser; text that is not JSON
                        // throws, which ends in fail.
                        ThreadManager.getInstance().runOnUIThread(() -> answered(errorMsg));
                    }
                });
    }

    private void answered(String result) {
        LogUtil.d("abstract active code result：" + result);
        try {
            // Example: {"code":200} dismisses the dialog, then calls success. {"code":400}, or a
            // reply with no code key (getInt throws), falls through to fail and the dialog stays
            // shown.
            if (new JSONObject(result).getInt("code") == 200) {
                dialog.dismiss();
                callback.success();
                return;
            }
        } catch (JSONException e) {
            // not an answer of the server: the code is not accepted
        }
        callback.fail();
    }
}
