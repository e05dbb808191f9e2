/*
 * The launch screen. It detects a first start from a stored counter, picks a layout and sends a
 * version-check request whose reply arrives in VersionCheckCallback. From there, navigateNext
 * posts either the guide or the login runnable on a handler that also shows the update dialog on
 * message 100. Other classes in this package read and write the intent, appVersion, handler and
 * loading dialog directly, so these members form shared state for the whole startup flow.
 */
package com.ralrinia.mobilepay;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StartPageActivity extends BaseActivity {

    private final int connectTimeout = 5000;

    private final int readTimeout = 5000;

    private SharedPreferences prefs;

    /**
     * Set in onCreate before the version request is sent, so navigateNext always sees its final
     * value.
     */
    private boolean isFirstLaunch = false;

    /**
     * Filled from the APP_VERSION field of a successful version-check reply.
     */
    String appVersion;

    Handler handler = new StartPageHandler(this);

    static {
        // Loaded once when the class initialises; if the library cannot be found, the activity
        // class fails to load.
        System.loadLibrary("PassGuard");
    }

    /**
     * A first start waits 4000 ms and then opens the guide; any later start waits 2000 ms and then
     * runs the login checks.
     */
    public final void navigateNext() {
        if (this.isFirstLaunch) {
            this.handler.postDelayed(new StartPageToGuideRunnable(this), 4000);
        } else {
            this.handler.postDelayed(new StartPageLoginRunnable(this), 2000);
        }
    }

    protected final void showUpdateDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("版本升级");
        dialogBuilder.setMessage("检测到最新版本，请及时更新!");
        dialogBuilder.setPositiveButton("确定", new UpdateConfirmListener(this));
        dialogBuilder.setNegativeButton("取消", new UpdateCancelListener(this));
        dialogBuilder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int prevBootCount;
        boolean firstBoot = false;
        prefs = getSharedPreferences("isFirst", 0);
        // A stored count of 0, including no value at all, marks a first start; it is saved as 1 at
        // once with a synchronous commit, so every later start reads a nonzero value.
        prevBootCount = prefs.getInt("isFirst", 0);
        if (prevBootCount == 0) {
            firstBoot = true;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("isFirst", ++prevBootCount);
            editor.commit();
        }
        if (firstBoot) {
            Log.e("启动次数", "这是第一次登录");
            this.isFirstLaunch = true;
            setContentView(R.layout.activity_guide);
        } else {
            this.isFirstLaunch = false;
            Log.e("启动次数", "这不是第一次登录");
            setContentView(R.layout.activity_start);
        }
        // Puts a fresh "no" ResetQuestion flag into the application cache under JUDGE_MB_QUESTION
        // on every start.
        Map<String, String> questionFlag = new HashMap<String, String>();
        questionFlag.put("ResetQuestion", "no");
        AndroidApplication.getInstance().getStringCache()
                .put("JUDGE_MB_QUESTION", questionFlag);
        ActivityStack.activities.add(this);
        // The dialog stays up until VersionCheckCallback hides it, whatever the reply.
        this.loadingDialog.show();
        // No user is known yet, so the common header is built with an empty user id.
        RequestBuilder.buildCommonHeader(this, "");
        HashMap<String, String> body = new HashMap<String, String>();
        JSONObject request = RequestBuilder.buildRequestJson(
                ApiPaths.TxnApp4080621, body);
        HttpClient.getInstance().request(request, new VersionCheckCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending runnable and message, so no delayed navigation fires
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
