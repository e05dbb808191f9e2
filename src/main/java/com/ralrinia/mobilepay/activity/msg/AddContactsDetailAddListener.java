/*
 * Click handler for the detail screen's add button. When the contact id is non-empty and the
 * logged-in user id is non-null, it shows the loading dialog and builds the common header from the
 * logged-in user id. It then sends a TxnApp5080030 request whose body holds the contact id under
 * CONTACT_NM, with AddContactsDetailResponseCallback handling the reply.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加联系人按钮的动作
 */
final class AddContactsDetailAddListener implements View.OnClickListener {
    final AddContactsDetailActivity activity;

    AddContactsDetailAddListener(AddContactsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 联系人id非空才能添加
        if (activity.contactUserId != null && !activity.contactUserId.isEmpty()) {
            AddContactsDetailActivity addDetailAct = activity;
            // If either check fails, nothing is sent and the loading dialog is never shown, so the
            // callback has no dialog to hide.
            if (addDetailAct.userId != null) {
                addDetailAct.loadingDialog.show();
                RequestBuilder.buildCommonHeader(addDetailAct, addDetailAct.userId);
                Map<String, String> map = new HashMap<String, String>();
                map.put("CONTACT_NM", addDetailAct.contactUserId);
                JSONObject requestMsg = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080030, map);
                HttpClient.getInstance().request(requestMsg, new AddContactsDetailResponseCallback(addDetailAct));
            }
        }
    }
}
