/*
 * Shows a successful purchase using the extras that PaymentResponseCallback passes on. It shows a
 * success message chosen by PRODUCT_TYPE, a dotted date text cut from INTEREST_TIMES, and a line
 * with the product title and amount. The header's finish button sets result 1024 before closing,
 * which PaymentCenterAct forwards to its own caller. The back button closes without setting a
 * result.
 */
package com.ralrinia.mobilepay.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.StringUtils;

/**
 * 投资完成界面
 * 显示投资成功的信息
 *
 */
public class PaymentResultAct extends BaseActivity implements View.OnClickListener {

    private TextView successMsgView;
    private TextView incomeDateView;
    private TextView financeMsgView;
    private String financeMsg;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break: after setting 1024 the case falls through to finish(). Both
            // buttons close the screen, but only this one reports 1024.
            case R.id.header_register:
                setResult(1024);
            case R.id.header_btn_back: // 返回
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.activities.add(this);
        ActivityStack.closedActivities.add(this);
        setContentView(R.layout.act_pay_ment_result);
        View headerBackView = findViewById(R.id.header_btn_back);
        headerBackView.setVisibility(View.VISIBLE);
        headerBackView.setOnClickListener(this);
        TextView headerTitleView = (TextView) findViewById(R.id.header_title_content);
        headerTitleView.setText(R.string.tv_payment_result);
        TextView headerRegisterView = (TextView) findViewById(R.id.header_register);
        headerRegisterView.setVisibility(View.VISIBLE);
        headerRegisterView.setText(R.string.finish);
        headerRegisterView.setOnClickListener(this);
        successMsgView = (TextView) findViewById(R.id.hz_pay_success_msg);
        incomeDateView = (TextView) findViewById(R.id.tv_income_compute_date);
        financeMsgView = (TextView) findViewById(R.id.show_finance_msg);
        extras = getIntent().getExtras();
        // When extras are missing, the three message views keep their layout text and everything
        // below is skipped.
        if (extras == null) {
            showToast("数据异常!");
            return;
        }
        String interestTimes = extras.getString("INTEREST_TIMES");
        String productType = extras.getString("PRODUCT_TYPE");
        // 投资成功字段据投资产品而定
        if ("01".equals(productType)) {
            successMsgView.setText(R.string.tv_turn_in_success);
        } else {
            successMsgView.setText(R.string.tv_touzi_success);
        }
        if (interestTimes != null && !interestTimes.isEmpty()) {
            //设置收益计算时间
            if (interestTimes.length() < 8) {
                incomeDateView.setText("");
            } else {
                StringBuffer buff1 = new StringBuffer().append(interestTimes.substring(0, 4)).append(".").append(interestTimes.substring(4, 6)).append(".").append(interestTimes.substring(6, 8));
                incomeDateView.setText(buff1.toString());
            }
        } else {
            incomeDateView.setText("");
        }
        // A missing FINANCE_TITLE is concatenated as the text "null". Two spaces separate the
        // title from the amount, which formatMoneyThousands formats before "yuan" is appended.
        financeMsg = getString(R.string.tv_buy) + extras.getString("FINANCE_TITLE") +
                "  " + StringUtils.formatMoneyThousands(extras.getString("transfer_money")) +
                getString(R.string.yuan);
        financeMsgView.setText(financeMsg);
    }
}
