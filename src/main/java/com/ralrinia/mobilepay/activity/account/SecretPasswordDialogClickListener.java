/*
 * Dismisses the pay password dialog and sets the checkbox back to checked.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

/**
 * 支付密码输入窗口中的取消按钮
 */
final class SecretPasswordDialogClickListener
        implements View.OnClickListener
{

    SecretPasswordDialogClickListener(SmallFreeSecretActivity smallfreesecretactivity)
    {
        activity = smallfreesecretactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.payDialog != null)
        {
            if(activity.payDialog.isShowing())
            {
                activity.payDialog.dismiss();
            }
            // Runs whenever payDialog exists, even if it was already hidden, and sets the checkbox
            // back to checked; with no dialog, nothing changes.
            activity.checkBox.setChecked(true);
        }
    }

    final SmallFreeSecretActivity activity;
}
