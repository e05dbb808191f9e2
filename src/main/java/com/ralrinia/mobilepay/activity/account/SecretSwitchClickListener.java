/*
 * When checkInput passes, submits the open or update request with operType "Y", sending the pay
 * password encrypted by passGuardHelper and the chosen limitAmount.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

final class SecretSwitchClickListener
implements View.OnClickListener
{

 SecretSwitchClickListener(SmallFreeSecretActivity smallfreesecretactivity)
 {
     activity = smallfreesecretactivity;
 }

 @Override
 public final void onClick(View view)
 {
     if(SmallFreeSecretActivity.checkInput(activity))
     {
         SmallFreeSecretActivity.submitLimit(activity, activity.passGuardHelper.encryptToString(activity.payPasswordEdit), "Y", activity.limitAmount);
     }
 }

 final SmallFreeSecretActivity activity;
}
