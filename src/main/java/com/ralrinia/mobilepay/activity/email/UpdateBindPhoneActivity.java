/*
 * Changes the phone number bound to the logged-in account using two requests: one sends an SMS
 * code to the typed new number, the other submits the new number with that code. The code field
 * can be filled by an SmsCodeObserver watching the device SMS provider; it is registered in
 * onCreate and unregistered in onDestroy. Server replies go to SmsCodeResponseCallback and
 * ResetBindPhoneResponseCallback, each given this activity. logoutAndReturnToLogin stores the new
 * number for the next login and returns to the login screen. Results 12 and 999 from a started
 * screen are passed up to this screen's caller.
 */
package com.ralrinia.mobilepay.activity.email;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.login.LoginActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.base.SmsCodeObserver;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.util.ButtonCountdownTimer;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.ViewUtils;
import com.ralrinia.mobilepay.entity.ActivityStack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    private EditText phoneEdit;
    EditText smsCodeEdit;
    Button sendCodeButton;
    Button nextButton;

    private String smsCode;
    /**
     * Both are read from the inputs at click time. newPhone is also the number
     * logoutAndReturnToLogin saves the account under.
     */
    private String newPhone;
    private SmsCodeObserver smsObserver;
    /**
     * The currently bound number from the login cache. A new number equal to it is rejected,
     * unless the screen was opened with the NO_RECEIVE extra.
     */
    private String oldPhone;
    private TextView otherCheckText;

    private Bundle args = new Bundle();
    ButtonCountdownTimer countdown;
    boolean isSending = false;
    boolean isVerifying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bind_phone);
        // userId is the login name; it goes into the request header and is the PHONE_NO of the
        // bind request.
        userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        oldPhone = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BIND_PHONE");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        otherCheckText = (TextView) findViewById(R.id.other_check_way);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(getString(R.string.update_bindphone));
        phoneEdit = (EditText) findViewById(R.id.register_tel);
        smsCodeEdit = (EditText) findViewById(R.id.et_phone_auth_sms_code);
        smsObserver = new SmsCodeObserver(this, this, new Handler(), smsCodeEdit);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        sendCodeButton = (Button) findViewById(R.id.btn_phone_auth_send_code);

        nextButton = (Button) findViewById(R.id.next);

        // The countdown for the send button is only created here, not started.
        countdown = ViewUtils.createButtonTimer(sendCodeButton);
        // Next starts disabled; the two text watchers are attached to the inputs just after.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        phoneEdit.addTextChangedListener(new UpdatePhoneFirstWatcher(this));
        smsCodeEdit.addTextChangedListener(new UpdatePhoneSecondWatcher(this));
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        otherCheckText.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog in case a request was still pending when the screen closed.
        loadingDialog.hide();
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.next:
                // Checks run in order and stop at the first failure. For example, a 10-digit
                // number fails the length test and is cleared, while an empty SMS code keeps the
                // number and only shows a toast.
                boolean isPassVerify = false;
                newPhone = phoneEdit.getText().toString();
                smsCode = smsCodeEdit.getText().toString();
                if ("".equals(newPhone) || newPhone == null) {
                    showToast(R.string.ERROR_MOB_NULL);
                    phoneEdit.setText("");
                } else if (newPhone.length() != 11) {
                    showToast(R.string.login_input_right_tel);
                    phoneEdit.setText("");
                } else if ("".equals(smsCode) || smsCode == null) {
                    showToast(R.string.ERROR_SMS_CODE_NULL);
                } else {
                    isPassVerify = true;
                }
                if (isPassVerify) {
                    loadingDialog.show();
                    // The common header is built before the body, so the request carries userId.
                    RequestBuilder.buildCommonHeader(this, userId);
                    Map<String, String> requestMap = new HashMap<String, String>();
                    requestMap.put("BIND_TYPE", "1");
                    // PHONE_NO is the login name and NEW_PHONE_NO is the typed number; BIND_TYPE
                    // is fixed at 1.
                    requestMap.put("PHONE_NO", userId);
                    requestMap.put("SMS_CODE", smsCode);
                    requestMap.put("NEW_PHONE_NO", newPhone);
                    JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080012, requestMap);
                    HttpClient.getInstance().request(requestJson, new ResetBindPhoneResponseCallback(this));
                }
                break;
            case R.id.btn_phone_auth_send_code:
                newPhone = phoneEdit.getText().toString();
                if ("".equals(newPhone) || newPhone == null) {
                    showToast(R.string.ERROR_MOB_NULL);
                    phoneEdit.setText("");
                } else if (!PayUiUtils.isValidPhone(newPhone)) {
                    showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
                    phoneEdit.setText("");
                } else if (newPhone.length() != 11) {
                    showToast(R.string.login_input_right_tel);
                    phoneEdit.setText("");
                    // 如果无法接收到以前短信
                } else if ("NO_RECEIVE".equals(extras.getString("UPDATE_PHONE_COME"))) {
                    Log.e("来源", "不能收到原来短信");
                    requestSmsCode();
                } else {
                    Log.e("来源", "能收到原来短信");
                    // Otherwise the new number must differ from oldPhone before a code is
                    // requested.
                    if (newPhone.equals(oldPhone)) {
                        showToast("手机号不能与原手机号相同");
                    } else {
                        requestSmsCode();
                    }
                }
                break;
            case R.id.other_check_way:
                // Result 999 sends the caller to another check method. This is the last case, so
                // no break is needed.
                setResult(999);
                finish();
        }
    }

    /**
     * newPhone must already hold the typed number, which onClick sets before calling this; the
     * code is sent for BUSINESS_CODE 7.
     */
    private void requestSmsCode() {
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("BUSINESS_CODE", "7");
        requestMap.put("PHONE_NO", newPhone);
        JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080030, requestMap);
        HttpClient.getInstance().request(requestJson, new SmsCodeResponseCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 12 and 999 are forwarded with their data and close this screen too, so a chain
        // of screens unwinds back to the first caller.
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
        if (resultCode == 999) {
            setResult(999, data);
            finish();
        }
    }

    public final void logoutAndReturnToLogin() {
        // If loading the saved account throws, answer stays null and no account is rewritten.
        Map answer = null;
        try {
            answer = AccountStore.loadAccount(context, userId);
        } catch (Exception e) {
        }
        if (answer != null) {
            // Re-saves the stored account under the new number, using the password stored under
            // the key PWD followed by the old userId.
            AccountStore.saveAccount(context, newPhone, (String) answer.get("PWD"
                    + userId), "true");
        }
        // These prefs record the new number as the next user id and mark the session as logged
        // out.
        SharedPrefsStore.putSharedString(context, "tempUserId", newPhone);
        SharedPrefsStore.putSharedString(context, "JUDEGELOGOUT", "yes");
        SharedPrefsStore.putSharedString(context, "ISLOGIN", "no");
        // Finishes every non-null activity in ActivityStack, then opens the login screen and
        // finishes this one.
        for (int i = 0; i < ActivityStack.activities.size(); i++) {
            if (ActivityStack.activities.get(i) != null) {
                ActivityStack.activities.get(i).finish();
            }
        }
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes HOME and BACK, so the hardware back key does nothing here; the screen is left
        // through its header back button or the other exits.
        if ((keyCode ==KeyEvent.KEYCODE_HOME) || (keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
