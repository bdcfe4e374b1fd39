/*
 * Unity host activity that covers the game view with a black full-screen loading panel showing a
 * percentage, then loads the native "GameApi" library and hands itself to a native setup method. A
 * static handler bound to the main looper receives strings that native code sends through
 * onJniCall and logs them on the main thread. The loading text reposts itself every 50 ms until
 * hideUnitySplash removes the panel and clears its static reference. The Back key exits through
 * UnityApi, and activity results are passed on to an optional delegate.
 */
package com.game.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.UnityApi;
import com.game.hook.AdsHook;
import com.unity3d.player.UnityPlayerActivity;

public class GameActivity extends UnityPlayerActivity implements JniBridge {

    /**
     * Value of Message.what that handleMessage treats as a string sent from native code.
     */
    static final int HANDLER_MSG_CALLJAVA = 1000;
    /**
     * Assigned in onCreate; hideUnitySplash dereferences it, so calling that before this
     * assignment throws NullPointerException.
     */
    public static GameActivity fakerActivity;
    private static LinearLayout mLoadingContainer;
    private static TextView mTextView;

    //Handler 回到主线程
    static final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case HANDLER_MSG_CALLJAVA:
                    String fromUnity = (String) msg.obj;
                    Logger.log(fromUnity);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    private ActivityResultDelegate delegate;
    /**
     * Percentage shown in the loading text, raised by one on each 50 ms tick, so it reaches 100
     * after about five seconds.
     */
    private static int loadingCount = 0;

    private static void loading() {
        if (mLoadingContainer != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once the counter passes 100 it is reset here before display, so the text
                    // stays at 100% even though the increment below keeps running.
                    if (loadingCount >= 100) {
                        loadingCount = 100;
                    }

                    if (mTextView != null) {
                        mTextView.setText("加载中" + loadingCount + "%，请稍候");
                    }

                    loadingCount++;
                    // Reschedules itself every 50 ms for as long as mLoadingContainer is non-null.
                    // Setting it to null in hideUnitySplash ends the loop.
                    loading();
                }
            }, 50);
        }
    }

    public static void hideUnitySplash() {
        fakerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The null check makes a second call harmless, because the first call has
                        // already removed the panel.
                        if (mLoadingContainer != null) {
                            ((ViewGroup) mLoadingContainer.getParent()).removeView(mLoadingContainer);
                            // Clearing the reference also stops the loading loop, since loading()
                            // schedules nothing more once this is null.
                            mLoadingContainer = null;
                        }
                    }
                }, 500);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //必须在super.onCreate(savedInstanceState); 前执行
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        super.onCreate(savedInstanceState);
        // The panel is added on top of the Unity content with MATCH_PARENT in both directions, so
        // it hides the whole game view.
        mLoadingContainer = new LinearLayout(this);
        mLoadingContainer.setGravity(Gravity.CENTER);
        mLoadingContainer.setBackgroundColor(Color.BLACK);
        mTextView = new TextView(this);
        mTextView.setTextColor(Color.WHITE);
        mLoadingContainer.addView(mTextView);
        addContentView(mLoadingContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading();
        System.loadLibrary("GameApi");
        fakeApp(this);

        AdsHook.initAd();

        // Set only after fakeApp and the first initAd call, so anything those calls do cannot rely
        // on this reference.
        fakerActivity = this;
        AdsHook.initAd();
        String packageName = getPackageName();
        Logger.log("onCreate packageName lenght: " + packageName.length());
        Log.e("GameApp", "onCreate packageName lenght: " + packageName.length());
    }

    /**
     * 供c++调用
     */
    @Override
    public void onJniCall(String data) {
        // Posting to the main-looper handler means native code may call this from any thread, and
        // the logging still runs on the main thread.
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public void setActivityResultDelegate(ActivityResultDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first; with no delegate set, the result reaches only
        // the superclass.
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches Unity; every other key is injected into the
        // Unity player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UnityApi.exitGame(this);
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }

    //c++调用
    private void callJava(String str) {
        Logger.log(str);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 使用 native 方式处理各种兼容问题
     */
    private native void fakeApp(Context context);

    /**
     * 通过JNI 调用，始终返回 null
     */
    public static Object getNotificationManagerImpl(GameApp app, GameActivity act) {
        return null;
    }
}
