/*
 * Confirm screen for a transfer to a bank card. onCreate loads the login user id, balance and auth
 * state from the application string cache and sends a TxnApp5080012 request. It fills the screen
 * from the cached MAP_TRANSFER_TO_BANKNO map: receiver name, masked card number, bank name and
 * bank icon. checkAmount validates the typed amount against the balance. goNext stores the amount
 * back into that map and opens TransferToBankCardConfirmTwoAct with request code 9. Result 12 from
 * later screens closes this one.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferToBankCardConfirmAct extends BaseActivity {

	EditText amountInput;
	private TextView bankNameText;
	private EditText bankNoInput;
	private EditText receiverNameInput;
	private TextView titleText;
	private ImageView backButton;
	private ImageView bankIcon;
	private TextView limitBalanceText;
	private TextView limitAmountText;
	private String authState;

	Button nextButton;

	String amount;
	String balance = "0.0";

	// 校验输入的转账金额
	static boolean checkAmount(TransferToBankCardConfirmAct act) {
		boolean ok = false;
		act.amount = act.amountInput.getText().toString().trim();
		if (StringUtils.isBlank(act.amount)) {
			act.showToast(R.string.please_input_amount);
		} else if (".".equals(act.amount) && act.amount.length() == 1) {
			act.showToast(R.string.hz_money_error);
		} else if (StringUtils.toDoubleSafe(act.balance) < StringUtils
				.toDoubleSafe(act.amount)) {
			act.showToast(R.string.transfer_amount_not_big_balance);
		} else {
			ok = PayUiUtils.checkAmountNotZero(act.amount, act);
		}
		return ok;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_transfer_to_bankcard_confirm);
		ActivityStack.activities.add(this);

		userId = AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
		// A null or empty login name becomes an empty string before it is used in the request
		// header.
		if (null == userId || userId.isEmpty()) {
			userId = "";
		}
		// This cached balance is both shown in limitBalanceText and compared in checkAmount.
		balance = AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE");
		authState = AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");

		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		bankIcon = (ImageView) findViewById(R.id.act_transfer_to_bankcard_confirm_bankicon);
		titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText(this.getString(R.string.TRANSFER_TO_CARD));
		bankNameText = (TextView) findViewById(R.id.text_bank_name);
		receiverNameInput = (EditText) findViewById(R.id.input_receiver_name);

		amountInput = (EditText) findViewById(R.id.input_transfer_money);
		bankNoInput = (EditText) findViewById(R.id.edt_bankno);
		nextButton = (Button) findViewById(R.id.btn_transfer_next);
		// The next button starts disabled, with the disabled background.
		nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		nextButton.setEnabled(false);
		limitAmountText = (TextView) findViewById(R.id.acc_limit_amount);
		limitBalanceText = (TextView) findViewById(R.id.acc_limit_balance);
		// This watcher and the DecimalTextWatcher added at the end of onCreate are both attached
		// to amountInput, and both run on every edit.
		amountInput.addTextChangedListener(new ConfirmButtonWatcher(this));

		// The loading dialog is shown before the request is sent, and the request carries fixed
		// business and transaction codes plus the auth state as REAL_NM_FLG.
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, userId);

		Map<String, String> bodyMap = new HashMap<String, String>();

		bodyMap.put("BUS_TYP", "0803");
		bodyMap.put("TX_TYP", "05");
		bodyMap.put("DC_PTY_FLG", "D");
		bodyMap.put("REAL_NM_FLG", authState);

		JSONObject reqJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp5080012, bodyMap);

		HttpClient.getInstance().request(reqJson, new BankCardConfirmCallback(this));

		// 界面初始化
		String userName = AndroidApplication
				.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("USER_NAME");
		String bankCard = AndroidApplication
				.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_CARD");
		String bank_full_name = AndroidApplication
				.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_NAME");

		// When the cache has no bank name, it is looked up in PayCodeUtil.bankAndTypeNames using
		// the cached BANK_NO.
		if (null == bank_full_name || bank_full_name.isEmpty()) {

			bank_full_name = PayCodeUtil.bankAndTypeNames
					.get(AndroidApplication
							.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_NO"));
		}
		String drawable = AndroidApplication
				.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANKCODE");

		// The icon key is BANKCODE when present, otherwise BANK_NO, and it is resolved by
		// PayUiUtils.getDrawableId.
		if (null == drawable || drawable.isEmpty()) {

			drawable = AndroidApplication
					.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_NO");

		}

		// 绑定的银行图标
		bankIcon.setBackgroundResource(PayUiUtils.getDrawableId(this, drawable));
		receiverNameInput.setText(userName);
		// The card number is shown through maskMiddle, not as stored.
		bankNoInput.setText(StringUtils.maskMiddle(bankCard));
		bankNameText.setText(bank_full_name);
		limitAmountText.setText("星辰账户可转");
		limitBalanceText.setText(balance);

		nextButton.setOnClickListener(new ConfirmClickListener(this));
		amountInput.addTextChangedListener(new DecimalTextWatcher(this));

	}

	protected final void goNext() {
		// The amount is passed on through the shared cache map under MONEY, while extras are
		// handed to the next screen unchanged with request code 9. amount holds whatever
		// checkAmount last read.
		AndroidApplication
				.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").put("MONEY", amount);
		openActivityForResultWithExtra(TransferToBankCardConfirmTwoAct.class,
				null, extras, 9);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 12 from the next screen is passed to this screen's caller and this screen closes.
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loading dialog is hidden after super.onDestroy.
		loadingDialog.hide();
	}
}
