/*
 * Recharge entry screen with no input of its own. onCreate fetches the user's debit cards
 * (CARD_TYPE "0", 4080250) with the login name in the header, and leaves the next step to
 * CheckCardResponseListener. Any activity result that comes back finishes this screen, whatever
 * its code.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.content.Intent;
import android.os.Bundle;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值前先查询卡列表
 */
public class RechargeCheckActivity extends BaseActivity {

	/**
	 * 从下一界面返回后，结束当前界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_transfer);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TV_ACCOUNT_RECHARGE);
		userId = (String) ((Map<?, ?>) AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")).get("LOGIN_NAME");
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(RechargeCheckActivity.this, userId);
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("CARD_TYPE", "0");
		JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080250,
				requestParams);
		HttpClient.getInstance().request(requestJson,
				new CheckCardResponseListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loading dialog shown in onCreate may still be up if the activity closes before the
		// reply arrives, so it is hidden here.
		if (loadingDialog.isShowing()) {
			loadingDialog.hide();
		}
	}
}
