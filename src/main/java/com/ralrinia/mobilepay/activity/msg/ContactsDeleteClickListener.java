/*
 * On click, asks the contacts activity to delete the stored contact through deleteContact, passing
 * the user ID and the row map, then closes the shared DialogManager popup if one is showing.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.Map;

/**
 * 联系人页面 - 删除点击监听器
 */
final class ContactsDeleteClickListener implements View.OnClickListener {

    final ContactsActivity activity;
    private final String userId;
    private final Map userInfo;

    ContactsDeleteClickListener(ContactsActivity activity, String userId, Map userInfo) {
        this.activity = activity;
        this.userId = userId;
        this.userInfo = userInfo;
    }

    @Override
    public final void onClick(View v) {
        activity.deleteContact("", userId, userInfo);
        // Checking isPopupShowing first means dismissPopup is only called while a popup is
        // actually open.
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
    }
}
