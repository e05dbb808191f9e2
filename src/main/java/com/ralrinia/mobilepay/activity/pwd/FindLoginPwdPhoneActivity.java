/*
 * Drives the phone step of finding the login password. The user types a phone number and an image
 * captcha, and a matching captcha starts the countdown timer, locks the send button and asks
 * TxnApp4080030 to send an SMS code. The commit button then sends the phone number kept from that
 * send, with the four-character SMS code, to TxnApp4080040, and FindLoginPwdVerifyCallback handles
 * the reply. A result code of 12 from a child screen is passed up with its data and closes this
 * screen.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.ralrinia.mobilepay.util.CaptchaHelper;

import java.util.HashMap;
import java.util.Map;

public class FindLoginPwdPhoneActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;// 后退按钮
	private TextView titleText;// 当前页面标题
	private EditText telEdit;// 手机号输入框
	private EditText codeEdit;// 验证码输入框
	private EditText smsCodeEdit;
	private ImageView randomCodeImage;// 显示随机验证码的ImageView
	private Button commitButton;// 提交按钮
	private FindLoginPwdCountDownTimer timer;

	private String code; // 输入框获得的验证码
	private String phone;

	Button sendCodeButton;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 12 is forwarded, with its data. Any other result leaves this screen
		// open.
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}

	}

	@Override
	public void onClick(View view) {
		// A new parameter map is built on every click, so values from one request never carry into
		// the next.
		Map<String, String> commonParams = new HashMap<String, String>();
		String smscode;
		switch (view.getId()) {
		// 点击提交按钮
		case R.id.commit:

			// 获得短信验证码
			smscode = smsCodeEdit.getText().toString();
			if (smscode == null || "".equals(smscode)) {// 判断短信验证码输入框是否有输入
				showToast(R.string.ERROR_SMS_CODE_NULL);
			} else {// 判断短信验证码输入框中输入的验证码长度是否合格
				// Any length other than 4 is refused. For example, a 6-digit code shows the length
				// error and nothing is sent.
				if (smscode.length() != 4) {
					showToast(R.string.ERROR_SMS_CODE_LENGTH);
				} else {
					loadingDialog.show();
					// phone holds the number read on the last send-code click. The phone field is
					// not read again on this path.
					commonParams.put("MBL_NO", phone);// 封送手机号
					commonParams.put("USETYP", "2");// 封送类型
					commonParams.put("MSGPSW", smscode);// 封送验证码
					HttpClient.getInstance().request(ApiPaths.TxnApp4080040, commonParams,
							new FindLoginPwdVerifyCallback(
									FindLoginPwdPhoneActivity.this));
				}
			}

			break;
		// 点击发送验证码按钮
		case R.id.btn_send_code:
			// 获得输入框中输入的手机号及随机验证码
			phone = telEdit.getText().toString();
			code = codeEdit.getText().toString();

			if (phone == null || "".equals(phone)) {// 判断输入框中是否有输入手机号
				showToast(R.string.login_input_tel);
				telEdit.setText("");
			} else {
				// The number must be exactly 11 characters. For example, a 10-digit entry shows an
				// error toast and the field is cleared.
				if (phone.length() != 11) {
					showToast(R.string.login_input_right_tel);
					telEdit.setText("");
				} else {
					if (code == null || "".equals(code)) {// 验证输入框中是否有输入随机验证码
						showToast(R.string.hz_code_notnull);
					} else {
						// 将获得的验证码与随机验证码匹配
						String realCode = CaptchaHelper.getInstance().getCode();// 使用当前的验证码
						// Both sides are lowered before the compare, so a captcha drawn as "aB3d"
						// accepts "ab3D". realCode is read from CaptchaHelper at click time, which
						// pairs it with the latest image.
						if (!realCode.toLowerCase().equals(code.toLowerCase())) {
							// 不相同则显示错误信息
							showToast(R.string.hz_code_iswrong);
							codeEdit.setText("");
							codeEdit.requestFocus();

						} else {
							// 执行倒计时
							timer.start();
							// 将发送验证码按钮的背景图片变为不可点击的图片
							sendCodeButton.setClickable(false);
							sendCodeButton.setBackgroundResource(R.drawable.button_cfan_dd220px);
							// 保存账号
							extras.putString("USRID", phone);
							loadingDialog.show();
							// 将手机号码封包发送到服务器
							commonParams.put("MBL_NO", phone);// 封送手机号
							// smscode is reused here only to hold the type value "2". The SMS
							// field is not read on this path.
							smscode = "2";
							commonParams.put("USETYP", smscode);// 封送类型
							HttpClient.getInstance().request(ApiPaths.TxnApp4080030,
									commonParams,
									new FindLoginPwdSendSmsCallback(
											FindLoginPwdPhoneActivity.this));

						}
					}
				}
			}
			break;
		// 点击随机验证码图片时
		case R.id.iv_randomCode:
			// Only the image is replaced here. The send path reads the matching code from
			// CaptchaHelper when it compares.
			randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap()); // 切换随机验证码
			break;
		case R.id.header_btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_login_pwd_phone);
		ActivityStack.activities.add(this);
		// 初始化View
		this.backButton = ((ImageView) findViewById(R.id.header_btn_back));
		this.titleText = ((TextView) findViewById(R.id.header_title_content));
		this.titleText.setText(getString(R.string.FIND_LOGIN_PWD));

		this.telEdit = ((EditText) findViewById(R.id.register_tel));// 输入框,输入手机号
		this.codeEdit = ((EditText) findViewById(R.id.edt_randomCode));// 输入框,输入随机验证码
		this.randomCodeImage = ((ImageView) findViewById(R.id.iv_randomCode));// 显示随机验证码
		this.commitButton = ((Button) findViewById(R.id.commit));// 提交按钮
		Bitmap captchaimage = CaptchaHelper.getInstance().createBitmap();
		randomCodeImage.setImageBitmap(captchaimage);// ImageView显示随机验证码

		this.sendCodeButton = ((Button) findViewById(R.id.btn_send_code));// 发送短信验证码按钮
		// AppConstants.timeout sets the length of the countdown that keeps the send button locked.
		this.timer = new FindLoginPwdCountDownTimer(this, AppConstants.timeout);
		this.smsCodeEdit = ((EditText) findViewById(R.id.et_phone_auth_sms_code));// 输入框,输入短信验证码
		this.randomCodeImage.setOnClickListener(this);
		this.commitButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		//这是发送短信验证码的按钮
		this.sendCodeButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled here so the countdown does not keep running after the screen is
		// destroyed.
		this.timer.cancel();
		this.loadingDialog.hide();
	}
}
