/*
 * Cancel action for the wallet's real-name confirm dialog: it only dismisses that confirm dialog
 * and opens nothing.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class DialogCancelListener2 implements View.OnClickListener
{
  final WalletFragment wallet;

  DialogCancelListener2(WalletFragment wallet)
  {
    this.wallet = wallet;
  }

  @Override
  public final void onClick(View v) {
    DialogManager.getInstance().dismissConfirm();
  }
}
