/*
 * Closes SmallFreeSecretActivity when the view this listener is attached to is clicked; the
 * activity is its only field.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

final class SecretFinishClickListener
implements View.OnClickListener
{

 SecretFinishClickListener(SmallFreeSecretActivity smallfreesecretactivity)
 {
     activity = smallfreesecretactivity;
 }

 @Override
 public final void onClick(View view)
 {
     activity.finish();
 }

 final SmallFreeSecretActivity activity;
}
