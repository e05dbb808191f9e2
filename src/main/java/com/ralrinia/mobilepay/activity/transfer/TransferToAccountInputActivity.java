/*
 * Collects the payee account, payee name and amount for a transfer to another account, and hands
 * them on through a confirmation dialog. onCreate prefills the form from the inherited extras
 * bundle: the balance from DRW_BAL, the name from TRNAME and the account from TRNO. It builds the
 * dialog and attaches the click and text listeners. showPopup copies the typed amount and payee
 * into extras under TRMONEY and TRUSRID before showing the dialog. Result code 12 from a child
 * screen is passed upward and closes this screen.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.TransferConfirmDialog;

public class TransferToAccountInputActivity extends BaseActivity {

	private EditText nameInput;
	private EditText accountInput;
	private EditText moneyInput;
	private Button nextButton;
	private ImageView linkmanButton;
	private TextView accountText;
	private TextView balanceText;
	private TransferConfirmDialog popup;

	private String balance;
	private String money;
	private String accountName;
	private String payeeUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_to_account_input);
		ActivityStack.activities.add(this);

		setHeaderTitle(R.string.TRANSFER_TO_ACCOUNT_);

		linkmanButton = (ImageView) findViewById(R.id.btn_linkman);
		balanceText = (TextView) findViewById(R.id.text_balance);
		nameInput = (EditText) findViewById(R.id.input_transfer_name);
		accountInput = (EditText) findViewById(R.id.input_transfer_account);
		moneyInput = (EditText) findViewById(R.id.input_transfer_money);
		nextButton = (Button) findViewById(R.id.btn_transfer_next);

		// The dialog is built before its content view is searched, because accountText lives
		// inside the dialog's layout and not in this activity's layout.
		if (popup == null) {
			popup = new TransferConfirmDialog(this);
			popup.setConfirmListener(new OpenTransferMsgListener(this));
		}
		accountText = (TextView) popup.getContentView().findViewById(R.id.text_transfer_account);

		// When extras is null nothing is prefilled, and balance, accountName and payeeUserId stay
		// null.
		if (extras != null) {
			balance = extras.getString("DRW_BAL");

			if (balance != null) {
				// The balance is shown with two decimals followed by the currency unit string.
				balanceText.setText(StringUtils.formatTwoDecimals(balance)
						+ getString(R.string.yuan));
			}
			this.accountName = extras.getString("TRNAME");
			this.payeeUserId = extras.getString("TRNO");
			accountInput.setText(this.payeeUserId);
			nameInput.setText(this.accountName);
			// An empty or missing payee account puts the focus on the account field; a known payee
			// skips ahead to the amount field.
			if ("".equals(this.payeeUserId) || null == this.payeeUserId) {
				accountInput.requestFocus();
			} else {
				moneyInput.requestFocus();
			}
		}

		linkmanButton.setOnClickListener(new OpenContactsClickListener(this));
		moneyInput.addTextChangedListener(new AmountFormatWatcher(this));
		nextButton.setOnClickListener(new SubmitClickListener3(this));
	}

	/**
	 * 转账确认提示
	 */
	protected final void showPopup() {
		// The amount is read when the dialog opens, not while the user types, and it is written
		// into extras under the keys that TransferToAccountMsgActivity reads.
		money = moneyInput.getText().toString().trim();
		extras.putString("TRMONEY", money);
		extras.putString("TRUSRID", payeeUserId);
		accountText.setText(getString(R.string.TV_ACCOUNT) + accountName);
		popup.show(getWindow().getDecorView());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 is handed to the caller and this screen finishes, so each screen in the
		// chain that checks for 12 closes in turn.
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.hide();
	}

}
