/*
 * Fills one result layout for a payment-style operation from the extras payResult and payType. A
 * payResult of fail shows the failure text and the extra payMsg in the amount row. A payResult of
 * success shows sumMoney, and for some types a fee, each formatted and followed by the yuan
 * string. payType 00 to 05 picks the title and result texts, and any other type leaves the
 * layout's own texts. Both the finish button and the back key close the screen with result code
 * 12.
 */
package com.ralrinia.mobilepay.activity.result;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.StringUtils;

/**
 * 操作成功与失败页面
 */
@SuppressWarnings("boxing")
public class ResultPayActivity extends BaseActivity {
    private TextView titleText;

    private TextView payResultText;

    private TextView payMoneyText;

    private TextView chargeText;

    private TextView rowName1Text;

    private TextView rowName2Text;

    private Button finishButton;

    private String payType;

    private String payResult;

    private LinearLayout chargeLayout;

    private LinearLayout successTipLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ActivityStack.activities.add(this);
        setHeaderTitle(-1);
        chargeLayout = (LinearLayout) findViewById(R.id.ly_charge);
        titleText = (TextView) findViewById(R.id.header_title_content);
        payResultText = (TextView) findViewById(R.id.text_pay_result);
        rowName1Text = (TextView) findViewById(R.id.text_row_name1);
        rowName2Text=(TextView) findViewById(R.id.text_row_name2);
        payMoneyText = (TextView) findViewById(R.id.text_pay_money);
        chargeText = (TextView) findViewById(R.id.text_charge);
        finishButton = (Button) findViewById(R.id.btn_finish);
        successTipLayout=(LinearLayout) findViewById(R.id.ly_success_tip);
        // The finish button's listener sets result 12 and finishes, matching the back-key handling
        // below.
        finishButton.setOnClickListener(new ResultPayCloseListener(this));
        // With no extras the screen keeps whatever texts the layout declares.
        if (extras != null) {
            payResult = extras.getString("payResult");
            payType = extras.getString("payType");
            // An empty or missing payResult stops here. A value other than fail or success also
            // falls through every branch and changes nothing.
            if (payResult == null || payResult.length() == 0) {
                // 参数异常
                return;
            } else if (payResult.equals("fail")) {
                // A failure shows no fee row, and the amount row is relabelled as the failure
                // message and displays payMsg unformatted.
                chargeLayout.setVisibility(View.GONE);
                rowName1Text.setText(getString(R.string.TV_FAIL_MSG));
                String payMsg = extras.getString("payMsg");
                payMoneyText.setText(payMsg);
                // The title shows the operation name while the result line shows its failure text;
                // for example, payType 01 gives the withdraw title and the withdraw-fail text.
                if ("00".equals(payType)) {//转账
                    titleText.setText(getString(R.string.TV_ACCOUNT_TRANSFER));
                    payResultText.setText(getString(R.string.TV_TRANSFER_FAIL));
                } else if ("01".equals(payType)) {//提现
                    titleText.setText(getString(R.string.TV_ACCOUNT_WITHDRAW));
                    payResultText.setText(getString(R.string.TV_WITHDRAW_FAIL));
                } else if ("02".equals(payType)) {//充值
                    titleText.setText(getString(R.string.TV_ACCOUNT_RECHARGE));
                    payResultText.setText(getString(R.string.TV_RECHARGE_FAIL));
                } else if ("03".equals(payType)) {//还款
                    titleText.setText(getString(R.string.TITLE_CREDIT_PAYMENT));
                    payResultText.setText(getString(R.string.TV_REPAY_FAIL));
                }else if ("04".equals(payType)) {//余额转出
                    titleText.setText(getString(R.string.TV_BALANCE_OUT));
                    payResultText.setText(getString(R.string.TV_BALANCE_OUT_FAIL));
                }else if ("05".equals(payType)) {//工资提现
                    titleText.setText(getString(R.string.SARALY_WITHDRAW));
                    payResultText.setText(getString(R.string.TV_SALARY_WITHDRAW_FAIL));
                }
            } else if (payResult.equals("success")) {
                // sumMoney is read once for every success type, and each branch passes it through
                // formatTwoDecimals and appends the yuan string.
                String sumMoney = extras.getString("sumMoney");
                if ("00".equals(payType)) {//转账
                    String charge = extras.getString("charge");
                    // For transfers, an absent fee becomes 0.00 and the fee row is hidden, so the
                    // fallback text is set but never seen. A supplied fee keeps the row visible.
                    if (charge == null || charge.length() == 0) {
                        charge = "0.00";
                        chargeLayout.setVisibility(View.GONE);
                    }
                    chargeText.setText(StringUtils.formatTwoDecimals(charge) + getString(R.string.yuan));
                    // Transfers show the same accepted text in both the title and the result line.
                    titleText.setText(getString(R.string.TV_DEAL_ACCEPT));
                    payResultText.setText(getString(R.string.TV_DEAL_ACCEPT));
                    rowName1Text.setText(getString(R.string.TV_TRANSFER_TOTAL_AMOUNT));
                    payMoneyText.setText(StringUtils.formatTwoDecimals(sumMoney) + getString(R.string.yuan));
                } else if ("01".equals(payType)) {//提现
                    String charge = extras.getString("charge");
                    // Withdrawals also default a missing fee to 0.00 but keep the fee row visible,
                    // so the formatted fallback is actually shown.
                    if (charge == null || charge.length() == 0) {
                        charge = "0.00";
                    }
                    chargeText.setText(StringUtils.formatTwoDecimals(charge) + getString(R.string.yuan));
                    titleText.setText(getString(R.string.TV_ACCOUNT_WITHDRAW));
                    // Only the withdraw success path reveals the success tip block and relabels
                    // the second row as the fee.
                    successTipLayout.setVisibility(View.VISIBLE);
                    payResultText.setText(getString(R.string.TV_WITHDRAW_ACCEPT));
                    rowName1Text.setText(getString(R.string.TV_WITHDRAW_TOTAL_AMOUNT));
                    rowName2Text.setText(getString(R.string.TV_FEE_AMOUNT));
                    payMoneyText.setText(StringUtils.formatTwoDecimals(sumMoney) + getString(R.string.yuan));
                } else if ("02".equals(payType)) {//充值
                    // Recharge, repayment, balance-out and salary withdrawal show only the amount
                    // row and hide the fee row.
                    titleText.setText(getString(R.string.TV_ACCOUNT_RECHARGE));
                    payResultText.setText(getString(R.string.TV_RECHARGE_ACCEPT));
                    rowName1Text.setText(getString(R.string.TV_RECHARGE_AMOUNT));
                    payMoneyText.setText(StringUtils.formatTwoDecimals(sumMoney) + getString(R.string.yuan));
                    chargeLayout.setVisibility(View.GONE);
                } else if ("03".equals(payType)) {//还款
                    titleText.setText(getString(R.string.TITLE_CREDIT_PAYMENT));
                    payResultText.setText(getString(R.string.TV_REPAY_ACCEPT));
                    rowName1Text.setText(getString(R.string.TV_REPAY_AMOUNT));
                    payMoneyText.setText(StringUtils.formatTwoDecimals(sumMoney) + getString(R.string.yuan));
                    chargeLayout.setVisibility(View.GONE);
                }else if ("04".equals(payType)) {//余额转出
                    titleText.setText(getString(R.string.TV_BALANCE_OUT));
                    payResultText.setText(getString(R.string.TV_BALANCE_OUT_ACCEPT));
                    rowName1Text.setText(getString(R.string.TV_BALANCE_OUT_AMOUNT));
                    payMoneyText.setText(StringUtils.formatTwoDecimals(sumMoney) + getString(R.string.yuan));
                    chargeLayout.setVisibility(View.GONE);
                }else if ("05".equals(payType)) {//工资提现
                    titleText.setText(getString(R.string.SARALY_WITHDRAW));
                    payResultText.setText(getString(R.string.TV_SALARY_WITHDRAW_SUCCEED));
                    // Salary withdrawal labels the sumMoney row as account balance rather than as
                    // an amount.
                    rowName1Text.setText(getString(R.string.TV_ACCOUNT_BALANCE));
                    payMoneyText.setText(StringUtils.formatTwoDecimals(sumMoney) + getString(R.string.yuan));
                    chargeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also reports result 12, so callers handle it the same as pressing finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(12);
            finish();
        }
        // The event still reaches the base handler after finish has been requested.
        return super.onKeyDown(keyCode, event);
    }
}
