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

/**
 * The activation-code dialog the login server asks for. Confirm with a code reports success() and
 * closes; confirm with an empty field reports fail() and stays open.
 */
public class ActiveDialog {

    public interface IShowActiveDialogCallback {
        void success();

        void fail();
    }

    private final Dialog dialog;
    private final EditText codeInput;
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
        dialog.setCancelable(false);
    }

    public void setShowActiveDialogCallback(IShowActiveDialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    private void confirm() {
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            callback.fail();
            return;
        }
        dialog.dismiss();
        callback.success();
    }
}
