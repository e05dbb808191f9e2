/*
 * Lets the user pick a bank from a list. onCreate asks QUERY_BANKS for business type "01" and
 * BankListResponseCallback handles the reply. bankAdapter backs the ListView, and
 * BankLogoItemClickListener handles taps on rows. comeFrom keeps the launcher's COME extra, and
 * back simply finishes the screen.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.BankLogoAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BankLogoActivity extends BaseActivity {

	String selectedBank;
	BankLogoAdapter bankAdapter;
	private ListView listView;
	private String comeFrom;
	String extraValue;

	@Override
	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_grid_bank_logo);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.CHOOSE_BNK);
		// extras is replaced by the launching intent's extras. COME is read only when extras exist.
		extras = getIntent().getExtras();
		if (extras != null) {
			comeFrom = extras.getString("COME");
		}

		listView = (ListView) findViewById(R.id.gv_bank_debit);

		// userId must be read before buildCommonHeader, which takes it for the request header.
		userId = (String) ((Map<?, ?>) AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED"))
				.get("LOGIN_NAME");
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, this.userId);
		Map<String, String> body = new HashMap<>();
		// Same endpoint as CheckSupportBanksActivity, which asks with business type "09" instead.
		body.put("BUSINESS_TYPE", "01");
		JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.QUERY_BANKS, body);
		HttpClient.getInstance().request(request, new BankListResponseCallback(this));

		// The adapter is created and attached right after the request is handed to HttpClient.
		bankAdapter = new BankLogoAdapter(this);
		listView.setAdapter(bankAdapter);

		listView.setOnItemClickListener(new BankLogoItemClickListener(this));
	}

}
