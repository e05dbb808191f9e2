/*
 * Lets the user choose a card to pay with. Cards of type "0" are requested on every resume and
 * again when a started activity returns result 1001, and CardListCallback fills payWayAdapter. The
 * add-card button marks extras with COMES=Recharge and opens AddCardActivity under request code
 * 1001. BankItemClickListener handles taps on list rows.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.RechargeWayAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChoosePayWayActivity extends BaseActivity implements View.OnClickListener {
	ListView payWayList;
	RechargeWayAdapter payWayAdapter;
	private TextView addCardsButton;

	/**
	 * Shows the loading dialog, which CardListCallback hides when the reply arrives.
	 */
	private void queryCardsByType(String type) {
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, this.userId);
		Map<String, String> body = new HashMap<>();
		body.put("CARD_TYPE", type);
		JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080250, body);
		HttpClient.getInstance().request(json, new CardListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The check is on the result code, not on the request code 1001 used to open
		// AddCardActivity.
		if (resultCode == 1001) {
			queryCardsByType("0");
		}
	}

	@Override
	public void onBack(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hz_choose_pay_addcards:
			// The key is written into the shared extras bundle, so it stays set for any later
			// launch that reuses extras.
			extras.putString("COMES", "Recharge");
			openActivityWithBundleForResult(AddCardActivity.class, extras, 1001);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_recharge_way);
		ActivityStack.activities.add(this); // 添加Activity
		setHeaderTitle(R.string.select_bank_no);
		payWayList = (ListView) findViewById(R.id.hz_choose_pay_listview);
		addCardsButton = (TextView) findViewById(R.id.hz_choose_pay_addcards);
		// The adapter receives extras before the null check below, so it gets the launch value,
		// possibly null, rather than the new empty bundle.
		payWayAdapter = new RechargeWayAdapter(this, extras);
		payWayList.setAdapter(payWayAdapter);
		if (extras == null) {
			extras = new Bundle();
		}
		addCardsButton.setOnClickListener(this);
		payWayList.setOnItemClickListener(new BankItemClickListener(this));
		// userId is set here, before onResume's first query builds its header with it.
		userId = (String) ((Map<?, ?>) AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")).get("LOGIN_NAME");
	}

	@Override
	protected void onResume() {
		// The query is sent before the base class's onResume runs.
		queryCardsByType("0");
		super.onResume();
	}
}
