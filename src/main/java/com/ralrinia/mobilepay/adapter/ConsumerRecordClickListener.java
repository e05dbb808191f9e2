/*
 * Opens the detail screen for a tapped bill row. It reads the order fields from the row's record,
 * using QUERY_TYPE when ORD_TYP is empty. It writes ORD_NO, OUR_TYP and CONSUMER_TYPE into the
 * adapter's shared args Bundle and starts DetailsConsumerQueryActivity with it. Types "6", "42"
 * and "44" set CONSUMER_TYPE to "1", types "1", "41" and "43" set it to "0", and any other type
 * does nothing.
 */
package com.ralrinia.mobilepay.adapter;

import android.content.Intent;
import android.view.View;

import com.ralrinia.mobilepay.activity.details.DetailsConsumerQueryActivity;

import java.util.Map;

final class ConsumerRecordClickListener implements View.OnClickListener {
	final ConsumerRecordAdapter adapter;
	private final Map item;

	ConsumerRecordClickListener(ConsumerRecordAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// All six keys, mUserID included, must be present, since toString on a missing value
		// throws before any check runs.
		String queryType = this.item.get("QUERY_TYPE").toString();
		String orderID = this.item.get("ORD_NO").toString();
		String orderType = this.item.get("ORD_TYP").toString();
		String time = this.item.get("CRE_DT").toString();
		String status = this.item.get("ORD_STS").toString();
		String userID = this.item.get("mUserID").toString();
		if (("".equals(orderType)) || (orderType == null)) {
			orderType = queryType;
		}
		if (("6".equals(orderType)) || ("42".equals(orderType)) || ("44".equals(orderType))) {
			// The same Bundle is reused for every click, so these puts overwrite the values from
			// any earlier tap.
			this.adapter.args.putString("ORD_NO", orderID);
			this.adapter.args.putString("OUR_TYP", orderType);
			this.adapter.args.putString("CONSUMER_TYPE", "1");
			Intent intent = new Intent(this.adapter.context, DetailsConsumerQueryActivity.class);
			intent.putExtras(this.adapter.args);
			this.adapter.context.startActivity(intent);
		} else if (("1".equals(orderType)) || ("41".equals(orderType)) || ("43".equals(orderType))) {
			this.adapter.args.putString("OUR_TYP", orderType);
			this.adapter.args.putString("ORD_NO", orderID);
			this.adapter.args.putString("CONSUMER_TYPE", "0");
			Intent intent = new Intent(this.adapter.context, DetailsConsumerQueryActivity.class);
			intent.putExtras(this.adapter.args);
			this.adapter.context.startActivity(intent);
		}
	}
}
