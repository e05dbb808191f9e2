/*
 * Lists the related protocols as two tappable rows, and the back button closes the screen. Each
 * row opens ProhtmlActivity with a PROTYPE value written into one shared Bundle. The activity
 * registers itself in both ActivityStack lists when it is created.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.pro.ProhtmlActivity;

public class FinanceProtocolAct extends BaseActivity implements View.OnClickListener{
	private View clientRow;
	private View businessBookRow;
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.rl_client:
			// The same extras Bundle serves both rows, so each tap overwrites PROTYPE: "1" for the
			// client row and "2" for the business-book row.
			this.extras.putString("PROTYPE", "1");
			this.openActivityWithBundle(ProhtmlActivity.class, extras);
			break;
		case R.id.rl_business_book:
			this.extras.putString("PROTYPE", "2");
			this.openActivityWithBundle(ProhtmlActivity.class, extras);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);
		setContentView(R.layout.act_finance_protocal);
		
		ImageView backButton = (ImageView) this.findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.header_left_bk2);
		backButton.setOnClickListener(this);
		
		((RelativeLayout)this.findViewById(R.id.menu_title)).setBackgroundResource(R.color.white);
		TextView title = (TextView) this.findViewById(R.id.header_title_content);
		title.setTextColor(this.getResources().getColor(R.color.general_textcolor));
		title.setText(R.string.correlation_protocol);
		
		this.clientRow = (View) this.findViewById(R.id.rl_client);
		this.clientRow.setOnClickListener(this);
		
		this.businessBookRow = (View) this.findViewById(R.id.rl_business_book);
		this.businessBookRow.setOnClickListener(this);
		// extras is a new empty Bundle, not the intent's extras. It must exist before any row
		// click, because the click handler writes PROTYPE into it.
		extras = new Bundle();
	}

}
