/*
 * Closes the DialogManager popup when one is showing and does nothing otherwise; the wallet passes
 * it to the user-state popup shown on recharge.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class DialogToggleListener implements View.OnClickListener
{
  final WalletFragment wallet;

  DialogToggleListener(WalletFragment wallet)
  {
    this.wallet = wallet;
  }

  @Override
  public final void onClick(View v) {
    if (DialogManager.getInstance().isPopupShowing())
      DialogManager.getInstance().dismissPopup();
  }
}
