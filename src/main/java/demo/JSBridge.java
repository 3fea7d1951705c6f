/*
 * Static bridge between the game's JavaScript layer and native Android code. Native-to-JS
 * notifications are built as script text and posted to the main-looper Handler m_Handler, which
 * runs them through ConchJNI.RunJS against the JS NativeChannel object. JS-to-native requests open
 * activities, dialogs and permission prompts or call into the SDK, and the SDK callbacks feed
 * results back through the same callJS_ path. Every method relies on the static mMainActivity
 * having been assigned first. roleInfo carries the last non-empty role JSON between postGameEvent
 * calls, and LayaLoadFinish is where JS first receives login, package and safe-area data.
 */
package demo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.OpenCustomerServiceCallback;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.meltevia.integrate.callback.RegisterPushCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.VerifyCallback;
import com.meltevia.integrate.util.JsonUtil;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ConchJNI;
import layaair.game.conch.LayaConch5;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JS交互类
 */
public class JSBridge {
    private static final String TAG = "TAG_Wartune";
    /**
     * Never assigned in this class. Every method that launches intents, shows UI or calls the SDK
     * dereferences it, so a call made before it is set throws NullPointerException.
     */
    public static MainActivity mMainActivity = null;
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread in posting order.
     * This puts RunJS calls and splash-dialog updates in a single sequence, whatever thread the
     * caller is on.
     */
    static public Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Last non-empty role JSON passed to postGameEvent. It starts as an empty string, so events
     * sent before any role is supplied are parsed from an empty string.
     */
    public static String roleInfo = "";

    /**
     * Marks the engine as loaded and then queues three messages: the login data, the package info
     * and the safe-area heights. Because each is posted to m_Handler, JS receives them in that
     * same order. The status bar height is passed as both height arguments.
     */
    public static void LayaLoadFinish() {
        MainActivity.layaLoadFinished = true;
        nativeCallJs();
        nativeCallJs_packageInfo();
        callJS_getNoSafeAreaHeight(MainActivity.statusBarHeight,MainActivity.statusBarHeight,MainActivity.sreenRotation);
    }

    /**
     * Only sets a flag on the splash dialog and takes no other action here. It throws if
     * MainActivity.mSplashDialog has not been created yet.
     */
    public static void loginSceneEnterOver() {
        MainActivity.mSplashDialog.loginSceneEnterOver=true;
    }

    /**
     * Package name and version name go in as double-quoted JS strings and the version code as a
     * bare number, e.g. nativeCallJs_packageInfo("a.b", "1.2", 12).
     */
    public static void nativeCallJs_packageInfo(){
        m_Handler.post(new Runnable() {
            public void run() {
                ConchJNI.RunJS("NativeChannel.nativeCallJs_packageInfo(\""+mMainActivity.getPackageName()+"\", \""+ Utils.getPackageVersionName(mMainActivity)+"\", "+Utils.getPackageVersionCode(mMainActivity)+")");
            }
        });
    }

    /**
     * Pushes the current login state to JS. It sends the stored login JSON when present; otherwise
     * it sends a placeholder login object with appId, packageId, channelId, userId and token all
     * set to -1, so JS always receives an object of the same shape.
     */
    public static void nativeCallJs() {
        m_Handler.post(new Runnable() {
            public void run() {
                if (MainActivity.loginResult != null) {
                    // MainActivity.loginResult already holds serialised JSON, so it is spliced in
                    // unquoted as a JS object literal rather than passed as a string.
                    ConchJNI.RunJS("NativeChannel.nativeCallJs(" + MainActivity.loginResult + ")");
                } else {
                    ConchJNI.RunJS("NativeChannel.nativeCallJs(" + JsonUtil.getLoginJson().setValue("appId", -1).setValue("packageId",-1).setValue("channelId", -1).setValue("userId",-1).setValue("token",-1).toString() + ")");
                }
            }
        });
    }

    /**
     * 调用JS alert的方法
     *
     * @param msg
     */
    public static void callJS_showAlert(final String msg, final int tag) {
        m_Handler.post(new Runnable() {
            public void run() {
                // msg becomes a double-quoted JS string literal and tag a bare number, e.g.
                // showAlert("Hi", 3).
                ConchJNI.RunJS("NativeChannel.showAlert(\"" + msg + "\", " + tag + ")");
            }
        });
    }

    /**
     * 把选中的图片路径传给JS
     *
     * @param uri 图片路径
     */
    public static void callJS_getPhotoURI(final String uri) {
        m_Handler.post(new Runnable() {
            public void run() {
                // uri is concatenated without quotes, so the caller must pass text that is already
                // a valid JS expression, such as a quoted string.
                ConchJNI.RunJS("NativeChannel.getPhotoURI(" + uri + ")");
            }
        });
    }

    public static void callJS_switchAccount(final Boolean isLoginAfterRestart) {
        m_Handler.post(new Runnable() {
            public void run() {
                Log.i(TAG,"切换账号回调, isLoginAfterRestart:" + isLoginAfterRestart);
                // Java string conversion renders the Boolean as the literal true or false; a null
                // Boolean becomes the word null.
                ConchJNI.RunJS("NativeChannel.switchAccount(" + isLoginAfterRestart + ")");
            }
        });
    }


    public static void callJS_showMsg(final String msg) {
        m_Handler.post(new Runnable() {
            public void run() {
                // Like callJS_showAlert, msg is wrapped in double quotes to form a JS string
                // literal.
                ConchJNI.RunJS("NativeChannel.showMsg(\"" + msg + "\")");
            }
        });
    }

    public static void callJS_voiceLoginSuccess() {
        m_Handler.post(new Runnable() {
            public void run() {
                ConchJNI.RunJS("NativeChannel.voiceLoginSuccess()");
            }
        });
    }

    public static void callJS_onSendAudioMessageCallBack(final String requestID, final int errorcode, final String strText,
                                                  final String strAudioPath, final int audioTime, final int sendTime,
                                                  final Boolean isForbidRoom, final int reasonType, final Long forbidEndTime) {
        m_Handler.post(new Runnable() {
            public void run() {
                // Every argument is spliced in unquoted. requestID, strText and strAudioPath must
                // therefore already be JS literals, while numbers, the Boolean and the Long are
                // rendered by Java string conversion, with null becoming the word null.
                ConchJNI.RunJS("NativeChannel.onSendAudioMessageCallBack(" + requestID + ", " + errorcode + ", " + strText + ", "
                        + strAudioPath + ", " + audioTime + ", " + sendTime + ", " + isForbidRoom + ", " + reasonType + ", " + forbidEndTime + ")");
            }
        });
    }

    public static void callJS_receiveVoiceMsg(final int chatType, final String receiveId, final String senderId, final String msgId, final int msgType,
                                       final int createTime, final int distance, final String savePath, final int isRead, final String mParam) {
        m_Handler.post(new Runnable() {
            public void run() {
                // As with onSendAudioMessageCallBack, the string arguments (receiveId, senderId,
                // msgId, savePath, mParam) are inserted unquoted and must already be valid JS
                // expressions.
                ConchJNI.RunJS("NativeChannel.receiveVoiceMsg(" + chatType + ", " + receiveId + ", " + senderId + ", "
                        + msgId + ", " + msgType + ", " + createTime + ", " + distance + ", " + savePath + ", " + isRead + ", " + mParam + ")");
            }
        });
    }

    public static void onDownLoadAudioMessageCallBack(final String msgId, final String savePath) {
        m_Handler.post(new Runnable() {
            public void run() {
                // msgId and savePath are inserted unquoted, so both must already be JS literals.
                ConchJNI.RunJS("NativeChannel.onDownLoadAudioMessageCallBack(" + msgId + ", " + savePath + ")");
            }
        });
    }

    /**非安全区域的高度*/
    public static void callJS_getNoSafeAreaHeight(int height1,int height2,int rotation) {
        Log.i(TAG,"非安全区域栏的高度height1："+height1+" 非安全区域栏的高度height2："+height2+" 屏幕旋转角度rotation:"+rotation);
        // Both heights are capped at 80, e.g. 96 becomes 80 while 60 stays 60; the rotation passes
        // through unchanged. The log line above records the values before capping.
        final int finalHeight1 = Math.min(height1, 80);
        final int finalHeight2 = Math.min(height2, 80);
        m_Handler.post(new Runnable() {
            public void run() {
                ConchJNI.RunJS("NativeChannel.getNoSafeAreaHeight(" + finalHeight1 +","+finalHeight2 +","+rotation+ ")");
            }
        });
    }

    /**网络延迟*/
    public static void callJS_getPing(final int ping) {
        m_Handler.post(new Runnable() {
            public void run() {
                ConchJNI.RunJS("NativeChannel.getPing(" + ping + ")");
            }
        });
    }

    /**丢包率*/
    public static void callJS_getLostPkg(final double  lost) {
        m_Handler.post(new Runnable() {
            public void run() {
                // lost uses Java's double formatting, e.g. 0.05 prints as 0.05 and 0.0001 as
                // 1.0E-4; JS parses both forms as numbers.
                ConchJNI.RunJS("NativeChannel.getLostPkg(" + lost + ")");
            }
        });
    }


    /**
     * @param type        游戏事件类型
     * @param roleInfo    角色信息json，为空时使用上次传入的角色信息
     * @param extraData   额外数据
     */
    public static void postGameEvent(double type, String roleInfo, String extraData) {
        SubmitExtraDataParams param;
        // equals is called on roleInfo, so it must not be null. A non-empty value replaces the
        // stored JSBridge.roleInfo, and later calls with an empty string reuse it.
        if(!roleInfo.equals("")){
            JSBridge.roleInfo = roleInfo;
            // JS numbers arrive as doubles and are truncated to int, e.g. 3.0 becomes 3 and 3.7
            // also becomes 3.
            param = SubmitExtraDataParams.parse((int)type, roleInfo);
            Log.i(TAG,"发送游戏事件1  已传递角色信息 roleInfo"+ roleInfo+"  code:"+type);
        }else{
            param = SubmitExtraDataParams.parse((int)type, JSBridge.roleInfo);
            Log.i(TAG,"发送游戏事件2  未传递角色信息 roleInfo"+ JSBridge.roleInfo+"  code:"+type);
        }
        // The event is handed to the SDK on the caller's thread, unlike openPersonalCenter and
        // logout, which switch to the UI thread first.
        MelteviaSDK.gameEvent(mMainActivity, param ,extraData);
    }

    /**
     * 打开个人中心
     *
     * @param json 个人中心的扩展参数，JSON字符串
     */
    public static void openPersonalCenter(final String json) {
        Log.i(TAG,"打开个人中心！ json："+json);
        // The SDK call runs on the UI thread. The callback only logs the code and message, so JS
        // is never told the outcome.
        mMainActivity.runOnUiThread(new Runnable() {
            public void run() {
                MelteviaSDK.openPersonalCenter(mMainActivity, json, new OpenPersonalCenterCallback() {
                    @Override
                    public void openPersonalCenterBack(int type, String msg) {
                        Log.e(TAG, "openPersonalCenter code=" + type + "--msg=" + msg);
                    }
                });
            }
        });
    }

    /**
     * Starts the SDK account switch on the UI thread. On success the new login JSON replaces
     * MainActivity.loginResult; on failure the field is cleared. Either way nativeCallJs then
     * pushes the state, so JS receives the new account or the -1 placeholder.
     */
    public static void logout() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG,"开始切换账号");
                MelteviaSDK.switchAccount(mMainActivity, 0, new GameLoginCallBack() {
                    @Override
                    public void loginSuccess(LoginResult loginResult) {
                        String loginJson = loginResult.toJsonString();
                        Log.i(TAG,"切换账号成功"+loginJson);
                        MainActivity.loginResult = loginJson;
                        nativeCallJs();
                    }

                    @Override
                    public void loginFail(int type, int errorCode, String errorMsg) {
                        Log.i(TAG,"切换账号失败！ errorCode："+errorCode+"  errorMsg:"+errorMsg);
                        MainActivity.loginResult=null;
                        nativeCallJs();
                    }
                });
            }
        });
    }

    public static void showLogin() {
        // Delegates to GameApplication.showLogin. Unlike logout, nothing is pushed back to JS
        // here.
        GameApplication.showLogin(mMainActivity,0,null);
    }

    public static void openURL(String url) {
        // Opens url with an ACTION_VIEW intent in the DEFAULT category and lets the system choose
        // the handler. startActivity throws ActivityNotFoundException when nothing can handle the
        // URI.
        Intent in = new Intent();
        in.setAction("android.intent.action.VIEW");
        in.addCategory("android.intent.category.DEFAULT");
        in.setData(Uri.parse(url));
        mMainActivity.startActivity(in);
    }

    /**
     * 从相册选择图片
     */
    public static void requestPhoto() {
        // The chosen image comes back through the activity's onActivityResult under request code
        // 2. This method returns before the user picks anything.
        Intent in = new Intent("android.intent.action.PICK", null);
        in.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mMainActivity.startActivityForResult(in, 2);
    }

    /**
     * 打开飞行模式等网络设置页面
     */
    public static void requestSetting() {
        // Opens the system airplane-mode settings screen. The settings button of showNetworkAlert
        // also uses it.
        Intent in = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
        mMainActivity.startActivity(in);
    }

    /**申请权限
     * @param permission 检查的权限字符串
     * @param requestWhenDenied 没有权限时是否弹窗申请权限，true：弹窗申请  false：不弹窗
     */
    public static int checkPermission(final String permission,boolean requestWhenDenied) {

        // Storage is handled as a pair: asking about READ_EXTERNAL_STORAGE requires both read and
        // write to be granted and later requests both together.
        boolean isSdCardRead = permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE);

        boolean isHad;
        if (isSdCardRead) {//存储权限
            isHad = mMainActivity.easyPermission.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            isHad = mMainActivity.easyPermission.hasPermission(permission);
        }
        // An explanation dialog is prepared and a request started only when the permission is
        // missing and requestWhenDenied is true. The request is posted to the UI thread, so the
        // value returned always reflects the state before any prompt.
        if (!isHad&&requestWhenDenied) {
            final PermissionAlertInfo mAlertInfo = new PermissionAlertInfo("设备权限使用说明", null);
            // For permissions other than these three cases, the alert info keeps the null message
            // it was built with.
            switch (permission) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    //存储权限
                    mAlertInfo.setAlertMessage("需要申请存储权限，用于存储游戏图片、声音等文件。拒绝授权将影响以上功能，不影响使用其他服务。");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    //设备信息权限
                    mAlertInfo.setAlertMessage("需要申请设备信息权限，用于进行信息推送和安全保障等功能。拒绝授权将影响以上功能，不影响使用其他服务。");
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    //语音聊天权限
                    mAlertInfo.setAlertMessage("需要申请麦克风权限，用于使用语音聊天功能。拒绝授权将影响以上功能，不影响使用其他服务。");
                    break;
            }

            mMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //读取sd卡数据权限
                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        mMainActivity.easyPermission.mAlertInfo(mAlertInfo).setAutoOpenAppDetails(true).requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        mMainActivity.easyPermission.mAlertInfo(mAlertInfo).setAutoOpenAppDetails(true).requestPermission(permission);
                    }
                }
            });
        }
        // Returned as an int for JS: 1 when already granted, 0 otherwise, including while a prompt
        // is still pending.
        return isHad?1:0;
    }

    /**  Open CustomerService(客服界面)
     * @param str 拓展字段 json
     */
    public static void openCustomerService(String str){
        // The extension JSON is parsed into CustomerServiceParam and the SDK is called on the
        // caller's thread. The callback only logs the outcome.
        MelteviaSDK.openCustomerService(mMainActivity,CustomerServiceParam.parse(str), new OpenCustomerServiceCallback() {
            @Override
            public void openCustomerServiceBack(int type, int errorCode, String errorMsg) {
                Log.i(TAG,"openCustomerService -- type="+type+"--errorCode="+errorCode+"--errorMsg="+errorMsg);
            }
        });
    }


    /** 有存储权限时把base64截图保存到相册 */
    public static void SaveScreenshot(final String base64,final  String name) {
        // Returns at once unless storage is already granted. The prompt started by checkPermission
        // does not retry the save, so JS has to call again once the user grants access.
        if(checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,true) == 0){
            return;
        }
        // Decoding, compressing and writing all run on the UI thread.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // base64 is expected as a data URL such as data:image/png;base64,XXXX. The segment
                // after the comma is the payload.
                String imageDataBytes = base64.split(",")[1];
                byte[] imgdata = Base64.decode(imageDataBytes, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
                // Stops silently when the decoded bytes do not form an image.
                if(bitmap == null) return;

                //图片保存文件夹
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"//sqh5//";
                //图片命名
                String picName = "share_" + System.currentTimeMillis() + ".png";
                File dir = new File(path);
                if (!dir.exists() && !dir.isDirectory()) {
                    dir.mkdirs();
                }
                File file = new File(path +picName);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    FileOutputStream out = new FileOutputStream(file);

                    // Compressed at quality 60 of 100 before being flushed and closed.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                    out.flush();
                    out.close();
                    //通知系统刷新相册
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    if (file.exists() && file.length()>0) {
                        intent.setData(Uri.fromFile(file));
                        mMainActivity.sendBroadcast(intent);
                    }
                    Log.i(TAG, "截图已经保存, path:" + file.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 分享
     * @param jsonObj 分享参数，JSON字符串
     */
    public static void socialPlugin(String jsonObj){
        // The share JSON is parsed into SocialParams. Both callbacks only log, so JS learns
        // nothing about the result.
        MelteviaSDK.socialPlugin(mMainActivity,SocialParams.parse(jsonObj), new SocialCallBack() {
            @Override
            public void socialSuccess(int code) {
                Log.i(TAG, "分享成功！ code:" + code);
            }
            @Override
            public void socialFail(int errorCode, String msg) {
                Log.i(TAG, "分享失败！ errorCode:" + errorCode + " errorMsg:" + msg);
            }
        });
    }

    /**
     * 注册推送
     *
     * @param json 游戏的推送配置信息 JSON
     */
    public static void registerPush(String json){
        // Only a failure callback is supplied, and it logs without passing the code or message on.
        MelteviaSDK.registerPush(mMainActivity, json, new RegisterPushCallBack() {
            @Override
            public void onFail(int code,String msg) {
                Log.i(TAG,"注册失败！");
            }
        });
    }

    /**
     * 实名认证
     */
    public static void openVerify() {
        // Calls the SDK with an empty extra argument. Only code 200 triggers a JS message; any
        // other code is just logged.
        MelteviaSDK.openVerify(mMainActivity, "", new VerifyCallback() {
            @Override
            public void finish(int code, String msg) {
                Log.i(TAG, "code = " + code + " msg = " + msg);
                if (code == 200) {
                    Log.i(TAG, "已经通过实名认证！");
                    callJS_showMsg("已经通过实名认证！");
                }
            }
        });
    }

    /**
     * 获取配置信息
     *
     * @return 配置信息JSON字符串
     */
    public static String getConfigData(){
        // Synchronously returns the SDK configuration serialised to a JSON string on the caller's
        // thread.
        return MelteviaSDK.getConfigData(mMainActivity).toJsonString();
    }

    /**
     * 调起支付
     *
     * @param payWay            支付方式
     * @param orderId           订单号
     * @param productId         购买商品ID
     * @param channelProductId  渠道商品ID
     * @param productName       商品名称
     * @param productDes        商品描述
     * @param money             商品价格
     * @param showCoin          展示金额
     * @param gameExInfo        游戏扩展信息
     * @param count             购买数量
     * @param coinType          货币种类
     * @param virtualCoinType   虚拟币种类
     * @param oExInfo           订单扩展字段
     *
     * @param serverId          游戏服务器ID
     * @param platformServerId  平台服务器ID
     * @param serverName        游戏服务器名称
     * @param roleId            角色ID
     * @param roleName          角色名称
     * @param roleLevel         角色等级
     * @param vipLevel          vip等级
     * @param rExInfo           角色扩展信息
     *
     */
    @JavascriptInterface
    public static void pay(double payWay,String orderId,String productId,String channelProductId,
                           String productName,String productDes,String money,double showCoin,String gameExInfo,
                           double count,String coinType,String virtualCoinType,String oExInfo,
                           String serverId,String platformServerId,String serverName,String roleId,
                           String roleName,String roleLevel,double vipLevel,String rExInfo){

        // JS numbers arrive as doubles. payWay, showCoin, count and vipLevel are truncated to int,
        // e.g. 2.0 becomes 2 and 1.9 becomes 1, while money and the other strings pass through
        // unchanged.
        PayParams payParams=new PayParams();
        payParams.setPayWay((int)payWay);
        payParams.setOrderId(orderId);
        payParams.setProductId(productId);
        payParams.setChannelProductId(channelProductId);
        payParams.setProductName(productName);
        payParams.setProductDesc(productDes);
        payParams.setMoney(money);
        payParams.setShowCoin((int)showCoin);
        payParams.setGameExInfo(gameExInfo);
        payParams.setCount((int)count);
        payParams.setCoinType(coinType);
        payParams.setVirtualCoinType(virtualCoinType);
        payParams.setoExInfo(oExInfo);

        RoleParams roleParams=new RoleParams();
        roleParams.setServerId(serverId);
        roleParams.setPlatformServerId(platformServerId);
        roleParams.setServerName(serverName);
        roleParams.setRoleId(roleId);
        roleParams.setRoleName(roleName);
        roleParams.setRoleLevel(roleLevel);
        roleParams.setVipLevel((int)vipLevel);
        roleParams.setrExInfo(rExInfo);
        // The role data travels nested inside the pay parameters instead of being sent separately.
        payParams.setRoleParams(roleParams);

        // Every outcome reaches JS as a single integer: 1 for success, -1 for failure and 0 for
        // either cancel overload. The order JSON and error details are dropped.
        MelteviaSDK.pay(mMainActivity,payParams, new GamePayCallBack() {
            @Override
            public void paySuccess(String orderJson) {
                Log.i(TAG, "支付成功！");
                callJS_onPayResult(1);
            }

            @Override
            public void payFail(int payWay, int errorCode, String errorMsg,String orderId) {
                Log.i(TAG, "支付失败！");
                callJS_onPayResult(-1);
            }
            @Override
            public void payCancel() {
                Log.i(TAG, "支付取消！");
                callJS_onPayResult(0);
            }

            @Override
            public void payCancel(String orderJson) {
                Log.i(TAG, "支付取消！");
                callJS_onPayResult(0);
            }
        });
    }

    public static void callJS_onPayResult(final int result) {
        m_Handler.post(new Runnable() {
            public void run() {
                // result is the 1, 0 or -1 chosen by the pay callbacks.
                ConchJNI.RunJS("NativeChannel.onPayResult(" + result + ")");
            }
        });
    }

    /**
     * 语音登录
     * @param userId
     * @param password
     * @param nickname
     */
    public static void voiceLogin(String userId,String password,String nickname) {
        Log.i(TAG,"准备开始语音登录！！ userId："+userId);
        // Only userId is logged; the password goes straight to the SDK.
        MelteviaSDK.voiceLogin(userId,password,nickname);
    }

    /**
     * 语音登出
     */
    public static void voiceLogout() {
        Log.i(TAG,"语音登出！");
        MelteviaSDK.voiceLogout();
    }


    /**
     * 加入群聊
     */
    public static void joinChatRoom(String chatRoomId) {
        Log.i(TAG,"准备加入聊天室！  chatRoomId："+chatRoomId);
        MelteviaSDK.joinChatRoom(chatRoomId);
    }

    /**
     开始录音
     @param recvId 接收人的id
     @param type 聊天类型
     @param extraText 附加文本
     */
    public static void startRecordAudioMessage(String recvId,double type,String extraText){
        Log.i(TAG,"开始录音！  recvId："+recvId+"  chatType:"+type+"  extraText:"+extraText);
        // type is truncated to int, and the trailing true and false are fixed for every recording.
        MelteviaSDK.startRecordAudioMessage(recvId,(int)type,extraText,true,false);
    }

    /** 停止录音并发送 */
    public static void stopAndSendAudioMessage(){
        Log.i(TAG,"停止录音并发送！");
        MelteviaSDK.stopAndSendAudioMessage();
    }

    /**  下载语音
     * @param msgId 从callJS_receiveVoiceMsg回调拿到的msgID
     * @param voiceName 语音名称
     */
    public static void downloadVoice(final String msgId,String voiceName){
        // Voice files live in a subfolder of the app's private cache directory. mkdir is enough
        // because getCacheDir supplies the existing parent.
        File file = new File(mMainActivity.getCacheDir(), "road7voice");
        if (!file.exists()) {
            file.mkdir();
        }
        // For voiceName "abc" the path ends in road7voice/road7_abc.wav. Reusing a name targets
        // the same file.
        final String audioPath = new File(file, "road7_"+voiceName+".wav").getAbsolutePath();

        Log.i(TAG,"开始下载语音！  msgId："+msgId+"  savePath:"+audioPath);

        mMainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // msgId must be a decimal string. Otherwise Long.parseLong throws
                // NumberFormatException, and it does so on the UI thread.
                MelteviaSDK.downloadVoice(Long.parseLong(msgId),audioPath);
            }
        });
    }

    /**
     * @param path 播放语音文件path
     */
    public static void startPlayAudio(String path){
        Log.i(TAG,"播放语音！  savePath:"+path);
        MelteviaSDK.startPlayAudio(path);
    }

    /** 停止播放语音 */
    public static void stopPlayAudio(){
        Log.i(TAG,"停止播放语音！");
        MelteviaSDK.stopPlayAudio();
    }

    /**
     * 离开聊天房间
     * @param  chatRoomId 聊天室id
     */
    public static void leaveChatRoom(String chatRoomId){
        Log.i(TAG,"离开房间！  chatRoomId:"+chatRoomId);
        MelteviaSDK.leaveChatRoom(chatRoomId);
    }

    /** 取消录音 */
    public static void cancelRecordAudio(){
        Log.i(TAG,"取消发送语音！");
        MelteviaSDK.cancelRecordAudio();
    }

    /**
     * 设置渠道显示隐藏
     * @param isVisible true 显示 false 隐藏
     */
    public static void setFloatVisible(boolean isVisible){
        Log.i(TAG,"显示与隐藏渠道悬浮图标！  isVisible:"+isVisible);
        MelteviaSDK.setFloatVisible(isVisible);
    }

    /**
     * 复制
     * @param data 复制的内容
     */
    public static void copyStr(String data) {
        // Any failure, such as a missing clipboard service, is printed and swallowed so the JS
        // call returns normally.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", data);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSplash(){
        // Like the splash methods that follow, this is posted to the main looper because it
        // touches views, and it dereferences MainActivity.mSplashDialog when it runs.
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(String color){
        m_Handler.post(new Runnable() {
            public void run() {
                // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named colour. Anything else
                // throws IllegalArgumentException on the UI thread.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(JSONArray arr) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    // Copies the JSON array into a String[] in order. getString coerces non-string
                    // elements to text, and a JSONException discards the whole update.
                    String[] texts = new String[arr.length()];
                    for (int i=0;i<arr.length();i++) {
                        texts[i] = arr.getString(i);
                    }

                    MainActivity.mSplashDialog.setTips(texts);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void bgColor(String color){
        m_Handler.post(new Runnable() {
            public void run() {
                // Uses the same Color.parseColor rules as setFontColor.
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }
    public static void loading(double progress){
        m_Handler.post(new Runnable() {
            public void run() {

                // progress is truncated to int, e.g. 57.9 becomes 57.
                MainActivity.mSplashDialog.setPercent((int)progress);

            }
        });
    }
    public static void showTextInfo(boolean isShow){
        m_Handler.post(new Runnable() {
            public void run() {
                // Passes the flag straight to the splash dialog, on the UI thread.
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });
    }


    public static void reload()
    {
        // Schedules the engine's URL refresh on a new Timer 200 ms later. The refresh runs on the
        // timer's own thread, not the main looper, and the timer is then cancelled so its thread
        // ends.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                LayaConch5.GetInstance().game_plugin_onUrlRefresh();
                timer.cancel();
            }
        };

        timer.schedule(task, 200);
    }
    public static void relaunch(){
        m_Handler.post(new Runnable() {
            public void run() {
                // Finishes the activity, starts the package's launch intent with
                // FLAG_ACTIVITY_CLEAR_TOP, and only then kills the process, so the start request
                // is issued before the process ends.
                mMainActivity.finish();

                PackageManager packageManager = mMainActivity.getBaseContext().getPackageManager();
                // getLaunchIntentForPackage can return null when the package has no launcher
                // activity; addFlags below dereferences the result.
                Intent intent = packageManager.getLaunchIntentForPackage(mMainActivity.getBaseContext().getPackageName());
                //重启时清掉栈顶之上的Activity，重新打开启动页
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mMainActivity.startActivity(intent);

                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
    public static void showNetworkAlert(String msg) {
        m_Handler.post(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mMainActivity);
                // The dialog is non-cancelable, so the user must pick a button. Retry runs
                // reload's delayed refresh; the other button opens airplane-mode settings and then
                // ends the process with System.exit(0).
                builder.setTitle("提示").setMessage(msg).setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSBridge.reload();
                    }
                }).setCancelable(false);
                builder.setNegativeButton("前往设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSBridge.requestSetting();
                        System.exit(0);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }
}
