/*
 * Second step of adding a bank card, which confirms the card's reserved phone number with an SMS
 * code. onCreate reads the card from the MAP_ADD_BANK_CARD cache entry and the user from
 * MAP_USER_LOGINED, labels the bank and card type, and reveals the expiry and CVV2 rows for card
 * type "1". Send-code validates the phone and requests a code. Confirm needs a token, validates
 * the inputs and submits the add-card request. Responses go to SmsCodeCallback and
 * AddCardCallback.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.base.SmsCodeObserver;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.ButtonCountdownTimer;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReservePhoneAuthenticationActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText phoneEdit;

    private EditText smsCodeEdit;

    Button sureButton;

    private String phoneNo;

    private String smsCode;

    private SmsCodeObserver smsObserver;

    Button sendCodeButton;

    private LinearLayout validityLayout, cvv2Layout;

    private EditText validityEdit, cvv2Edit;

    private TextView bankNameText;

    private View line1, line2;

    boolean smsRequested = false;

    ButtonCountdownTimer smsCountdownHelper;// 验证码倒计时器

    /**
     * Read once in onCreate from CARDTYPE; the value "1" adds the credit checks on confirm, and it
     * is sent as CARD_TYPE with the code request.
     */
    private String cardType;// 卡类型

    boolean authEnabled = false;

    /**
     * token starts empty and paygateNo null; confirm refuses to submit while token is null or
     * empty, and both go out with the add-card request.
     */
    String paygateNo, token = "";

    private String validityPeriod, cvv2;

    /**
     * Only the exact value "TURE" selects the Certification title; null, "", "FALSE" or anything
     * else gives ADD_BNK_CRD.
     */
    private String isAuth;
    String comes;

    /**
     * Dispatches on the clicked view. Each branch validates before sending, and checkPassed stays
     * false on any failed check, so at most one toast is shown and no request goes out.
     */
    @Override
    public void onClick(View v) {

        boolean checkPassed = false;
        switch (v.getId()) {
            case R.id.btn_phone_auth_send_code:
                // The phone must be non-blank and exactly 11 characters; a 10-character entry
                // shows ERROR_MOB_LENGTH_ILLEGAL.
                phoneNo = phoneEdit.getText().toString();
                if (StringUtils.isBlank(phoneNo)) {
                    showToast(R.string.ERROR_MOB_NULL);
                } else if (phoneNo.length() != 11) {
                    showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
                } else {
                    checkPassed = true;
                }
                if (checkPassed) {
                    loadingDialog.show();
                    RequestBuilder.buildCommonHeader(this, userId);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("BUSINESS_CODE", "10");
                    params.put("PHONE_NO", phoneNo);
                    // MAP_ADD_BANK_CARD and MAP_USER_LOGINED must already be in the string cache
                    // when this runs, since their entries are read without a null check.
                    params.put("ORGANIZE_NO", AndroidApplication.getInstance()
                            .getStringCache().get("MAP_ADD_BANK_CARD")
                            .get("BANK_CODE"));
                    params.put("ID_TYPE", "00");
                    params.put("CARD_TYPE", cardType);// 1贷记卡
                    params.put("BANK_PHONE", phoneNo);
                    // This request sends CVN2 and CARD_EXP empty; the expiry and CVV2 typed on
                    // screen go out only with the confirm request, as CVV and CARD_EXP_DATE.
                    params.put("CVN2", "");
                    params.put("CARD_EXP", "");
                    params.put("USER_NAME", AndroidApplication.getInstance()
                            .getStringCache().get("MAP_USER_LOGINED")
                            .get("USER_NAME"));
                    // The ID number and, below, the card number pass through DesUtil.encryptToHex
                    // before sending, while the names and phone number go as plain text.
                    params.put(
                            "ID_NO",
                            DesUtil.encryptToHex(AndroidApplication
                                    .getInstance().getStringCache()
                                    .get("MAP_USER_LOGINED").get("ID_NO")));
                    params.put("CARD_NO", DesUtil.encryptToHex(AndroidApplication
                            .getInstance().getStringCache()
                            .get("MAP_ADD_BANK_CARD").get("BANK_CARD")));
                    JSONObject messageBody4 = RequestBuilder
                            .buildRequestJson(ApiPaths.TxnApp4080030,
                                    params);
                    HttpClient.getInstance().request(messageBody4,
                            new SmsCodeCallback(this));
                }
                break;
            case R.id.btn_phone_auth_sure:

                // A null or empty token stops the confirm step with a prompt to fetch the code
                // first.
                if (null == token || token.isEmpty()) {
                    showToast("请先获取验证码");
                } else {
                    // All four fields are read first; validation then checks phone, SMS code and,
                    // for card type "1", expiry and CVV2, and the first failure shows its toast.
                    phoneNo = phoneEdit.getText().toString();
                    smsCode = smsCodeEdit.getText().toString();
                    validityPeriod = validityEdit.getText().toString();
                    cvv2 = cvv2Edit.getText().toString();
                    if (StringUtils.isBlank(phoneNo)) {
                        showToast(R.string.ERROR_MOB_NULL);
                    } else if (phoneNo.length() != 11) {
                        showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
                    } else if (StringUtils.isBlank(smsCode)) {
                        showToast(R.string.ERROR_SMS_CODE_NULL);
                    } else if ("1".equals(cardType)) {// 信用卡的校验
                        if (StringUtils.isBlank(validityPeriod)) {
                            showToast(R.string.ERROR_CREDIT_TERM_NULL);
                        } else if (StringUtils.isBlank(cvv2)) {
                            showToast(R.string.ERROR_CREDIT_TERM_ILLEGAL);
                        } else {
                            checkPassed = true;
                        }
                    } else {
                        // Other card types skip the expiry and CVV2 checks, and whatever those
                        // hidden fields hold is still sent.
                        checkPassed = true;
                    }
                    if (checkPassed) {
                        phoneNo = phoneEdit.getText().toString();
                        smsCode = smsCodeEdit.getText().toString();
                        loadingDialog.show();
                        RequestBuilder.buildCommonHeader(this, userId);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("BUSINESS_CODE", "");
                        params.put("NAME", AndroidApplication.getInstance()
                                .getStringCache().get("MAP_USER_LOGINED")
                                .get("USER_NAME"));
                        params.put("ID_NO",
                                DesUtil.encryptToHex(AndroidApplication
                                        .getInstance().getStringCache()
                                        .get("MAP_USER_LOGINED").get("ID_NO")));
                        params.put("BANK_PHONE", phoneNo);
                        params.put("SMS_CODE", smsCode);
                        params.put("PHONE_NO", phoneNo);
                        params.put("ID_TYPE", "00");
                        params.put("PaygateNo", paygateNo);
                        params.put("Token", token);
                        params.put("CVV", cvv2);
                        params.put("CARD_EXP_DATE", validityPeriod);// 信用卡需要
                        // CARD_TYPE here comes from the cache's CARDTYPE, the same source onCreate
                        // used for cardType, so both requests agree unless the cache changes in
                        // between.
                        params.put("CARD_TYPE", AndroidApplication.getInstance()
                                .getStringCache().get("MAP_ADD_BANK_CARD")
                                .get("CARDTYPE"));
                        params.put("BANK_CODE", AndroidApplication.getInstance()
                                .getStringCache().get("MAP_ADD_BANK_CARD")
                                .get("BANK_CODE"));
                        params.put("CARD_NO", DesUtil.encryptToHex(AndroidApplication
                                .getInstance().getStringCache()
                                .get("MAP_ADD_BANK_CARD").get("BANK_CARD")));
                        // This request sends an empty BUSINESS_CODE and SEND_FLG "1", unlike the
                        // "10" business code used when requesting the SMS code.
                        params.put("SEND_FLG", "1");
                        JSONObject messageBody = RequestBuilder
                                .buildRequestJson(ApiPaths.TxnApp4080010,
                                        params);
                        HttpClient.getInstance().request(messageBody,
                                new AddCardCallback(this));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_autentication);
        // extras may be null, which leaves isAuth and comes null; an exception while reading them
        // resets only isAuth, to "".
        if (extras != null) {
            try {
                isAuth = extras.getString("ISAUTH");
                comes = extras.getString("COMES");
            } catch (Exception e) {
                isAuth = "";
            }
        }
        if ("TURE".equals(isAuth)) {
            setHeaderTitle(R.string.Certification);
        } else {
            setHeaderTitle(R.string.ADD_BNK_CRD);
        }
        ActivityStack.activities.add(this);
        // userId comes from LOGIN_NAME and feeds the common header of both requests, so
        // MAP_USER_LOGINED must be cached before this screen opens.
        userId = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED").get("LOGIN_NAME");
        phoneEdit = (EditText) findViewById(R.id.et_phone_auth_phone_no);
        sureButton = (Button) findViewById(R.id.btn_phone_auth_sure);
        smsCodeEdit = (EditText) findViewById(R.id.et_phone_auth_sms_code);

        smsObserver = new SmsCodeObserver(this, this, new Handler(),
                smsCodeEdit);
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, smsObserver);

        sendCodeButton = (Button) findViewById(R.id.btn_phone_auth_send_code);
        // Confirm starts disabled with the same grey hz_btn_state2 background that
        // AddCardTextWatcher uses for a disabled button.
        sureButton.setEnabled(false);
        sureButton.setBackgroundResource(R.drawable.hz_btn_state2);

        validityLayout = (LinearLayout) findViewById(R.id.ly_add_card_credit_validity_period);
        cvv2Layout = (LinearLayout) findViewById(R.id.ly_add_card_credit_cvv2);
        validityEdit = (EditText) findViewById(R.id.et_validity_period);
        cvv2Edit = (EditText) findViewById(R.id.et_credit_cvv2);

        bankNameText = (TextView) findViewById(R.id.tv_add_card_selec_bank);
        line1 = (View) findViewById(R.id.view_line1);
        line2 = (View) findViewById(R.id.view_line2);
        // The countdown helper is created with AppConstants.timeout and attached to
        // sendCodeButton.
        smsCountdownHelper = new ButtonCountdownTimer(AppConstants.timeout);

        smsCountdownHelper.setButton(sendCodeButton);
        Map<String, String> cardInfo = AndroidApplication.getInstance()
                .getStringCache().get("MAP_ADD_BANK_CARD");
        String bankName = null;
        // With no cached card the bank label is left untouched and cardType stays null, so the
        // credit checks on confirm are skipped.
        if (null != cardInfo) {
            cardType = cardInfo.get("CARDTYPE");
            // "0" labels the bank with TV_CREDIT_CARD_LAST; "1" labels it CREDIT_CRD and shows the
            // expiry and CVV2 rows with their divider lines. AddCardCheckCallback stores CARDTYPE
            // only when it is not "1".
            if ("0".equals(cardType)) {
                bankName = cardInfo.get("BANK_NAME") + "    "
                        + getString(R.string.TV_CREDIT_CARD_LAST);
            }
            if ("1".equals(cardType)) {
                bankName = cardInfo.get("BANK_NAME") + "    "
                        + getString(R.string.CREDIT_CRD);
                validityLayout.setVisibility(View.VISIBLE);
                cvv2Layout.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
            }
            bankNameText.setText(bankName);
        }
        smsCodeEdit.addTextChangedListener(new FirstInputWatcher(this));
        phoneEdit.addTextChangedListener(new SecondInputWatcher(this));
        sureButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {

        // Stops the countdown and unregisters the SMS observer registered in onCreate, so neither
        // outlives the screen.
        super.onDestroy();
        smsCountdownHelper.cancel();
        getContentResolver().unregisterContentObserver(smsObserver);
    }

}
