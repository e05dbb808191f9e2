package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class UpdatePwdSuccessListener
    implements ToastCallback
{

    UpdatePwdSuccessListener(UpdatePwdCallback updatepwdcallback)
    {
        parent = updatepwdcallback;
    }

    /**
     * Runs only after the success hint closes, and hands control back to the activity through
     * logoutToMain.
     */
    @Override
    public final void onDismiss()
    {
        com.ralrinia.mobilepay.activity.pwd.UpdatePwdActivity.logoutToMain(parent.activity);
    }

    final UpdatePwdCallback parent;
}
