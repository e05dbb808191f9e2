/*
 * Opens the transfer detail screen for a tapped row of the TransferAdapter. onClick reads six
 * values from the row map; each must be present because toString is called on it. It falls back to
 * QUERY_TYPE when OUR_TYP is empty, then always routes to DetailsTransferAccPayQueryActivity,
 * whatever the type. These values, plus the direction flag given at construction, are written into
 * the adapter's shared extras Bundle, which is sent as the Intent's extras.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Intent;
import android.view.View;

import com.ralrinia.mobilepay.activity.details.DetailsTransferAccPayQueryActivity;

import java.util.Map;

 final class TransferRecordClickListener implements View.OnClickListener {
	final TransferAdapter adapter;
	private final Map params;
	private final String flag;

	TransferRecordClickListener(TransferAdapter adapter, Map map, String flag) {
		this.adapter = adapter;
		this.params = map;
		this.flag = flag;
	}

	@Override
	public final void onClick(View v) {
		String QUERY_TYPE = params.get("QUERY_TYPE").toString();
		String ORD_NO = params.get("ORD_NO").toString();// 订单号
		String OUR_TYPE = params.get("OUR_TYP").toString();// 用来区分是提现、转账、消费、充值还是退款
		String CRE_DT = params.get("CRE_DT").toString();// 创建日期
		String ORD_STS = params.get("ORD_STS").toString();// 订单状态
		String USER_ID = params.get("mUserID").toString();// 用户ID
		if ("".equals(OUR_TYPE) || OUR_TYPE == null) {
			OUR_TYPE = QUERY_TYPE;
		}
		adapter.extras.putString("TRC_FLG", flag);// 交易流向
		adapter.extras.putString("OUR_TYP", OUR_TYPE);// 传递数据到下一个交易详情页面，根据订单类型提供不同的交易详情
		adapter.extras.putString("ORD_NO", ORD_NO);// 传递数据到下一个交易详情页面，根据订单号查询详情
		adapter.extras.putString("CRE_DT", CRE_DT);// 传递数据到下一个交易详情页面，创建日期
		adapter.extras.putString("ORD_STS", ORD_STS);// 传递数据到下一个交易详情页面,订单状态
		adapter.extras.putString("mUserID", USER_ID);// 传递数据到下一个交易详情页面,用户ID
		Intent intent = new Intent(adapter.context,
				DetailsTransferAccPayQueryActivity.class);
		intent.putExtras(adapter.extras);
		adapter.context.startActivity(intent);
	}
}
