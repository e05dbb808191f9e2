/*
 * Collects an SMS verification code for the logged-in user. Showing the dialog requests a code,
 * SendSmsCallback reports the result and starts the countdown, and SmsSubmitListener posts the
 * typed code for SubmitCallback to check. The phone number and login name come from the
 * "MAP_USER_LOGINED" map in the application's string cache. Call setBusinessCode before show(), or
 * null is sent as BUSINESS_CODE. Package-visible fields are shared with those listener and
 * callback classes. Views and the timer exist only after onCreate, which Dialog runs during the
 * first show().
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.ButtonCountdownTimer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SmsCodeDialog extends Dialog {
    BaseActivity activity;
    
    ButtonCountdownTimer countDownTimer;
    
    private ImageView closeButton;
  
    String phoneNumber;
    
    private TextView sendCodeButton;
    
    Button submitButton;
    
    EditText smsCodeInput;
    
    SmsVerifiedListener listener;
    
    String businessCode;
    
    private TextView bindPhoneText;
    
    public SmsCodeDialog(BaseActivity activity, SmsVerifiedListener listener) {
        super(activity, R.style.NewInputDialog);
        this.activity = activity;
        this.listener = listener;
        // No phone number was given, so the bind phone cached for the logged-in user is shown and
        // sent.
        Map<String, ?> userInfo = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED");
        this.phoneNumber = (String)userInfo.get("BIND_PHONE");
    }
    
    public SmsCodeDialog(BaseActivity activity, SmsVerifiedListener listener,
                        String phoneNumber) {
        super(activity, R.style.NewInputDialog);
        this.activity = activity;
        this.listener = listener;
        // A null or empty argument falls back to the cached BIND_PHONE, the same way the first
        // constructor works.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            Map<String, ?> userInfo = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED");
            this.phoneNumber = (String)userInfo.get("BIND_PHONE");
        } else {
            this.phoneNumber = phoneNumber;
        }
    }
    
    private static void setLoading(boolean value) {
        if (value) {
            ToastManager.getInstance().showLoading();
        } else {
            ToastManager.getInstance().dismissLoading();
        }
    }
    
    /**
     * Shows the loading indicator, which SendSmsCallback hides on every outcome; each call sends a
     * new request, whether it comes from show() or from the send-code button.
     */
    public final void requestSmsCode() {
        setLoading(true);
        Map<String, ?> userInfo = AndroidApplication.getInstance()
                .getStringCache().get("MAP_USER_LOGINED");
        String userID = (String)userInfo.get("LOGIN_NAME");
        RequestBuilder.buildCommonHeader(activity, userID);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("BUSINESS_CODE", this.businessCode);
        parameters.put("PHONE_NO", this.phoneNumber);
        JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080030,
                parameters);
        HttpClient client = HttpClient.getInstance();
        client.request(requestJson, new SendSmsCallback(this));
    }
    
    public final void setBusinessCode(String value) {
        this.businessCode = value;
    }
    
    @Override
    public final void dismiss() {
        // Clears the send-code label on every close, including closes from SmsCancelListener.
        this.sendCodeButton.setText("");
        super.dismiss();
    }
    
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_inputsmscode);
        this.closeButton = (ImageView)findViewById(R.id.dialog_logint_pwd_cancel);
        this.smsCodeInput = (EditText)findViewById(R.id.sms_code);
        this.bindPhoneText = (TextView)findViewById(R.id.showBindphone);
        this.sendCodeButton = (TextView)findViewById(R.id.getsms_code);
        this.bindPhoneText.setText(activity.getString(R.string.HAS_SEND_SMS) + this.phoneNumber);
        ButtonCountdownTimer timer;
        final TextView btn = this.sendCodeButton;
        // The timer is bound to the send-code view and is started only by SendSmsCallback after a
        // successful send.
        timer = new ButtonCountdownTimer(AppConstants.timeout);
        timer.setButton(btn);
        this.countDownTimer = timer;
        this.submitButton = (Button)findViewById(R.id.dialog_login_pwd_sure);
        // Submit starts disabled, and SureButtonWatcher enables it once the code field has text.
        this.submitButton.setEnabled(false);
        this.submitButton.setBackgroundResource(R.drawable.hz_btn_state2);
        this.smsCodeInput.addTextChangedListener(new SureButtonWatcher(this));
        this.closeButton.setOnClickListener(new SmsCancelListener(this));
        this.sendCodeButton.setOnClickListener(new SmsRequestListener(this));
        this.submitButton.setOnClickListener(new SmsSubmitListener(this));
    }
    
    @Override
    public final void show() {
        // super.show() comes first so that onCreate has built the views and the timer before the
        // request's callback can use them.
        super.show();
        requestSmsCode();
    }
}
