/*
 * Runs HouseFragment's queued work. Message 1315 shows the progress dialog and requests a one-item
 * product list, with ProductListCallback handling the reply. Message 0 advances the banner and
 * re-posts an AutoScrollTask after 3000 ms, which forms a loop.
 */
package com.ralrinia.mobilepay.fragment;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class FragmentHandler2 extends Handler {

	final HouseFragment houseFragment;

	FragmentHandler2(HouseFragment arg1) {
		super();
		this.houseFragment = arg1;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1315:
			HouseFragment.progressDialog.show();
			RequestBuilder.buildCommonHeader(houseFragment.context, "");
			
			Map<String, String> body = new HashMap<String, String>();
			body.put("FUN_PRO_TYPE", "02");
			body.put("PageNumber", "1");
			body.put("PageSize", "1");
			JSONObject jsonObject = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080015,body);
			HttpClient.getInstance().request(jsonObject, new ProductListCallback(houseFragment));
			break;
		}
		// These lines run for every message, so 1315 also re-shows the current banner page.
		if(houseFragment.currentPage >= houseFragment.advImages.size()){
			houseFragment.currentPage = 0;
		}
		
		//广告滚动条幅
		houseFragment.advViewPager.setCurrentItem(houseFragment.currentPage);
		if(msg.what == 0){
			houseFragment.advViewPager.setCurrentItem(houseFragment.currentPage);
			// With two images, currentPage steps from 0 to 1 to 2, and the reset above turns 2
			// back into 0, so the shown pages alternate 0, 1, 0.
			houseFragment.currentPage = (houseFragment.advViewPager.getCurrentItem()+1)%3;
			houseFragment.messageHandler.removeCallbacksAndMessages(null);
			houseFragment.messageHandler.postDelayed(new AutoScrollTask(houseFragment.messageHandler), 3000);
		}
	}
}
