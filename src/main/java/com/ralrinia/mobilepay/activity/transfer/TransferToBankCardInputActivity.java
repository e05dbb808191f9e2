/*
 * A bank card transfer input screen pre-filled from intent extras: a locked payee name, card
 * number, bank code, withdrawable balance and a limit value. goToConfirm checks the card and
 * amount. When every check passes, queryBank shows the loading dialog and starts a background
 * thread running DelayedResultRunnable with this activity. A bank picked on another screen arrives
 * as result code 15; result code 12 is passed back up.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.EditTextUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.StringUtils;

public class TransferToBankCardInputActivity extends BaseActivity {
    EditText amountEdit;
    private EditText cardNoEdit;
    private EditText nameEdit;
    private Button nextButton;
    private TextView bankNameView;
    private TextView balanceView;
    private LinearLayout bankSelectLayout;

    String payeeName;
    String cardNo;
    String bankNo;
    /**
     * Holds the trimmed amount text, which goToConfirm reads and checks.
     */
    String payMode;
    private String moneyLimit;
    private String usrId, usrNo;
    private String drawBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_to_bankcard_input);
        ActivityStack.activities.add(this);

        setHeaderTitle(R.string.TRANSFER_TO_CARD);

        this.bankNameView = (TextView) this.findViewById(R.id.text_bank_name);
        this.balanceView = (TextView) this.findViewById(R.id.text_balance);
        this.amountEdit = (EditText) this.findViewById(R.id.input_transfer_money);
        this.cardNoEdit = (EditText) this.findViewById(R.id.edt_bankno);
        this.nameEdit = (EditText) this.findViewById(R.id.input_receiver_name);
        this.nextButton = (Button) this.findViewById(R.id.btn_transfer_next);
        this.bankSelectLayout = (LinearLayout) this.findViewById(R.id.ly_transferToBank_bankSelect);

        // With no extras, every field stays null and nothing is pre-filled; only the listeners
        // below are attached.
        if (extras != null) {
            usrId = extras.getString("USRID");
            usrNo = extras.getString("USRNO");
            drawBalance = extras.getString("DRW_BAL");
            payeeName = extras.getString("TRNAME");
            cardNo = extras.getString("TRCRDNO");
            bankNo = extras.getString("TRBNKNO");

            balanceView.setText(drawBalance + getString(R.string.yuan));
            nameEdit.setText(payeeName);
            // The payee name is shown but cannot be edited.
            nameEdit.setEnabled(false);

            // 处理空格
            EditTextUtil.addTrimWatcher(cardNoEdit);
            cardNoEdit.setText(cardNo);
            bankNo.toUpperCase();
            bankNameView.setText(null);

            // A non-empty card number moves focus to the amount; a null or empty one puts focus on
            // the card field.
            if (!"".equals(cardNo) && cardNo != null) {
                amountEdit.requestFocus();
            } else {
                cardNoEdit.requestFocus();
            }

            moneyLimit = extras.getString("MONEYLIMIT");
        }

        // Each listener is built with this activity.
        cardNoEdit.setOnFocusChangeListener(new NameFocusListener(this));
        cardNoEdit.setOnEditorActionListener(new NextFocusEditorListener(
                this));

        bankNameView.setOnClickListener(new BankLogoClickListener(this));

        amountEdit.addTextChangedListener(new AmountLimitWatcher(this));
        nextButton.setOnClickListener(new SubmitClickListener2(this));
    }

    protected final void goToConfirm() {
        // Checks run in this order: blank card, card under 16 characters, blank amount, amount
        // ".", amount above drawBalance, then checkAmountNotZero. The first failure shows its
        // toast, and queryBank runs only when all of them pass. For example, a 16-digit card with
        // amount 50 and drawBalance 80 reaches checkAmountNotZero.
        cardNo = EditTextUtil.getTrimmedText(cardNoEdit);
        payMode = amountEdit.getText().toString().trim();
        if (StringUtils.isBlank(cardNo))
            showToast(R.string.ERROR_BNK_NO_NULL);
        else if (cardNo.length() < 16)
            showToast(R.string.ERROR_CARD_LENGTH);
        else if (StringUtils.isBlank(payMode))
            showToast(R.string.please_input_amount);
        else if (".".equals(payMode))
            showToast(R.string.hz_money_error);
        else if (StringUtils.toDoubleSafe(drawBalance) < StringUtils.toDoubleSafe(payMode))
            showToast(R.string.transfer_amount_not_big_balance);
        else if (PayUiUtils.checkAmountNotZero(payMode, this))
            queryBank();
    }

    /**
     * 进度圈线程
     */
    protected final void queryBank() {
        loadingDialog.show();
        // The Thread is started without being kept, so this screen holds no handle to it.
        new Thread(new DelayedResultRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 12){
            this.setResult(12, data);
            this.finish();
        }
        if (resultCode == 15) {
            // The returned bank code is upper-cased before it is stored; data must carry a BANK_NO
            // extra here.
            bankNo = data.getExtras().getString("BANK_NO").toUpperCase();
            bankNameView.setText(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.hide();
    }

}
