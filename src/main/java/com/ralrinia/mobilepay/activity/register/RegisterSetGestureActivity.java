/*
 * Shows a nine-point gesture screen that either unlocks or logs in with a stored pattern, or sets
 * or updates a pattern, depending on the "Gesture" extra: "0", "2" and "9" give the unlock layout,
 * "7" sets a pattern right after login, and "3" sets or updates one. onCreate and onNewIntent run
 * the same four steps in the same order: read arguments, find views, lay out for the mode, then
 * attach listeners. A popup with a PassGuardEdit lets a user who forgot the pattern type the login
 * password, which GestureTokenCallback encrypts. Failed gesture checks and the auto-login path go
 * out through HttpClient. Every page is recorded in ActivityStack.activities so exitToLogin can
 * finish them together.
 */
package com.ralrinia.mobilepay.activity.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.Receiver.KeyBroadCastReceiver;
import com.ralrinia.mobilepay.activity.login.LoginActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;
import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.util.ImageLoader;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.LocusPassWordTitView;
import com.ralrinia.mobilepay.view.LocusPassWordView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手势密码设置页面内容
 * 设置密码 （注册 登录）
 */
public class RegisterSetGestureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to true in onClick when the login-password popup is confirmed, just before encryption
     * begins; it is public, so it can be read outside this class.
     */
    public boolean passwordVerifying = false;
    private LocusPassWordView gestureView;// 手势密码图
    private TextView titleView;
    private TextView welcomeText;
    private ImageView userIconView;
    private LinearLayout loginContentLayout, gestureLoginLayout;
    private RelativeLayout titleLayout;
    TextView infoTextView; // 界面提示
    private TextView resetButton, forgetPwdView; // other login and forget gesturePassword
    private View loginPwdDialogView;
    private ImageView cancelButton;
    private Button sureButton;
    PassGuardEdit passwordEdit;// 密码输入框
    private PopupWindow passwordPopup;
    /**
     * userNo comes from the "USER_NO" preference and is the key for the user icon; gestureName "1"
     * picks the set title in mode "3".
     */
    private String userNo, savedTempUserId, gestureName;
    /**
     * loginPassword is what requestLogin sends; gestureType is the mode string every branch in
     * this class compares against.
     */
    String loginPassword, gestureType;
    String userId;
    Context activityContext;
    LocusPassWordTitView gestureTitleTipView;
    /**
     * Replaced in onCreate and onNewIntent; it can become null when the intent carries no extras,
     * and loadArguments then leaves userId and gestureType unset.
     */
    Bundle gestureExtras = new Bundle();
    private Map<String, String> requestParams = new HashMap<String, String>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each mode treats the back key in its own way; any other key goes straight to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For "7" and "0" the result of isOnline() is returned directly, so the superclass
            // never sees the key in these modes.
            if ("7".equals(gestureType) || "0".equals(gestureType)) {
                return AndroidApplication.isOnline();
            } else if ("2".equals(gestureType)) {
                // Result 12 is the code each register page forwards in onActivityResult, so every
                // page below this one in the chain also closes.
                setResult(12);
                finish();
            }
            // Mode "3" does not return early, so after finishing it still falls through to
            // super.onKeyDown.
            if ("3".equals(gestureType)) {
                // 带有 Logout 标记时关闭所有页面，否则只关闭本页面
                if (gestureExtras.containsKey("Logout") && gestureExtras.getBoolean("Logout")) {
                    exitToLogin();
                } else {
                    finish();
                }
            }
            if ("9".equals(gestureType)) {
                // 该模式下不响应返回键
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_gesture);
        // Recorded so that exitToLogin can later finish this page together with the others.
        ActivityStack.activities.add(this);
        activityContext = this;
        try {
            // If the preference read throws, userNo falls back to an empty string and the icon
            // lookup runs with that key.
            userNo = SharedPrefsStore.getSharedString(activityContext, "USER_NO");
        } catch (Exception e) {
            userNo = "";
        }
        // The base class's extras are preferred; the intent's extras are used only when those are
        // null.
        if (extras != null) {
            gestureExtras = extras;
        } else {
            gestureExtras = intent.getExtras();
        }
        // The order matters: initViews needs userId for the welcome text, and the mode layout
        // needs the views and gestureType.
        loadArguments();
        initViews();
        updateViewsByGestureMode();
        bindListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityStack.activities.add(this);
        // A reused instance swaps in the new intent's extras and rebuilds the whole screen for the
        // new mode.
        gestureExtras = intent.getExtras();
        // setIntent makes later getIntent calls return the new intent instead of the one that
        // first started the page.
        setIntent(intent);
        loadArguments();
        initViews();
        updateViewsByGestureMode();
        bindListeners();
    }

    /**
     * 读取传入的用户ID、手势模式 gestureType 和 gestureName
     */
    private void loadArguments() {
        if (gestureExtras != null) {
            userId = gestureExtras.getString("USRID");
            // With no "USRID" passed in, the LOGIN_NAME of the user cached under
            // "MAP_USER_LOGINED" is used instead.
            if (StringUtils.isBlank(userId)) {
                // 未传入用户ID时取已登录用户的 LOGIN_NAME
                userId = AndroidApplication.getInstance().getStringCache()
                        .get("MAP_USER_LOGINED").get("LOGIN_NAME");
            }
            gestureType = gestureExtras.getString("Gesture");
            try {
                // Any value other than "1", including the fallback "2", shows the update title in
                // mode "3".
                gestureName = gestureExtras.getString("GestureName");
            } catch (Exception e) {
                gestureName = "2";
            }
        }
    }

    /**
     * 界面初始化
     * 初始化 界面View  忘记手势密码 + 输入登陆密码的弹框布局
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.gestrue_title); // title
        gestureView = (LocusPassWordView) findViewById(R.id.nine_con); //手势密码输入
        gestureTitleTipView = (LocusPassWordTitView) findViewById(R.id.nine_con_tit);
        infoTextView = (TextView) findViewById(R.id.show_set_info);  //提示语句
        resetButton = (TextView) findViewById(R.id.reset_btn);
        forgetPwdView = (TextView) findViewById(R.id.forget_pwd);
        // 输入登陆密码
        loginPwdDialogView = getLayoutInflater().inflate(R.layout.dialog_login_pwd, null);
        cancelButton = (ImageView) loginPwdDialogView.findViewById(R.id.dialog_logint_pwd_cancel);
        sureButton = (Button) loginPwdDialogView.findViewById(R.id.dialog_login_pwd_sure);
        passwordEdit = (PassGuardEdit) loginPwdDialogView.findViewById(R.id.login_password);
        titleLayout = (RelativeLayout) findViewById(R.id.tfpay_title);
        gestureLoginLayout = (LinearLayout) findViewById(R.id.login_gesture);
        loginContentLayout = (LinearLayout) findViewById(R.id.logc_con);
        welcomeText = (TextView) findViewById(R.id.login_gesture_welcome);
        // The welcome line is the greeting string followed directly by userId, for example the
        // greeting plus "alice".
        welcomeText.setText(getString(R.string.hz_welcome) + userId);
        // The popup fills the screen and is focusable, so the PassGuardEdit inside it can take
        // keyboard input.
        passwordPopup = new PopupWindow(loginPwdDialogView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        passwordPopup.setBackgroundDrawable(new BitmapDrawable());
        userIconView = (ImageView) findViewById(R.id.login_gesture_icon);
    }

    /*
     * 界面UI手势密码模式更新  mode
     */
    private void updateViewsByGestureMode() {
        // The password field is fetched again and set up through PassGuardHelper on every mode
        // update, because onNewIntent inflates a new dialog view.
        passwordEdit = (PassGuardEdit) loginPwdDialogView.findViewById(R.id.login_password);
        PassGuardHelper.init(passwordEdit, true);
        Log.e("mGesture", gestureType);

        // All three unlock modes share one layout: title bar hidden, welcome block shown, lockout
        // count 5 and the forget link visible.
        if ("0".equals(gestureType) ||
                "2".equals(gestureType) ||
                "9".equals(gestureType)) {
            // 手势密码登陆界面
            resetButton.setText(getString(R.string.TV_OTHER_ACCOUNT_LOGIN));
            this.gestureView.setGesturenMode(1);
            this.gestureView.setLockoutCount(5);
            this.loginContentLayout.setVisibility(View.GONE);
            this.titleLayout.setVisibility(View.GONE);
            this.gestureLoginLayout.setVisibility(View.VISIBLE);
            this.infoTextView.setPadding(0, 0, 0, PayUiUtils.dpToPx(this, 16));
            this.forgetPwdView.setVisibility(View.VISIBLE);
            //加载用户图标
            Bitmap mBitmap = ImageLoader.getInstance().getBitmap(userNo);
            if (mBitmap != null) {
                userIconView.setImageBitmap(mBitmap);
            } else {
                ImageLoader.getInstance().displayImage(userIconView,
                        PayUiUtils.getImageUrl(userNo), R.drawable.hz_default_user_icon, false);
            }
            // 新设置登录手势密码
        } else if ("7".equals(gestureType)) {
            this.titleView.setText(R.string.SET_GESTURE_PWD2);
            this.resetButton.setText(getString(R.string.TV_IGNORE_GESTURE));
            this.forgetPwdView.setVisibility(View.INVISIBLE);
            this.gestureView.setGesturenMode(0);
            this.gestureView.setClearCache(true);
            loginContentLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            gestureLoginLayout.setVisibility(View.GONE);
            infoTextView.setPadding(0, 0, 0, PayUiUtils.dpToPx(this, 40));
            // Writes "no" to JUDEGELOGOUT; exitToLogin writes "yes" to the same key.
            SharedPrefsStore.putSharedString(activityContext, "JUDEGELOGOUT", "no");
            //修改登录手势密码
        } else if ("3".equals(gestureType)) {
            // Modes "3" and "7" set up the gesture view the same way; "3" also hides the reset
            // button, so neither skip nor switch account is offered.
            if ("1".equals(gestureName)) {
                // 设置手势密码
                this.titleView.setText(R.string.SET_GESTURE_PWD2);
            } else {
                //修改手势密码
                this.titleView.setText(R.string.UPDATE_GESTURE_PWD);
            }
            this.gestureView.setGesturenMode(0);
            this.gestureView.setClearCache(true);
            this.resetButton.setVisibility(View.INVISIBLE);
            this.forgetPwdView.setVisibility(View.INVISIBLE);
            loginContentLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            gestureLoginLayout.setVisibility(View.GONE);
            infoTextView.setPadding(0, 0, 0, PayUiUtils.dpToPx(this, 35));
        }
    }

    /*手势密码界面
     * UI点击事件逻辑
     */
    private void bindListeners() {
        resetButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        // Both gesture listeners are given this activity so they can reach its members.
        gestureView.setAccessPasswordListener(new GesturePasswordHost(this));

        gestureView.setGesturenInformationListener(new GestureActionHandler(this));
    }

    /*
     * 返回12时带结果关闭本页面，返回29时以修改手势密码模式重新打开本页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no return after this branch, so the forget link is re-enabled and the 29 check
        // still runs after finishing.
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
        forgetPwdView.setClickable(true);
        // Result 29 closes this instance and reopens the page in mode "3", adding Logout=true if
        // the key is missing. Back in that mode then calls exitToLogin.
        if (resultCode == 29) {
            finish();
            gestureExtras.putString("Gesture", "3");
            if (!gestureExtras.containsKey("Logout")) {
                gestureExtras.putBoolean("Logout", true);
            }
            openActivityWithExtra(RegisterSetGestureActivity.class, gestureExtras, true);
        }
    }

    /**
     * 界面上 UI 触发事件汇总
     * 忘记手势密码 / 其他账号登陆 / 跳过设置
     * 输入密码弹框取消按钮
     * 输入密码点击进行下一步
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd:
                // 清除输入内容并弹出登录密码输入框
                passwordEdit.clear();
                passwordPopup.setFocusable(true);
                passwordPopup.showAtLocation(loginPwdDialogView, Gravity.CENTER,
                        0, 0);
                loginPwdDialogView.setFocusable(true);
                loginPwdDialogView.setFocusableInTouchMode(true);
                // The dialog view takes focus first and then the password field, so typing goes to
                // the field.
                loginPwdDialogView.requestFocus();
                passwordEdit.setFocusable(true);
                passwordEdit.setFocusableInTouchMode(true);
                passwordEdit.requestFocus();
                break;
            case R.id.reset_btn:
                // 跳过设置手势密码，进入主页
                if ("7".equals(gestureType)) {
                    extras.putString("USRID", userId);
                    extras.putBoolean("GestureDelete", false);
                    extras.putString("Gesture", "7");
                    SharedPrefsStore.putSharedString(context, "tempUserId", userId);
                    SharedPrefsStore.putSharedString(context, "ISLOGIN", "yes");
                    openActivityWithBundleForResult(MainActivity.class, gestureExtras, 16);
                }
                // 其他账号登陆
                if ("0".equals(gestureType)) {
                    extras.putString("USRID", userId);
                    extras.putBoolean("GestureDelete", false);
                    extras.putString("Gesture", "0");
                    SharedPrefsStore.putSharedString(context, "tempUserId", userId);
                    SharedPrefsStore.putSharedString(context, "ISLOGIN", "no");
                    extras.putString("ENTERMAIN", "Y");
                    openActivityForResultWithExtra(LoginActivity.class, "", extras, 16);
                }
                // 关闭所有页面后打开登录页
                if ("9".equals(gestureType)) {
                    exitToLogin();
                    openActivity(LoginActivity.class);
                }
                if ("2".equals(gestureType)) {
                    boolean isLogin;
                    savedTempUserId = SharedPrefsStore.getSharedString(activityContext, "tempUserId");
                    // A non-empty tempUserId counts as logged in; null or "" leads to the
                    // auto-login branch below.
                    if (savedTempUserId != null && !"".equals(savedTempUserId)) {
                        isLogin = true;
                    } else {
                        isLogin = false;
                    }
                    if (isLogin) {
                        // bundle is the same object as gestureExtras, so removing "GestureDelete"
                        // also changes this page's extras.
                        Bundle bundle = gestureExtras;
                        bundle.remove("GestureDelete");
                        openActivityWithExtra(MainActivity.class, bundle, true);
                    } else {
                        // 使用注册信息自动登陆
                        userId =
                                AndroidApplication.getInstance().getStringCache()
                                        .get("MAP_KEYS_REGISTER").get("BIND_PHONE");
                        // LOG_PASSWORD is the value
                        // RegisterSetLoginPwdActivity.saveRegisterPasswords wrote into the
                        // register cache.
                        loginPassword =
                                AndroidApplication.getInstance().getStringCache()
                                        .get("MAP_KEYS_REGISTER").get("LOG_PASSWORD");
                        requestLogin();
                    }
                }
                break;
            case R.id.dialog_logint_pwd_cancel:
                if (passwordPopup.isShowing()) {
                    passwordEdit.clear();
                    passwordPopup.dismiss();
                }
                break;
            case R.id.dialog_login_pwd_sure:
                // A getOutput3 value of 0 is treated as empty input, and no encryption starts.
                if (passwordEdit.getOutput3() == 0) {
                    showToast(R.string.ERROR_LOGIN_PWD_NULL);
                } else {
                    // Marks verification in progress before encryption starts. The popup closes
                    // right after encrypt returns.
                    passwordVerifying = true;
                    KeyBroadCastReceiver.getInstance().resetHomeKey();
                    // The loading dialog goes up before encryption, and the popup is dismissed
                    // only after encrypt returns.
                    loadingDialog.show();
                    GestureTokenCallback passwordTokenCallback = new GestureTokenCallback(this, this);
                    // 加密输入的登录密码
                    passwordTokenCallback.encrypt(passwordEdit);
                    passwordPopup.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /*
     *请求登陆操作
     */
    final void requestLogin() {
        // Needs userId and loginPassword to be set first; in mode "2" both come from the register
        // cache.
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> paramsMap = new HashMap<String, String>();
        // The request for TxnApp4080010 carries only LOG_PASSWORD, and the user goes in the common
        // header.
        paramsMap.put("LOG_PASSWORD", loginPassword);
        // 构建请求参数
        JSONObject paramsJson =
                RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080010, paramsMap);
        // 发送请求
        HttpClient.getInstance().request(paramsJson, new LoginResponseCallback(this));
    }

    /*
     * 记录退出状态并关闭所有已记录的页面
     */
    final void exitToLogin() {
        // The logout flag and tempUserId are saved before any page is finished.
        SharedPrefsStore.putSharedString(activityContext, "JUDEGELOGOUT", "yes");
        SharedPrefsStore.putSharedString(activityContext, "tempUserId", userId);
        // Each non-null recorded page is finished, but the list is not cleared here.
        for (int i = 0; i < ActivityStack.activities.size(); i++) {
            if (ActivityStack.activities.get(i) != null) {
                ActivityStack.activities.get(i).finish();
            }
        }

    }

    // 尚未保存密码加密器时，创建一个并保存到应用中
    static void initSessionEncryptor(RegisterSetGestureActivity activity) {
        // An encryptor is created only when the application has no session, so an existing one is
        // never replaced. RegisterSetPayPwdActivity later reads this session.
        if (AndroidApplication.getInstance().getSession() == null) {
            PasswordEncryptor encryptor = new EmptyTaskCallback(activity, activity);
            encryptor.encrypt(activity.passwordEdit);
            AndroidApplication.getInstance().setSession(encryptor);
        }
    }

    //保存手势密码信息
    public final void saveGesturePassword(String gestureInfo) {
        String newLoginPwd = gestureInfo;
        Log.v("app--save--", userId + "----");
        // Saves the gesture info under userId, with the string "true" as the last argument.
        AccountStore.saveAccount(activityContext, userId, newLoginPwd, "true");
    }

    //手势密码校验结果处理
    public final void verifyGestureResult(boolean info, int error) {

        // An error code of 0 means success: the hint text shows the unlock message and the page
        // closes.
        if (0 == error) {
            infoTextView.setTextColor(activityContext.getResources().getColor(R.color.please_call_kefu_textcolor));
            infoTextView.setText(R.string.tv_unlock_success);
            this.finish(); //手势密码识别成功，关闭该界面
        } else {
            loadingDialog.show();
            // On failure userId is reloaded from tempUserId, so the check is for the last stored
            // user.
            userId = SharedPrefsStore.getSharedString(activityContext, "tempUserId");
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            //构建请求头信息
            RequestBuilder.buildCommonHeader(this, userId);
            Map<String, String> paramsMap = new HashMap<String, String>();
            // TxnApp4080630 is sent with FLAG "1", and the error code and info flag go to
            // GestureVerifyCallback2 to handle the reply.
            paramsMap.put("FLAG", "1");
            JSONObject paramsJson =
                    RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080630, paramsMap);
            HttpClient.getInstance().request(paramsJson, new GestureVerifyCallback2(this, error, info));

        }

    }
}
