/*
 * Screen where the user enters the SMS code sent to the number passed in extras as USRID. onCreate
 * starts resendTimer immediately, so the resend button is unclickable while the countdown runs.
 * The resend button asks ApiPaths.TxnApp4080030 for a new code, and commit sends the typed code to
 * TxnApp4080040; both include a USETYP derived from MODE and use their own response handler. The
 * activity adds itself to ActivityStack so that logoutToMain can finish it, and it passes result
 * 12 back to its caller.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 填写手机短信验证界面
 * 
 */
public class UpdatePwdInputTelCodeActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView phoneView;
	private TextView tipView;
	private EditText smsCodeEdit;
	private Button commitButton;
	Button sendCodeButton;
	TelCodeCountdownTimer resendTimer;

	private String mode;
	private String userId10;
	private String maskedMobile;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_phone_code);
		ActivityStack.activities.add(this);

		if (extras != null) {
			userId10 = extras.getString("USRID");
			mode=extras.getString("MODE");
			// Takes characters 7 to 10 of the user id, which for an 11-digit mobile number are its
			// last four digits, and shows them in the tip text.
			maskedMobile = userId10.substring(7, 11);// 提取手机尾号
			resendTimer = new TelCodeCountdownTimer(this, AppConstants.timeout);
		}

		backButton = (ImageView) findViewById(R.id.header_btn_back);
		phoneView = (TextView) findViewById(R.id.tv_register_phone);
		commitButton = (Button) findViewById(R.id.commit);
		tipView = (TextView) findViewById(R.id.textView2);
		smsCodeEdit = (EditText) findViewById(R.id.et_phone_auth_sms_code);
		sendCodeButton = (Button) findViewById(R.id.btn_phone_auth_send_code);

		tipView.setText(new StringBuilder(getString(R.string.TV_SMS_LABEL1)).append(maskedMobile)
				.append(getString(R.string.TV_SMS_LABEL2)).toString());
		phoneView.setText(getString(R.string.PWD_MANAGE));
		resendTimer.start();
		sendCodeButton.setClickable(false);
		sendCodeButton.setBackgroundResource(R.drawable.button_cfan_dd220px);
		commitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 12) {
			// Passes result 12 and its data on unchanged before closing, so the whole chain of
			// screens unwinds.
			setResult(12,data);
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further ticks from reaching the button after the activity is
		// destroyed.
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		loadingDialog.hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.btn_phone_auth_send_code:

			loadingDialog.show();
			Map<String, String> map = new HashMap<String, String>();
			map.put("MBL_NO", userId10);
			// USETYP is 2 for the login modes UPLOGIN and FDLOGIN and 8 for the pay modes UPPAY
			// and FDPAY. Any other MODE leaves it out of the request.
			if ("UPLOGIN".equals(mode)) {
				map.put("USETYP", "2");
			}
			if("UPPAY".equals(mode)){
				map.put("USETYP", "8");
			}
			if("FDPAY".equals(mode)){
				map.put("USETYP", "8");
			}
			if ("FDLOGIN".equals(mode)) {
				map.put("USETYP", "2");
			}
			HttpClient.getInstance().request(ApiPaths.TxnApp4080030, map,
					new SendTelCodeResponseHandler(this));
			break;
		case R.id.commit:
			String code = smsCodeEdit.getText().toString();
			// The code must be exactly 4 characters, and empty input gets its own message. For
			// example, "123" and "12345" both get the length error.
			if (code == null || "".equals(code)) {
				showToast(R.string.ERROR_SMS_CODE_NULL);
			} else if (code.length() != 4) {
				showToast(R.string.ERROR_SMS_CODE_LENGTH);
			} else {
				loadingDialog.show();
				Map<String, String> params = new HashMap<String, String>();
				params.put("MBL_NO", userId10);
				if ("UPLOGIN".equals(mode)) {
					params.put("USETYP", "2");
				}
				if("UPPAY".equals(mode)){
					params.put("USETYP", "8");
				}
				if("FDPAY".equals(mode)){
					params.put("USETYP", "8");
				}
				if ("FDLOGIN".equals(mode)) {
					params.put("USETYP", "2");
				}
				params.put("MSGPSW", code);
				HttpClient.getInstance().request(ApiPaths.TxnApp4080040, params,
						new VerifyTelCodeResponseHandler(this));
			}
			break;
		}
	}
}
