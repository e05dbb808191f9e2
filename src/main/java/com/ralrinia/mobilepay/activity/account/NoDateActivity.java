/*
 * Shows a placeholder screen whose header title comes from the TITLE extra of the launching
 * intent; NoDateBackListener handles the back button.
 */
package com.ralrinia.mobilepay.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.entity.ActivityStack;

public class NoDateActivity extends Activity {
	private TextView titleText;
	private ImageView backButton;

	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_date);
		ActivityStack.activities.add(this);
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText("实惠地带");
		backButton.setOnClickListener(new NoDateBackListener(this));

		// This replaces the fixed title set above; without a TITLE extra, getString returns null
		// and the title shows empty.
		String strTitle = extras.getString("TITLE");
		titleText.setText(strTitle);

	}
}
