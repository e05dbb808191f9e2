/*
 * Feeds the banner ViewPager with the views held in the owning WalletFragment's advImages list,
 * adding a page to the pager when it is instantiated and removing it when it is destroyed. The
 * list is read afresh on every call, so the page count follows its current size. Each instantiated
 * page gets a click listener and a touch listener. The touch listener pauses auto-scrolling by
 * clearing the fragment's walletHandler on press. Three seconds after release or cancel, it posts
 * a runnable that sends message 0 back to that handler.
 */
package com.ralrinia.mobilepay.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;


final class BannerPagerAdapter extends PagerAdapter {
   final WalletFragment owner;

   BannerPagerAdapter(WalletFragment wallet) {
      this.owner = wallet;
   }

   BannerPagerAdapter(WalletFragment wallet, byte marker) {
      this(wallet);
   }

   /**
    * A null advImages list reports zero pages instead of failing.
    */
   public final int getCount() {
      int count;
      if(this.owner.advImages != null) {
         count = this.owner.advImages.size();
      } else {
         count = 0;
      }

      return count;
   }

   public final Object instantiateItem(View container, int position) {
      Object item;
      // A null list or a position at or past the list size yields null, and no view is added to
      // the pager.
      if(this.owner.advImages != null && position < this.owner.advImages.size()) {
         ViewPager pager = (ViewPager)container;
         View page = this.owner.advImages.get(position);
         pager.addView(page);
         // advImage ends up holding the page instantiated last; the touch listener below reads and
         // rewires that shared field, not necessarily the page being touched.
         this.owner.advImage = this.owner.advImages.get(position);
         this.owner.advImages.get(position).setOnClickListener(new TestJumpClickListener(this.owner));
         // The listener's fields carry the press position and time from ACTION_DOWN over to
         // ACTION_UP of the same gesture.
         this.owner.advImage.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float upX;
            private float upY;
            private long downTime;
            private long eventTime;

            // Auto-scrolling restarts by posting, 3000 ms later, a runnable that sends empty
            // message 0 to walletHandler; this is needed because ACTION_DOWN cleared every pending
            // callback and message.
            private void resumePaging() {
               BannerPagerAdapter.this.owner.walletHandler.postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     owner.walletHandler.sendEmptyMessage(0);
                  }
               }, 3000L);
            }

            @Override
            public final boolean onTouch(View view, MotionEvent event) {
               switch(event.getAction()) {
               case MotionEvent.ACTION_DOWN:
                  // Clearing all callbacks and messages stops any pending auto-advance, and any
                  // resume runnable from an earlier touch, while the finger is down.
                  BannerPagerAdapter.this.owner.walletHandler.removeCallbacksAndMessages(null);
                  long pressTime = event.getDownTime();
                  this.downTime = pressTime;
                  float pressX = event.getX();
                  this.downX = pressX;
                  float pressY = event.getY();
                  this.downY = pressY;
                  break;
               case MotionEvent.ACTION_UP:
                  float releaseX = event.getX();
                  this.upX = releaseX;
                  float releaseY = event.getY();
                  this.upY = releaseY;
                  long releaseTime = event.getEventTime();
                  this.eventTime = releaseTime;
                  // Both times are uptime milliseconds, so a press at 1000 released at 1050 gives
                  // a duration of 50, under the 70 ms limit.
                  long duration = this.eventTime - this.downTime;
                  // a short tap with little movement counts as a click
                  if(Math.abs(this.downX - this.upX) < 6.0F && duration < 70L) {
                     BannerPagerAdapter.this.owner.advImage.setOnClickListener(new TestJumpClickListener(BannerPagerAdapter.this.owner));
                     this.resumePaging();
                     // The press was consumed by this listener, so the click is delivered
                     // directly.
                     view.performClick();
                     return true;
                  } else if(!(Math.abs(this.downX - this.upX) > 60.0F) && duration < 70L) {
                     this.resumePaging();
                     break;
                  }

                  // A press of 70 ms or longer, or a move of more than 60 px, reaches this point;
                  // it shows a toast and schedules the same delayed resume.
                  BannerPagerAdapter.this.owner.showToast("\u89c6\u4e3a\u89e6\u6478\u4e8b\u4ef6");
                  BannerPagerAdapter.this.owner.walletHandler.postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        owner.walletHandler.sendEmptyMessage(0);
                     }
                  }, 3000L);
                  break;
               case MotionEvent.ACTION_MOVE:
               default:
                  break;
               // Without this delayed resume, a cancelled gesture would leave auto-scrolling
               // stopped, since ACTION_DOWN removed every pending message.
               case MotionEvent.ACTION_CANCEL:
                  BannerPagerAdapter.this.owner.walletHandler.postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        owner.walletHandler.sendEmptyMessage(0);
                     }
                  }, 3000L);
               }

               // True is returned for every action, so this view stays the target for the rest of
               // the gesture after ACTION_DOWN.
               return true;
            }
         });
         item = this.owner.advImages.get(position);
      } else {
         item = null;
      }

      return item;
   }

   /**
    * The view is only detached from the pager; it stays in advImages and can be added again by a
    * later instantiateItem.
    */
   public final void destroyItem(View container, Object object) {
      ViewPager pager = (ViewPager)container;
      View page = (View)object;
      pager.removeView(page);
   }

   public final int getItemPosition() {
      return -2;
   }

   /**
    * Identity comparison is enough because instantiateItem returns the page view itself as the key
    * object.
    */
   public final boolean isViewFromObject(View view, Object object) {
      boolean same;
      if(view == object) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }
}
