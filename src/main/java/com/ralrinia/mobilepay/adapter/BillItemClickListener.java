/*
 * Opens the detail screen for a tapped bill row. onClick reads six values from the row map and
 * uses QUERY_TYPE when OUR_TYP is empty. It then picks a detail activity by that type and copies
 * the needed values into the adapter's extras Bundle before starting it. The Bundle belongs to the
 * adapter and is reused across clicks, so keys put by one tap stay in it for later taps unless
 * they are overwritten. A type that matches no branch starts nothing.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Intent;
import android.view.View;

import com.ralrinia.mobilepay.activity.details.DetailsConsumerQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsRechargeQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsTransferAccPayQueryActivity;
import com.ralrinia.mobilepay.activity.details.DetailsWithdrawQueryActivity;

import java.util.Map;

final class BillItemClickListener implements View.OnClickListener {
	final BillRecordAdapter adapter;
	private final Map mapRes;
	private final String TRC_FLG;

	/**
	 * TRC_FLG is the row's direction flag, already read from the map by BillRecordAdapter.getView.
	 */
	BillItemClickListener(BillRecordAdapter adapter, Map mapRes, String TRC_FLG) {
		this.adapter = adapter;
		this.mapRes = mapRes;
		this.TRC_FLG = TRC_FLG;
	}

	@Override
	public final void onClick(View v) {
		// toString is called on every value, so each of these six keys must be present in the map,
		// even for branches that never pass the value on; otherwise a NullPointerException is
		// thrown.
		String QUERY_TYPE = mapRes.get("QUERY_TYPE").toString();
		String ORD_NO = mapRes.get("ORD_NO").toString();// 订单号
		String OUR_TYPE = mapRes.get("OUR_TYP").toString();// 用来区分是提现、转账、消费、充值还是退款
		String CRE_DT = mapRes.get("CRE_DT").toString();// 创建日期
		String ORD_STS = mapRes.get("ORD_STS").toString();// 订单状态
		String USER_ID = mapRes.get("mUserID").toString();// 用户ID
		// An empty OUR_TYP falls back to QUERY_TYPE, e.g. OUR_TYP "" with QUERY_TYPE "3" routes to
		// the transfer branch.
		if ("".equals(OUR_TYPE) || OUR_TYPE == null) {
			OUR_TYPE = QUERY_TYPE;
		}
		if ("2".equals(OUR_TYPE)) {// 如果是提现
			adapter.extras.putString("OUR_TYP", OUR_TYPE);// 传递数据到下一个交易详情页面，根据类型传提不同的交易详情
			adapter.extras.putString("ORD_NO", ORD_NO);// 传递数据到下一个交易详情页面，根据订单类型查询详情
			adapter.extras.putString("CRE_DT", CRE_DT);// 传递数据到下一个交易详情页面，创建日期
			adapter.extras.putString("ORD_STS", ORD_STS);// 传递数据到下一个交易详情页面,订单状态
			adapter.extras.putString("mUserID", USER_ID);// 传递数据到下一个交易详情页面,用户ID
			Intent intent = new Intent(adapter.context,
					DetailsWithdrawQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		} else if ("3".equals(OUR_TYPE)) {// 转账
			// Only the transfer branch passes the direction flag, and it comes from the
			// constructor rather than being read again from the map.
			adapter.extras.putString("TRC_FLG", TRC_FLG);// 交易流向
			adapter.extras.putString("OUR_TYP", OUR_TYPE);// 传递数据到下一个交易详情页面，根据类型传提不同的交易详情
			adapter.extras.putString("ORD_NO", ORD_NO);// 传递数据到下一个交易详情页面，根据订单类型查询详情
			adapter.extras.putString("CRE_DT", CRE_DT);// 传递数据到下一个交易详情页面，创建日期
			adapter.extras.putString("ORD_STS", ORD_STS);// 传递数据到下一个交易详情页面,订单状态
			adapter.extras.putString("mUserID", USER_ID);// 传递数据到下一个交易详情页面,用户ID
			Intent intent = new Intent(adapter.context,
					DetailsTransferAccPayQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		} else if ("4".equals(OUR_TYPE)) {// 充值
			adapter.extras.putString("OUR_TYP", OUR_TYPE);// 传递数据到下一个交易详情页面，根据类型传提不同的交易详情
			adapter.extras.putString("ORD_NO", ORD_NO);// 传递数据到下一个交易详情页面，根据订单类型查询详情
			adapter.extras.putString("CRE_DT", CRE_DT);// 传递数据到下一个交易详情页面，创建日期
			adapter.extras.putString("ORD_STS", ORD_STS);// 传递数据到下一个交易详情页面,订单状态
			// This branch puts no mUserID, so the Bundle carries whatever value an earlier tap
			// left, if any.
			Intent intent = new Intent(adapter.context,
					DetailsRechargeQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		} else if ("1".equals(OUR_TYPE)) {// 消费
			adapter.extras.putString("OUR_TYP", OUR_TYPE);// 传递数据到下一个交易详情页面，根据类型传提不同的交易详情
			adapter.extras.putString("ORD_NO", ORD_NO);// 传递数据到下一个交易详情页面，根据订单类型查询详情
			// Consumption types 1, 41 and 43 all open the same activity with CONSUMER_TYPE "0" and
			// identical extras.
			adapter.extras.putString("CONSUMER_TYPE", "0");
			adapter.extras.putString("CRE_DT", CRE_DT);// 传递数据到下一个交易详情页面，创建日期
			adapter.extras.putString("ORD_STS", ORD_STS);// 传递数据到下一个交易详情页面,订单状态
			adapter.extras.putString("mUserID", USER_ID);// 传递数据到下一个交易详情页面,用户ID
			Intent intent = new Intent(adapter.context, DetailsConsumerQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		} else if ("41".equals(OUR_TYPE)) {
			adapter.extras.putString("OUR_TYP", OUR_TYPE);// 传递数据到下一个交易详情页面，根据类型传提不同的交易详情
			adapter.extras.putString("ORD_NO", ORD_NO);// 传递数据到下一个交易详情页面，根据订单类型查询详情
			adapter.extras.putString("CONSUMER_TYPE", "0");
			adapter.extras.putString("CRE_DT", CRE_DT);// 传递数据到下一个交易详情页面，创建日期
			adapter.extras.putString("ORD_STS", ORD_STS);// 传递数据到下一个交易详情页面,订单状态
			adapter.extras.putString("mUserID", USER_ID);// 传递数据到下一个交易详情页面,用户ID
			Intent intent = new Intent(adapter.context, DetailsConsumerQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		} else if ("43".equals(OUR_TYPE)) {
			adapter.extras.putString("OUR_TYP", OUR_TYPE);// 传递数据到下一个交易详情页面，根据类型传提不同的交易详情
			adapter.extras.putString("ORD_NO", ORD_NO);// 传递数据到下一个交易详情页面，根据订单类型查询详情
			adapter.extras.putString("CONSUMER_TYPE", "0");
			adapter.extras.putString("CRE_DT", CRE_DT);// 传递数据到下一个交易详情页面，创建日期
			adapter.extras.putString("ORD_STS", ORD_STS);// 传递数据到下一个交易详情页面,订单状态
			adapter.extras.putString("mUserID", USER_ID);// 传递数据到下一个交易详情页面,用户ID
			Intent intent = new Intent(adapter.context, DetailsConsumerQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		} else if ("6".equals(OUR_TYPE) || "42".equals(OUR_TYPE) || "44".equals(OUR_TYPE)) {
			adapter.extras.putString("ORD_NO", ORD_NO);// 传递数据到下一个交易详情页面，根据订单类型查询详情
			adapter.extras.putString("OUR_TYP", OUR_TYPE);
			adapter.extras.putString("CONSUMER_TYPE", "1");
			Intent intent = new Intent(adapter.context, DetailsConsumerQueryActivity.class);
			intent.putExtras(adapter.extras);
			adapter.context.startActivity(intent);
		}
	}
}
