/*
 * Click handler for the search icon. It reads the typed phone number into searchKeyword and
 * refuses a lookup when the trimmed text equals the logged-in name. Otherwise it shows the loading
 * dialog and builds the common header from the keyword. It sends a TxnApp4080630 request with FLAG
 * "2", passes the reply to AddContactsResponseCallback, and resets the search icon.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class SearchClickListener implements View.OnClickListener {
    final AddContactsActivity activity;

    SearchClickListener(AddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchKeyword = activity.phoneInput.getText().toString();// 手机号码
        // The comparison uses the trimmed text, but the untrimmed keyword goes into the header, so
        // surrounding spaces reach the request.
        if (activity.searchKeyword.trim().equals(AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME"))) {
            activity.showToast(R.string.hz_not_to_query_myself);
            return;
        }
        activity.loadingDialog.show();
        // The header is the only part of this request that carries the keyword; the body holds
        // just FLAG.
        RequestBuilder.buildCommonHeader(activity, activity.searchKeyword);
        Map<String, String> map = new HashMap<String, String>();
        map.put("FLAG", "2");
        JSONObject requestMsg = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080630, map);
        HttpClient.getInstance().request(requestMsg, new AddContactsResponseCallback(activity));
        // The default icon is restored right after sending; SearchTextWatcher swaps it out again
        // once text is typed.
        activity.searchButton.setBackgroundResource(R.drawable.icon_search);
    }
}
