/*
 * Click action that closes the DialogManager popup if one is showing; the wallet passes it first
 * to the user-state popup shown on transfer.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class DialogDismissListener2 implements View.OnClickListener
{
  final WalletFragment wallet;

  DialogDismissListener2(WalletFragment wallet)
  {
    this.wallet = wallet;
  }

  @Override
  public final void onClick(View v) {
    if (DialogManager.getInstance().isPopupShowing())
      DialogManager.getInstance().dismissPopup();
  }
}
