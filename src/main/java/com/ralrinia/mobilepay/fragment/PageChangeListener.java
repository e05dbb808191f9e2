/*
 * Keeps the fragment's advIndex and advIndicator in step with the selected banner page. It also
 * triggers a return to the first image: onPageScrollStateChanged sets nextPosition to one past the
 * last selection. onPageScrolled then resets advIndex and messages walletHandler when nextPosition
 * equals the image count.
 */
package com.ralrinia.mobilepay.fragment;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
   private int selectedPosition;
   private int nextPosition;
   final WalletFragment owner;

   PageChangeListener(WalletFragment wallet) {
      this.owner = wallet;
      this.selectedPosition = 0;
      this.nextPosition = 0;
   }

   PageChangeListener(WalletFragment wallet, byte marker) {
      this(wallet);
   }

   public final void onPageSelected(int position) {
      WalletFragment owner = this.owner;
      int i;
      // An out-of-range position maps to 0; with 3 images, position 3 becomes 0.
      if(position < this.owner.advImages.size()) {
         i = position;
      } else {
         i = 0;
      }

      owner.advIndex = i;
      this.owner.advIndicator.setCurrentItem(i);
      this.selectedPosition = i;
   }

   public final void onPageScrolled(int position, float offset) {
      // past the last image: restart from the first one
      if(this.owner.advImages != null && this.owner.advImages.size() == this.nextPosition) {
         this.owner.advIndex = 0;
         this.owner.walletHandler.obtainMessage().sendToTarget();
      }

   }

   public final void onPageScrollStateChanged(int state) {
      this.nextPosition = this.selectedPosition + 1;
   }
}
