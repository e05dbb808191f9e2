/*
 * Click listener that only shows a fixed toast through its owning WalletFragment;
 * BannerPagerAdapter attaches it to banner pages.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

final class TestJumpClickListener implements View.OnClickListener {
   final WalletFragment owner;

   TestJumpClickListener(WalletFragment wallet) {
      this.owner = wallet;
   }

   public final void onClick(View view) {
      this.owner.showToast("\u6d4b\u8bd5\u662f\u5426\u8df3\u8f6c");
   }
}
