/*
 * Runs a test screen for an integration SDK. onCreate sets an immersive full-screen window and
 * logs a Base64 SHA-1 hash of each signing certificate. It then calls the SDK launch hook,
 * inflates a layout found by name and wires the buttons, and only after that calls
 * MelteviaSDK.onCreate and initSDK. Buttons build parameter beans from hard-coded values and call
 * SDK methods, and results come back through anonymous callbacks that either log or post a toast
 * via runOnUiThread. Resume, pause, activity results, destroy and back presses are forwarded to
 * the SDK too, with the activity itself, referenced as MainActivity.this, as the only state the
 * callbacks share.
 */
package com.renlara.ronghe.aligames;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.meltevia.achive.DialogFactory;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SocialCallBack;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Sample host activity. Each lifecycle callback is forwarded to MelteviaSDK, and each button calls
 * one SDK entry point with fixed sample data.
 */
public class MainActivity extends Activity {


    /**
     * Pairs with onPause: each time the activity returns to the foreground, the SDK is resumed and
     * its floating button shown, after the platform's own resume has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MelteviaSDK.onResume();//恢复页面
        MelteviaSDK.setFloatVisible(true);//恢复浮标

    }

    /**
     * Mirror of onResume, so the floating button is hidden whenever the activity is paused,
     * whether another activity covers it or the user leaves the app.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MelteviaSDK.onPause();//页面暂停
        MelteviaSDK.setFloatVisible(false);//隐藏浮标
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView below; the platform throws an AndroidRuntimeException if
        // a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY only exists from API 19, so older devices get just
            // the hide-navigation and fullscreen flags; there the hidden navigation bar returns on
            // the first touch, since nothing here sets the flags again.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //for new api versions.
            View decorView = getWindow().getDecorView();
            // With IMMERSIVE_STICKY, a swipe from the screen edge shows the bars only briefly and
            // the flags stay set, so the game keeps the whole screen; without it the
            // hide-navigation flag is cleared on the first touch.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // Debug aid that reads this package's signing certificates and logs one hash per
        // certificate. Both checked exceptions are caught with empty handlers, so a failure here
        // only leaves the log line missing and onCreate carries on.
        try {
            // GET_SIGNATURES is what fills info.signatures; without that flag the field is left
            // unset for the loop below.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" selects SHA-1, a 20-byte digest. Base64.DEFAULT turns it into 28 characters,
                // including one '=' of padding, plus a trailing newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                // Hashes the full encoded certificate bytes, so the logged value depends only on
                // the signing certificate and stays the same across app builds signed with it.
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);

                // Written at debug level with the tag "KeyHash:"; filtering logcat by that tag
                // shows one line per certificate.
                Log.d("KeyHash:", "KeyHash: " + keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // The launch hook runs before the layout is inflated, ahead of MelteviaSDK.onCreate and
        // initSDK below.
        MelteviaSDK.launchActivityOnCreate(this, savedInstanceState);//拉屏、界面初始化入口, 必须加到最开始
        // The layout is looked up by its resource name instead of a generated R constant.
        // getIdentifier returns 0 when no "cg_test_activity" layout exists in this package, and
        // setContentView then fails with Resources.NotFoundException.
        setContentView(this.getResources().getIdentifier("cg_test_activity", "layout", this.getPackageName()));

        // Has to follow setContentView, because the findViewById calls in initView search the
        // layout just inflated; run earlier, every lookup would return null.
        initView();
        // Runs after the views exist and before initSDK, so the SDK's activity setup is already
        // done when initialization starts; the outcome arrives through the callback object passed
        // below.
        MelteviaSDK.onCreate(this, savedInstanceState);//拉屏、界面初始化入口, 必须加到最开始
        //初始化SDK
        MelteviaSDK.initSDK(this, new GameInitCallBack() {
            // Each toast in these callbacks goes through runOnUiThread, so it works whichever
            // thread the SDK calls back on; when the caller is already on the UI thread, the
            // Runnable runs at once.
            @Override
            public void initSuccess() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "初始化成功！", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            //初始化失败执行
            @Override
            public void initFail(int errorCode, final String errorMsg) {
                // Shows fixed text only: errorCode and errorMsg reach this method but are not part
                // of the toast.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "初始化失败！", Toast.LENGTH_SHORT).show();

                    }
                });
            }

            /**
             * 回调服务端扩展消息
             * @param msg 消息内容
             */
            @Override
            public void exInfoBack(String msg) {

            }

            /**
             * 本地商品信息服务端回调
             * @param msg 本地商品信息
             */
            @Override
            public void localGoodsCallback(String msg) {

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the platform's handling with all three values unchanged, so a result
        // meant for the SDK, such as one from a screen it started over this activity, reaches it.
        MelteviaSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Resolves thirteen buttons by id name, then gives twelve of them a listener that fills
     * parameter beans with fixed sample values and calls an SDK method. Listeners are attached
     * without null checks, so every id name used here is expected in the inflated layout.
     */
    public void initView() {
        Button showLoginBtn = findViewById(MainActivity.this.getResources().getIdentifier("login_view_btn", "id", this.getPackageName()));
        Button autoLoginBtn = findViewById(MainActivity.this.getResources().getIdentifier("login_btn", "id", this.getPackageName()));
        Button payBtn = findViewById(MainActivity.this.getResources().getIdentifier("pay_btn", "id", this.getPackageName()));
        Button personCenterBtn = findViewById(MainActivity.this.getResources().getIdentifier("person_center_btn", "id", this.getPackageName()));

        Button shareLinkFbBtn = findViewById(MainActivity.this.getResources().getIdentifier("share_link_fb", "id", this.getPackageName()));
        Button sharePicFbBtn = findViewById(MainActivity.this.getResources().getIdentifier("share_pic_fb", "id", this.getPackageName()));
        Button inviteFbBtn = findViewById(MainActivity.this.getResources().getIdentifier("invite_fb", "id", this.getPackageName()));


        Button pointBtn = findViewById(MainActivity.this.getResources().getIdentifier("point", "id", this.getPackageName()));
        Button customerBtn = findViewById(MainActivity.this.getResources().getIdentifier("help", "id", this.getPackageName()));

        Button sharePicMessageBtn = findViewById(MainActivity.this.getResources().getIdentifier("share_pic_message", "id", this.getPackageName()));
        Button shareLinkMessageBtn = findViewById(MainActivity.this.getResources().getIdentifier("share_link_message", "id", this.getPackageName()));

        Button pushBtn = findViewById(MainActivity.this.getResources().getIdentifier("push", "id", this.getPackageName()));

        Button adsVideoBtn = findViewById(MainActivity.this.getResources().getIdentifier("show_ads_video", "id", this.getPackageName()));

        showLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the SDK login with type 0. The success toast labels this an account switch
                // and shows the user id from the LoginResult; the failure toast joins type,
                // errorCode and errorMsg with dashes, so type 1, errorCode 2 and errorMsg "x" end
                // the text with "1-2-x".
                MelteviaSDK.showLogin(MainActivity.this, 0, new GameLoginCallBack() {
                    @Override
                    public void loginSuccess(LoginResult result) {
                        MainActivity.this.showToast("切换账号成功！userId:" + result.getUserId());
                    }

                    @Override
                    public void loginFail(int type, int errorCode, String errorMsg) {
                        MainActivity.this.showToast("切换账号失败！" + type + "-" + errorCode + "-" + errorMsg);

                    }
                });
            }
        });

        autoLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike showLogin, autoLogin takes no type argument. On success the whole result
                // is also logged as JSON under tag "TAG"; on failure only errorMsg is logged and
                // the toast shows fixed text.
                MelteviaSDK.autoLogin(MainActivity.this, new GameLoginCallBack() {
                    @Override
                    public void loginSuccess(LoginResult result) {
                        MainActivity.this.showToast("登录成功！userId:" + result.getUserId());
                        Log.e("TAG", result.toJsonString());
                    }

                    @Override
                    public void loginFail(int type, int errorCode, String errorMsg) {
                        Log.e("----->", errorMsg);
                        MainActivity.this.showToast("登录失败！");
                    }
                });
            }
        });

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is a random int turned into text, so it can be negative and up to
                // 11 characters long: -2147483648 becomes "-2147483648". Nothing here checks it
                // against earlier orders.
                Random random = new SecureRandom();
                PayParams param = new PayParams();
                RoleParams roleParams = new RoleParams();
                param.setPayWay(1);
                param.setCoinType("CNY");
                param.setOrderId(String.valueOf(random.nextInt()));
                roleParams.setRoleLevel("10");
                roleParams.setServerName("s227");
                roleParams.setRoleId("11222445");
                roleParams.setRoleName("eward");
                roleParams.setRoleLevel("14");
                roleParams.setVipLevel(2);
                roleParams.setServerId("112");
                param.setRoleParams(roleParams);
                param.setoExInfo("");
                param.setProductName("钻石");  //设置商品名称
                param.setProductId("com.ddtdmx.item1"); //设置商品ID
                // The amount is a decimal string in the currency given by setCoinType above, here
                // 0.01 CNY.
                param.setMoney("0.01");
                // On failure two toasts are posted one after the other, the second carrying
                // errorCode and errorMsg.
                MelteviaSDK.pay(MainActivity.this, param, new GamePayCallBack() {
                    @Override
                    public void paySuccess(String orderId) {
                        MainActivity.this.showToast("支付成功！");
                    }

                    @Override
                    public void payFail(int type, int errorCode, String errorMsg, String orderId) {
                        MainActivity.this.showToast("支付失败！");
                        MainActivity.this.showToast("errorCode:" + errorCode + "   " + errorMsg);
                    }

                    // There are two payCancel overloads: the one taking an orderId does nothing
                    // here, while the no-argument one below shows the cancel toast, so whether a
                    // message appears depends on which overload the SDK calls.
                    @Override
                    public void payCancel(String orderId) {

                    }

                    @Override
                    public void payCancel() {
                        MainActivity.this.showToast("取消支付！");
                    }
                });
            }
        });


        personCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fixed text "sample_user" as the second argument; the callback's
                // errorCode and errorMsg are not acted on here.
                MelteviaSDK.openPersonalCenter(MainActivity.this, "sample_user", new OpenPersonalCenterCallback() {
                    @Override
                    public void openPersonalCenterBack(int errorCode, String errorMsg) {


                    }
                });
            }
        });

        shareLinkFbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The social buttons differ only in the code and in which SocialParams fields they
                // fill; this one sends code 7 with just a URL.
                SocialParams params = new SocialParams();
                params.setCode(7);
                params.setUrl("http://share.example/share/index.html");
                MelteviaSDK.socialPlugin(MainActivity.this, params, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "shareLinkFb");
                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "shareLinkFb");
                    }
                });
            }
        });

        sharePicFbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 6 carries a path on device storage, whereas the message share below passes
                // a remote image address in the same photo field.
                SocialParams params = new SocialParams();
                params.setCode(6);
                params.setPhotoPath("/sdcard/test.png");
                MelteviaSDK.socialPlugin(MainActivity.this, params, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "sharePicFbSuccess");
                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "sharePicFbFail");
                    }
                });
            }
        });

        inviteFbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 8 fills title and description with the same text and sets neither a URL nor
                // a photo.
                SocialParams params = new SocialParams();
                params.setTitle("加入我们吧");
                params.setDesc("加入我们吧");
                params.setCode(8);
                MelteviaSDK.socialPlugin(MainActivity.this, params, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "inviteFb");
                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "inviteFb");
                    }
                });
            }
        });

        pointBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One role bean and one event object serve five gameEvent calls. Only the code
                // changes between calls, so the role fields and the loading JSON are the same in
                // all five, which are sent in the order 1040, 1024, 1042, 1061, 1065.
                RoleParams roleParams = new RoleParams();
                roleParams.setServerId("333");
                roleParams.setVipLevel(1);
                roleParams.setRoleId("20");
                roleParams.setRoleLevel("56");
                roleParams.setRoleName("hunter");
                roleParams.setServerName("RED");
                // parse builds the event object from the first code and the role bean; the later
                // setCode calls change the code on this same object.
                SubmitExtraDataParams params = SubmitExtraDataParams.parse(1040, roleParams);
                // The extra info is JSON object text whose loading value is the string "20", not a
                // number.
                params.setExInfo("{\n" +
                        "    \"loading\":\"20\"\n" +
                        "}");
                // The third argument is an empty string on each of the five calls.
                MelteviaSDK.gameEvent(MainActivity.this, params, "");
                params.setCode(1024);
                MelteviaSDK.gameEvent(MainActivity.this, params, "");
                params.setCode(1042);
                MelteviaSDK.gameEvent(MainActivity.this, params, "");
                params.setCode(1061);
                MelteviaSDK.gameEvent(MainActivity.this, params, "");
                params.setCode(1065);
                MelteviaSDK.gameEvent(MainActivity.this, params, "");
            }
        });

        customerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceParam param = new CustomerServiceParam();
                RoleParams roleParams = new RoleParams();
                roleParams.setRoleId("1");
                roleParams.setRoleName("cys");
                roleParams.setRoleLevel("123");
                roleParams.setServerId("6");
                param.setRoleParams(roleParams);
                // The JSON text supplies the type, server, role and user fields; every value is a
                // quoted string except vipLevel, which is the number 1.
                String json = "{\n" +
                        "    \"type\":\"0\",\n" +
                        "    \"serverId\":\"1001\",\n" +
                        "    \"serverName\":\"一统江湖\",\n" +
                        "    \"roleId\":\"roleid001\",\n" +
                        "    \"roleName\":\"东方教主\",\n" +
                        "    \"roleLevel\":\"60\",\n" +
                        "    \"vipLevel\":1,\n" +
                        "    \"userId\":\"1000002\"\n" +
                        "}";
                // CustomerServiceParam.parse turns the JSON text above into the param that is
                // sent. The callback's type, errorCode and msg are not acted on here.
                MelteviaSDK.openCustomerService(MainActivity.this, CustomerServiceParam.parse(json), new OpenCustomerServiceCallback() {
                    @Override
                    public void openCustomerServiceBack(int type, int errorCode, String msg) {

                    }
                });
            }
        });

        sharePicMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 11 is the only share here that fills all four fields (photo, title, URL and
                // description), and its photo field holds a remote image address.
                SocialParams params = new SocialParams();
                params.setCode(11);
                params.setPhotoPath("http://i4.bvimg.com/647329/b826dacaaee1f1c0.png");
                params.setTitle("分享");
                params.setUrl("http://share.example/share/index.html");
                params.setDesc("来玩游戏吧");
                MelteviaSDK.socialPlugin(MainActivity.this, params, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "sharePicMessage");
                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "sharePicMessage");
                    }
                });
            }
        });

        shareLinkMessageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 4 with only a URL, the same URL that the first share button sends with code
                // 7.
                SocialParams socialParams = new SocialParams();
                socialParams.setCode(4);
                socialParams.setUrl("http://share.example/share/index.html");
                MelteviaSDK.socialPlugin(MainActivity.this, socialParams, new SocialCallBack() {
                    @Override
                    public void socialSuccess(int code) {
                        Log.e("cys", "shareLinkMessage");
                    }

                    @Override
                    public void socialFail(int errorCode, String errorMsg) {
                        Log.e("cys", "shareLinkMessage");
                    }
                });

            }
        });

        pushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers with the fixed id "1". Only onFail is overridden here, so success
                // produces no output and a failure is logged with its code and message.
                MelteviaSDK.registerPush(MainActivity.this, "1", new RegisterPushCallBack() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Log.e("registerPush FAIL", "errorCode:" + errorCode + "   errorMsg:" + errorMsg);
                    }
                });
            }
        });

        adsVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Posts to the UI thread, so SDK callbacks can call it from any thread. msg is final so the
     * Runnable can capture it.
     */
    public void showToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back handling is left to the SDK, and super.onBackPressed is never called, so the back
        // key never finishes the activity on its own. For any nonzero code this method only logs.
        MelteviaSDK.backPressed(new BackPressedCallBack() {
            @Override
            public void backPressedCallback(int code) {
                if (code == 0) {
                    // 用户需要自己弹出退出框。
                    Log.e("yy", "游戏自身的退出框");
                    DialogFactory.showDoubleBtnDialog(MainActivity.this, "您确定要退出游戏吗？", new DialogFactory.MsgDoubleCallback() {
                        @Override
                        public void confirm() {
                            // Confirming ends the whole process with status 0 instead of finishing
                            // the activity, so onPause, onDestroy and MelteviaSDK.onDestroy do not
                            // run on this path; cancel leaves everything as it was.
                            System.exit(0);
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                }else {
                    Log.e("yy","渠道自身的退出框");
                }
            }
        });
    }


    /**
     * 调用lifeCycle
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and pairs with the SDK setup done in onCreate; it is not
        // reached when the exit dialog's confirm calls System.exit.
        MelteviaSDK.onDestroy();

    }

}
