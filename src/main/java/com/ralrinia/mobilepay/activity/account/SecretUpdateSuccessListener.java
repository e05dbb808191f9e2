/*
 * Runs once the update-success toast closes: it finishes SmallFreeSecretActivity, sets isOpen to
 * true and calls markChanged, just as SecretCloseSuccessListener does.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

/**
 * 额度修改成功提示关闭后的回调
 */
final class SecretUpdateSuccessListener
        implements ToastCallback
{

    /**
     * Reaches the activity through the response callback's field.
     */
    SecretUpdateSuccessListener(SecretResultCallback secretresultcallback)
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
