/*
 * Click listener whose onClick does nothing; it only holds a reference to the wallet fragment.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

final class NoopClickListener
  implements View.OnClickListener
{
  final WalletFragment wallet;

  NoopClickListener(WalletFragment wallet) {
    this.wallet = wallet;
  }

  @Override
  public final void onClick(View v) {
  }
}
