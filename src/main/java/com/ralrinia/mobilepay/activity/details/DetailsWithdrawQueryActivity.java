/*
 * Shows the detail of one withdrawal order. onCreate reads the logged-in user's login name from
 * the string cache, binds the views and reads the order number and query type from the extras. It
 * then shows the loading dialog, builds the common header and sends a TxnApp5080007 request with
 * TRN_TYP "1", the same request shape the transfer-payment detail uses. It passes a
 * WithdrawQueryCallback. showDetail is static and takes the activity explicitly; it fills the
 * bank, amount, type, time, order-number and status views from a response object.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DetailsWithdrawQueryActivity extends BaseActivity {

	TextView resultText, moneyText, countText, bankNameText, bankTitleText;
	TextView bankNumText, typeText, timeText, billNumText;
	ImageView resultIcon, bankIcon;
	private String orderNo;
	private String ourType;
	private ImageView backButton;
	private TextView titleText;

	// 将查询结果填充到界面
	static void showDetail(DetailsWithdrawQueryActivity activity,
			JSONObject json) {
		String txType = json.optString("TX_TYP");
		String orderTime = json.optString("ORD_TM");
		String withdrawAmount = json.optString("WC_ACT_AMT");
		String orderStatus = json.optString("ORD_STS");
		json.optString("ICON");
		String withdrawOrderNo = json.optString("WC_ORD_NO");
		String operatorName = json.optString("USR_OPR_NM");
		json.optString("WC_TYP");
		String cardNo = json.optString("CAP_CRD_NO");
		String bankName = json.optString("LBNK_NM");
		// The bank title and the bank-name row both show the name looked up by the LBNK_NM code in
		// bankAndTypeNames; an unknown code gives null.
		activity.bankTitleText.setText(PayCodeUtil.bankAndTypeNames.get(bankName));
		// A bank icon is set only for a non-empty bank code, using the drawable id that PayUiUtils
		// derives from that code.
		if (!"".equals(bankName) && bankName != null) {
			activity.bankIcon.setBackgroundResource(PayUiUtils.getDrawableId(
					activity, bankName));
		}
		// The card number is formatted first and then middle-masked; an empty card number leaves
		// the layout's default text.
		if (!"".equals(cardNo) && cardNo != null) {
			activity.bankNumText.setText(StringUtils.maskMiddle(StringUtils
					.formatCardNumber(cardNo)));
		}
		activity.bankNameText.setText(PayCodeUtil.bankAndTypeNames.get(bankName));
		// The type defaults to withdraw. TX_TYP "0" then switches it to transfer and "03" to
		// recharge, while "01" and any other code keep withdraw.
		activity.typeText.setText(activity.getString(R.string.TV_WITHDRAW));
		activity.countText.setText(operatorName);
		if ("0".equals(txType)) {
			activity.typeText.setText(R.string.TV_TRANSFER);
		} else if ("03".equals(txType)) {
			activity.typeText.setText(R.string.TV_RECHARGE);
		} else if ("01".equals(txType)) {
			activity.typeText.setText(R.string.TV_WITHDRAW);
		}
		// The amount is always shown with a minus sign.
		activity.moneyText.setText("- " + StringUtils.formatMoneyThousands(withdrawAmount));
		// Only a 14-character ORD_TM is formatted; anything else blanks the time.
		if (orderTime.length() == 14) {
			activity.timeText.setText(StringUtils.formatTimestamp(orderTime));
		} else {
			activity.timeText.setText("");
		}
		activity.billNumText.setText(withdrawOrderNo);
		// Statuses are matched by contains in the order S, W, F. A status containing none of these
		// falls back to its display name from orderStatusNames, which gives null for an unknown
		// code.
		if (orderStatus.contains("S")) {
			activity.resultText.setText(R.string.detail_recharge_rechargesuccess);
			activity.resultIcon.setVisibility(View.VISIBLE);
		} else if (orderStatus.contains("W")) {
			activity.resultText.setText(R.string.detail_recharge_doing);
			activity.resultText.setTextColor(activity.getResources().getColor(
					R.color.general_textcolor));
			activity.resultIcon.setBackgroundResource(R.drawable.deal_doing);
			activity.resultIcon.setVisibility(View.VISIBLE);
		} else if (orderStatus.contains("F")) {
			activity.resultText.setText(R.string.TV_WITHDRAW_FAIL);
			activity.resultText.setTextColor(activity.getResources().getColor(
					R.color.general_textcolor));
			activity.resultIcon.setVisibility(View.GONE);
		} else {
			activity.resultText.setText(PayCodeUtil.orderStatusNames.get(orderStatus));
			activity.resultText.setTextColor(activity.getResources().getColor(
					R.color.general_textcolor));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_withdraw_query2);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TITLE_OTHER_DETAIL);
		Map<String, String> loginNameMap = AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED");
		userId = loginNameMap.get("LOGIN_NAME");
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText(R.string.TITLE_OTHER_DETAIL);
		bankIcon = (ImageView) findViewById(R.id.detail_withdraw_icon);
		bankTitleText = (TextView) findViewById(R.id.detail_withdraw_title_bankname);
		moneyText = (TextView) findViewById(R.id.detail_withdraw_money);
		countText = (TextView) findViewById(R.id.detail_withdraw_count);
		bankNameText = (TextView) findViewById(R.id.detail_withdraw_bankname);
		bankNumText = (TextView) findViewById(R.id.detail_withdraw_banknum);
		typeText = (TextView) findViewById(R.id.detail_withdraw_type);
		timeText = (TextView) findViewById(R.id.detail_withdraw_time);
		billNumText = (TextView) findViewById(R.id.detail_withdraw_billnum);
		resultText = (TextView) findViewById(R.id.detail_withdraw_result_tv);
		resultIcon = (ImageView) findViewById(R.id.detail_withdraw_result_icon);
		// An exception while reading the extras is only printed; orderNo and ourType then keep
		// their current values, which are null on a first create.
		if (extras != null) {
			try {
				orderNo = extras.getString("ORD_NO");
				ourType = extras.getString("OUR_TYP");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		backButton.setOnClickListener(new WithdrawQueryBackListener(this));
		loadingDialog.show();
		// The header is built for userId before the request JSON is assembled.
		RequestBuilder.buildCommonHeader(this, userId);
		Map<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("QUERY_TYPE", ourType);
		contentMap.put("ORD_NO", orderNo);
		contentMap.put("TRN_TYP", "1");
		JSONObject requestJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp5080007, contentMap);
		HttpClient.getInstance().request(requestJson, new WithdrawQueryCallback(this));
	}

}
