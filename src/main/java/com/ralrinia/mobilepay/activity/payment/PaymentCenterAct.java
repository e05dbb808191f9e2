/*
 * Shows a purchase confirmation and sends the purchase request. onCreate reads the logged-in
 * user's cached fields and the intent extras, and the confirm button calls checkPasswordThenPay.
 * When PayUiUtils.checkSmallAmountExempt(amount) is true, a password dialog is shown first and its
 * listeners call pay(); otherwise pay() runs at once. PaymentResponseCallback handles the reply
 * and opens PaymentResultAct with request code 1024, and a 1024 result closes this screen as well.
 */
package com.ralrinia.mobilepay.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * 支付中心
 * 用来处理向后台发交易请求
 *
 */
public class PaymentCenterAct extends BaseActivity implements View.OnClickListener {

    private View confirmButton;
    private String productId;
    private String balanceText;
    private TextView balanceView;
    private TextView financeNameView;
    private TextView buyMoneyView;
    /**
     * The amount string from the transfer_money extra. It is sent as AMOUNT and passed on to the
     * result screen.
     */
    String amount;
    String financeTitle;
    /**
     * Empty until a password dialog stores the entered password. It is sent as PAY_PASS and keeps
     * its last value for later attempts.
     */
    String payPassword = "";
    /**
     * Created on first use by PasswordDialogListener.onVerified and then reused.
     */
    SmsCodeDialog smsDialog;
    /**
     * Created on first use in checkPasswordThenPay and then reused.
     */
    PayPasswordDialog passwordDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back: // 返回
                finish();
                break;
            case R.id.btn_confirm_pay: // 确定支付
                checkPasswordThenPay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.activities.add(this);
        ActivityStack.closedActivities.add(this);
        setContentView(R.layout.act_payment_center);
        View headerBackView = findViewById(R.id.header_btn_back);
        headerBackView.setVisibility(View.VISIBLE);
        headerBackView.setOnClickListener(this);
        TextView headerTitleView = (TextView) findViewById(R.id.header_title_content);
        headerTitleView.setText(R.string.payment_center_title);
        financeNameView = (TextView) findViewById(R.id.finance_name);
        buyMoneyView = (TextView) findViewById(R.id.tv_buy_money);
        balanceView = (TextView) findViewById(R.id.user_balance);
        confirmButton = findViewById(R.id.btn_confirm_pay);
        confirmButton.setOnClickListener(this);
        // These lookups require a MAP_USER_LOGINED map in the application's string cache. userId
        // is later passed to RequestBuilder.buildCommonHeader by pay().
        userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        pendingText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
        cachedText2 = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_STATE");
        String balance = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE");
        extras = getIntent().getExtras();
        // Without extras the screen stays open with empty fields, and productId and amount stay
        // null for any later pay().
        if (extras == null) {
            showToast("数据异常!");
            return;
        }
        productId = extras.getString("PRODUCT_ID");
        balanceText = getString(R.string.enable_balance) + StringUtils.formatMoneyThousands(balance) + getString(R.string.yuan);
        balanceView.setText(balanceText);
        amount = extras.getString("transfer_money");
        buyMoneyView.setText(StringUtils.formatMoneyThousands(amount) + getString(R.string.yuan));
        financeTitle = extras.getString("FINANCE_TITLE");
        financeNameView.setText(financeTitle);
    }

    final void checkPasswordThenPay() {
        // The dialog is shown when checkSmallAmountExempt returns true. When it returns false, the
        // request goes out without asking for a password.
        if (PayUiUtils.checkSmallAmountExempt(amount)) {
            if (passwordDialog == null) {
                passwordDialog = new PayPasswordDialog(this,
                        new PasswordDialogListener(this), 2);
            }
            // Verify mode is reset to false on every show because the same dialog instance is
            // reused.
            passwordDialog.setVerifyMode(false);
            passwordDialog.show();
        } else {
            // Sends whatever payPassword holds: "" unless an earlier dialog stored a password.
            pay();
        }
    }

    /**
     * 发请求,实现支付
     */
    public final void pay() {
        // PaymentResponseCallback hides this dialog on each of its paths.
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> params = new HashMap<>();
        params.put("PRODUCT_ID", productId);
        params.put("AMOUNT", amount);
        params.put("PAY_PASS", payPassword);
        params.put("PAY_TYPE", "1");
        JSONObject jsonBody = RequestBuilder.buildRequestJson(
                ApiPaths.TxnApp5080016, params);
        HttpClient httpClient = HttpClient.getInstance();
        // The reply goes to PaymentResponseCallback, which reads amount, financeTitle and extras
        // back from this activity.
        httpClient.request(jsonBody, new PaymentResponseCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PaymentResultAct sets 1024 when its finish button is pressed. Here the code is forwarded
        // with setResult so this activity's caller receives it too.
        if (resultCode == 1024) {//结果返回码
            setResult(1024);//把结果传给前一个界面
            finish();//关闭当前窗口
        }
    }
}
