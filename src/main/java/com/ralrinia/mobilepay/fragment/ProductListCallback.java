/*
 * Handles the product-list response requested by FragmentHandler2 and shows it on HouseFragment. A
 * null result is treated as a network failure. A responseHeader whose RSP_CD is not "000000" shows
 * RSP_MSG as a toast. Both cases hide the product card, as does an empty RESULT_LIST. Otherwise
 * each list item copies its fields into financeBundle and refreshes the card, label, progress bar
 * and transfer button, so with several items the last one wins.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProductListCallback implements ResponseCallback {
	
	final HouseFragment houseFragment;
	ProductListCallback(HouseFragment arg1) {
		super();
		this.houseFragment = arg1;
	}
	@Override
	public final void onResponse(final Object result) {
		if (result != null) {
			// The shared progress dialog is hidden on every path, before the body is parsed.
			if(HouseFragment.progressDialog.isShowing())
				HouseFragment.progressDialog.hide();
			JSONObject result1 = (JSONObject) result;
			JSONObject responseHeader = (JSONObject) result1.opt("responseHeader");
			JSONObject body = (JSONObject) result1.opt("body");
			String s = "000000";
			final Object obj = responseHeader.opt("RSP_CD");
			// obj must be the string "000000"; a numeric or missing RSP_CD counts as a failure.
			if (!s.equals(obj)) {
				if(HouseFragment.progressDialog.isShowing())
					HouseFragment.progressDialog.hide();
				houseFragment.showToast(responseHeader.opt("RSP_MSG").toString());
				houseFragment.wisdomFinanceLayout.setVisibility(View.GONE);
			} else {
				JSONArray array = body.optJSONArray("RESULT_LIST");
				// optJSONArray returns null when RESULT_LIST is missing or not an array.
				if (array == null || array.length() == 0) {
					houseFragment.wisdomFinanceLayout.setVisibility(View.GONE);
				}else{
					for (int i = 0,j = array.length(); i < j; i++) {
						JSONObject optJSONObject = array.optJSONObject(i);
						// optString yields "" for a missing key, so absent fields are stored and
						// shown as empty text.
						final String state=optJSONObject.optString("PRODUCT_STATE");
						final String FINANCE_TYPE = optJSONObject.optString("FINANCE_TYPE");
						final String PRODUCT_TYPE = optJSONObject.optString("PRODUCT_TYPE");
						final String FUND_PRO_NM = optJSONObject.optString("FUND_PRO_NM");
						final String week_rate = optJSONObject.optString("WEEK_RATE");
						// Stored as FINANCE_INVEST_AMOUNT and shown in beginMoneyText.
						final String minAccount = optJSONObject.optString("MIN_ACCOUNT");
						// PRODUCT_STATE is read a second time and saved as FINANCE_OPER_TYPE as
						// well as PRODUCT_STATE.
						final String optType = optJSONObject.optString("PRODUCT_STATE");
						final String investDeadline =optJSONObject.optString("INVEST_DEADLINE");
						String balanceAccount = optJSONObject.optString("BALANCE_ACCOUNT");
						String investSupType = optJSONObject.optString("INVEST_SUP_TYPE");
						String productExplain = optJSONObject.optString("PRODUCT_EXPLAIN");
						final String earnMoney = optJSONObject.optString("EARN_MONEY");
						String productId = optJSONObject.optString("FUND_PRO_ID");
						final String percent = optJSONObject.optString("PERCENT");
						// Each put overwrites the previous item's value in the fragment's single
						// bundle.
						houseFragment.financeBundle.putString("FINANCE_TYPE",FINANCE_TYPE);
						houseFragment.financeBundle.putString("PRODUCT_TYPE", PRODUCT_TYPE);
						houseFragment.financeBundle.putString("FINANCE_TITLE", FUND_PRO_NM);
						houseFragment.financeBundle.putString("FINANCE_INVEST_AMOUNT", minAccount);
						houseFragment.financeBundle.putString("INVEST_DEADLINE", investDeadline);
						houseFragment.financeBundle.putString("BALANCE_ACCOUNT", balanceAccount);
						houseFragment.financeBundle.putString("FINANCE_INCOME_RATE", week_rate);
						houseFragment.financeBundle.putString("INVEST_SUP_TYPE", investSupType);
						houseFragment.financeBundle.putString("PRODUCT_EXPLAIN", productExplain);
						houseFragment.financeBundle.putString("EARN_MONEY", earnMoney);
						houseFragment.financeBundle.putString("PRODUCT_ID", productId);
						houseFragment.financeBundle.putString("FINANCE_OPER_TYPE", optType);
						houseFragment.financeBundle.putString("PRODUCT_STATE", state);//产品状态
						houseFragment.financeBundle.putString("PERCENT", percent);//进度
						// PERCENT is parsed as a double and truncated for both the label and the
						// bar; for example, "66.7" shows "66%" and progress 66.
						// A missing or empty PERCENT shows "0%" and progress 0.
						int percentValue = (int) StringUtils.toDoubleSafe(percent);
						houseFragment.progressRateText.setText(percentValue+"%");
						houseFragment.progressBar.setProgress(percentValue);
						// The card becomes visible only once an item arrives; every failure path
						// sets it to GONE.
						houseFragment.wisdomFinanceLayout.setVisibility(View.VISIBLE);
						// The income rate and minimum amount are read back from the bundle and
						// formatted by formatMoneyThousands, while the deadline is shown as
						// received.
						houseFragment.yearIncomeRateText.setText(StringUtils
								.formatMoneyThousands(houseFragment.financeBundle
										.getString("FINANCE_INCOME_RATE")));//年收益率
						houseFragment.beginMoneyText.setText(StringUtils
								.formatMoneyThousands(houseFragment.financeBundle
										.getString("FINANCE_INVEST_AMOUNT")));
						houseFragment.investPeriodText.setText(houseFragment.financeBundle.getString("INVEST_DEADLINE"));
						houseFragment.finaName.setText(FUND_PRO_NM);
						// Hands the button to PayUiUtils.setButtonStatus with PRODUCT_TYPE and
						// state; createView had left it disabled.
						PayUiUtils.setButtonStatus(houseFragment.context, houseFragment.transferButton, PRODUCT_TYPE, state);
					}
				}
			}
		} else {
			if(HouseFragment.progressDialog.isShowing())
				HouseFragment.progressDialog.hide();
			houseFragment.showNetworkError();
			houseFragment.wisdomFinanceLayout.setVisibility(View.GONE);
		}
	}
}
