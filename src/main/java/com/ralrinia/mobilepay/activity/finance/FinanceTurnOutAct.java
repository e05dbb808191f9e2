/*
 * Turn-out screen for a held financial product. The user enters an amount and a payment password,
 * and the button sends both, with the product hold id, to TxnApp5080017 through HttpClient;
 * FinanceTurnOutResponseCallback handles the reply. The forgot-password link opens
 * ResetPwdWayChoseActivity for the payment password. A result code 12 from any screen started here
 * closes this one as well and passes 12 on to its own caller.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FinanceTurnOutAct extends BaseActivity implements View.OnClickListener {

    private TextView titleContent; // 标题
    private ImageView backButton; // 标题返回
    Button turnOutButton;
    private EditText amountEdit;
    private PassGuardEdit passwordEdit;
    private TextView forgetPwdText;
    private TextView balanceText;
    private View titleBar;

    String amountText;
    private String payPassword;

    private String balance;
    private String productId;

    boolean isMoneyOk = false, isMmOk = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FinanceOperResultAct sets result 12 on its finish button. Forwarding that code lets each
        // screen in the chain close in turn, while any other code leaves this screen open.
        if (resultCode == 12) {
            this.setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.forget_pwd:
                Bundle b = new Bundle();
                b.putString("OPER_PW_TYPE", "PAY_PASSWORD");
                // Uses request code 16. What comes back matters here only if it is 12, as
                // onActivityResult shows.
                this.openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, b, 16);
                break;
            case R.id.btn_turn_out:
                boolean flag = true;
                // When getOutput3 returns 0 the password is treated as empty: a toast is shown,
                // the field is cleared, and no request is sent.
                if (this.passwordEdit.getOutput3() == 0) {
                    this.showToast(R.string.login_input_password);
                    passwordEdit.clear();
                    flag = false;
                } else {
                    // The PassGuardEdit itself is handed to the session's encryptToString, and
                    // only the returned string goes into PAY_PASS.
                    this.payPassword = AndroidApplication.getInstance().getSession().encryptToString(passwordEdit);
                    // The amount is sent as AMOUNT exactly as typed, with no parsing in this
                    // method.
                    this.amountText = this.amountEdit.getText().toString();
                }
                if (flag) {
                    // The loading dialog is shown before the request is made. This method does not
                    // hide it again; the callback receives this activity.
                    this.loadingDialog.show();
                    //构造HttpRequest的Json格式参数和Http头
                    RequestBuilder.buildCommonHeader(this, this.userId);
                    Map<String, String> mapParams = new HashMap<String, String>();
                    mapParams.put("PRODUCT_HOLD_ID", productId);
                    mapParams.put("AMOUNT", this.amountText);
                    mapParams.put("PAY_PASS", this.payPassword);
                    JSONObject jsonRequest = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080017, mapParams);
                    HttpClient.getInstance().request(jsonRequest, new FinanceTurnOutResponseCallback(this));
                }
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
        setContentView(R.layout.act_finance_turn_out);
        this.titleBar = (View) this
                .findViewById(R.id.rl_common_title);
        this.titleBar.setBackgroundResource(R.color.white);
        titleContent = (TextView) this
                .findViewById(R.id.header_title_content);
        titleContent.setTextColor(this.getResources().getColor(R.color.header_black));
        backButton = (ImageView) this.findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.header_left_bk2);
        backButton.setOnClickListener(this);

        turnOutButton = (Button) this.findViewById(R.id.btn_turn_out);
        turnOutButton.setOnClickListener(this);
        turnOutButton.setBackgroundResource(R.drawable.btn_636_96_1);
        // The button starts disabled, and onCreate itself never enables it.
        turnOutButton.setEnabled(false);
        this.balanceText = (TextView) this.findViewById(R.id.tv_finance_balance);
        this.amountEdit = (EditText) this.findViewById(R.id.turn_on_money);
        amountEdit.addTextChangedListener(new FinanceTurnOutAmountWatcher(this));
        this.passwordEdit = (PassGuardEdit) this.findViewById(R.id.pay_pw);
        passwordEdit.addTextChangedListener(new FinanceTurnOutFieldWatcher(this));
        this.forgetPwdText = (TextView) this.findViewById(R.id.forget_pwd);
        forgetPwdText.setOnClickListener(this);
        PassGuardHelper.init(this.passwordEdit, true);
        this.userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        this.extras = this.getIntent().getExtras();
        // Returning early leaves productId and balance null and the title and balance text unset,
        // even though the listeners and watchers are already attached.
        if (extras == null) {
            showToast("参数异常");
            return;
        }
        this.productId = this.extras.getString("ProductId");
        titleContent.setText(this.extras.getString("FINANCE_TITLE"));
        this.balance = this.extras.getString("Amount");
        // The balance line joins the fixed label, the Amount extra as given, and the yuan string,
        // for example label + "100.00" + yuan.
        this.balanceText.setText("可转出金额" + this.balance + this.getString(R.string.yuan));
    }
}
