/*
 * On click, calls hideKeyboard2 on SmallFreeSecretActivity and then opens the amount picker
 * through showMoneyPopup.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

final class SecretRefreshClickListener
implements View.OnClickListener
{
 SecretRefreshClickListener(SmallFreeSecretActivity smallfreesecretactivity)
 {
     activity = smallfreesecretactivity;
 }

 @Override
 public final void onClick(View view)
 {
     activity.hideKeyboard2();
     SmallFreeSecretActivity.showMoneyPopup(activity);
 }

 final SmallFreeSecretActivity activity;
}
