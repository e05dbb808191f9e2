/*
 * Screen where a user binds a mobile number by first requesting an SMS code and then submitting
 * the number with that code. onCreate wires the send-code, next and clean views to onClick. Both
 * request paths validate the phone identically, call RequestBuilder.buildCommonHeader before
 * building the request JSON, and hand the reply to SmsSendCallback or BindPhoneVerifyCallback,
 * which receive this activity. smsTimer is created in onCreate and cancelled in onDestroy.
 */
package com.ralrinia.mobilepay.activity.email;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText phoneEdit, smsCodeEdit;
	
	ImageView cleanButton;
	
	Button sendCodeButton;
	
	private Button nextButton;
	
	private TextView headerTitle;
	
	SmsCountDownTimer smsTimer;
	
	private String phone, smsCode;
	
	private String origin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.BIND_MOBILE);
		smsTimer = new SmsCountDownTimer(this, AppConstants.timeout);
		headerTitle = (TextView) findViewById(R.id.header_title_content);
		headerTitle.setText(getString(R.string.BIND_MOBILE));
		phoneEdit = (EditText) findViewById(R.id.register_tel );
		smsCodeEdit = (EditText)findViewById(R.id.et_phone_auth_sms_code);
		sendCodeButton = (Button) findViewById(R.id.btn_phone_auth_send_code);
		nextButton = (Button) findViewById(R.id.next);
		cleanButton = (ImageView)findViewById(R.id.img_clean);
		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		cleanButton.setOnClickListener(this);
		phoneEdit.setOnFocusChangeListener(new BindPhoneFocusListener(this));
		// Precondition: the launching intent must carry extras, because getExtras() is
		// dereferenced directly. If BINDPHONE_ORIGIN is absent, origin is null.
		origin = intent.getExtras().getString("BINDPHONE_ORIGIN");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		smsTimer.cancel();
		loadingDialog.hide();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and consumes the key. Every other key returns false here
		// without reaching super.
		switch (keyCode) {			
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return true;
		}
		return false;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The send-code request carries the phone. Only the bind request adds the code.
			case R.id.btn_phone_auth_send_code:
				phone = phoneEdit.getText().toString();
				smsCode = smsCodeEdit.getText().toString();
				// An empty entry shows R.string.login_input_tel. Any length other than 11
				// characters, for example a 10-digit number, shows R.string.login_input_right_tel.
				// Either way the field is cleared and no request is sent.
				if("".equals(phone) || phone == null){
					showToast(R.string.login_input_tel);
					phoneEdit.setText("");
					break;
				}
				if(phone.length() != 11){
					showToast(R.string.login_input_right_tel);
					phoneEdit.setText("");
					break;
				}
				// Runs before buildRequestJson on both paths with the current userId, and its
				// return value, if any, is not kept.
				RequestBuilder.buildCommonHeader(this, userId);
				Map<String, String> sendParams = new HashMap<>();
				sendParams.put("PHONE_NO", phone);
				JSONObject sendRequest = RequestBuilder.buildRequestJson(ApiPaths.BIND_PHONE, sendParams);
				// No loading dialog is shown for this request, unlike the bind request below.
				HttpClient.getInstance().request(sendRequest, new SmsSendCallback(this));
				break;
			case R.id.next:
				phone = phoneEdit.getText().toString();
				smsCode = smsCodeEdit.getText().toString();
				if("".equals(phone) || phone == null){
					showToast(R.string.login_input_tel);
					phoneEdit.setText("");
					break;
				}
				if(phone.length() != 11){
					showToast(R.string.login_input_right_tel);
					phoneEdit.setText("");
					break;
				}
				// The dialog is shown only after validation passes, so a rejected entry never
				// leaves it visible.
				loadingDialog.show();
				RequestBuilder.buildCommonHeader(this, userId);
				Map<String, String> bindParams = new HashMap<>();
				// Both buttons use ApiPaths.BIND_PHONE. This request differs by carrying PHONE_NO
				// and SMS_CODE.
				bindParams.put("PHONE_NO", phone);
				bindParams.put("SMS_CODE", smsCode);
				JSONObject bindRequest = RequestBuilder.buildRequestJson(ApiPaths.BIND_PHONE, bindParams);
				HttpClient.getInstance().request(bindRequest, new BindPhoneVerifyCallback(this));
				break;
			// Clears only the phone field; the SMS code field keeps its text.
			case R.id.img_clean:
				phoneEdit.setText("");
				break;
			default:
				break;
		}
	}
}
