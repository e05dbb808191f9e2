package com.ralrinia.mobilepay.activity.authentication;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.util.ButtonCountdownTimer;
import com.ralrinia.mobilepay.util.SmsCodeObserver;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.util.ViewUtils;

/**
 * 手机标准认证
 */
public class PhoneAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private ButtonCountdownTimer countdownHelper;
    private com.ralrinia.mobilepay.base.SmsCodeObserver smsObserver;
    EditText phoneNoInput;
    EditText smsCodeInput;
    Button sendCodeButton;
    Button sureButton;

    private boolean isPhoneInputValid() {
        String phoneNo = phoneNoInput.getText().toString();
        return StringUtils.validateMobile(context, phoneNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_phone_auth_sure:
                if(isPhoneInputValid()) {
                    SmsCodeObserver observer = new SmsCodeObserver(this, smsCodeInput, phoneNoInput.getText().toString());
                    getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, observer);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.btn_phone_auth_send_code:
                isPhoneInputValid();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_autentication);
        setHeaderTitle(R.string.Certification);
        phoneNoInput = (EditText) findViewById(R.id.et_phone_auth_phone_no);
        smsCodeInput = (EditText) findViewById(R.id.et_phone_auth_sms_code);
        sendCodeButton = (Button) findViewById(R.id.btn_phone_auth_send_code);
        sureButton = (Button) findViewById(R.id.btn_phone_auth_sure);
        smsObserver = new com.ralrinia.mobilepay.base.SmsCodeObserver(this, this, new Handler(), smsCodeInput);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        countdownHelper = ViewUtils.createButtonTimer(sendCodeButton);

        smsCodeInput.addTextChangedListener(new PhoneInputWatcher(this));
        sureButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver);
    }
}
