/*
 * Collects a payee name, card number, bank and amount for a transfer to a bank card, then hands
 * them to TransferToBankCardConfirmTwoAct. onCreate attaches listener objects that each receive
 * this activity, then requests account data through TxnApp5080012, answered by
 * BalanceResponseListener. Card lookups go to TxnApp0501070 through checkCardNo or queryCardInfo,
 * each with its own listener. validateInput checks the form in a fixed order. goToConfirm caches
 * the values under MAP_TRANSFER_TO_BANKNO before opening the confirm screen with request code 9;
 * the result codes that come back are handled in onActivityResult.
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
import com.ralrinia.mobilepay.util.EditTextUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferToBankCardInputAct extends BaseActivity {
    private ImageView bankIconView;
    private TextView bankMsgView;
    private TextView bankNameView;
    private View bankSelectLayout; // 选择银行布局
    private View bankMsgLayout; // 银行信息条布局
    private View receiveTimeLayout; // 到账时间布局
    TextView limitView;
    EditText amountEdit;
    EditText cardNoEdit;
    EditText nameEdit;
    Button nextButton;
    private View myCardButton;
    private View line1;
    private View line2;
    private View line3;
    private View line4;
    /**
     * Starts at "0.0", but onCreate overwrites it from the login cache; validateInput compares the
     * amount against it.
     */
    String balance = "0.0"; // 当前账户余额

    String amount; // 转账金额
    private String authState;
    String payeeName; // 收款人姓名
    String cardNo; // 收款人卡号
    String bankName; // 银行名称
    String bankCode; // 银行标识
    String bankType;
    String selectedType;
    boolean nameValidFlag = false;
    boolean cardNoValidFlag = false;
    boolean amountValidFlag = false;
    private boolean updating = false;
    /**
     * Starts at "1"; applySelectedType overwrites it with selectedType when its two arguments
     * differ.
     */
    String pendingType = "1";

    void checkCardNo(String cardNo, final boolean isShowDialog){
        // Sends a card lookup with ISCARDNO "Y" and returns at once. isShowDialog is passed on to
        // BankCardQueryResponseListener, and unlike queryCardInfo this path does not show the
        // loading dialog.
        RequestBuilder.buildCommonHeader(TransferToBankCardInputAct.this, userId);
        Map<String, String> paramBody = new HashMap<String, String>();
        paramBody.put("ISCARDNO", "Y");
        paramBody.put("CARD_NO", cardNo);
        JSONObject object = RequestBuilder.buildRequestJson(ApiPaths.TxnApp0501070, paramBody);
        HttpClient.getInstance().request(object, new BankCardQueryResponseListener(TransferToBankCardInputAct.this, isShowDialog));
    }

    /**
     * 当前卡号(selectedType)与上次查询的卡号(pendingType)都非空且不同时, 记下当前卡号.
     */
    static boolean applySelectedType(TransferToBankCardInputAct act, String current, String latest) {
        // Both arguments must be non-null, non-empty and unequal. For example, "2" against "1"
        // copies act.selectedType into pendingType and returns true. "1" against "1", or any empty
        // or null argument, leaves pendingType untouched and returns false. The value copied is
        // act.selectedType, not the current argument.
        boolean changed = false;
        if (current != null && latest != null && !current.isEmpty() && !latest.isEmpty() && !current.equals(latest)) {
            act.pendingType = act.selectedType;
            changed = true;
        }
        return changed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_transfer_to_bankcard_input);
        ActivityStack.activities.add(this);
        setHeaderTitle(R.string.TRANSFER_TO_CARD);
        userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        // A missing login name becomes the empty string, so userId is not null afterwards when it
        // goes into request headers.
        if(userId == null || userId.isEmpty()){
            userId = "";
        }
        balance = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE");
        authState = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");

        limitView = (TextView) findViewById(R.id.acc_limit_balance);
        bankNameView = (TextView) findViewById(R.id.text_bank_name);
        nameEdit = (EditText) findViewById(R.id.input_receiver_name);
        amountEdit = (EditText) findViewById(R.id.input_transfer_money);
        bankSelectLayout = findViewById(R.id.ly_transferToBank_bankSelect);
        cardNoEdit = (EditText) findViewById(R.id.edt_bankno);
        nextButton = (Button) findViewById(R.id.btn_transfer_next);
        // Adds a trim watcher to the card field; validateInput reads the field back through
        // EditTextUtil.getTrimmedText.
        EditTextUtil.addTrimWatcher(cardNoEdit);
        myCardButton = findViewById(R.id.btn_my_bankcard);
        bankMsgLayout = findViewById(R.id.act_transfer_to_bankcard_input_bankmsg);
        receiveTimeLayout = findViewById(R.id.act_transfer_to_bankcard_input_receivetime);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        // The next button starts disabled, with the hz_btn_state2 background.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        bankIconView = (ImageView) findViewById(R.id.act_transfer_to_bankcard_confirm_bankicon);
        bankMsgView = (TextView) findViewById(R.id.text_bank_name_msg);
        // Each listener object is built with this activity, so it can reach the package-visible
        // fields and the static helpers below.
        cardNoEdit.setOnEditorActionListener(new FocusNextEditorActionListener(TransferToBankCardInputAct.this));
        bankMsgLayout.setOnClickListener(new BankCardQueryClickListener(TransferToBankCardInputAct.this));
        bankSelectLayout.setOnClickListener(new BankCardSubmitClickListener(TransferToBankCardInputAct.this));
        amountEdit.setOnFocusChangeListener(new CardNoFocusChangeListener(TransferToBankCardInputAct.this));
        nextButton.setOnClickListener(new NextStepClickListener(TransferToBankCardInputAct.this));
        myCardButton.setOnClickListener(new OpenPayeeClickListener(TransferToBankCardInputAct.this));
        nameEdit.addTextChangedListener(new CardNumberWatcher(TransferToBankCardInputAct.this));
        nameEdit.setOnFocusChangeListener(new CardNumberFocusListener(TransferToBankCardInputAct.this));
        cardNoEdit.addTextChangedListener(new CardNameWatcher(TransferToBankCardInputAct.this));
        amountEdit.addTextChangedListener(new AmountTextWatcher(TransferToBankCardInputAct.this));
        // onDestroy also calls hide on this dialog.
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(TransferToBankCardInputAct.this, userId);
        Map<String, String> paramBody1 = new HashMap<String, String>();
        paramBody1.put("BUS_TYP","0803");
        paramBody1.put("TX_TYP","05");
        paramBody1.put("DC_PTY_FLG","D");
        // REAL_NM_FLG carries the cached AUTH_STATE as is; the other three parameters are fixed
        // values.
        paramBody1.put("REAL_NM_FLG",authState);
        JSONObject object1 = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080012, paramBody1);
        HttpClient.getInstance().request(object1, new BalanceResponseListener(TransferToBankCardInputAct.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 12 is passed up with its data and this screen finishes. The three checks are
        // separate ifs, but the codes differ, so at most one branch runs.
        if(resultCode == 12){
            this.setResult(12,data);
            this.finish();
        }
        // Result 15 supplies only a bank, so the name and card fields keep what was typed; data
        // must carry extras here.
        if (resultCode == 15) {
            bankName = data.getExtras().getString("BANK_NAME");
            bankCode = data.getExtras().getString("BANK_NO");
            showBankInfo();
        }
        // Result 1010 supplies a whole payee. Setting the two text fields afterwards fires their
        // text watchers just as typing would.
        if(resultCode == 1010){
            bankName = data.getExtras().getString("BANK_NAME");
            bankCode = data.getExtras().getString("BANK_NO");
            cardNo = data.getExtras().getString("CARD_NO");
            payeeName = data.getExtras().getString("USER_NAME");
            showBankInfo();
            nameEdit.setText(payeeName);
            cardNoEdit.setText(cardNo);
        }
    }

    final void showBankInfo() {
        // Swaps the bank picker row and its divider for the bank info row, the receive-time row
        // and their dividers. It then sets the icon from bankCode and the text from bankName, so
        // both fields should be set before it is called.
        bankSelectLayout.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        bankMsgLayout.setVisibility(View.VISIBLE);
        line4.setVisibility(View.VISIBLE);
        receiveTimeLayout.setVisibility(View.VISIBLE);
        line3.setVisibility(View.VISIBLE);
        bankIconView.setBackgroundResource(PayUiUtils.getDrawableId(TransferToBankCardInputAct.this, bankCode));
        bankMsgView.setText(bankName);
    }

    static void queryCardInfo(TransferToBankCardInputAct act, String cardNo) {
        // Runs the same TxnApp0501070 lookup as checkCardNo, but shows the loading dialog first
        // and answers through BankCardInfoResponseListener.
        act.loadingDialog.show();
        RequestBuilder.buildCommonHeader(act, act.userId);
        Map<String, String> paramBody = new HashMap<String, String>();
        paramBody.put("ISCARDNO", "Y");
        paramBody.put("CARD_NO", cardNo);
        JSONObject object = RequestBuilder.buildRequestJson(ApiPaths.TxnApp0501070, paramBody);
        HttpClient.getInstance().request(object, new BankCardInfoResponseListener(act));
    }

    /**
     * 校验卡号、姓名、银行和转账金额.
     */
    static boolean validateInput(TransferToBankCardInputAct act) {
        // Stops at the first failed check and shows its toast: blank card, card shorter than 16
        // characters, blank name, no bank chosen, blank amount, amount ".", then amount above
        // balance. Only when all of these pass does checkAmountNotZero decide the result. For
        // example, a 15-digit card fails at the length step, and an amount of 150 against a
        // balance of 100 fails at the balance step.
        boolean valid = false;
        act.payeeName = act.nameEdit.getText().toString();
        // The card number is read trimmed; the name is taken exactly as typed.
        act.cardNo = EditTextUtil.getTrimmedText(act.cardNoEdit);
        if (StringUtils.isBlank(act.cardNo)) {
            act.showToast(R.string.ERROR_BNK_NO_NULL);
        } else if (act.cardNo.length() < 16) {
            act.showToast(R.string.ERROR_CARD_LENGTH);
        } else if (StringUtils.isBlank(act.payeeName)) {
            act.showToast(R.string.ERROR_NM_NULL);
        } else if (StringUtils.isBlank(act.bankName)) {
            act.showToast(R.string.ERROR_BNK_NM_NULL);
        } else {
            act.amount = act.amountEdit.getText().toString().trim();
            if (StringUtils.isBlank(act.amount)) {
                act.showToast(R.string.please_input_amount);
            } else if (".".equals(act.amount) && act.amount.length() == 1) {
                act.showToast(R.string.hz_money_error);
            } else if (StringUtils.toDoubleSafe(act.balance) < StringUtils.toDoubleSafe(act.amount)) {
                act.showToast(R.string.transfer_amount_not_big_balance);
            } else {
                valid = PayUiUtils.checkAmountNotZero(act.amount, act);
            }
        }
        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.hide();
    }

	protected final void goToConfirm() {
        // Fires the card check without waiting for its reply, then uses the payeeName, cardNo and
        // amount that validateInput last filled. The cache put must come before the confirm screen
        // opens, because that screen reads this map in onCreate, and so does
        // TransferToBankCardResult.
        checkCardNo(cardNo,false);
        Map<String, String> mapData = new HashMap<String, String>();
		mapData.put("USER_NAME", payeeName);
		mapData.put("BANK_CARD", cardNo);
		mapData.put("BANK_NAME", bankName);
		// Stored under BANKCODE; the confirm screen falls back to the BANK_NO key only when this
		// value is null or empty.
		mapData.put("BANKCODE", bankCode);
		mapData.put("MONEY", amount);
		AndroidApplication.getInstance().getStringCache().put("MAP_TRANSFER_TO_BANKNO", mapData);
		// Opened with request code 9; a result code of 12 from the confirm screen comes back
		// through onActivityResult above.
		openActivityForResultWithExtra(TransferToBankCardConfirmTwoAct.class, null, extras, 9);
	}
}
