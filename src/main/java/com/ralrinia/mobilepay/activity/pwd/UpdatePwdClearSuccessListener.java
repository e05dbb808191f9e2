package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class UpdatePwdClearSuccessListener
    implements ToastCallback
{

    UpdatePwdClearSuccessListener(UpdatePwdClearCallback updatepwdclearcallback)
    {
        parent = updatepwdclearcallback;
    }

    /**
     * Runs after the success hint closes and calls logoutToMain on the activity, like the plain
     * update path.
     */
    @Override
    public final void onDismiss()
    {
        com.ralrinia.mobilepay.activity.pwd.UpdatePwdActivity.logoutToMain(parent.activity);
    }

    final UpdatePwdClearCallback parent;
}
