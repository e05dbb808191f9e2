/*
 * Shows the result screen for a booking request. It sets the header title and fills the amount
 * label with the fund_quotient text, the fixed figure 1,000.00 and the yuan text. The click
 * handler does nothing.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

/**
 * 预约申请结果界面
 */
public class ApplyPreengageResultAct extends BaseActivity implements View.OnClickListener {

	private TextView amountText;
	private String amountString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_apply_preengage_res);
		// Added to the shared ActivityStack.activities list; BaseActivity.onDestroy removes it.
		ActivityStack.activities.add(this);
		
		amountText = (TextView) findViewById(R.id.precontract_money);
		// header title
		((TextView) findViewById(R.id.header_title_content)).setText(R.string.precontract_result);
		extras = getIntent().getExtras();
		if (extras != null) {
			amountString = this.getString(R.string.fund_quotient) + "1,000.00" + this.getString(R.string.yuan);
		}
		amountString = this.getString(R.string.fund_quotient) + "1,000.00" + this.getString(R.string.yuan);
		// The label is set once in onCreate and is not changed afterwards on this screen.
		amountText.setText(amountString);
		
	}

	@Override
	public void onClick(View v) {
		
	}
}
