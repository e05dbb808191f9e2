/*
 * Shows a finance product's terms from the intent extras and leads the user to buy it. onCreate
 * fills the rate, term, balance, earnings, minimum amount, risk and redemption fields. It also
 * sets the next-step button's label and enabled state from PRODUCT_TYPE and FINANCE_OPER_TYPE. Two
 * tabs switch productMsgText between PRODUCT_EXPLAIN and REMARK. The next-step button checks
 * login, then user state "8", then real-name status before it opens the payment screen with the
 * same extras. onActivityResult passes certain results up and closes this screen.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.Map;

public class FinanceMsgAct extends BaseActivity implements
		android.view.View.OnClickListener {
	private TextView headerTitleText, yearIncomeRateText, investDateText,
			balanceInvestText, varietyIncomeRateText, millionIncomeText,
			investmentAmountText, riskTypeText, redemptionTypeText,
			productDesText, productRuleText, productMsgText;
	private View aptoticFinanceView, varietyFinanceView, protocolView,
			productDesView, productRuleView, productDesLine, productRuleLine;
	private Button nextOperButton;
	private String productType, operType, financeType, yearRate,
			investDeadline, balanceAccount, incomeRate, earnMoney,
			investAmount, investSupType, redemptionNote, productExplain,
			remark;
	private View lineView1, lineView2;
	private LinearLayout productLayout;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_btn_back:
			finish();
			break;
		// The protocol screen uses request code 1024, the same as the payment screen.
		case R.id.fl_correlation_protocol:
			openActivityForResult(FinanceProtocolAct.class, 1024);
			break;
		// The selected tab gets the h_zh_00aeff text color and underline; the other tab is greyed.
		// The shared text view then shows that tab's content.
		case R.id.ll_product_des:
			productDesText.setTextColor(getResources().getColor(
					R.color.h_zh_00aeff));
			productDesLine.setBackgroundResource(R.color.h_zh_00aeff);

			productRuleText.setTextColor(getResources().getColor(
					R.color.please_call_kefu_textcolor));
			productRuleLine.setBackgroundResource(R.color.h_zh_d6d6d6);
			productMsgText.setText(productExplain);
			break;
		case R.id.ll_product_rule:
			productDesText.setTextColor(getResources().getColor(
					R.color.please_call_kefu_textcolor));
			productDesLine.setBackgroundResource(R.color.h_zh_d6d6d6);

			productRuleText.setTextColor(getResources().getColor(
					R.color.h_zh_00aeff));
			productRuleLine.setBackgroundResource(R.color.h_zh_00aeff);
			productMsgText.setText(remark);
			break;
		case R.id.btn_next_oper:
			if(PayUiUtils.isLoggedIn(context)){ // 已经登录，进行充值，或购买
				// A user state of "8" only shows a popup, and the break leaves the switch, so
				// neither the real-name check nor the payment screen is reached.
				cachedText2 = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_STATE");
				if ("8".equals(cachedText2)) {
					DialogManager.getInstance().showSimplePopup(
							FinanceMsgAct.this,
							getString(R.string.hz_user_state_8), FinanceMsgAct.this,
							new FinanceMsgPopupClickListener(FinanceMsgAct.this), new FinanceMsgNoopClickListener(FinanceMsgAct.this));
					break;
				}
				Map<String, String> userInfo = AndroidApplication
			            .getInstance().getStringCache()
			            .get("MAP_USER_LOGINED");
				// An unregistered AUTH_STATE asks for confirmation through the real-name
				// listeners. Any other state opens the payment screen with request code 1024.
				if (RealNameLevels.isUnregistered(userInfo.get("AUTH_STATE"))) { // 未实名
					DialogManager.getInstance().showConfirm(
							FinanceMsgAct.this,
							getString(R.string.hz_auth_msg),
							new FinanceMsgRealNameClickListener(this),
							new FinanceMsgPopupCloseClickListener(this));
				} else { // 已实名
					openActivityWithBundleForResult(PreparePaymentAct.class, extras, 1024);
				}
			}else{ //未登录, 弹出
				PayUiUtils.showLoginPromptForActivity(this);
			}
			break;
		}

	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent. Any child finishing with 1024 closes this screen with
        // 1024. Any return for request 100 closes it with 100, whatever the result code. If both
        // hold, the later setResult(100) is the result delivered.
        if(resultCode == 1024){
            setResult(1024);
            finish();
        }
        if(requestCode == 100){
            setResult(100);
            finish();
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);
		setContentView(R.layout.act_finance_msg);
		ImageView headerLeftImageView = (ImageView) findViewById(R.id.header_btn_back);
		headerLeftImageView.setVisibility(View.VISIBLE);
		headerLeftImageView.setBackgroundResource(R.drawable.header_left_bk2);
		headerLeftImageView.setOnClickListener(this);
		headerLeftImageView.setVisibility(View.VISIBLE);
		RelativeLayout menuTitleView = (RelativeLayout) findViewById(R.id.menu_title);
		menuTitleView.setBackgroundResource(R.color.white);
		headerTitleText = (TextView) findViewById(R.id.header_title_content);
		headerTitleText.setTextColor(this.getResources().getColor(
				R.color.general_textcolor));

		yearIncomeRateText = (TextView) findViewById(R.id.year_income_rate);
		investDateText = (TextView) findViewById(R.id.invest_date);
		balanceInvestText = (TextView) findViewById(R.id.balance_invest);
		varietyIncomeRateText = (TextView) findViewById(R.id.variety_income_rate);
		millionIncomeText = (TextView) findViewById(R.id.million_income);
		investmentAmountText = (TextView) findViewById(R.id.investment_amount);
		riskTypeText = (TextView) findViewById(R.id.risk_type);
		redemptionTypeText = (TextView) findViewById(R.id.redemption_type);
		productMsgText = (TextView) findViewById(R.id.product_msg);

		aptoticFinanceView = findViewById(R.id.ll_aptotic_finance);
		varietyFinanceView = findViewById(R.id.ll_variety_finance);
		protocolView = findViewById(R.id.fl_correlation_protocol);

		productDesText = (TextView) findViewById(R.id.tv_product_des);
		productDesView = findViewById(R.id.ll_product_des);
		productDesLine = findViewById(R.id.product_des_line);
		productRuleText = (TextView) findViewById(R.id.tv_product_rule);
		productRuleView = findViewById(R.id.ll_product_rule);
		productRuleLine = findViewById(R.id.product_rule_line);

		productDesView.setOnClickListener(this);
		productRuleView.setOnClickListener(this);

		nextOperButton = (Button) findViewById(R.id.btn_next_oper);
		protocolView.setOnClickListener(this);
		nextOperButton.setOnClickListener(this);

		lineView1 = findViewById(R.id.lineView1);
		lineView2 = findViewById(R.id.lineView2);
		productLayout = (LinearLayout) findViewById(R.id.ll_product);

		// 获取Bundle
		extras = getIntent().getExtras();
		
		// Without extras, only the toast is shown and all product fields stay unset.
		if (extras == null) {
			showToast("数据异常!");
		} else {
			productType = extras.getString("PRODUCT_TYPE");
			operType = extras.getString("FINANCE_OPER_TYPE");
			financeType = extras.getString("FINANCE_TYPE");
			// Product type "01" swaps the aptotic section for the variety section; any other type
			// keeps the layout's default visibility.
			if ("01".equals(productType)) {
				aptoticFinanceView.setVisibility(View.GONE);
				varietyFinanceView.setVisibility(View.VISIBLE);
			}

			headerTitleText.setText(extras.getString("FINANCE_TITLE"));

			yearRate = extras.getString("FINANCE_INCOME_RATE");
			// Adds the day unit to the deadline. The balance and the minimum amount are formatted
			// with thousands separators and given yuan units.
			investDeadline = extras.getString("INVEST_DEADLINE")
					+ getString(R.string.day_sign);
			balanceAccount = StringUtils.formatMoneyThousands(extras.getString(
					"BALANCE_ACCOUNT")) + getString(R.string.yuan);
			incomeRate = extras.getString("FINANCE_INCOME_RATE");
			earnMoney = extras.getString("EARN_MONEY");
			// Missing earnings default to "0", so the formatter gets a number-like value.
			if(earnMoney == null || earnMoney.isEmpty()){
				earnMoney = "0";
			}
			investAmount = StringUtils.formatMoneyThousands(extras.getString(
					"FINANCE_INVEST_AMOUNT")) + getString(R.string.start_yuan);
			investSupType = extras.getString("INVEST_SUP_TYPE");
			// The redemption text is fixed and does not depend on the extras.
			redemptionNote = "到期后一次性还本付息";
			productExplain = extras.getString("PRODUCT_EXPLAIN");
			// An empty explanation hides the tab layout and both separator lines. Otherwise only
			// lineView1 and the tabs are shown.
			if (productExplain == null || productExplain.isEmpty()) {
				lineView1.setVisibility(View.GONE);
				lineView2.setVisibility(View.GONE);
				productLayout.setVisibility(View.GONE);
			} else {
				lineView1.setVisibility(View.VISIBLE);
				lineView2.setVisibility(View.GONE);
				productLayout.setVisibility(View.VISIBLE);
			}
			remark = extras.getString("REMARK");

			yearIncomeRateText
					.setText(StringUtils.formatMoneyThousands(yearRate));
			investDateText.setText(investDeadline);
			balanceInvestText.setText(balanceAccount);
			varietyIncomeRateText.setText(incomeRate);
			millionIncomeText.setText(StringUtils.formatMoneyThousands(earnMoney));
			investmentAmountText.setText(investAmount);
			riskTypeText.setText(investSupType);
			redemptionTypeText.setText(redemptionNote);
			// The explanation is shown first, so the text view starts with the explanation tab's
			// content.
			productMsgText.setText(productExplain);
			
			// The label comes from the product and operation types. The button is enabled, with
			// its active background, only when isStatusSuccess accepts the operation type.
			nextOperButton.setText(PayUiUtils.getStatusText(context, productType, operType));
			if (PayUiUtils.isStatusSuccess(operType)) {
				nextOperButton.setEnabled(true);
				nextOperButton.setBackgroundResource(R.drawable.btn02_03_bkg);
			} else {
				nextOperButton.setEnabled(false);
				nextOperButton.setBackgroundResource(R.drawable.btn02_03);
			}
		}
	}
}
