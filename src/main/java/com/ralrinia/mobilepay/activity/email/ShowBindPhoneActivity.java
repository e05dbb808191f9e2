/*
 * Verifies the logged-in user's bound phone by SMS code. The send button requests a code for the
 * cached BIND_PHONE through TxnApp4080030, with SendSmsResponseCallback handling the reply. The
 * next button checks the typed code locally, then submits it through TxnApp4080040 to
 * BindPhoneCheckCallback. An SmsCodeObserver on the SMS content URI lives from onCreate to
 * onDestroy. Results 12 and 999 from screens opened later are passed back to this screen's caller.
 */
package com.ralrinia.mobilepay.activity.email;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.base.SmsCodeObserver;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.ButtonCountdownTimer;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShowBindPhoneActivity extends BaseActivity implements
        View.OnClickListener {

    private String bindPhone;

    private ImageView backButton;

    private TextView titleText;
    private TextView bindPhoneText;
    private EditText smsCodeEdit;

    Button sendCodeButton;
    Button nextButton;

    private String hintText;
    private TextView otherWayText;
    private Bundle bundle = new Bundle();
    boolean codeSent = false;
    /**
     * The countdown is attached to sendCodeButton by ViewUtils.createButtonTimer and reset on
     * every onResume.
     */
    ButtonCountdownTimer countDownHelper;
    private String smsCode;
    private SmsCodeObserver smsObserver;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results 12 and 999 are forwarded with their data and close this screen. Both checks run,
        // and any other code leaves the screen open.
        if (resultCode == 12) {

            setResult(12, data);
            finish();
        }
        if (resultCode == 999) {
            setResult(999, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            // Requests an SMS code for the bound phone. BUSINESS_CODE "7" is the same value sent
            // with the check request below, so both requests name the same business.
            case R.id.btn_phone_send_code:

                // 发送验证码到绑定的手机号
                loadingDialog.show();
                RequestBuilder.buildCommonHeader(this, userId);
                Map<String, String> body = new HashMap<String, String>();
                body.put("BUSINESS_CODE", "7");
                body.put("PHONE_NO", bindPhone);

                JSONObject jsonObject = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080030,
                        body);
                HttpClient.getInstance().request(jsonObject,
                        new SendSmsResponseCallback(this));
                break;
            case R.id.next:

                // 处理 下一步操作： 1.校验验证码的输入 2.发送验证码校验请求
                smsCode = smsCodeEdit.getText().toString();
                boolean valid = true;
                if ("".equals(smsCode) || smsCode == null) {
                    valid = false;
                    showToast(R.string.ERROR_SMS_CODE_NULL);
                } else if (smsCode.length() > 8) {
                    valid = false;
                    showToast(R.string.ERROR_SMS_CODE_TOOLONG);
                }

                // Only a code that passed both checks is sent, along with the bound phone and the
                // same BUSINESS_CODE; no loading dialog is shown for this request.
                if (valid) {
                    RequestBuilder.buildCommonHeader(this, userId);
                    Map<String, String> body1 = new HashMap<String, String>();
                    body1.put("BUSINESS_CODE", "7");
                    body1.put("PHONE_NO", bindPhone);
                    body1.put("SMS_CODE", smsCode);
                    JSONObject jsonObject1 = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080040,
                            body1);
                    HttpClient.getInstance().request(jsonObject1,
                            new BindPhoneCheckCallback(this));
                }
                break;
            // The other-way link just closes this screen and goes back to whichever screen opened
            // it.
            case R.id.other_check_way:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bind_phone);
        ActivityStack.activities.add(this);

        userId = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("LOGIN_NAME");
        bindPhone = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("BIND_PHONE");

        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(ImageView.VISIBLE);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(getString(R.string.update_bindphone));
        bindPhoneText = (TextView) findViewById(R.id.tv_show_bind_phone);
        smsCodeEdit = (EditText) findViewById(R.id.et_phone_auth_sms_code);
        smsObserver = new SmsCodeObserver(this,this, new Handler(),smsCodeEdit);
        this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                true, smsObserver);
        sendCodeButton = (Button) findViewById(R.id.btn_phone_send_code);
        nextButton = (Button) findViewById(R.id.next);
        otherWayText = (TextView) findViewById(R.id.other_check_way);
        countDownHelper = ViewUtils
                .createButtonTimer(sendCodeButton);

        hintText = new StringBuilder().append(getString(R.string.phone_optional))
                .append(" ").append(StringUtils.maskMobile(bindPhone))
                .toString();
        bindPhoneText.setText(hintText);

        // The button starts disabled with the hz_btn_state2 background; nothing in this class
        // enables it.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.hz_btn_state2);

        // 短信验证码处理
        smsCodeEdit.addTextChangedListener(new BindPhoneTextWatcher(this));

        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        otherWayText.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.getContentResolver().unregisterContentObserver(smsObserver);
        loadingDialog.hide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key. Every other key returns false without
        // calling super, so the base class never sees it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, any running countdown is cancelled and its finish step
        // is run at once. The code field is then emptied, so a code typed or filled in earlier is
        // not reused.
        countDownHelper.cancel();
        countDownHelper.onFinish();
        smsCodeEdit.clearFocus();
        smsCodeEdit.setText(R.string.hz_null);
    }
}
