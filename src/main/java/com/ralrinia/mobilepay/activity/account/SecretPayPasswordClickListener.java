/*
 * Confirms the pay password dialog. If any password was entered, it stores it and submits the
 * limit request; otherwise it shows a prompt to enter one.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.R;

/**
 * 支付密码框的确认按钮事件监听器
 */
final class SecretPayPasswordClickListener
        implements View.OnClickListener
{

    SecretPayPasswordClickListener(SmallFreeSecretActivity smallfreesecretactivity)
    {
        activity = smallfreesecretactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.payDialog != null)
        {
            if(activity.payDialog.getPasswordLength() > 0)
            {
                activity.pendingAmount = activity.payDialog.getPassword();
                // Passing "N" and amount "0" makes SecretResultCallback show the close-success
                // toast instead of an open or update one.
                SmallFreeSecretActivity.submitLimit(activity, activity.pendingAmount, "N", "0");
            } else
            {
                activity.showToast(R.string.please_input_pay_wd);
            }
        }
    }

    final SmallFreeSecretActivity activity;
}
