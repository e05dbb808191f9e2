/*
 * Screen where the user enters a mobile number and an SMS code before resetting a password; MODE
 * from the extras picks the title and the USETYP that is sent. The send button checks the number
 * against the account, stores it in extras as MBL_NO and asks TxnApp4080030 for a code. Commit
 * sends that number and the 4-character code to TxnApp4080040, and the response handlers take over
 * from there. Result 12 from a later screen is passed back and closes this screen.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.html.HtmlProtocolActivity;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入手机号、密码时使用的手机号界面
 * 
 */
public class UpdatePwdInputTelNumActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneEdit;
	private EditText smsCodeEdit;
	Button sendCodeButton;
	private TextView protocolView;
	private Button commitButton;
	private TextView titleView;
	
	/**
	 * Mobile number saved in shared preferences under tempUserMbl. It is used to check the typed
	 * number when USRID is not itself a mobile number.
	 */
	private Object savedMobile;
	private TelNumCountdownTimer resendTimer;
	private Object mode;
	/**
	 * Set only when the send button is pressed. Commit reuses this value instead of reading
	 * phoneEdit again.
	 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_phone_num);
		ActivityStack.activities.add(this);
		setHeaderTitle(-1);
		
		extras = this.getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		} else {
			// MODE is read as a plain Object. The string comparisons below still work because
			// equals is called on the literal.
			mode = extras.get("MODE");
			this.savedMobile = SharedPrefsStore.getSharedString(this.context, "tempUserMbl");
			resendTimer = new TelNumCountdownTimer(this, AppConstants.timeout);
		}

		titleView = (TextView) findViewById(R.id.header_title_content);
		phoneEdit = (EditText) findViewById(R.id.register_tel);
		sendCodeButton = (Button) findViewById(R.id.btn_send_code);
		protocolView = (TextView) findViewById(R.id.tv_activity_register_htmlProtocolActivity);
		smsCodeEdit = (EditText) findViewById(R.id.edt_register_phone_num_code);
		commitButton = (Button) findViewById(R.id.commit);

		if ("UPLOGIN".equals(mode)) {
			titleView.setText(getString(R.string.MODIFY_LOGIN_PWD));
		} else if ("UPPAY".equals(mode)) {
			titleView.setText(getString(R.string.MODIFY_PAY_PWD));
		} else if ("FDLOGIN".equals(mode)) {
			titleView.setText(getString(R.string.FIND_LOGIN_PWD));
		} else if ("FDPAY".equals(mode)) {
			titleView.setText(getString(R.string.FIND_PAY_PWD));
		}
		sendCodeButton.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		loadingDialog.hide();
	}

	@Override
	public void onBack(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_code:
			resendTimer.start();
			sendCodeButton.setClickable(false);
			sendCodeButton.setBackgroundResource(R.drawable.button_cfan_dd220px);
			mobile = phoneEdit.getText().toString();
			if (mobile == null || "".equals(mobile)) {
				showToast(R.string.ERROR_MOB_NULL);
				return;
			}
			// The number must be 11 characters before it is compared with the account; for
			// example, a 10-digit entry stops here with the length message.
			if (mobile.length() != 11) {
				showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
				return;
			}
			// When USRID is itself a mobile number, the typed number must equal it; otherwise it
			// must equal the saved tempUserMbl value. A mismatch stops before any request is sent.
			if (StringUtils.isMobileNumber((String) extras.get("USRID"))) {
				if (!mobile.equals(extras.get("USRID"))) {
					showToast(R.string.ERROR_MOBA_NOT_MATCH);
					return;
				}
			} else {
				if (!mobile.equals(this.savedMobile)) {
					showToast(R.string.ERROR_PWDB_NOT_MATCH);
					return;
				}
			}
			// Even an 11-character number that matches is only sent if StringUtils.isMobileNumber
			// accepts it. Otherwise the field is cleared, the button enabled again and the length
			// error shown.
			if (StringUtils.isMobileNumber(mobile)) {				
				loadingDialog.show();
				Map<String, String> params = new HashMap<String, String>();
				params.put("MBL_NO", mobile);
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
				// The number is stored before the request goes out, so it is already in extras
				// when the send-code response arrives.
				extras.putString("MBL_NO", mobile);
				HttpClient.getInstance().request(ApiPaths.TxnApp4080030, params,
						new SendTelNumResponseHandler(this));
			} else {
				sendCodeButton.setEnabled(true);
				phoneEdit.setText("");
				showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
			}
			break;
		case R.id.tv_activity_register_htmlProtocolActivity:
			this.openActivityWithExtraAndFinish(HtmlProtocolActivity.class, "TO_HTML", 2, false);
			break;
		case R.id.commit:
			String msgcode = smsCodeEdit.getText().toString();
			// Same rule as on the code screen: empty input and any length other than 4 are
			// rejected before a request is made.
			if (msgcode == null || "".equals(msgcode)) {
				showToast(R.string.ERROR_SMS_CODE_NULL);
			} else if (msgcode.length() != 4) {
				showToast(R.string.ERROR_SMS_CODE_LENGTH);
			} else {
				loadingDialog.show();
				Map<String, String> params = new HashMap<String, String>();
				params.put("MBL_NO", mobile);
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
				params.put("MSGPSW", msgcode);
				HttpClient.getInstance().request(ApiPaths.TxnApp4080040, params,
						new VerifyTelNumResponseHandler(this));
			}
			break;
		}
	}
}
