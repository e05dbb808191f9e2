/*
 * Payment password screen for a bank card transfer, filled from intent extras with the payee,
 * amount, bank, card and deal type. The amount is shown after a transfer label, and the password
 * field is a PassGuardEdit prepared through PassGuardHelper. Cancel goes through
 * FinishClickListener and commit through RetryClickListener. submitPayment shows the loading
 * dialog and runs DelayedFailRunnable2 on a new thread.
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

public class TransferToBankCardMsgActivity extends BaseActivity {
    private String payeeName;
    String money;

    TextView amountView;
    private String bankNo;
    String dealType;
    String tradeNo;
    /* 卡号 */
    private String cardNo;

    private String usrNo, usrId;
	private String amount;
    private PassGuardEdit passwordEdit;
    private Button commitButton;
    private Button cancelButton;
    private TextView payMsgView;
    String inputCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_msg);
        ActivityStack.activities.add(this);

        this.payMsgView = (TextView) this.findViewById(R.id.tv_PayMsg);
        this.amountView = (TextView) this.findViewById(R.id.text_withdraw_money2);
        this.passwordEdit = (PassGuardEdit) this.findViewById(R.id.edt_payPwd);
        this.commitButton = (Button) this.findViewById(R.id.btn_commit_pay);
        this.cancelButton = (Button) this.findViewById(R.id.btn_cancel);

        // The password field is prepared before any listener is attached.
        PassGuardHelper.init(passwordEdit, true);

        payMsgView.setText(getString(R.string.TV_TRANSFER_AMOUNT));

        if (extras != null) {
            usrId = extras.getString("USRID");
            usrNo = extras.getString("USRNO");
            payeeName = extras.getString("NAME");
            money = extras.getString("TRMONEY");
            bankNo = extras.getString("BNKNO");
            cardNo = extras.getString("CRDNO");
        	dealType = extras.getString("DEALTYPE");
        }

        // Replaces the plain label set above with the label followed by the money extra.
        payMsgView.setText(getString(R.string.TV_TRANSFER_AMOUNT) + money);

        this.cancelButton.setOnClickListener(new FinishClickListener(this));
        this.commitButton.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Set in a field initializer, so the TransferMsgHandler exists from construction, before
     * onCreate runs.
     */
    private Handler uiHandler = new TransferMsgHandler(this);

    protected final void submitPayment() {
        // The loading dialog is shown first, then the background work starts; the Thread is not
        // kept.
        loadingDialog.show();
        new Thread(new DelayedFailRunnable2(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 12 is passed up with its data and this screen finishes.
        if(resultCode == 12){
            this.setResult(12, data);
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Here the dialog is hidden before super.onDestroy, the reverse of the order used by the
        // input screens.
        loadingDialog.hide();
        super.onDestroy();
    }

}
