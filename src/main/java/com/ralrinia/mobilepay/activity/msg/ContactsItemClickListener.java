/*
 * Starts a transfer to the tapped contact. The row map at that position supplies USER_NAME,
 * USER_ID and USER_NO, which are copied into a Bundle stored in the activity's extras field and
 * passed to TransferToAccountResultAct, opened for a result with request code 100.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralrinia.mobilepay.activity.transfer.TransferToAccountResultAct;

import java.util.Map;

/**
 * 联系人页面 - 项点击监听器
 */
final class ContactsItemClickListener implements AdapterView.OnItemClickListener {

    final ContactsActivity activity;

    ContactsItemClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> userInfo = activity.adapter.getItemAt(position);
        // A new Bundle is created on each click, so no values from an earlier tapped contact
        // remain in extras.
        activity.extras = new Bundle();
        activity.extras.putString("USER_NAME", userInfo.get("USER_NAME"));
        activity.extras.putString("USER_ID", userInfo.get("USER_ID"));
        activity.extras.putString("USER_NO", userInfo.get("USER_NO"));
        activity.openActivityWithBundleForResult(TransferToAccountResultAct.class, activity.extras, 100);
    }
}
