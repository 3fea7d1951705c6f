/*
 * Shows every decodable image in the road7Splash asset folder full screen, one after another with
 * a fade in and fade out. It then starts the game activity whose class name comes from the SDK
 * parameter gameMainClassName. onCreate loads the bitmaps and takes a screen wake lock.
 * startAnimation then chains itself through each animation's end callback until the last image
 * finishes. The wake lock is released when the sequence ends, and again in onDestroy if it is
 * still held.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.util.OrientationUtil;
import com.renlara.logcat.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MelteViaSplashActivity extends Activity {

    /**
     * 屏幕唤醒锁（SCREEN_DIM_WAKE_LOCK），闪屏播放期间保持屏幕点亮
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * A single full-screen view is reused for every image; each step swaps its bitmap and
     * animation.
     */
    private ImageView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //创建全屏显示闪屏图片的ImageView
        view = new ImageView(this);

        view.setBackground(new ColorDrawable(Color.TRANSPARENT));
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view, layout);

        OrientationUtil.hideNavigationBar(this);

        //载入闪屏资源
        ArrayList<Bitmap> splash = new ArrayList<>();
        try {
            String[] bitPath = getAssets().list("road7Splash");
            if (bitPath != null) {
                for (int i = 0; i < bitPath.length; i++) {
                    // Images that fail to decode are skipped, so the index used by startAnimation
                    // counts only successful bitmaps. A listing error leaves the list empty, and
                    // the splash then ends at once.
                    Bitmap bitmap = getImageFromAssetsFile("road7Splash/" + bitPath[i]);
                    if (bitmap != null) {
                        splash.add(bitmap);
                        LogUtil.d("闪屏 " + (i + 1) + " ==== " + bitPath[i]);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("未读取到闪屏文件");
        }

        //获取唤醒锁
        acquireWakeLock(this);
        //开始播放动画、
        startAnimation(splash, 0);
    }

    public void finishSplashActivity() {
        //splash 播放完毕，启动游戏主Activity
        String gameMainClassName = SDKMeltevia.getInstance().getSDKParams().getValue("gameMainClassName");
        try {
            Class<?> mainClass = Class.forName(gameMainClassName);
            // If the class cannot be found, the exception is only printed and this activity stays
            // open.
            startActivity(new Intent(this, mainClass));
            //指定一个空动画，平滑过渡
            overridePendingTransition(0, 0);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        releaseWakeLock();
        super.onDestroy();
    }

    //从Assets中读取图片
    private Bitmap getImageFromAssetsFile(String fileName) {
        AssetManager am = getResources().getAssets();
        Bitmap image = null;
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    private void startAnimation(final ArrayList<Bitmap> splash, final int index) {
        // With no images, the game starts immediately without any animation.
        if (splash.isEmpty()) {
            releaseWakeLock();
            finishSplashActivity();
            return;
        }
        AnimationSet animation = getAnimation();
        view.setImageBitmap(splash.get(index));
        view.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: with three images the animations run at index 0, 1 and 2, about 2.5 s
                // each. The end of index 2, roughly 7.5 s in, clears the bitmaps, hides the view
                // and launches the game.
                if (index==splash.size()-1) {
                    //释放图片资源
                    splash.clear();
                    releaseWakeLock();
                    view.setVisibility(View.INVISIBLE);
                    finishSplashActivity();
                } else {
                    startAnimation(splash, index + 1);
                }
            }
        });
    }

    private AnimationSet getAnimation() {
        //实例化渐显动画
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        //使用减速插值器
        fadeIn.setInterpolator(new DecelerateInterpolator());
        //设置动画执行时间
        fadeIn.setDuration(500);

        //渐隐动画
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // The fade-out begins 2000 ms after the set starts. Each image is therefore fully shown
        // from 500 ms to 2000 ms and gone at 2500 ms, when onAnimationEnd fires.
        fadeOut.setStartOffset(2000);
        fadeOut.setDuration(500);

        //设置动画集合
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(fadeOut);
        return animationSet;

    }

    //获取屏幕唤醒锁
    private void acquireWakeLock(Context context) {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "qianqiintergratesdk");
            }
            if (mWakeLock != null) {
                // The timeout lets the lock lapse after five minutes even if the sequence never
                // finishes.
                mWakeLock.acquire(5 * 60 * 1000L /*5 minutes*/);
            }
        }
    }

    //释放唤醒锁
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            // Clearing the field makes a later call, such as from onDestroy after the sequence has
            // ended, do nothing.
            mWakeLock = null;
        }
    }

}
