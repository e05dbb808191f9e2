/*
 * Runs once the open-success toast closes: it finishes SmallFreeSecretActivity, sets its isOpen
 * flag to true and calls markChanged on it.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

//开通成功提示关闭后的回调
final class SecretCloseSuccessListener
        implements ToastCallback
{

    /**
     * Reaches the activity through the response callback's field.
     */
    SecretCloseSuccessListener(SecretResultCallback secretresultcallback)
    {
        callback = secretresultcallback;
    }

    @Override
    public final void onDismiss()
    {
        callback.activity.finish();
        callback.activity.isOpen = true;
        SmallFreeSecretActivity.markChanged(callback.activity);
    }

    final SecretResultCallback callback;
}
