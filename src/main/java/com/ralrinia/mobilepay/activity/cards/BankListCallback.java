/*
 * Handles the supported-bank list reply for CheckSupportBanksActivity and always hides its loading
 * dialog first. When RSP_CD is "000000", each BANK_LIST entry becomes a map with BANK_NO and
 * BANK_NAME and is handed to the activity's adapter in list order. For any other code the server's
 * RSP_MSG is shown, and a null reply shows the network-error toast.
 */
package com.ralrinia.mobilepay.activity.cards;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class BankListCallback implements ResponseCallback {
	final CheckSupportBanksActivity activity;

	BankListCallback(CheckSupportBanksActivity checksupportbanksactivity) {
		activity = checksupportbanksactivity;
	}

	@Override
	public final void onResponse(Object obj) {
		if (obj != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}

			JSONObject jo = (JSONObject) obj;
			JSONObject jo1 = (JSONObject) jo.opt("responseHeader");
			JSONObject jo2 = (JSONObject) jo.opt("body");
			// "000000" is the only code treated as success.
			if ("000000".equals(jo1.opt("RSP_CD"))) {
				JSONArray ja = jo2.optJSONArray("BANK_LIST");
				int l = ja.length();
				for (int index = 0; index < l; index++) {
					JSONObject jo4 = ja.optJSONObject(index);
					// optString returns an empty string for a missing key, so an entry without a
					// number or name still adds a row.
					String bankNO = jo4.optString("BANK_NO");
					String bankNM = jo4.optString("BANK_NAME");

					Map<String, String> map = new HashMap<String, String>();
					map.put("BANK_NO", bankNO);
					map.put("BANK_NAME", bankNM);
					activity.bankListAdapter.addRecord(map);
				}

			} else {
				// Any other code shows the server's RSP_MSG text as a toast.
				activity.showToast(jo1.opt("RSP_MSG").toString());
			}

		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
