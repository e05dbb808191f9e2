/*
 * Shows the message detail screen: it inflates its layout, makes the header back button visible
 * with InfoDetailsBackListener attached, and sets the header title to the details string.
 */
package com.ralrinia.mobilepay.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

//消息列表详情
public class InfoDetailsActivity extends Activity {

	private TextView titleText;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_details);
		backButton = (ImageView)findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new InfoDetailsBackListener(this));
		// 标题
		titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText(R.string.TV_INFO_DETAILS_CENTRE);

	}
	
}
