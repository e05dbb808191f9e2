package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class UpdatePwdRetrySuccessListener
    implements ToastCallback
{

    UpdatePwdRetrySuccessListener(UpdatePwdRetryCallback updatepwdretrycallback)
    {
        parent = updatepwdretrycallback;
    }

    /**
     * Unlike the other two success listeners, this one calls finishWithResult on the activity once the
     * hint closes.
     */
    @Override
    public final void onDismiss()
    {
        com.ralrinia.mobilepay.activity.pwd.UpdatePwdActivity.finishWithResult(parent.activity);
    }

    final UpdatePwdRetryCallback parent;
}
