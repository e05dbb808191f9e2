/*
 * Click listener with an empty onClick; the wallet passes it as the second action of the transfer
 * user-state popup.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

final class NoopDialogClickListener implements View.OnClickListener
{
  final WalletFragment wallet;

  NoopDialogClickListener(WalletFragment wallet)
  {
    this.wallet = wallet;
  }

  @Override
  public final void onClick(View v)
  {
	  
  }
}
