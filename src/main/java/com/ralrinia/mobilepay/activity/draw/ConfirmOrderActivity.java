/*
 * Final payment step for one lottery phase. onCreate reads PRIZE_TYPE from the launching intent,
 * shows that phase's price, and rewrites the type into the lottery ID that is later sent to the
 * server. Tapping the confirm button copies the shown price into amount. It then either opens the
 * payment password dialog or posts the purchase at once through submitPayment, whose reply goes to
 * ConfirmOrderResponseCallback. Both dialogs are created lazily and kept in fields, so repeat taps
 * reuse them.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.PayPasswordDialog;
import com.ralrinia.mobilepay.view.dialog.SmsCodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Payment confirmation screen for lottery ticket purchases.
 * Shows the amount, balance, and provides payment options.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    TextView moneyView;
    private TextView phoneView;
    private TextView balanceView;

    /**
     * Holds the incoming PRIZE_TYPE of 1 to 3 only until onCreate maps it to 10001 to 10003;
     * submitPayment sends the mapped value as lotteryID.
     */
    int prizeType;
    private String balance = "0.00";

    Bundle orderExtras;
    /**
     * Assigned from moneyView's text on each confirm tap, so the AMOUNT sent is the price that
     * onCreate displayed.
     */
    String amount;
    /**
     * Sent as PAY_PASS by submitPayment. It starts empty and is package-private, so other classes
     * in this package can set it before submission.
     */
    String payPassword = "";

    PayPasswordDialog passwordDialog;
    SmsCodeDialog authDialog;

    /**
     * Static, package-level entry so classes in this package can rerun the password check for a
     * given amount.
     */
    static void startPayment(ConfirmOrderActivity activity, String amount) {
        activity.checkPasswordThenPay(amount);
    }

    /** Shows the payment password dialog when required, otherwise submits the payment directly. */
    private void checkPasswordThenPay(String amount) {
        // When checkSmallAmountExempt returns true, the password dialog is opened and nothing is
        // submitted here; otherwise the request is posted immediately with the current
        // payPassword.
        if(PayUiUtils.checkSmallAmountExempt(amount)) {
            if (passwordDialog == null) {
                passwordDialog = new PayPasswordDialog(ConfirmOrderActivity.this, new ConfirmOrderActionCallback(ConfirmOrderActivity.this), 2);
            }

            // Verify mode is reset to false before every show, because the cached dialog is reused
            // on later taps.
            passwordDialog.setVerifyMode(false);
            passwordDialog.show();

        } else {
            submitPayment();
        }
    }

    /** Shows the SMS code dialog, creating it on first use. */
    static void showSmsCodeDialog(ConfirmOrderActivity activity) {
        if (activity.authDialog == null) {
            activity.authDialog = new SmsCodeDialog(activity, new ConfirmOrderDialogDismissCallback(activity));
            // The business code is set only when the dialog is first created; later calls show the
            // same configured instance.
            activity.authDialog.setBusinessCode("6");
        }
        activity.authDialog.show();
    }

    /** Posts the lottery purchase request to the API with the amount and payment password. */
    public final void submitPayment() {
        // The login name from the cached logged-in user map serves both as the header identity and
        // as PHONE_NO.
        String loginName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(ConfirmOrderActivity.this, loginName);
        Map<String, String> params = new HashMap<>();
        // prizeType is already the mapped ID here. For PRIZE_TYPE 3, the request carries lotteryID
        // "10003" and AMOUNT "0.01", with SMS_CODE left empty.
        params.put("lotteryID", prizeType+"");
        params.put("AMOUNT", amount);
        params.put("PAY_PASS", payPassword);
        params.put("PAY_TYPE", "1");
        params.put("PHONE_NO", loginName);
        params.put("SMS_CODE", "");
        params.put("BUSINESS_CODE", "1");
        JSONObject jsonRoot = RequestBuilder.buildRequestJson(ApiPaths.TxnApp6080001, params);
        HttpClient.getInstance().request(jsonRoot, new ConfirmOrderResponseCallback(ConfirmOrderActivity.this));
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Only result code 1024 from a child screen is handled: this screen sets the same code for
        // its own caller and finishes, so the code travels back down the stack.
        if (j == 1024) {
            setResult(1024);
            finish();
        }
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;

            case R.id.btn_truemoney:
                // The displayed price text becomes the amount, for example "1.00" for phases 1 and
                // 2.
                amount = moneyView.getText().toString();
                checkPasswordThenPay(amount);
                break;

            default:
                break;
        }
    }

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmorder);
        context = this;
        ActivityStack.activities.add(this);
        ActivityStack.closedActivities.add(this);

        ImageView backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.header_title_content);
        titleView.setText(R.string.payment_center_title);

        Button confirmButton = (Button) findViewById(R.id.btn_truemoney);
        moneyView = (TextView) findViewById(R.id.textmoney);
        phoneView = (TextView) findViewById(R.id.textphone);
        balanceView = (TextView) findViewById(R.id.usemoney);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Auth and user state go into inherited fields, and the cached BALANCE string is shown
        // with thousands grouping at the end of onCreate.
        pendingText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
        cachedText2 = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_STATE");
        balance = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE");

        if (orderExtras == null) {
            orderExtras = new Bundle();
        }
        // PRIZE_TYPE comes from the launching intent; IndianaPanicBuy passes its own unmapped 1 to
        // 3 value.
        orderExtras = getIntent().getExtras();

        prizeType = orderExtras.getInt("PRIZE_TYPE");
        // Each branch rewrites prizeType to a 1000x ID, so the later checks cannot match again.
        // For example, 2 shows the second-phase text and price "1.00", then becomes 10002. Any
        // other value leaves prizeType and the layout's default price unchanged.
        if (prizeType == 1) {
            titleView.setText(R.string.payment_center_title);
            phoneView.setText(R.string.first_phase);
            moneyView.setText("1.00");
            prizeType = 10001;
        }
        if (prizeType == 2) {
            titleView.setText(R.string.payment_center_title);
            phoneView.setText(R.string.second_phase);
            moneyView.setText("1.00");
            prizeType = 10002;
        }
        if (prizeType == 3) {
            titleView.setText(R.string.payment_center_title);
            phoneView.setText(R.string.third_phase);
            moneyView.setText("0.01");
            prizeType = 10003;
        }
        balanceView.setText("可用余额 " + StringUtils.formatMoneyThousands(balance));
    }
}
