/*
 * Shows a failed payment's server message from RSPMSG and offers three exits. The retry button
 * reopens ConfirmOrderActivity with the same extras and closes this page, and Back only closes
 * this page. Done opens MainActivity and finishes every screen in closedActivities.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.fragment.MainActivity;

/**
 * 支付失败页面
 */
public class PaymentResultErrorActivity extends BaseActivity implements OnClickListener{

	private TextView messageText, finishButtonText ;
	/**
	 * Kept from the PRIZE_TYPE extra so a retry forwards the same phase.
	 */
	private int prizeType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paymnet_error);
		
		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);
		
		messageText = (TextView) findViewById(R.id.message_result);
		
		Button button = (Button) findViewById(R.id.btn_confirm_pay_error);
		
		ImageView backView = (ImageView) findViewById(R.id.header_btn_back);
		backView.setVisibility(View.VISIBLE);
		
		((TextView) findViewById(R.id.header_title_content)).setText(R.string.tv_payresult);
		finishButtonText = (TextView) findViewById(R.id.header_register);
		finishButtonText.setText("完成");
		finishButtonText.setVisibility(View.VISIBLE);
		finishButtonText.setOnClickListener(this);
		backView.setOnClickListener(this);
		button.setOnClickListener(this);
		
        if (extras == null) {
			extras = new Bundle();
		}
        
		extras = getIntent().getExtras();
		
		messageText.setText(extras.getString("RSPMSG"));
		prizeType = extras.getInt("PRIZE_TYPE");  
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm_pay_error:
			// The received bundle is forwarded whole, with PRIZE_TYPE written back explicitly;
			// finishing afterwards keeps this page off the back stack.
			extras.putInt("PRIZE_TYPE", prizeType);
			openActivityWithBundle(ConfirmOrderActivity.class,extras);
			finish();
			break;
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.header_register:
			openActivity(MainActivity.class);
			// This does the same teardown as the success page: this page is in closedActivities
			// too, and the list is emptied after the loop.
			for (Activity opened : ActivityStack.closedActivities) {
				opened.finish();
			}
			ActivityStack.closedActivities.clear();
			finish();
			break;
		}
	}
}
