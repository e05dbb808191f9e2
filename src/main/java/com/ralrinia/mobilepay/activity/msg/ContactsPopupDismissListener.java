/*
 * Closes the shared DialogManager popup when the view this listener is attached to is clicked,
 * checking isPopupShowing first so that nothing is dismissed when no popup is open.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 联系人页面 - 弹窗关闭监听器
 */
final class ContactsPopupDismissListener implements View.OnClickListener {

    final ContactsActivity activity;

    ContactsPopupDismissListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (DialogManager.getInstance().isPopupShowing()) {
            DialogManager.getInstance().dismissPopup();
        }
    }
}
