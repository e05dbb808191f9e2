/*
 * Handles the confirm button of the real-name prompt: it puts COME "6" into the shared bundle,
 * opens the weak real-name authentication screen for result with request code 23, then closes the
 * confirm dialog.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class AuthClickListener
  implements View.OnClickListener
{
  final WalletFragment wallet;

  AuthClickListener(WalletFragment wallet)
  {
    this.wallet = wallet;
  }

  @Override
  public final void onClick(View v) {
	wallet.bundle.putString("COME", "6");
	wallet.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, wallet.bundle,
        23);
    DialogManager.getInstance().dismissConfirm();
  }
}
