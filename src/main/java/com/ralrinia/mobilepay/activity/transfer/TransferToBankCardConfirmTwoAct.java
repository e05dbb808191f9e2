/*
 * Confirms a transfer to a bank card. It reads the payee, card, bank and amount from the
 * application string cache under MAP_TRANSFER_TO_BANKNO, and the login name and bound phone under
 * MAP_USER_LOGINED. Pressing confirm checks the optional phone number and then, by the PayUiUtils
 * amount checks, either opens the payment password dialog or goes straight to transfer().
 * transfer() packs the cached values, the password, SMS code, phone and remark into a
 * TxnApp4080670 request whose reply goes to TransferConfirmResponseListener. A result code of 12
 * from a later screen is passed back up and closes this screen as well.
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
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.PayPasswordDialog;
import com.ralrinia.mobilepay.view.dialog.SmsCodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 转账到银行卡——确定(带短信)
 */
public class TransferToBankCardConfirmTwoAct extends BaseActivity implements View.OnClickListener {

    private ImageView backButton_header;
    private Button confirmButton_act;
    private EditText phoneEdit;
    private EditText remarkEdit;

    private TextView titleView_header;
    private ImageView bankIcon_show;
    private TextView nameView_show;
    private TextView bankNameView_show;
    private TextView amountView_show;

    // 绑定的手机号
    private String bindPhone;
    // 输入的手机号
    private String phone;
    // 备注
    private String remark;
    // 支付密码
    String payPassword;

    /**
     * Created lazily on first use and then reused, so every later show keeps the same
     * PasswordResultHandler built around this activity.
     */
    PayPasswordDialog passwordDialog;
    /**
     * Created once by showSmsCodeDialog and reused on later calls.
     */
    SmsCodeDialog securityDialog;
    // 手机短信验证码
    private String smsCode;
    // 接收方姓名
    private String userName;
    // 接收方卡号
    private String cardNo;
    // 接收方银行名字
    private String bankName;
    // 接收方银行code
    private String bankNo;
    // 转账金额
    private String amount;

    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_transfer_to_account_confirm_two);
        // Registers this screen in the shared ActivityStack list.
        ActivityStack.activities.add(this);

        userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        bindPhone = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BIND_PHONE");
        state = 0;

        backButton_header = (ImageView) findViewById(R.id.header_btn_back);
        backButton_header.setVisibility(View.VISIBLE);
        backButton_header.setOnClickListener(this);

        titleView_header = (TextView) findViewById(R.id.header_title_content);
        bankIcon_show = (ImageView) findViewById(R.id.show_bank_icon);
        nameView_show = (TextView) findViewById(R.id.show_transfer_name);
        bankNameView_show = (TextView) findViewById(R.id.show_bank_name);
        amountView_show = (TextView) findViewById(R.id.show_transfer_amount);
        titleView_header.setText(getString(R.string.transfer_confirm_msg));
        confirmButton_act = (Button) findViewById(R.id.btn_confirm);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        remarkEdit = (EditText) findViewById(R.id.edit_des);
        confirmButton_act.setOnClickListener(this);

        // The cache must already hold MAP_TRANSFER_TO_BANKNO when this screen starts, because
        // every read below dereferences that map directly.
        userName = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("USER_NAME");
        cardNo = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_CARD");
        bankName = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_NAME");
        // When no bank name was cached, the name is looked up in PayCodeUtil.bankAndTypeNames
        // using the cached BANK_NO code.
        if(bankName == null || bankName.isEmpty()){
            bankName = PayCodeUtil.bankAndTypeNames.get(AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_NO"));
        }
        amount = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("MONEY");
        // BANKCODE is preferred and BANK_NO is the fallback key; the code chosen here drives both
        // the icon below and the BANK_NO request field.
        bankNo = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANKCODE");
        if(bankNo == null || bankNo.isEmpty()){
            bankNo = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_BANKNO").get("BANK_NO");
        }

        bankIcon_show.setBackgroundResource(PayUiUtils.getDrawableId(this, bankNo));
        nameView_show.setText(userName);
        // Shows the bank name followed, in parentheses, by what StringUtils.lastFourDigits returns
        // for the card number.
        bankNameView_show.setText(bankName + "(" + StringUtils.lastFourDigits(cardNo) + ")");
        amountView_show.setText(StringUtils.formatMoneyThousands(amount));

        // Makes sure extras is non-null for any later code on this screen that reads or fills it.
        if (extras == null) {
            extras = new Bundle();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    final void confirm() {
        hideKeyboard();
        boolean flag = true;

        // An empty phone is accepted; only a non-blank entry must be exactly 11 characters, so a
        // 10-character entry shows the length toast and nothing is sent.
        phone = phoneEdit.getText().toString();
        remark = remarkEdit.getText().toString();
        if(!StringUtils.isBlank(phone) && phone.length() != 11){
            flag = false;
            this.showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL );
        }

        if (flag) {
            // There are three outcomes. Exempt true and safe true opens the dialog in verify mode.
            // Exempt true and safe false opens it without verify mode. Exempt false sends the
            // request at once without asking for a password.
            if (PayUiUtils.checkSmallAmountExempt(amount)) {
                if (PayUiUtils.checkSafeAmount(amount)) {
                    showPasswordDialog(true);
                } else {
                    showPasswordDialog(false);
                }
            } else {
                // On this path payPassword and smsCode keep whatever values they last held, which
                // is null on the first attempt.
                transfer();
            }
        }
    }

    /**
     * 显示密码键盘.
     */
    private void showPasswordDialog(boolean verifyFlag) {
        if (passwordDialog == null) {
            // The last argument, 2, is passed unchanged to PayPasswordDialog.
            passwordDialog = new PayPasswordDialog(this, new PasswordResultHandler(this), 2);
        }

        passwordDialog.setVerifyMode(verifyFlag);
        passwordDialog.show();
    }

    final void transfer() {
        // The loading dialog is shown before the asynchronous request; the response listener
        // receives this activity.
        this.loadingDialog.show();

        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> paramBody = new HashMap<String, String>();
        // Only the card number is encrypted, via DesUtil.encryptToHex; every other value goes as a
        // plain string, including null for fields never set.
        paramBody.put("CARD_NO", DesUtil.encryptToHex(cardNo));
        paramBody.put("PAY_PASSWORD", payPassword);
        paramBody.put("PAY_MONEY", amount);
        paramBody.put("USER_NAME", userName);
        paramBody.put("BANK_NO", bankNo);
        paramBody.put("AC_NO", userId);
        paramBody.put("SMS_CODE", smsCode);
        paramBody.put("PHONE_NO", phone);
        paramBody.put("Remark", remark);
        paramBody.put("BIND_PHONE", bindPhone);
        JSONObject object = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080670, paramBody);
        HttpClient.getInstance().request(object, new TransferConfirmResponseListener(this));
    }

    /**
     * 显示短信验证码对话框.
     */
    static void showSmsCodeDialog(TransferToBankCardConfirmTwoAct act) {
        // Static, and takes the activity as a parameter, so a caller holding only a reference can
        // open the dialog. The business code "4" and the callback are set only when the dialog is
        // first built.
        if (act.securityDialog == null) {
            act.securityDialog = new SmsCodeDialog(act, new TransferConfirmDialogCallback(act));
            act.securityDialog.setBusinessCode("4");
        }
        act.securityDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 12 is forwarded with its data and this screen finishes, so the input screen
        // that opened it receives 12 too.
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
    }
}
