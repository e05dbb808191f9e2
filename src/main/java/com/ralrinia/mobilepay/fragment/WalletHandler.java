/*
 * Runs the wallet fragment's message loop: 1314 reloads cached user info and queries products,
 * 1315 only queries, 1316 shows the product card from arg1, and 0 rotates the banner.
 */
package com.ralrinia.mobilepay.fragment;

import android.os.Handler;
import android.os.Message;

final class WalletHandler extends Handler
{
  final WalletFragment wallet;

  WalletHandler(WalletFragment wallet)
  {
    this.wallet = wallet;
  }

  @Override
  public final void handleMessage(Message msg) {
    // 刷新用户信息后查询理财产品
    if (msg.what == 1314)
    {
      wallet.refreshUserInfo();
      wallet.queryFinanceList("02");
    }
    if (msg.what == 1315)  {
      wallet.queryFinanceList("02");
    }
    if (msg.what == 1316) {
    	wallet.showFinanceInfo(msg.arg1);
    }
      if (wallet.advIndex >= wallet.advImages.size()) {
     wallet.advIndex = 0;
      }
		
		if(msg.what==0){
			//切换到当前广告页并计算下一页
		   wallet.advPager.setCurrentItem(wallet.advIndex);
		   // The next page wraps over the three images; for example page 2 gives (2 + 1) % 3 = 0.
		   // Clearing the queue before posting keeps a single pending rotation, but it also drops
		   // any other queued messages.
		   wallet.advIndex = (wallet.advPager.getCurrentItem() + 1) % 3;
		   //3秒后继续轮播
		   wallet.walletHandler.removeCallbacksAndMessages(null);
		   wallet.walletHandler.postDelayed(new AutoScrollTask(wallet.walletHandler), 3000L);
		}
  }
}
