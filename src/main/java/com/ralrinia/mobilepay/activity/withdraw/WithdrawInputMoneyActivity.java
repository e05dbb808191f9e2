/*
 * Amount entry step of the withdrawal flow: it shows the withdrawable balance from DRW_BAL and
 * watches the field with MoneyTextWatcher, while SubmitClickListener drives submitAmount. A
 * non-blank amount other than a lone dot is added to the extras as WithdrawMoney, and
 * WithdrawMsgActivity is opened with request code 20. Result 12 coming back is passed up and
 * closes this screen.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.StringUtils;

public class WithdrawInputMoneyActivity extends BaseActivity {
	private TextView balanceText;
	private EditText moneyInput;
	private Button nextButton;
	private String usrId;
	private String usrNo;
	private String drawBalance;
	private String withdrawMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_input);
		ActivityStack.activities.add(this);

		balanceText = (TextView) findViewById(R.id.text_account_bal2);
		moneyInput = (EditText) findViewById(R.id.input_withdraw_money);
		nextButton = (Button) findViewById(R.id.btn_withdraw_next);

		if (extras != null) {
			usrId = extras.getString("USRID");
			usrNo = extras.getString("USRNO");
			drawBalance = extras.getString("DRW_BAL");
			// The balance label is set only for a non-empty DRW_BAL, formatted by
			// formatTwoDecimals; otherwise the layout's own text stays.
			if (!(drawBalance == null || drawBalance.length() == 0))
				balanceText.setText(StringUtils
						.formatTwoDecimals(drawBalance));
		}
		moneyInput.addTextChangedListener(new MoneyTextWatcher(this));
		nextButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}
	}

	/**
	 * Blank input and a lone dot each get their own toast; any other text goes on to proceedToMsg.
	 */
	protected final void submitAmount() {
		withdrawMoney = moneyInput.getText().toString().trim();
		if (StringUtils.isBlank(withdrawMoney))
			showToast(R.string.ERROR_AMOUNT_NULL);
		else if (".".equals(withdrawMoney))
			showToast(R.string.hz_money_error);
		else
			proceedToMsg();
	}

	protected final void proceedToMsg() {
		// extras must be non-null here; the same bundle is forwarded, so USRID, USRNO and DRW_BAL
		// travel on to WithdrawMsgActivity with the amount.
		extras.putString("WithdrawMoney", withdrawMoney);
		openActivityForResultWithExtra(WithdrawMsgActivity.class, null, extras, 20);
	}
}
