/*
 * Login screen: it takes a phone number and a password typed into a PassGuardEdit. The login
 * button stays disabled until both fields have text. Tapping it starts a callback chain:
 * KeyFetchCallback, then PassGuardSubmitCallback, then ServerResultCallback, and finally
 * LoginResponseCallback, which caches the user and navigates. These callbacks share this
 * activity's package-private fields (userId, password, passGuard, paramBundle, loginType,
 * loadingDialog) instead of passing values along. Header and link taps open the registration,
 * activation or password-recovery screens.
 */
package com.ralrinia.mobilepay.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.pwd.InputAccountsMsg;
import com.ralrinia.mobilepay.activity.register.RegisterInputPhoneActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.SharedPrefsStore;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {
    private TextView titleText;// 标题
    private TextView cancelText;// 取消
    private TextView registerText;// 注册
    private EditText telInput;// 手机号输入框
    /**
     * Package-private so KeyFetchCallback can encrypt it and LoginResponseCallback can clear it
     * after a failed login.
     */
    PassGuardEdit passwordInput;// 密码输入框
    private TextView findPwdText;// 忘记密码
    /**
     * Enabled and restyled by both text watchers; it starts disabled in onCreate.
     */
    Button loginButton;// 登录按钮
    private TextView activateText;// 激活

    /**
     * Encrypted password set by PassGuardSubmitCallback.onResult; ServerResultCallback and
     * RetryClickListener send it as LOG_PASSWORD.
     */
    String password;

    /**
     * Replaced by KeyFetchCallback on every login attempt and also stored as the application
     * session.
     */
    PasswordEncryptor passGuard;


    private boolean initialized = false;

    // 保存参数
    Bundle paramBundle = new Bundle();

    /**
     * "1" makes a successful login just finish this screen, and any other value opens
     * MainActivity. onCreate turns a missing or empty value into "0".
     */
    String loginType = "";

    /**
     * Written only by the two watchers; both must be true to enable the login button.
     */
    boolean hasAccount;// 是否存在用户输入的账号
    boolean hasPassword;// 是否存在用户输入的密码

    // 为Y时取消登录跳转到首页
    private String enterMain = "N";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:// 登陆按钮
                boolean isStartLogin = true;
                if (passwordInput.isKeyBoardShowing())
                    passwordInput.StopPassGuardKeyBoard();
                userId = telInput.getText().toString().trim();
                // The trimmed number is checked for emptiness. For example, "   " trims to "" and
                // shows the phone prompt, and the field is cleared.
                if ("".equals(userId) || userId == null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.hide();
                    }
                    showToast(R.string.login_input_tel);
                    telInput.setText("");
                    isStartLogin = false;
                } else if (passwordInput.getOutput3() == 0) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.hide();
                    }
                    showToast(R.string.login_input_password);
                    passwordInput.clear();
                    isStartLogin = false;
                }
                // Reached only when both checks pass. The common header is built from userId
                // before the request JSON, and the body map is sent empty.
                if (isStartLogin) {
                    loadingDialog.show();
                    RequestBuilder.buildCommonHeader(this, userId);
                    HashMap<String, String> params = new HashMap<>();
                    JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080620, params);
                    HttpClient.getInstance().request(json, new KeyFetchCallback(this));
                }
                break;
            case R.id.tv_findpwd:
                // Recovery, activation and registration all use request code 16.
                openActivityWithBundleForResult(InputAccountsMsg.class, paramBundle, 16);
                break;
            case R.id.tv_activate:
                // Activation and registration share paramBundle and differ only in FLAG ("2" here,
                // "1" for registration). A later tap overwrites the earlier value.
                paramBundle.putString("FLAG","2");
                openActivityWithBundleForResult(RegisterInputPhoneActivity.class, paramBundle,16);
                break;
            case R.id.header_cancel:// 取消登陆
                // Only an exact "Y" clears the session and every tracked screen, then reopens
                // MainActivity. "N", or null when the extras lack ENTERMAIN, just closes this
                // screen.
                if ("Y".equals(enterMain)) {
                    clearSessionAndFinish();
                    openActivity(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.header_register:// 注册
                paramBundle.putString("FLAG", "1");
                openActivityWithBundleForResult(RegisterInputPhoneActivity.class, paramBundle, 16);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Registered so clearSessionAndFinish can finish this screen along with the other tracked
        // activities.
        ActivityStack.activities.add(this);

        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(getString(R.string.login));
        cancelText = (TextView) findViewById(R.id.header_cancel);// 取消
        registerText = (TextView) findViewById(R.id.header_register);// 注册
        cancelText.setVisibility(View.VISIBLE);
        registerText.setVisibility(View.VISIBLE);

        telInput = (EditText) findViewById(R.id.login_tel);// 手机号输入框

        passwordInput = (PassGuardEdit) findViewById(R.id.login_password);
        findPwdText = (TextView) findViewById(R.id.tv_findpwd);// 忘记密码
        loginButton = (Button) findViewById(R.id.login_button);// 登陆
        PassGuardHelper.init(passwordInput,true);


        // Initial disabled, grey state; the watchers change it once both fields have text.
        loginButton.setBackgroundResource(R.drawable.hz_btn_state2);
        loginButton.setEnabled(false);
        activateText = (TextView) findViewById(R.id.tv_activate);
        extras = getIntent().getExtras();
        // With no extras, getString throws and the catch sets loginType to "0", while enterMain
        // keeps "N".
        try {
            /*--- 获取 LOGINTYPE --- */
            loginType = extras.getString("LOGINTYPE");
            enterMain = extras.getString("ENTERMAIN");
            if (loginType == null || loginType.isEmpty()) {
                loginType = "0";
            }
        } catch (Exception e) {
            loginType = "0";
        }
        // Replaced with an empty Bundle only after reading, so later uses of extras find a
        // non-null Bundle.
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        // 监听
        loginButton.setOnClickListener(this);
        passwordInput.setOnFocusChangeListener(this);
        findPwdText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        activateText.setOnClickListener(this);

        // The watchers are attached before the saved number is filled in below, so restoring it
        // sets hasAccount.
        telInput.addTextChangedListener(new AccountTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        // 将上次的登陆账户显示在账户框中
        telInput.setText(SharedPrefsStore.getSharedString(context, "tempUserId"));
        if (telInput.getText().toString().length() > 0){
            // When a number was restored, focus goes straight to the password field.
            passwordInput.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog so it is not left showing once the screen is destroyed.
        loadingDialog.hide();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.login_password:
                // Gaining focus on the password field hides the soft keyboard through the base
                // class's hideKeyboard.
                if (hasFocus) {
                    hideKeyboard();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 保存UserId，清空缓存并关闭栈中记录的页面
     */
    private void clearSessionAndFinish() {
        // 保存UserId
        SharedPrefsStore.putSharedString(context, "tempUserId", userId);
        // 清空cache

        AndroidApplication.getInstance()
                .getStringCache().clear();
        // 关闭栈中记录的页面
        for (int i = 0; i < ActivityStack.activities.size(); i++) {
            // Null entries are skipped. Every other tracked activity, this one included, gets
            // finish(), and the list keeps its entries.
            if (ActivityStack.activities.get(i) != null) {
                ActivityStack.activities.get(i).finish();
            }
        }
    }
}
