/*
 * Shows the logged-in user's lottery winnings. onCreate takes USER_NO from the cached login map
 * and binds the prize, order and address views. It then queries TxnApp6080003 with lotteryStatus
 * "Y" and that user number as lotteryUserId, passing the reply to PrizeDetailCallback. onClick
 * routes the header back button, the address row to MyAddressActivity, and the header's right-hand
 * text to PrizeActivity.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的奖品页面
 */
public class MyPrizeActivity extends BaseActivity implements OnClickListener{
	private TextView titleText;
	private TextView registerText;
	LinearLayout visibleLayout;
	RelativeLayout noDataLayout;
	TextView appleText,timeText,orderNoText;
	ImageView orderImage;
	RelativeLayout addressLayout;
	View goneView1,goneView2,goneView3;
	/**
	 * USER_NO from the login cache; it is sent as lotteryUserId, while the login name only goes
	 * into the common header.
	 */
	protected String userNo10;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_btn_back:
			finish();
			break;
		// The address row opens the address editor without finishing this screen, so Back returns
		// here.
		case R.id.linear_address:
			openActivity(MyAddressActivity.class);
			break;
		case R.id.header_register:
			openActivity(PrizeActivity.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_prize);
		//加入activitylist
		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);
		
		// The same cache entry is read twice: once here for USER_NO and once for LOGIN_NAME before
		// the request.
		Map<String, String> map = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
		
		userNo10 = map.get("USER_NO");//抽奖的用户
		
		titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText(this.getResources().getText(R.string.MY_PRIZE));
		//返回按钮
		ImageView backButton = (ImageView) this.findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		visibleLayout = (LinearLayout) this.findViewById(R.id.linear_visible);
		noDataLayout = (RelativeLayout) this.findViewById(R.id.act_draw_nodata);
		registerText = (TextView) findViewById(R.id.header_register);
		appleText = (TextView) this.findViewById(R.id.apple_text);
		timeText = (TextView) this.findViewById(R.id.text_time);
		orderNoText = (TextView) this.findViewById(R.id.text_order_no);
		orderImage = (ImageView) this.findViewById(R.id.order_image);
		addressLayout = (RelativeLayout) this.findViewById(R.id.linear_address);
		goneView1 = (View) this.findViewById(R.id.view_gone_first);
		goneView2 = (View) this.findViewById(R.id.view_gone_two);
		goneView3 = (View) this.findViewById(R.id.view_gone_three);
		// The header's register slot is reused as a link to the draw notice page.
		registerText.setVisibility(View.VISIBLE);
		registerText.setText(this.getResources().getText(R.string.DRAW_NOTICE));
		registerText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		
		
		Map<String, String> loginUsers = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
		String loginName = loginUsers.get("LOGIN_NAME");
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, loginName);
		Map<String, String> map1 = new HashMap<String, String>();
		// Unlike the detail screen, which sends a lotteryId to the same API path, this query asks
		// by status "Y" for this user.
		map1.put("lotteryStatus", "Y");
		map1.put("lotteryUserId", userNo10);
		//查询是否有中奖信息
		JSONObject object = RequestBuilder.buildRequestJson(ApiPaths.TxnApp6080003, map1);
		HttpClient.getInstance().request(object, new PrizeDetailCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
