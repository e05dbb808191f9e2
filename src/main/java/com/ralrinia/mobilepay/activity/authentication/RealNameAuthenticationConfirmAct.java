package com.ralrinia.mobilepay.activity.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.ButtonCountdownTimer;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实名认证第二步（验证手机号年份等等信息）
 */
public class RealNameAuthenticationConfirmAct extends BaseActivity implements View.OnClickListener {
	private String authType;
	private EditText phoneNoInput;
	private TextView payMoneyAuthView;
	Button sureButton;
	private EditText smsCodeInput;
	Button sendCodeButton;
	private LinearLayout validityLayout;
	private LinearLayout cvv2Layout;
	private EditText validityInput;
	private EditText cvv2Input;
	private TextView selectBankView;
	private View line1View;
	private View line2View;
	private View line3View;
	private View phoneLayout;
	private View smsCodeLayout;
	private String phoneNo;
	ButtonCountdownTimer countdownHelper;
	private String cardType;
	private String smsCode;
	private String cardExpiry;
	private String cvv;

	@Override
	protected void onActivityResult(int arg0, int resultCode, Intent data) {
		super.onActivityResult(arg0, resultCode, data);
		if (resultCode == 1033) {
			setResult(resultCode, data);
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_money_auth:
			openActivityWithBundleForResult(InputPlayMoneyActivity.class, extras, 100);
			break;
		case R.id.btn_phone_auth_sure:
			phoneNo = phoneNoInput.getText().toString();
			smsCode = smsCodeInput.getText().toString();
			cardExpiry = validityInput.getText().toString();
			cvv = cvv2Input.getText().toString();
			boolean checkResult = true;
			if (StringUtils.isBlank(phoneNo)) {
				showToast(R.string.ERROR_MOB_NULL);
				checkResult = false;
			} else if (phoneNo.length() != 11) {
				showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
				checkResult = false;
			} else if (StringUtils.isBlank(smsCode)) {
				showToast(R.string.ERROR_SMS_CODE_NULL);
				checkResult = false;
			} else {
				if ("0".equals(authType) && "1".equals(cardType)) {
					if (StringUtils.isBlank(cardExpiry)) {
						showToast(R.string.ERROR_CREDIT_TERM_NULL);
						checkResult = false;
					} else if (StringUtils.isBlank(cvv)) {
						showToast(R.string.ERROR_CREDIT_TERM_ILLEGAL);
						checkResult = false;
					}
				}
			}

			if (checkResult) {
				phoneNo = phoneNoInput.getText().toString();
				smsCode = smsCodeInput.getText().toString();
				loadingDialog.show();
				RequestBuilder.buildCommonHeader(this, userId);
				@SuppressWarnings("unchecked")
				Map<String, String> ah1 = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
				Map<String, String> tempData = new HashMap<String, String>();
				tempData.put("NAME", ah1.get("USER_NAME"));
				tempData.put("ID_NO", DesUtil.encryptToHex(ah1.get("ID_NO")));
				tempData.put("BANK_PHONE", phoneNo);
				tempData.put("SMS_CODE", smsCode);
				tempData.put("CVV", cvv);
				tempData.put("CARD_EXP_DATE", cardExpiry);
				@SuppressWarnings("unchecked")
				Map<String, String> ah2 = AndroidApplication.getInstance().getStringCache().get("MAP_REAL_NAME_AUTH");
				tempData.put("CARD_TYPE", ah2.get("CARDTYPE"));
				@SuppressWarnings("unchecked")
				Map<String, String> ah3 = AndroidApplication.getInstance().getStringCache().get("MAP_REAL_NAME_AUTH");
				tempData.put("BANK_CODE", ah3.get("BANK_CODE"));
				@SuppressWarnings("unchecked")
				Map<String, String> ah4 = AndroidApplication.getInstance().getStringCache().get("MAP_REAL_NAME_AUTH");
				tempData.put("BANK", ah4.get("BANK_NAME"));
				@SuppressWarnings("unchecked")
				Map<String, String> ah5 = AndroidApplication.getInstance().getStringCache().get("MAP_REAL_NAME_AUTH");
				tempData.put("CARD_NO", DesUtil.encryptToHex(ah5.get("BANK_CARD")));
				tempData.put("SEND_FLG", "1");

				JSONObject data1 = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080010, tempData);

				HttpClient.getInstance().request(data1, new RealNameConfirmResultCallback(this));
			}
			break;
		case R.id.btn_phone_auth_send_code:
			phoneNo = phoneNoInput.getText().toString();
			boolean check = true;
			if (StringUtils.isBlank(phoneNo)) {
				showToast(R.string.ERROR_MOB_NULL);
				check = false;
			} else if (phoneNo.length() != 11) {
				showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
				check = false;
			}

			if (check) {
				loadingDialog.show();

				RequestBuilder.buildCommonHeader(this, userId);
				Map<String, String> tempData = new HashMap<String, String>();
				tempData.put("BUSINESS_CODE", "6");
				tempData.put("PHONE_NO", phoneNo);

				JSONObject data = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080030, tempData);
				HttpClient.getInstance().request(data, new RealNameConfirmSmsCallback(this));
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_real_name_authentication_confirm);
		setHeaderTitle(R.string.Certification);
		@SuppressWarnings("unchecked")
		Map<String, String> u = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
		userId = u.get("LOGIN_NAME");
		phoneNoInput = (EditText) findViewById(R.id.et_phone_auth_phone_no);
		sureButton = (Button) findViewById(R.id.btn_phone_auth_sure);
		smsCodeInput = (EditText) findViewById(R.id.et_phone_auth_sms_code);
		sendCodeButton = (Button) findViewById(R.id.btn_phone_auth_send_code);
		validityLayout = (LinearLayout) findViewById(R.id.ly_add_card_credit_validity_period);
		cvv2Layout = (LinearLayout) findViewById(R.id.ly_add_card_credit_cvv2);
		validityInput = (EditText) findViewById(R.id.et_validity_period);
		cvv2Input = (EditText) findViewById(R.id.et_credit_cvv2);
		selectBankView = (TextView) findViewById(R.id.tv_add_card_selec_bank);
		payMoneyAuthView = (TextView) findViewById(R.id.pay_money_auth);
		line1View = findViewById(R.id.view_line1);
		line2View = findViewById(R.id.view_line2);
		line3View = findViewById(R.id.view_line3);
		phoneLayout = findViewById(R.id.ly_phone);
		smsCodeLayout = findViewById(R.id.rl_code);
		countdownHelper = new ButtonCountdownTimer(AppConstants.timeout);
		countdownHelper.setButton(sendCodeButton);
		@SuppressWarnings("unchecked")
		Map<String, String> realNameAuth = AndroidApplication.getInstance().getStringCache().get("MAP_REAL_NAME_AUTH");
		if (realNameAuth != null) {
			String selectedBank = null;
			authType = realNameAuth.get("AUTH_TYPE");
			cardType = realNameAuth.get("CARDTYPE");
			if ("0".equals(cardType)) {
				selectedBank = realNameAuth.get("BANK_NAME") + "    储蓄卡";
			}
			if ("1".equals(cardType)) {
				selectedBank = realNameAuth.get("BANK_NAME") + "    信用卡";
				validityLayout.setVisibility(View.VISIBLE);
				cvv2Layout.setVisibility(View.VISIBLE);
				line1View.setVisibility(View.VISIBLE);
				line2View.setVisibility(View.VISIBLE);
			}
			selectBankView.setText(selectedBank);
			if ("0".equals(authType)) {

			} else if ("1".equals(authType)) {
				phoneLayout.setVisibility(View.GONE);
				smsCodeLayout.setVisibility(View.GONE);
				line3View.setVisibility(View.GONE);
				payMoneyAuthView.setVisibility(View.VISIBLE);
			}

		}

		smsCodeInput.addTextChangedListener(new RealNameConfirmTextWatcher(this));

		sureButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		payMoneyAuthView.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		countdownHelper.cancel();
	}
}
