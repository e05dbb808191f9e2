/*
 * Screen where the user enters an amount for a finance product before paying. onCreate reads the
 * product data from the intent extras and the logged-in user's cached auth state, user state and
 * balance. It then shows the deposit layout for type "01" or the invest layout for type "02" and
 * attaches the matching watchers. The operation button checks the amount against the minimum, the
 * maximum and the balance, and on success forwards the same extras plus the amount to
 * PaymentCenterAct. A result of 1024 from there is passed back, and this screen closes.
 * checkAccountAndPay is a separate path that checks the account state before sending a card query.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.payment.PaymentCenterAct;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PreparePaymentAct extends BaseActivity implements View.OnClickListener {
	
	private TextView titleText, balanceInvestText, saleDateText;
	private String defaultBalance = "0.00";
	/**
	 * Replaced in onCreate by the cached BALANCE string, and parsed as a double whenever an amount
	 * is checked against the balance.
	 */
	private String balance = "0.00";
	private String financeTitle;
	private View preengageLayout, investLayout, comeInLayout;
	private String productType;
	private EditText moneyInput;
	private EditText investMoneyInput;
	private PassGuardEdit payPasswordEdit;
	
	private TextView investBeginMoneyText, investBalanceText;
	private EditText comeInMoneyInput;
	private TextView comeInBuyMoneyText;
	
	private View forgetPwdView;
	/**
	 * Both limits arrive from the extras as strings and are parsed with Double.parseDouble during
	 * validation.
	 */
	private String maxInvestAmount; // 最大可投资额
	private String minInvestAmount; // 起投金额
	
	Button operButton;
	
	boolean loadingFlag = false;
	boolean submitFlag = false;
	
	
	/**
	 * Attaches watchers for a layout: 1 watches the deposit amount, 2 the invest amount, and 3
	 * both the amount and the password field; any other value attaches none. onCreate only ever
	 * passes 1 or 2.
	 */
	private void setupTextWatchers(int layoutType) {
		switch (layoutType) {
		case 1:
			comeInMoneyInput.addTextChangedListener(new PreparePaymentAmountWatcher(this));
			break;
		case 2:
			investMoneyInput.addTextChangedListener(new PaymentInputWatcher(
					this));
			break;
		case 3:
			moneyInput.addTextChangedListener(new PaymentBothFieldsWatcher(
					this));
			payPasswordEdit
					.addTextChangedListener(new PaymentSecondFieldWatcher(this));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        
        ActivityStack.activities.add(this);
        ActivityStack.closedActivities.add(this);
		this.setContentView(R.layout.act_finance_propare_payment);
		
		ImageView headerBtnBack = (ImageView) this
				.findViewById(R.id.header_btn_back);
		headerBtnBack.setVisibility(View.VISIBLE);
		headerBtnBack.setBackgroundResource(R.drawable.header_left_bk2);
		
		RelativeLayout menuTitle = (RelativeLayout)this.findViewById(R.id.menu_title);	
		menuTitle.setBackgroundResource(R.color.white);
		
		titleText = (TextView) this.findViewById(R.id.header_title_content);
		titleText.setTextColor(this.getResources().getColor(R.color.general_textcolor));
		
		balanceInvestText = (TextView) findViewById(R.id.apply_p_balance_invest); // 可投资金
		saleDateText = (TextView) this.findViewById(R.id.apply_p_sale_date); // 到期时间
		moneyInput = (EditText) this.findViewById(R.id.apply_p_money); // 投资金额
		payPasswordEdit = (PassGuardEdit) this
				.findViewById(R.id.apply_p_pay_password); // 交易密码
	
		investBeginMoneyText = (TextView) this
				.findViewById(R.id.invest_begin_money);
		investBalanceText = (TextView) this.findViewById(R.id.invest_balance_invest);
		investMoneyInput = (EditText) this.findViewById(R.id.invest_money);
		
		comeInBuyMoneyText = (TextView) this.findViewById(R.id.come_in_buy_money);
		comeInMoneyInput = (EditText) this.findViewById(R.id.come_in_money);
		
		operButton = (Button) this.findViewById(R.id.btn_oper);
		// Disabled at start; this class never enables it again itself, so that is left to code
		// outside it, such as the attached watchers.
		operButton.setEnabled(false);
		operButton.setBackgroundResource(R.drawable.btn_636_96_1);
		// 理财入口：预约
		preengageLayout = this.findViewById(R.id.ll_apply_preengage);
		forgetPwdView = this.findViewById(R.id.apply_p_forgetpwd);// 忘记密码
		investLayout = this.findViewById(R.id.ll_invest); //理财入口：投资
		comeInLayout = this.findViewById(R.id.ll_come_in);
		
		// 设置监听
		forgetPwdView.setOnClickListener(this);
		operButton.setOnClickListener(this);
		 
		PassGuardHelper.init(payPasswordEdit, true);
		
		// All three values come from the MAP_USER_LOGINED entry of the app string cache.
		// AUTH_STATE feeds the real-name check and USER_STATE feeds the state "8" check in
		// checkAccountAndPay.
		pendingText = AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
		cachedText2 = AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED").get("USER_STATE");
		balance = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED").get("BALANCE");
		
		// The bundle is kept because onClick later adds FINANCE_TITLE and transfer_money to this
		// same object and forwards it.
		extras = this.getIntent().getExtras();
		if (extras == null) {
			showToast("数据异常!");
		} else {
			financeTitle = extras.getString("FINANCE_TITLE");
			titleText.setText(financeTitle);
			
			// PRODUCT_TYPE takes priority, and FINANCE_TYPE is read only when it is absent or
			// empty, because the type may arrive under either key.
			productType = extras.getString("PRODUCT_TYPE");
			if (productType == null || productType.isEmpty()) {
				productType = extras.getString("FINANCE_TYPE");
			}
			
			// Type "01" shows only the deposit layout and needs just a minimum. Type "02" shows
			// the invest layout, with a minimum and a maximum taken from BALANCE_ACCOUNT.
			if ("01".equals(productType)) {
				operButton.setText(R.string.TV_IN);
				preengageLayout.setVisibility(View.GONE);
				investLayout.setVisibility(View.GONE);
				comeInLayout.setVisibility(View.VISIBLE); 
				
				minInvestAmount = extras.getString("FINANCE_INVEST_AMOUNT");
				
				// The minimum appears twice: as a label with the yuan suffix and as the input hint
				// with the qi_gou suffix.
				comeInBuyMoneyText.setText(StringUtils.formatMoneyThousands(minInvestAmount) + getString(R.string.yuan));
				comeInMoneyInput.setHint(StringUtils.formatMoneyThousands(minInvestAmount) + getString(R.string.qi_gou) );
				setupTextWatchers(1);
			}else if ("02".equals(productType)) {
				operButton.setText(R.string.touzi);
				preengageLayout.setVisibility(View.GONE);
				investLayout.setVisibility(View.VISIBLE);
				comeInLayout.setVisibility(View.GONE);
				
				minInvestAmount = extras.getString("FINANCE_INVEST_AMOUNT");
				maxInvestAmount = extras.getString("BALANCE_ACCOUNT");
				investBeginMoneyText.setText(StringUtils.formatMoneyThousands(minInvestAmount) + getString(R.string.yuan));
				investBalanceText.setText(StringUtils.formatMoneyThousands(maxInvestAmount) + getString(R.string.yuan));
				investMoneyInput.setHint(StringUtils.formatMoneyThousands(minInvestAmount) + getString(R.string.qi_gou));
				setupTextWatchers(2);
			} else {
				// Any other type keeps the layouts as inflated and attaches no watcher.
				showToast("数据异常!!");
			}
		}
	}
	
	@Override
	public void onBack(View v) {
		// finish follows the base handling, so back always ends this screen whatever the base
		// class does.
		super.onBack(v);
		finish();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_oper:
			hideKeyboard();
			if ("01".equals(productType)) { //存入申请
				String transMoneyStr = "";
				boolean allowTrans = true;
				transMoneyStr = comeInMoneyInput.getText().toString().trim();
				// The checks run in order and stop at the first failure: a lone ".", then below
				// the minimum, then above the balance. E.g. with a minimum of 100 and a balance of
				// 500, 50 fails the minimum, 600 opens the over-balance dialog and 200 passes.
				if (transMoneyStr.length() == 1 && transMoneyStr.equals(".")) {
					allowTrans = false;
					showToast(R.string.tv_money_error);
				} else if (Double.parseDouble(transMoneyStr) < Double.parseDouble(minInvestAmount)) {
					allowTrans = false;
					showToast(R.string.tv_money_lessthan_buymoney);
				} else if (Double.parseDouble(transMoneyStr) > Double.parseDouble(balance)) {
					allowTrans = false;
					showOverBalanceDialog();
				} else {
					allowTrans = true;
				}

				// On success the same extras bundle, with the title and the amount as typed added,
				// goes to PaymentCenterAct under request code 1024.
				if (allowTrans) {
					extras.putString("FINANCE_TITLE", financeTitle);
					extras.putString("transfer_money", comeInMoneyInput.getText().toString());
					openActivityWithBundleForResult(PaymentCenterAct.class, extras, 1024);
				}
			} else if("02".equals(productType)){
				String transMoneyStr = "";
				boolean allowTrans = true;
				transMoneyStr = investMoneyInput.getText().toString().trim();
				// Investing adds two checks before the balance: the amount must not exceed
				// maxInvestAmount and must pass PayUiUtils.isMultipleOf against the minimum. E.g.
				// with a maximum of 5000, an input of 6000 is refused by the maximum before the
				// balance is ever compared.
				if (transMoneyStr.length() == 1 && transMoneyStr.equals(".")) {
					allowTrans = false;
					showToast(R.string.tv_money_error);
				} else if (Double.parseDouble(transMoneyStr) < Double.parseDouble(minInvestAmount)) {
					allowTrans = false;
					showToast(R.string.tv_money_lessthan_buymoney);
				} else if (Double.parseDouble(transMoneyStr) > Double.parseDouble(maxInvestAmount)) {
					allowTrans = false;
					showToast(R.string.tv_money_morethan_maxmoney);
				} else if (!PayUiUtils.isMultipleOf(transMoneyStr,minInvestAmount)) {
					allowTrans = false;
					showToast(R.string.tv_invest_money_illegal);
				} else if (Double.parseDouble(transMoneyStr) > Double.parseDouble(balance)) {
					allowTrans = false;
					showOverBalanceDialog();
				} else {
					allowTrans = true;
				}

				if (allowTrans) {
					extras.putString("FINANCE_TITLE", financeTitle);
					extras.putString("transfer_money", investMoneyInput.getText().toString());
					openActivityWithBundleForResult(PaymentCenterAct.class, extras, 1024);
				}
			}else{
				showToast("数据异常!");
			}
			break;
		case R.id.apply_p_forgetpwd:
			// The forgot-password control only shows a toast here.
			showToast("忘记密码");
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a resultCode of 1024 is acted on, and requestCode is not checked. This screen
		// returns 1024 to its own caller and closes, so the chain of screens unwinds; other codes
		// keep it open.
		if (resultCode == 1024) {
			this.setResult(1024);
			finish();
		}
	}
	
	/**
	 * Shown instead of a toast when the amount exceeds the balance; the two colours and the two
	 * listeners are passed straight to DialogManager's recharge popup.
	 */
	private void showOverBalanceDialog() {
		DialogManager.getInstance().showRechargePopup(context,
				this.getString(R.string.tv_money_morethan_balance), this, this
						.getResources().getColor(R.color.please_call_kefu_textcolor), this
						.getResources().getColor(R.color.read_pro),
				new PaymentHelpClickListener(this),
				new PaymentSubmitClickListener(this));
	}
	
	/**
	 * Checks the account state before any network call. User state "8" gets a notice popup and
	 * stops, and an unregistered real-name state gets a confirm dialog and stops. Only otherwise
	 * is the loading dialog shown and the CARD_TYPE "0" query sent, with its answer handled by
	 * PreparePaymentResponseCallback.
	 */
	public final void checkAccountAndPay() {
		if ("8".equals(cachedText2)) {
			DialogManager.getInstance().showSimplePopup(context,
					context.getString(R.string.hz_user_state_8), this,
					new PaymentTipClickListener(this),
					new PreparePaymentEmptyClickListener(this));
			return;
		}
		
		// 如果帐户未进行实名认证
		if (RealNameLevels.isUnregistered(pendingText)) {
			DialogManager.getInstance().showConfirm(
					(Activity) context,
					getString(R.string.hz_auth_msg),
					new PreparePaymentRealNameClickListener(this),
					new PreparePaymentPopupCloseClickListener(this));
            return;
		}
		
		String loginName = AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
		
		loadingDialog.show();
		
		RequestBuilder.buildCommonHeader(context, loginName);
		
		Map<String, String> tmpMap = new HashMap<String, String>();
		tmpMap.put("CARD_TYPE", "0");
		JSONObject requestJson = RequestBuilder
				.buildRequestJson(ApiPaths.TxnApp4080250, tmpMap);
		HttpClient.getInstance().request(requestJson, new PreparePaymentResponseCallback(this));
	}
}
