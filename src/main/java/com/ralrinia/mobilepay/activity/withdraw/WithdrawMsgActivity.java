/*
 * Confirmation step that shows the withdrawal amount next to a PassGuardEdit password field.
 * onCreate reads the agreement number, user ids, WithdrawMoney and CRDNOLAST from the extras, and
 * only when extras exist it posts message 0 to AmountHandler. The commit button goes to
 * RetryClickListener and cancel goes to CloseClickListener. submitWithdraw shows the loading
 * dialog and starts DelayRunnable on a new thread.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.security.PassGuardHelper;

public class WithdrawMsgActivity extends BaseActivity{
	TextView withdrawMoneyText;
	private PassGuardEdit passwordInput;
	private Button commitButton;
	private TextView  payMsgText;
	private Button cancelButton;
	
	private String usrId;
	private String usrNo;
	private String agreementNo;//协议号
	String withdrawMoney;
	private String cardNoLast;
	
	/**
	 * Created with the activity, so it is bound to the main thread's looper.
	 */
	private Handler  handler = new AmountHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_msg);
		ActivityStack.activities.add(this);
		
		payMsgText=(TextView)findViewById(R.id.tv_PayMsg);
		withdrawMoneyText=(TextView)findViewById(R.id.text_withdraw_money2);
		passwordInput=(PassGuardEdit)findViewById(R.id.edt_payPwd);
		commitButton=(Button)findViewById(R.id.btn_commit_pay);
		cancelButton=(Button)findViewById(R.id.btn_cancel);
		
		// Asks the input method for the soft keyboard using the password field's window token;
		// PassGuardHelper.init then sets up the field.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInputFromInputMethod(passwordInput.getWindowToken(), 0);
		PassGuardHelper.init(passwordInput, true);
		
		payMsgText.setText(getString(R.string.TV_WITHDRAW_AMOUNT));
		
		if(extras!=null){
			agreementNo=extras.getString("AGRNO");
			
			usrId=extras.getString("USRID");
			usrNo=extras.getString("USRNO");
			withdrawMoney=extras.getString("WithdrawMoney");
			cardNoLast=extras.getString("CRDNOLAST");
			// Sent after the fields above are set, so the handler can use the amount.
			handler.sendEmptyMessage(0);
		}
		
		commitButton.setOnClickListener(new RetryClickListener(this));
		cancelButton.setOnClickListener(new CloseClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}
	}
	
	protected final void submitWithdraw(){
		loadingDialog.show();
		
		// The loading dialog is shown on the main thread first; the runnable then runs on a
		// separate thread.
		new Thread(new DelayRunnable(this)).start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.hide();
	}
}
