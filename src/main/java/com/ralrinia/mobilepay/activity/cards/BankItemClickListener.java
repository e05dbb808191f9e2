/*
 * Handles a tap on ChoosePayWayActivity's payment list by returning the chosen card. The row's map
 * comes from RechargeWayAdapter.getCard by position and is stored in the application's global
 * params. The result intent carries only the key to it. The tapped row shows the check image, then
 * the activity returns RESULT_OK and closes.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.RechargeWayAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;

import java.util.Map;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
	final ChoosePayWayActivity activity;

	BankItemClickListener(ChoosePayWayActivity choosepaywayactivity) {
		activity = choosepaywayactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		Map<String, String> map = RechargeWayAdapter.getCard(i);

		Intent intent = new Intent();
		// 用PutMap方法传递数据
		AndroidApplication.getGlobalParams().put("bank_msg_key", map);
		// The intent carries just the key "bank_msg_key"; the card map itself travels through the
		// global params.
		intent.putExtra("result", "bank_msg_key");

		// 设置选中图片显示
		ImageView iv = (ImageView) view.findViewById(R.id.item_choose_recharge_way_iv);
		iv.setBackgroundResource(R.drawable.hz_choose_recharge_item_iv);
		iv.setVisibility(View.VISIBLE);

		// -1 is Activity.RESULT_OK.
		activity.setResult(-1, intent);
		activity.finish();
	}
}
