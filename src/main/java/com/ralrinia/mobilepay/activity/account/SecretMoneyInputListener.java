/*
 * Receives the amount chosen in the money picker, logs it, stores it in limitAmount and shows it
 * in textview2 with the yuan suffix.
 */
package com.ralrinia.mobilepay.activity.account;

import android.util.Log;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.view.dialog.MoneySelectListener;

final class SecretMoneyInputListener
implements MoneySelectListener
{

 SecretMoneyInputListener(SmallFreeSecretActivity smallfreesecretactivity)
 {
     activity = smallfreesecretactivity;
 }

 @Override
 public final void onSelect(String s)
 {
     Log.e("money", s);
     // SecretSwitchClickListener later submits this stored value.
     activity.limitAmount = s;
     activity.textview2.setText((new StringBuilder(String.valueOf(s))).append(activity.getString(R.string.yuan)).toString());
 }

 final SmallFreeSecretActivity activity;
}
