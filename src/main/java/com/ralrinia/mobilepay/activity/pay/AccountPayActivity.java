/*
 * Shows the account payment screen. onCreate reads the "balance", "pay" and "goods" strings from
 * the launching intent's extras, shows each one in its TextView when present, adds the yuan label
 * after the balance, and wires the confirm button to AccountPayClickListener. The three strings
 * are kept in package-visible fields, as the views are, so code in this package can read them. The
 * back action only finishes the activity.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.util.StringUtils;

public class AccountPayActivity extends BaseActivity {

    TextView balanceView;
    Button sureButton;
    TextView waitPayMoneyView;
    TextView goodsNameView;

    String balanceAmount;
    String payAmount;
    String goodsTitle;

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_pay);
        setHeaderTitle(R.string.str_account_pay);
        this.balanceView = (TextView) findViewById(R.id.tv_account_pay_Balance);
        this.waitPayMoneyView = (TextView) findViewById(R.id.tv_account_pay_waitPay_money);
        this.goodsNameView = (TextView) findViewById(R.id.tv_account_pay_goods_name);
        this.sureButton = (Button) findViewById(R.id.btn_accout_pay_sure);

        //获取余额、待支付金额及商品名称
        Bundle extras = getIntent().getExtras();
        // getIntent().getExtras() is used without a null check, so the screen must be started with
        // an extras Bundle carrying these keys.
        balanceAmount = extras.getString("balance");
        payAmount = extras.getString("pay");
        goodsTitle = extras.getString("goods");
        if (!StringUtils.isEmail(this.goodsTitle)) {
            this.goodsNameView.setText(this.goodsTitle);
        }
        if (!TextUtils.isEmpty(this.payAmount)) {
            this.waitPayMoneyView.setText(this.payAmount);
        }
        if (!TextUtils.isEmpty(this.balanceAmount)) {
            this.balanceView.setText(this.balanceAmount + " " + getString(R.string.yuan));
        }

        //确认按钮
        this.sureButton.setText(getString(R.string.str_pay_sure));
        this.sureButton.setOnClickListener(new AccountPayClickListener(this));
    }

}
