/*
 * Lets the user pick one of two ways to change the bound phone and relays the outcome back. Each
 * choice writes UPDATE_PHONE_COME, as "NO_RECEIVE" or "RECEIVE", into the extras bundle and opens
 * ShowRetrievePhoneWayActivity or ShowBindPhoneActivity for a result with request code 100. A
 * returned result code of 12 is passed with its data to this screen's caller, and the screen
 * finishes.
 */
package com.ralrinia.mobilepay.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

public class ChooseUpdatePhoneModeActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backButton;
	
	private TextView headerTitle;
	
	private View noReceiveView, receiveView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_phone_choose);
		ActivityStack.activities.add(this);
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		headerTitle = (TextView) findViewById(R.id.header_title_content);
		headerTitle.setText(getString(R.string.update_bindphone));
		noReceiveView = findViewById(R.id.tv_no_receive_code);
		receiveView = findViewById(R.id.tv_receive_code);
		backButton.setOnClickListener(this);
		noReceiveView.setOnClickListener(this);
		receiveView.setOnClickListener(this);
	}
		
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.header_btn_back:
				this.finish();
				break;
			case R.id.tv_no_receive_code:
				// putString replaces any value left by an earlier click, so the opened screen sees
				// only the latest choice under this key.
				extras.putString("UPDATE_PHONE_COME", "NO_RECEIVE");
				openActivityForResultWithExtra(ShowRetrievePhoneWayActivity.class, null, extras, 100);
				break;
			case R.id.tv_receive_code:
				extras.putString("UPDATE_PHONE_COME", "RECEIVE");
				openActivityForResultWithExtra(ShowBindPhoneActivity.class, null, extras, 100);
				break;
			default:
				break;
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so 12 from either child closes this screen; any other result
        // code keeps it open.
        if (resultCode == 12) {
           setResult(12, data);
           finish();
        }
    }
}
