/*
 * Dismiss callback for the add-success toast; it reaches the detail screen through the parent
 * callback's activity field and finishes it.
 */
package com.ralrinia.mobilepay.activity.msg;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

/**
 * “添加”成功之后的回调函数
 * 直接关闭界面
 */
final class AddSuccessConfirmListener implements ToastCallback {
    final AddContactsDetailResponseCallback parentCallback;

    AddSuccessConfirmListener(AddContactsDetailResponseCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public final void onDismiss() {
        parentCallback.activity.finish();//关闭当前的activity
    }
}
