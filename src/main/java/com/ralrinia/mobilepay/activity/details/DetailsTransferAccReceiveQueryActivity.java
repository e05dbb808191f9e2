/*
 * Shows the receiving side of a transfer. onCreate binds views by id in the shared
 * detail_transfer_pay_query2 layout and reads user id, user number, order number and user name
 * from the extras. It shows the name and id at once, then shows the loading dialog and sends those
 * values to McaPath4080330 with a TransferAccReceiveQueryCallback. Most view and order fields are
 * package-visible rather than private.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class DetailsTransferAccReceiveQueryActivity extends BaseActivity {

	private String queryUserId, queryUserNo, userName;
	String orderNo;
	String remark;
	String oppUserId;
	ImageView iconView;
	TextView timeText, stateText, typeText, moneyText, dataText, headerText,
			footerText;
	private TextView userIdText, userNameText;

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
		userNameText = (TextView) findViewById(R.id.detail_trans_name);
		userIdText = (TextView) findViewById(R.id.detail_trans_count);
		headerText = (TextView) findViewById(R.id.detail_trans_type);
		footerText = (TextView) findViewById(R.id.detail_trans_reason);
		// Without extras, all four values stay null and are sent as null map values.
		if (extras != null) {
			queryUserId = extras.getString("USRID");
			queryUserNo = extras.getString("USRNO");
			orderNo = extras.getString("ORDNO");
			userName = extras.getString("USRCNM");
		}

		// The name and id are displayed before the request is sent, so they come from the extras,
		// not from the response.
		userNameText.setText(userName);
		userIdText.setText(queryUserId);
		loadingDialog.show();
		Map<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("USRNO", queryUserNo);
		contentMap.put("USRID", queryUserId);
		// REG_EMAIL is always sent as an empty string.
		contentMap.put("REG_EMAIL", "");
		contentMap.put("ORDNO", orderNo);
		HttpClient.getInstance().request(ApiPaths.McaPath4080330, contentMap,
				new TransferAccReceiveQueryCallback(this));
	}

}
