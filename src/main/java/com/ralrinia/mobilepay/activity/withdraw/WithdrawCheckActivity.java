/*
 * Entry screen that checks the user's bound cards before a withdrawal. It shows the loading dialog
 * and requests the card list, using the user number and id stored in shared preferences under
 * tempUserNo and tempUserId. CheckResultCallback handles the reply, and result 12 from a child
 * screen is passed back to the caller.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.SharedPrefsStore;

import java.util.HashMap;
import java.util.Map;

public class WithdrawCheckActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_transfer);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TV_ACCOUNT_WITHDRAW);
		
		loadingDialog.show();
		
		Map<String, String> params=new HashMap<>();
		
		params.put("USRNO", SharedPrefsStore.getSharedString(this, "tempUserNo"));
		params.put("USRID",  SharedPrefsStore.getSharedString(this, "tempUserId"));
		params.put("REG_EMAIL", "");
		params.put("BINDFLG", "1");
		
		HttpClient.getInstance().request(ApiPaths.TxnApp4080250, params, new CheckResultCallback(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == 12) {
			setResult(resultCode, data);
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hiding here keeps the loading dialog from outliving the screen if the request has not
		// answered.
		loadingDialog.hide();
	}
}
