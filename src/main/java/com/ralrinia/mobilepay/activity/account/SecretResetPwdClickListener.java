/*
 * Opens ResetPwdWayChoseActivity for a result, passing the pay password type.
 */
package com.ralrinia.mobilepay.activity.account;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;

final class SecretResetPwdClickListener
implements View.OnClickListener
{

 SecretResetPwdClickListener(SmallFreeSecretActivity smallfreesecretactivity)
 {
     activity = smallfreesecretactivity;
 }

 @Override
 public final void onClick(View view)
 {
     Bundle bundle = new Bundle();
     bundle.putString("OPER_PW_TYPE", "PAY_PASSWORD");
     // The extra bundle carries PAY_PASSWORD under OPER_PW_TYPE, and the result comes back under
     // request code 16.
     activity.openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, bundle, 16);
 }

 final SmallFreeSecretActivity activity;
}
