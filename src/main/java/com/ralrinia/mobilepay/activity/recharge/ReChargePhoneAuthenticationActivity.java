/*
 * Final SMS-verification step of a recharge. It shows which bank phone the code went to and lets
 * the user resend the code. Depending on the SEND_CODE_FLG extra, it then either has the server
 * check the code or opens a confirmation dialog. Each request builds a common header for the user,
 * fills a parameter map, wraps it with RequestBuilder.buildRequestJson and hands it to HttpClient
 * with a listener that receives this activity. submitRecharge reads the MAP_RECHARGE global entry
 * plus the smsCode and payPassword fields, so those must be filled before it runs. An SMS content
 * observer registered in onCreate is tied to codeEditText and is unregistered in onDestroy.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.base.SmsCodeObserver;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.ButtonCountdownTimer;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.util.ViewUtils;
import com.ralrinia.mobilepay.view.dialog.PaySuccessDialog;
import com.ralrinia.mobilepay.view.dialog.SingleButtonDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReChargePhoneAuthenticationActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Code typed by the user, captured when the confirm button is clicked and later sent as
	 * SMS_CODE by submitRecharge.
	 */
	String smsCode;
	private EditText codeEditText;
	Button sendCodeButton;
	private TextView tipTextView;
	private Bundle intentExtras;
	private String bankName;
	private String cardNo;
	private String bankPhone;
	String token;
	private String userName;
	/**
	 * Raw SEND_CODE_FLG extra. Only the exact value "1" selects the short resend and the
	 * server-side code check; any other non-null value takes the full-details send and the confirm
	 * dialog.
	 */
	private String sendCodeFlag;
	String paygateNo;
	private String organizeNo;
	private String cardType;
	private String cvn2;
	private String cardExpiry;
	private String idNo;
	private String accountName;
	String idType;
	Button nextButton;
	private String maskedCardNo;
	private SmsCodeObserver smsObserver;
	/**
	 * Text for the confirm dialog, made of the bank name and the last four card digits between
	 * three string resources; built once in onCreate.
	 */
	private String tipMessage;
	/**
	 * Not assigned in this class; submitRecharge sends whatever it holds as PAY_PASSWORD.
	 */
	String payPassword;

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		// 设置验证码逻辑，判断是重发 还是首次
		case R.id.btn_recharge_getSmsCode_send_code:
			if (sendCodeFlag.equals("1")) {
				sendSmsCode(false);
			} else {
				sendSmsCode(true);
			}
			break;
		case R.id.btn_recharge_getSmsCode_sure:
			smsCode = codeEditText.getText().toString();
			// A blank entry does nothing at all: no toast and no request.
			boolean canContinue = !StringUtils.isBlank(smsCode);
			if (canContinue) {
				// With flag "1" the server checks the code against the login's BIND_PHONE rather
				// than bankPhone, and AuthSubmitResponseListener handles the reply.
				if (sendCodeFlag.equals("1")) {
					loadingDialog.show();
					RequestBuilder
							.buildCommonHeader(
									ReChargePhoneAuthenticationActivity.this,
									userId);
					Map<String, String> requestParams = new HashMap<String, String>();
					requestParams.put("BUSINESS_CODE", "7");
					requestParams
							.put("PHONE_NO",
									(String) ((Map<?, ?>) AndroidApplication
											.getInstance().getStringCache()
											.get("MAP_USER_LOGINED"))
											.get("BIND_PHONE"));
					requestParams.put("SMS_CODE", codeEditText.getText()
							.toString());
					JSONObject requestJson = RequestBuilder.buildRequestJson(
							ApiPaths.TxnApp4080040, requestParams);
					HttpClient.getInstance().request(requestJson,
							new AuthSubmitResponseListener(this));
				} else {
					// No request is sent on this branch; the confirm dialog and its two listeners
					// decide what follows.
					hideKeyboard();
					showConfirmDialog();
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Asks the server (4080030) to send an SMS code. With true it sends business code 10 with the
	 * full card and holder details and the card number DES-encrypted to hex. With false it sends
	 * business code 7 with only the bank phone. The same flag goes to SendCodeResponseListener so
	 * the reply can be handled per mode.
	 */
	void sendSmsCode(boolean sendCodeFalg) {
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(
				ReChargePhoneAuthenticationActivity.this, userId);
		Map<String, String> requestParams = new HashMap<String, String>();
		if (sendCodeFalg) {
			requestParams.put("BUSINESS_CODE", "10");
			requestParams.put("PHONE_NO", bankPhone);
			requestParams.put("NAME", accountName);
			requestParams.put("BANK_PHONE", bankPhone);
			requestParams.put("ORGANIZE_NO", organizeNo);
			// ID_TYPE is fixed at "00" here; the idType extra is not used for this request.
			requestParams.put("ID_TYPE", "00");
			requestParams.put("CARD_TYPE", cardType);
			requestParams.put("CVN2", cvn2);
			requestParams.put("CARD_EXP", cardExpiry);
			requestParams.put("USER_NAME", userName);
			requestParams.put("ID_NO", idNo);
			requestParams
					.put("CARD_NO", DesUtil.encryptToHex(cardNo));
		} else {
			requestParams.put("BUSINESS_CODE", "7");
			requestParams.put("PHONE_NO", bankPhone);
		}
		JSONObject requestJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp4080030, requestParams);
		HttpClient.getInstance().request(requestJson,
				new SendCodeResponseListener(this, sendCodeFalg));
	}

	/**
	 * 按卡类型查询已绑定的卡
	 */
	void queryBoundCards(String type) {
		// Unlike the other requests here, the header uses LOGIN_NAME read fresh from the login
		// cache instead of the userId field. If the MAP_USER_LOGINED entry is missing, the chained
		// get throws a NullPointerException.
		String loginName = (String) ((Map<?, ?>) AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED"))
				.get("LOGIN_NAME");
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(
				ReChargePhoneAuthenticationActivity.this, loginName);
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("CARD_TYPE", type);
		JSONObject requestJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp4080250, requestParams);
		HttpClient.getInstance().request(requestJson,
				new CardQueryResponseListener(this));
	}

	/**
	 * 提交充值请求
	 */
	void submitRecharge() {
		loadingDialog.show();
		// MAP_RECHARGE is the card map published by the bound-card screen, with MONEY and PHONE_NO
		// added there. If it is absent, the get calls below throw.
		Map<?, ?> mapRecharge = (Map<?, ?>) AndroidApplication.getInstance()
				.getGlobalParams().get("MAP_RECHARGE");
		RequestBuilder.buildCommonHeader(
				ReChargePhoneAuthenticationActivity.this, userId);
		Map<String, String> requestParams = new HashMap<String, String>();
		String name = (String) ((Map<?, ?>) AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")).get("USER_NAME");
		String id = (String) ((Map<?, ?>) AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")).get("ID_NO");
		requestParams.put("NAME", name);
		requestParams.put("ID_NO", DesUtil.encryptToHex(id));
		requestParams.put("CARD_TYPE", (String) mapRecharge.get("CARD_TYPE"));
		// Bank phone, code and name are added only when the card has no PROTOCOL_NO; with a
		// protocol number those three keys are left out.
		if (StringUtils.isBlank((String) mapRecharge.get("PROTOCOL_NO"))) {
			requestParams.put("BANK_PHONE", (String) mapRecharge.get("PHONE_NO"));
			requestParams.put("BANK_CODE", (String) mapRecharge.get("BANK_NO"));
			requestParams.put("BANK", (String) mapRecharge.get("BANK_NAME"));
		}
		requestParams.put("PAY_PASSWORD", payPassword);
		requestParams.put("CARD_NO",
				DesUtil.encryptToHex((String) mapRecharge.get("CARD_NO")));
		requestParams.put("PAY_MONEY", (String) mapRecharge.get("MONEY"));
		requestParams.put("USER_NAME", name);
		requestParams.put("BANK_NO", (String) mapRecharge.get("BANK_NO"));
		// The card map's BANK_NO is sent twice, also as IN_AC_NO.
		requestParams.put("IN_AC_NO", (String) mapRecharge.get("BANK_NO"));
		requestParams.put("SMS_CODE", smsCode);
		requestParams.put("PROTOCOL_NO", (String) mapRecharge.get("PROTOCOL_NO"));
		requestParams.put("PHONE_NO", (String) mapRecharge.get("PHONE_NO"));
		requestParams.put("remark", "账户充值");
		// The later put of "00" under the same key replaces this value, since a map keeps one
		// value per key, so the request carries ID_TYPE "00".
		requestParams.put("ID_TYPE", idType);
		requestParams.put("Token", token);
		requestParams.put("PaygateNo", paygateNo);
		requestParams.put("ID_TYPE", "00");
		JSONObject requestJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp4090260, requestParams);
		HttpClient.getInstance().request(requestJson,
				new PayOrderResponseListener(this));
	}

	/**
	 * 查询充值订单状态
	 */
	void queryOrder(String orderNo) {
		// Looks up a recharge order by number with query type 4 and an empty TRN_TYP;
		// OrderStatusResponseListener handles the reply.
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(
				ReChargePhoneAuthenticationActivity.this, userId);
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("QUERY_TYPE", "4");
		requestParams.put("ORD_NO", orderNo);
		requestParams.put("TRN_TYP", "");
		JSONObject requestJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp5080007, requestParams);
		HttpClient.getInstance().request(requestJson,
				new OrderStatusResponseListener(this));
	}

	/**
	 * 显示充值成功提示
	 */
	void showSuccessDialog() {
		// Built on first use and reused, so the message and the exit listener are set only once.
		if (successDialog == null) {
			successDialog = new PaySuccessDialog(this);
			successDialog.setMessage(getString(R.string.hz_recharge_success));
			successDialog.setListener(
					new AuthExitToMainListener(this));
		}
		successDialog.show(getWindow().getDecorView());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_get_sms_code);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TV_ACCOUNT_RECHARGE);
		nextButton = (Button) findViewById(R.id.btn_recharge_getSmsCode_sure);
		sendCodeButton = (Button) findViewById(R.id.btn_recharge_getSmsCode_send_code);
		codeEditText = (EditText) findViewById(R.id.et_recharge_getSmsCode_code);
		smsObserver = new SmsCodeObserver(ReChargePhoneAuthenticationActivity.this,
				ReChargePhoneAuthenticationActivity.this, new Handler(), codeEditText);
		// Watches the SMS provider and its descendants for the observer tied to codeEditText. This
		// registration must stay paired with the unregister in onDestroy, or the observer outlives
		// the activity.
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
		tipTextView = (TextView) findViewById(R.id.tv_recharge_getsmsCode_msg);
		countdownTimer = ViewUtils.createButtonTimer(sendCodeButton);
		// Confirm starts disabled and dimmed; AuthInputWatcher, attached below, receives the code
		// field's changes.
		nextButton.setEnabled(false);
		nextButton
				.setBackgroundResource(R.drawable.hz_btn_state2);
		intentExtras = getIntent().getExtras();
		// Without extras, none of the fields, the tip text, the input watcher or the countdown are
		// set up; only the two click listeners are attached.
		if (intentExtras != null) {
			// 是否已发送验证码，取值异常时按"1"处理
			try {
				sendCodeFlag = intentExtras.getString("SEND_CODE_FLG");
			} catch (Exception e) {
				sendCodeFlag = "1";
			}
			// If anything in this block throws, the trace is printed and fields not yet reached
			// stay null. The tip text and countdown below still run.
			try {
				userId = (String) ((Map<?, ?>) AndroidApplication.getInstance()
						.getStringCache().get("MAP_USER_LOGINED"))
						.get("LOGIN_NAME");
				bankName = intentExtras.getString("BANK_NAME");
				cardNo = intentExtras.getString("CARD_NO");
				bankPhone = intentExtras.getString("BANK_PHONE");
				// An absent or empty BANK_PHONE extra falls back to the login's BIND_PHONE, which
				// then feeds the tip text and sendSmsCode.
				if (bankPhone == null || bankPhone.isEmpty()) {
					bankPhone = (String) ((Map<?, ?>) AndroidApplication
							.getInstance().getStringCache()
							.get("MAP_USER_LOGINED")).get("BIND_PHONE");
				}
				token = intentExtras.getString("Token");
				paygateNo = intentExtras.getString("PaygateNo");
				accountName = intentExtras.getString("NAME");
				idNo = intentExtras.getString("ID_NO");
				organizeNo = intentExtras.getString("ORGANIZE_NO");
				idType = intentExtras.getString("ID_TYPE");
				cardType = intentExtras.getString("CARD_TYPE");
				cvn2 = intentExtras.getString("CVN2");
				cardExpiry = intentExtras.getString("CARD_EXP");
				userName = intentExtras.getString("USER_NAME");

			} catch (Exception e) {
				e.printStackTrace();
			}
			maskedCardNo = StringUtils.lastFourDigits(cardNo);
			tipMessage = getString(R.string.hz_addcard_sendcode_msg1)
					+ bankName
					+ getString(R.string.hz_addcard_sendcode_msg2)
					+ maskedCardNo
					+ getString(R.string.hz_addcard_sendcode_msg3);
			tipTextView.setText(getString(R.string.hz_addcard_sendcode_msg4)
					+ bankPhone
					+ getString(R.string.hz_addcard_sendcode_msg5));
			codeEditText
					.addTextChangedListener(new AuthInputWatcher(this));
			// The resend countdown starts at once. The send button is made unclickable with a
			// dimmed background, so another code cannot be requested right away.
			countdownTimer.start();
			sendCodeButton.setClickable(false);
			sendCodeButton
					.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
		}
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}

	PaySuccessDialog successDialog;
	ButtonCountdownTimer countdownTimer;
	SingleButtonDialog confirmDialog;

	/**
	 * 显示确认框
	 */
	public final void showConfirmDialog() {
		// The dialog is created once with its change-way text and both listeners. reset is called
		// at creation and again before every show.
		if (confirmDialog == null) {
			confirmDialog = new SingleButtonDialog(this);
			confirmDialog.reset();
			confirmDialog.showChangeWay(tipMessage,
					new AuthSendCodeClickListener(this));
			confirmDialog.setClickListener(new AuthVerifyClickListener(this));
		}
		confirmDialog.reset();
		confirmDialog.show(getWindow().getDecorView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(smsObserver);
	}

}
