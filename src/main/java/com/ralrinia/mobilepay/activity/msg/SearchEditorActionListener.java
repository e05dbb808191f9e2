/*
 * Editor-action handler for the phone input. Only the keyboard's done action starts a lookup, and
 * it runs the same steps as SearchClickListener: read the keyword, refuse the logged-in user's own
 * name, send a TxnApp4080630 request with FLAG "2" and the keyword in the header, then reset the
 * search icon. It returns false on every path.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AddContactsActivity activity;

    SearchEditorActionListener(AddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action id, such as search or next, skips the lookup.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.searchKeyword = activity.phoneInput.getText().toString();
            if (activity.searchKeyword.trim().equals(AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME"))) {
                activity.showToast(R.string.hz_not_to_query_myself);
                // Returning false here, as on the other paths, leaves the event unconsumed, so the
                // keyboard's default done handling still runs.
                return false;
            }
            activity.loadingDialog.show();
            RequestBuilder.buildCommonHeader(activity, activity.searchKeyword);
            Map<String, String> map = new HashMap<String, String>();
            map.put("FLAG", "2");
            JSONObject requestMsg = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080630, map);
            HttpClient.getInstance().request(requestMsg, new AddContactsResponseCallback(activity));
            activity.searchButton.setBackgroundResource(R.drawable.icon_search);
        }
        // Because false is returned even after a request is sent, the system's default done
        // behaviour also follows a successful search.
        return false;
    }
}
