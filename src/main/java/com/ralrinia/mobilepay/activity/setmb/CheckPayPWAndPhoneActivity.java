/*
 * Verifies the logged-in user by payment password plus an SMS code sent to the bound phone, and is
 * opened from ShowResetMBRequestWayActivity. The send-code button asks TxnApp4080030 to send a
 * code, while an SMS content observer holds the code field for as long as the screen lives. The
 * next button validates both inputs, encrypts the password and submits it to TxnApp5080010 through
 * CheckPwdCallback. verifySmsCode is the separate request that checks the code through
 * TxnApp4080040. Result codes 12 and 999 from screens started here are passed back to this
 * screen's caller.
 */
package com.ralrinia.mobilepay.activity.setmb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.base.SmsCodeObserver;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;
import com.ralrinia.mobilepay.util.ButtonCountdownTimer;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通过支付密码和手机短信验证码验证身份
 */
@SuppressWarnings("boxing")
public class CheckPayPWAndPhoneActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;

    private PassGuardEdit passwordInput;

    private EditText smsCodeInput;

    private TextView phoneMsgText;

    private String maskedPhone;

    private String encryptedPassword;

    private PasswordEncryptor passwordEncryptor;

    private View otherWayView;

    Button nextButton;

    /**
     * Drives the countdown on sendCodeButton; it is created from that button in onCreate and reset
     * on every resume.
     */
    ButtonCountdownTimer countDownTimer;

    Button sendCodeButton;

    String bindPhone;

    String smsCode;

    private SmsCodeObserver smsObserver;

    boolean verifyFlag = false;

    boolean pendingFlag = false;

    /**
     * 校验短信验证码
     */
    static void verifySmsCode(CheckPayPWAndPhoneActivity activity) {
        // The method is static and takes the activity, so a callback holding the activity can
        // start the code check. It sends the same BUSINESS_CODE 7 and phone as the send-code
        // request, plus the code captured by the last next click.
        RequestBuilder.buildCommonHeader(activity, activity.userId);
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("BUSINESS_CODE", "7");
        requestParams.put("PHONE_NO", activity.bindPhone);
        requestParams.put("SMS_CODE", activity.smsCode);
        JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080040, requestParams);
        HttpClient.getInstance().request(request, new CheckPwdResetCallback(activity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 means a later screen finished successfully, and it is passed up so every screen in
        // the chain closes.
        if (resultCode == 12) {
            setResult(12);
            finish();
        }
        if (resultCode == 999) {
            setResult(999);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        boolean passAuth = false;
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.next:
                // The code is captured before validation, so smsCode holds the latest text even
                // when the click is rejected.
                smsCode = smsCodeInput.getText().toString();
                // A getOutput3() of 0 is taken as no password, and the field is cleared. Checks
                // stop at the first failure, in this order: password, empty code, then a code over
                // 8 characters, which is also cleared.
                if (passwordInput.getOutput3() == 0) {
                    showToast(R.string.ERROR_PWD_NULL);
                    passwordInput.clear();
                } else if (smsCode.length() == 0) {
                    showToast(R.string.ERROR_SMS_CODE_NULL);
                } else if (smsCode.length() > 8) {
                    showToast(R.string.ERROR_SMS_CODE_TOOLONG);
                    smsCodeInput.setText("");
                } else {
                    encryptedPassword = passwordEncryptor.encryptToString(passwordInput);
                    passAuth = true;
                }
                if (passAuth) {
                    loadingDialog.show();
                    // 构建业务
                    RequestBuilder.buildCommonHeader(context, AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME"));
                    Map<String, String> requestParams = new HashMap<String, String>();
                    requestParams.put("PASSWORD", encryptedPassword);
                    // The encrypted password is submitted with VALIDATE_TYPE 1, and the reply goes
                    // to CheckPwdCallback with this activity.
                    requestParams.put("VALIDATE_TYPE", "1");
                    JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080010, requestParams);
                    HttpClient.getInstance().request(request, new CheckPwdCallback(this));
                } else {
                    // A rejected click closes any loading dialog left open and, for an empty
                    // password, shows a further text message.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.hide();
                    }
                    if (passwordInput.getOutput3() == 0) {
                        showToast("密码输入有误");
                    }
                }
                break;
            case R.id.btn_phone_send_code:
                // Sending a code needs no input check. The reply goes to SmsCodeCallback with this
                // activity, and the countdown is not started in this method.
                loadingDialog.show();
                // 构建业务
                RequestBuilder.buildCommonHeader(this, userId);
                Map<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("BUSINESS_CODE", "7");
                requestParams.put("PHONE_NO", bindPhone);
                JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080030, requestParams);
                HttpClient.getInstance().request(request, new SmsCodeCallback(this));
                break;
            case R.id.other_check_way:
                // Choosing another way closes this screen with no result, returning to the
                // way-selection screen that opened it.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_pay_and_phone);
        ActivityStack.activities.add(this);
        // Both values come from the logged-in user map in the application cache, which must exist
        // before this screen opens.
        userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        bindPhone = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BIND_PHONE");
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(getString(R.string.reset_mb_question));
        phoneMsgText = (TextView) findViewById(R.id.show_phone_msg);
        smsCodeInput = (EditText) findViewById(R.id.et_phone_auth_sms_code);
        smsObserver = new SmsCodeObserver(this, this, new Handler(), smsCodeInput);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        passwordInput = (PassGuardEdit) findViewById(R.id.pay_password);
        PassGuardHelper.init(passwordInput, true);
        nextButton = (Button) findViewById(R.id.next);
        sendCodeButton = (Button) findViewById(R.id.btn_phone_send_code);
        otherWayView = findViewById(R.id.other_check_way);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        otherWayView.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        countDownTimer = ViewUtils.createButtonTimer(sendCodeButton);
        passwordEncryptor = AndroidApplication.getInstance().getSession();
        // Next starts disabled. The two text watchers added below receive this activity, whose
        // nextButton field is package-visible.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        smsCodeInput.addTextChangedListener(new PwdInputWatcher(this));
        passwordInput.addTextChangedListener(new PhoneInputWatcher(this));
        maskedPhone = StringUtils.maskMobile(bindPhone);
        phoneMsgText.setText(maskedPhone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen wipes both inputs, so after a later screen comes back the
        // user must type the password and a code again.
        passwordInput.clear();
        passwordInput.clearFocus();
        smsCodeInput.clearFocus();
        smsCodeInput.setText(R.string.hz_null);
        // cancel stops any running countdown, and onFinish is then called by hand to put the
        // send-code button straight into its finished state.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }
}
