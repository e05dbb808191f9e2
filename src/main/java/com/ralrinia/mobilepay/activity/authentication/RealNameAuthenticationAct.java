package com.ralrinia.mobilepay.activity.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.EditTextUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加银行卡
 */
public class RealNameAuthenticationAct extends BaseActivity {
	String selectedBank;
	String bankName;
	String bankNo;
	String cardNo;
	private EditText nameInput;
	private EditText idNoInput;
	EditText bankCardInput;
	ImageView cardDeleteButton;
	Button nextButton;
	private View backButton;
	private EditText validityInput;
	private EditText cvv2Input;
	private TextView selectBankView;
	private LinearLayout validityPeriodLayout;
	private LinearLayout cvv2Layout;
	private TextView supportBankView;

	// Sends the card number to the server to look up the card's details
	void queryCardInfo(String cardNumber) {
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, userId);
		Map<String, String> tempData = new HashMap<String, String>();
		tempData.put("ISCARDNO", "Y");
		tempData.put("CARD_NO", cardNumber);
		JSONObject data = RequestBuilder.buildRequestJson(ApiPaths.TxnApp0501070, tempData);
		HttpClient.getInstance().request(data, new RealNameAuthResponseCallback(this));
	}

	// Reads the card number and checks that it is present and at least 16 digits long
	boolean isCardNoValid() {
		boolean valid = false;
		cardNo = EditTextUtil.getTrimmedText(bankCardInput);
		if (cardNo.length() == 0) {
			showToast(getString(R.string.ERROR_BNK_NO_NULL));
		} else if (cardNo.length() < 16) {
			showToast(getString(R.string.ERROR_CARD_LENGTH));
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	protected void onActivityResult(int arg0, int resultCode, Intent data) {
		super.onActivityResult(arg0, resultCode, data);
		// 选择银行卡的时候呢 加载的页面
		if (resultCode == 15) {
			Bundle res = data.getExtras();
			bankName = res.getString("BANK_NAME");
			bankNo = res.getString("BANK_NO");
			selectBankView.setText(bankName);
		}
		if (resultCode == 1033) {
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_card);
		ActivityStack.activities.add(this);

		@SuppressWarnings("unchecked")
		Map<String, String> user = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
		userId = user.get("LOGIN_NAME");
		validityPeriodLayout = (LinearLayout) findViewById(R.id.ly_add_card_credit_validity_period);
		cvv2Layout = (LinearLayout) findViewById(R.id.ly_add_card_credit_cvv2);
		nextButton = (Button) findViewById(R.id.btn_add_card_next);
		selectBankView = (TextView) findViewById(R.id.tv_add_card_selec_bank);
		cardDeleteButton = (ImageView) findViewById(R.id.cardnumber_delete);
		cardDeleteButton.setVisibility(View.GONE);
		nameInput = (EditText) findViewById(R.id.et_name);
		idNoInput = (EditText) findViewById(R.id.ex_auth_number);
		bankCardInput = (EditText) findViewById(R.id.et_bank_card);
		validityInput = (EditText) findViewById(R.id.et_validity_period);
		cvv2Input = (EditText) findViewById(R.id.et_credit_cvv2);
		supportBankView = (TextView) findViewById(R.id.activity_add_card_check_supportbank);
		EditTextUtil.addTrimWatcher(bankCardInput);
		@SuppressWarnings("unchecked")
		Map<String, String> u = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
		nameInput.setText(u.get("USER_NAME"));
		nameInput.setEnabled(false);
		String id = u.get("ID_NO");
		idNoInput.setText(StringUtils.maskIdCard(id));
		idNoInput.setEnabled(false);
		backButton = this.findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		((TextView) findViewById(R.id.header_title_content)).setText(R.string.Certification);
		bankCardInput.addTextChangedListener(new CardNumberWatcher(this));
		nextButton.setOnClickListener(new NextStepClickListener(this));
		selectBankView.setOnClickListener(new SelectBankClickListener(this));
		backButton.setOnClickListener(new RealNameAuthFinishListener(this));
		supportBankView.setOnClickListener(new RealNameCheckBanksListener(this));
		cardDeleteButton.setOnClickListener(new RealNameClearListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
