/*
 * Shows the detail of a transfer to a bank card. onCreate hides the transfer container, reads user
 * id, user number, order number and name from the extras, and sets the name, title and back
 * button. It then creates detailBundle, shows the loading dialog and queries McaPath4080710 with
 * the user number and order number. fillViews formats a date, a time, an icon choice and amounts
 * into display strings and writes them into the views bound in onCreate, so it must run after
 * onCreate.
 */
package com.ralrinia.mobilepay.activity.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 转账到卡明细详情
 */
public class DetailsTransferToCardQueryActivity extends BaseActivity {

	/**
	 * Filled from the extras in onCreate; amount and cardTail are overwritten inside fillViews.
	 */
	private String queryUserId, queryUserNo, orderNo, userName, amount, cardTail;
	private ImageView iconView, backButton;
	private LinearLayout container;
	private TextView timeText, stateText, typeText, moneyText, cardText,
			dataText;
	private TextView nameText;
	/**
	 * A new empty Bundle is created on each onCreate.
	 */
	private Bundle detailBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_transfer_pay_query2);
		ActivityStack.activities.add(this);
		iconView = (ImageView) findViewById(R.id.imageView2);
		timeText = (TextView) findViewById(R.id.tv_time);
		stateText = (TextView) findViewById(R.id.tv_state);
		typeText = (TextView) findViewById(R.id.tv_type);
		moneyText = (TextView) findViewById(R.id.tv_money);
		dataText = (TextView) findViewById(R.id.tv_data);
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		container = (LinearLayout) findViewById(R.id.ll_trans_container);
		nameText = (TextView) findViewById(R.id.detail_trans_name);
		cardText = (TextView) findViewById(R.id.detail_trans_count);
		// Hides the ll_trans_container section of the shared layout for this screen.
		container.setVisibility(View.GONE);
		if (extras != null) {
			queryUserId = extras.getString("USRID");
			queryUserNo = extras.getString("USRNO");
			orderNo = extras.getString("ORDNO");
			userName = extras.getString("USRCNM");
		}
		nameText.setText(userName);
		TextView titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText(R.string.TAB_DETAIL);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new TransferToCardQueryBackListener(this));

		detailBundle = new Bundle();
		loadingDialog.show();
		Map<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("USRNO", queryUserNo);
		contentMap.put("ORDNO", orderNo);
		HttpClient.getInstance().request(ApiPaths.McaPath4080710, contentMap,
				new TransferToCardQueryCallback(this));
	}

	/**
	 * Protected and final, so subclasses can call this method but cannot override it.
	 */
	protected final void fillViews() {
		// TODO 填写各种信息
		// 年-月-日
		String date = "";
		// Splits an eight-character yyyyMMdd value: "20160809" becomes "2016-08-09". An empty
		// value leaves date as "", and a non-empty value shorter than eight characters makes
		// substring throw.
		String sytDate = "20160809";
		if (!"".equals(sytDate)) {
			String year = String.valueOf(sytDate.substring(0, 4));
			date = year + "-" + sytDate.substring(4, 6) + "-"
					+ sytDate.substring(6, 8);
		}
		// 时：分：秒
		String time = "";
		// Splits a six-character HHmmss value: "090807" becomes "09:08:07".
		String trc_tim = "090807";
		if (!"".equals(trc_tim)) {
			String year = String.valueOf(trc_tim.substring(0, 2));
			time = year + ":" + trc_tim.substring(2, 4) + ":"
					+ trc_tim.substring(4, 6);
		}

		String queryType = "BD";
		// The first group of codes selects icon_01, the second selects icon_02, and every other
		// code selects icon_03; "BD" falls in the first group.
		if ("BD".equals(queryType) || "P1".equals(queryType)
				|| "P2".equals(queryType) || "RF".equals(queryType)
				|| "RP".equals(queryType) || "S1".equals(queryType)
				|| "S2".equals(queryType) || "S5".equals(queryType)
				|| "S8".equals(queryType)) {
			iconView.setBackgroundResource(R.drawable.icon_01);
		} else if ("B6".equals(queryType) || "BE".equals(queryType)
				|| "BF".equals(queryType) || "C3".equals(queryType)
				|| "C4".equals(queryType) || "D3".equals(queryType)
				|| "D4".equals(queryType) || "E1".equals(queryType)
				|| "F1".equals(queryType) || "F8".equals(queryType)
				|| "H3".equals(queryType) || "H4".equals(queryType)
				|| "R7".equals(queryType) || "R8".equals(queryType)
				|| "R9".equals(queryType) || "S3".equals(queryType)
				|| "S4".equals(queryType) || "S6".equals(queryType)
				|| "S7".equals(queryType) || "S9".equals(queryType)) {
			iconView.setBackgroundResource(R.drawable.icon_02);
		} else {
			iconView.setBackgroundResource(R.drawable.icon_03);
		}

		Context context = this.context;
		boolean isstate = "W6".equals(queryType);

		String typeText = this.getString(R.string.TV_ACCOUNT_TRANSFER);
		amount = "898";
		double oriAmount = Double.parseDouble(amount);
		// "0.00" always gives two decimals and at least one integer digit: 898 becomes "898.00".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		String amountText = String.valueOf(decimalFormat.format(oriAmount));
		amountText += getString(R.string.yuan);
		String MC = null;
		cardTail = "6225 ***** 8359";
		String fee = "17.98";
		// An empty fee string counts as zero.
		double oriFee = Double.parseDouble("".equals(fee) ? "0" : fee);
		String feeText = String.valueOf(decimalFormat.format(oriFee));
		feeText += getString(R.string.yuan);
		// 898 + 17.98 = 915.98, formatted as "915.98"; the format's rounding to two places hides
		// any floating-point residue from the addition.
		double totalAmount = oriAmount + oriFee;
		String totalAmountText = String.valueOf(decimalFormat
				.format(totalAmount));
		totalAmountText += getString(R.string.yuan);

		timeText.setText(String.valueOf(date) + "  " + time);
		stateText.setText(null);
		// The local String typeText shadows the TextView field, so the field must be reached
		// through this.
		this.typeText.setText(typeText);
		moneyText.setText("-" + totalAmountText);
		// The order-number row shows the ORDNO value from the extras.
		dataText.setText(orderNo);
		cardText.setText(String.valueOf(MC) + "  尾号(" + cardTail + ")");
	}
}
