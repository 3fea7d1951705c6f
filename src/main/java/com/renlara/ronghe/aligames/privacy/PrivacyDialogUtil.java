/*
 * Gates the game on privacy consent, using a stored boolean to decide whether a modal consent
 * dialog is needed. The dialog's confirm button saves the agreement and continues through the
 * caller's callback, while its cancel button leaves the app. The dialog text becomes a spannable
 * with three tappable links, two of them built from a configured host URL plus the app id.
 * Agreement is tracked with start and end process events. Declining tracks the end event with
 * cancel extras before the process is killed.
 */
package com.renlara.ronghe.aligames.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.renlara.ronghe.aligames.constant.UCProcess;
import com.renlara.ronghe.aligames.interfaces.IPrivacyCallBack;
import com.renlara.sdk.common.cache.SharePreferencesCache;
import com.renlara.sdk.common.utils.PrivacyUtil;
import com.renlara.sdk.common.utils.ResourceIdUtils;
import com.renlara.sdk.data.config.Constants;

/**
 * 隐私政策处理
 */
public class PrivacyDialogUtil {
    /**
     * Preference key for the consent flag; only the confirm button writes it, always as true, and
     * isPrivacyAgreed reads it.
     */
    public static final String IS_PRIVACY_POLICY_STATE = "is_privacy_policy_state";
    /**
     * Configured privacy host, adjusted to end in a slash; it is reassigned each time
     * showProtocolTip runs and is read later by the link click handlers.
     */
    private static String urlHost;

    /**
     * 隐私协议是否同意，true：同意
     */
    public static boolean isPrivacyAgreed() {
        return SharePreferencesCache.getBoolean(IS_PRIVACY_POLICY_STATE);
    }

    /**
     * 隐私提示弹框，如果已经同意，则不弹出.
     */
    public static void initPrivacyDialog(final Activity activity, final IPrivacyCallBack callBack) {
        // Already agreed: the callback runs synchronously, and neither the dialog nor any tracking
        // event is produced.
        if (isPrivacyAgreed()) {
            callBack.onPrivacyAgreed();
            return;
        }

        AbsProcessEventHelper.trackProcessEvent(UCProcess.UC_PROCESS_AGREE_PRIVACY_START);
        //创建自定义布局view
        View view = View.inflate(activity, ResourceIdUtils.getLayoutId("uc_dialog_policy_tip"), null);
        final Dialog dialog = new Dialog(activity, ResourceIdUtils.getStyleByName("dialog_bottom_full")); // 设置style 控制默认dialog带来的边距问题

        TextView tvHtml = view.findViewById(ResourceIdUtils.getId("tv_html"));
        tvHtml.setLineSpacing(1, 1.5f);
        // Without LinkMovementMethod, the clickable spans added in showProtocolTip would not react
        // to taps.
        tvHtml.setMovementMethod(LinkMovementMethod.getInstance());
        showProtocolTip(activity, tvHtml);

        Button btnConfirm = view.findViewById(ResourceIdUtils.getId("btn_positive"));
        // Order matters: the flag is saved before the callback runs, so isPrivacyAgreed already
        // returns true inside it, and later launches skip the dialog.
        btnConfirm.setOnClickListener(v -> {
            AbsProcessEventHelper.trackProcessEvent(UCProcess.UC_PROCESS_AGREE_PRIVACY_END);
            SharePreferencesCache.putBoolean(IS_PRIVACY_POLICY_STATE, true);
            PrivacyUtil.onPrivacyAgreed();
            callBack.onPrivacyAgreed();
            dialog.cancel();
        });

        Button btnCancel = view.findViewById(ResourceIdUtils.getId("btn_negative"));
        // Declining exits the app instead of dismissing the dialog, so the game never proceeds
        // without consent.
        btnCancel.setOnClickListener(v -> finishApp(activity));
        // With both set to false, neither an outside tap nor the back key can close the dialog;
        // only the two buttons can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);         // 设置出现位置
        window.setContentView(view);               // 设置全布局,这里我们的布局是自定义xml View视图
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The immersive sticky flags hide the status and navigation bars while the dialog is
        // shown.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();                             // 显示dialog
    }

    /**
     * Recolors the layout's existing text and turns three resource strings inside it into links.
     * Each link string must occur in that text, because its span starts at the index returned by
     * indexOf.
     */
    private static void showProtocolTip(final Activity activity, TextView tvHtml) {
        final int linkColor = ContextCompat.getColor(activity, ResourceIdUtils.getColorId("uc_color_blue"));
        String str = tvHtml.getText().toString();

        SpannableString spanStr = new SpannableString(str);
        // Base color for the whole text; each link range gets its own color span below.
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, ResourceIdUtils.getColorId("uc_color_black"))), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        urlHost = MelteviaSDK.getData(activity).getValue("privacyPolicyUrl");
        // For example, a configured value ending in "policy" becomes "policy/", so the app id and
        // page name are joined as path segments; an empty value is left as it is.
        if (!TextUtils.isEmpty(urlHost) && !urlHost.endsWith("/")) {
            urlHost = urlHost + "/";
        }

        String linkText = activity.getResources().getString(ResourceIdUtils.getStringId("uc_txt_policy_link"));
        int startPos = str.indexOf(linkText);
        spanStr.setSpan(new ClickableSpan() {
            public void onClick(View tv) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // With host "h/" and app id 100, the format call yields "h/100/tiaokuan.html"; the
                // second link below builds its address the same way, ending in
                // "PrivacyProtocol.html".
                intent.setData(Uri.parse(String.format(urlHost + "%s/tiaokuan.html", MelteviaSDK.getConfigData(activity).getAppId())));
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first and then overriding color and underline keeps the rest of
                // the default link styling, while drawing the link in linkColor with no underline.
                super.updateDrawState(ds);
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, startPos, startPos + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(linkColor), startPos, startPos + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String linkText1 = activity.getResources().getString(ResourceIdUtils.getStringId("uc_txt_policy_link1"));
        int startPos1 = str.indexOf(linkText1);
        spanStr.setSpan(new ClickableSpan() {
            public void onClick(View tv) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(String.format(urlHost + "%s/PrivacyProtocol.html", MelteviaSDK.getConfigData(activity).getAppId())));
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, startPos1, startPos1 + linkText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(linkColor), startPos1, startPos1 + linkText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        String linkText2 = activity.getResources().getString(ResourceIdUtils.getStringId("uc_txt_policy_link2"));
        int startPos2 = str.indexOf(linkText2);
        // This third link opens a fixed page address rather than one built from the configured
        // host.
        spanStr.setSpan(new ClickableSpan() {
            public void onClick(View tv) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://a.9game.cn/tpl/pc/app/private.html"));
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, startPos2, startPos2 + linkText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(linkColor), startPos2, startPos2 + linkText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Setting the spannable as the view's text is what makes the spans visible and clickable.
        tvHtml.setText(spanStr);
    }

    /**
     * Opens the home screen, then ends the process; the cancel extras on the end event tell
     * declining apart from agreeing.
     */
    private static void finishApp(final Activity activity) {
        AbsProcessEventHelper.trackProcessEvent(UCProcess.UC_PROCESS_AGREE_PRIVACY_END, Constants.getCancelExtraMap());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Both killProcess and System.exit are called, so the process terminates instead of
        // returning to the game.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
