/*
 * Drives the phone-number step of the no-card recharge. onCreate reads the card details from the
 * MAP_RECHARGE map in the global params, which the card-entry step fills. It shows the bank icon
 * and name, the card tail, and the cached user name and masked ID number. PhoneInputWatcher
 * enables the next button once text is present. Clicking it saves PHONE_NO into the map, validates
 * the number, and sends a request built from user, card and phone data, which PhoneEditSmsListener
 * answers. buildPaymentBundle gathers the same data plus token and paygateNo into paymentBundle.
 */
package com.ralrinia.mobilepay.activity.recharge;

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
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值--电话输入界面
 */
public class RechargePhoneEditActivity extends BaseActivity implements View.OnClickListener {

    private TextView bankNameText;
    private TextView cardEndNoText;
    private TextView nameText;
    private TextView idNoText;
    private ImageView bankIcon;
    private EditText phoneEdit;
    Button nextButton;
    String bankName;
    String cardNo;
    String cardType;
    String bankNo;
    String phoneNo;
    String paygateNo;
    private Map<String, String> rechargeParams;
    Bundle paymentBundle;
    /**
     * Starts empty, so buildPaymentBundle puts an empty Token until something assigns it.
     */
    String token = "";

    /**
     * Replaces any earlier paymentBundle. NAME and USER_NAME both carry the cached user name, and
     * PHONE_NO and BANK_PHONE both carry the entered phone. CVN2 and CARD_EXP are empty. ID_NO
     * goes through DesUtil.encryptToHex, while CARD_NO is stored as read from the map.
     */
    static void buildPaymentBundle(RechargePhoneEditActivity activity) {
        activity.paymentBundle = new Bundle();
        activity.paymentBundle.putString("Token", activity.token);
        activity.paymentBundle.putString("PaygateNo", activity.paygateNo);
        activity.paymentBundle.putString("PHONE_NO", activity.phoneNo);
        activity.paymentBundle.putString("NAME", AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("USER_NAME"));
        activity.paymentBundle.putString("ID_NO", DesUtil.encryptToHex(AndroidApplication.getInstance()
                .getStringCache().get("MAP_USER_LOGINED").get("ID_NO")));
        activity.paymentBundle.putString("ORGANIZE_NO", activity.bankNo);
        activity.paymentBundle.putString("ID_TYPE", "00");
        activity.paymentBundle.putString("BANK_PHONE", activity.phoneNo);
        activity.paymentBundle.putString("CARD_TYPE", activity.cardType);
        activity.paymentBundle.putString("CVN2", "");
        activity.paymentBundle.putString("CARD_EXP", "");
        activity.paymentBundle.putString("BANK_NAME", activity.bankName);
        activity.paymentBundle.putString("CARD_NO", activity.cardNo);
        activity.paymentBundle.putString("USER_NAME", AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("USER_NAME"));
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // The child's result code becomes this screen's result, but nothing finishes here, so the
        // caller receives it only once this screen closes.
        setResult(j);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_recharge_next:
                // 获取手机号码
                phoneNo = phoneEdit.getText().toString();
                // PHONE_NO is stored and the map republished before validation, so a rejected
                // number is saved too.
                rechargeParams.put("PHONE_NO", phoneNo);
                // 储存所有参数
                AndroidApplication.getGlobalParams().put("MAP_RECHARGE", rechargeParams);
                // 判断并跳转
                boolean flag = StringUtils.validateMobile(context,  phoneNo);
                if (flag) {
                    loadingDialog.show();
                    // userId was read from the login cache in onCreate and must be set before the
                    // header is built.
                    RequestBuilder.buildCommonHeader(this, userId);
                    Map<String, String> paramter;
                    paramter = new HashMap<String, String>();
                    paramter.put("BUSINESS_CODE", "10");
                    paramter.put("PHONE_NO", phoneNo);
                    paramter.put("NAME", AndroidApplication.getInstance().getStringCache()
                            .get("MAP_USER_LOGINED").get("USER_NAME"));
                    paramter.put("BANK_PHONE", phoneNo);
                    paramter.put("ORGANIZE_NO", bankNo);
                    paramter.put("ID_TYPE", "00");
                    paramter.put("CARD_TYPE", cardType);
                    // BANK_PHONE is put twice with the same value, so the map keeps one entry.
                    paramter.put("BANK_PHONE", phoneNo);
                    paramter.put("CVN2", "");
                    paramter.put("CARD_EXP", "");
                    paramter.put("USER_NAME", AndroidApplication.getInstance().getStringCache()
                            .get("MAP_USER_LOGINED").get("USER_NAME"));
                    // The ID number and card number go through DesUtil.encryptToHex, while the
                    // names and phone are sent as read.
                    paramter.put("ID_NO", DesUtil.encryptToHex(AndroidApplication.getInstance().getStringCache()
                            .get("MAP_USER_LOGINED").get("ID_NO")));
                    paramter.put("CARD_NO", DesUtil.encryptToHex(cardNo));
                    
                    JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080030, paramter);
                    HttpClient.getInstance().request(requestJson, new PhoneEditSmsListener(this));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recharge_phone_input);
        setHeaderTitle(R.string.TV_ACCOUNT_RECHARGE);
        bankNameText = (TextView) findViewById(R.id.tv_recharge_bank);
        cardEndNoText = (TextView) findViewById(R.id.tv_recharge_card_endNo);
        nameText = (TextView) findViewById(R.id.tv_recharge_input_Name);
        idNoText = (TextView) findViewById(R.id.tv_recharge_input_IDNo);
        bankIcon = (ImageView) findViewById(R.id.activity_recharge_phone_bankicon);
        phoneEdit = (EditText) findViewById(R.id.et_recharge_phone_input);
        nextButton = (Button) findViewById(R.id.btn_recharge_next);
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        // Set before any click so that buildCommonHeader in onClick has the login name;
        // MAP_USER_LOGINED must be cached.
        userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");

        // Unchecked cast of the shared map; its entries are read as strings below.
        rechargeParams = (Map) AndroidApplication.getGlobalParams().get("MAP_RECHARGE");

        String name = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("USER_NAME");
        String cardIdNo = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("ID_NO");
        if (rechargeParams != null) {

            bankName = rechargeParams.get("BANK_NAME");
            cardNo = rechargeParams.get("CARD_NO");
            cardType = rechargeParams.get("CARD_TYPE");
            bankNo = rechargeParams.get("BANK_NO");
            int bankIconRes = PayUiUtils.getDrawableId(this,bankNo);
            bankIcon.setBackgroundResource(bankIconRes);
            // The savings-card wording is fixed here rather than taken from cardType.
            cardEndNoText.setText("尾号" + StringUtils.lastFourDigits(cardNo) + "(储蓄卡)");
            bankNameText.setText(bankName);
            nameText.setText(name);
            idNoText.setText(StringUtils.maskIdCard(cardIdNo));

        } else {
            // Without a saved map, the card fields stay null and the labels keep their layout
            // text, but onClick still has a map to write PHONE_NO into.
            rechargeParams = new HashMap<String, String>();
        }

        nextButton.setOnClickListener(this);
        // The button was disabled above; PhoneInputWatcher enables it once the phone field has
        // text.
        phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));

    }
}
