/*
 * Password screen for an account transfer. It reads the payer ids, the payee id (TRUSRID) and the
 * amount (TRMONEY) from the inherited extras and prepares the PassGuardEdit password field through
 * PassGuardHelper. It then attaches the cancel and commit listeners. startWork runs
 * DelayedFailRunnable on a new thread, and the handler field is built with this activity. Result
 * code 12 is forwarded to the caller.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.security.PassGuardHelper;

public class TransferToAccountMsgActivity extends BaseActivity {

	private TextView payMsgText;
	private PassGuardEdit passwordEdit;
	private Button commitButton;
	private Button cancelButton;
	private String payerUserId;
	private String payerUserNo;
	private String payeeUserId;
	String money;
	TextView amountText;
	String note;
	String tradeNote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_msg);
		ActivityStack.activities.add(this);

		// TRUSRID and TRMONEY are the keys that the input screen's showPopup writes, so both
		// values depend on that step having run.
		if (extras != null) {
			payerUserId = extras.getString("USRID");
			payerUserNo = extras.getString("USRNO");
			payeeUserId = extras.getString("TRUSRID");
			money = extras.getString("TRMONEY");
		}

		payMsgText = (TextView) findViewById(R.id.tv_PayMsg);
		amountText = (TextView) findViewById(R.id.text_withdraw_money2);
		passwordEdit = (PassGuardEdit) findViewById(R.id.edt_payPwd);
		commitButton = (Button) findViewById(R.id.btn_commit_pay);
		cancelButton = (Button) findViewById(R.id.btn_cancel);

		// The password field is set up before any listener can read from it.
		PassGuardHelper.init(passwordEdit, true);
		payMsgText.setText(getString(R.string.TV_TRANSFER_AMOUNT));

		cancelButton.setOnClickListener(new CloseClickListener(this));
		commitButton.setOnClickListener(new SubmitClickListener(this));
	}

	// 在子线程中执行
	protected final void startWork() {
		// Each call starts a separate thread, and nothing here stops repeated calls from running
		// several at once.
		new Thread(new DelayedFailRunnable(this)).start();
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
		// The loading dialog is hidden before super.onDestroy.
		loadingDialog.hide();
		super.onDestroy();
	}

	private Handler handler = new TotalAmountHandler(this);

}
