/*
 * A screen with a finance row that opens a selection popup. Clicking the row creates
 * FinanceSelectPopup the first time, registers this activity as its listener and shows it centered
 * on the window. A selection stores the chosen name in financeName and sends message 0 to
 * FinanceAutomaticSetHandler, which holds this activity.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.view.FinanceSelectListener;
import com.ralrinia.mobilepay.view.FinanceSelectPopup;

public class FinanceAutomaticSetAct extends BaseActivity implements android.view.View.OnClickListener,FinanceSelectListener{
	private View menuTitleView,financeRow;
	TextView financeNameText;
	private FinanceSelectPopup financePopup;
	String financeName;
	
	@Override
	public final void onFinanceSelected(String mFinanceName) {
		// The name is stored before the message is sent, so it is already set when message 0 is
		// handled.
		financeName = mFinanceName;
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * Created with the activity instance, before any popup selection can arrive.
	 */
	private Handler handler = new FinanceAutomaticSetHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.header_btn_back:
			finish();
			break;
		// 选择理财
		case R.id.rl_finance:
			// The popup is built and given its listener only once, then reused on later clicks.
			if(financePopup == null){
				financePopup = new FinanceSelectPopup( this);
				financePopup.setOnFinanceSelectListener(this);
			}
			financePopup.showAtCenter(getWindow().getDecorView());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);
		setContentView(R.layout.act_finance_automtic_set);
		menuTitleView = findViewById(R.id.menu_title);
		menuTitleView.setBackgroundColor(getResources().getColor(R.color.white));
		ImageView headerLeftImageView = (ImageView) findViewById(R.id.header_btn_back);
		headerLeftImageView.setVisibility(View.VISIBLE);
		headerLeftImageView.setBackgroundResource(R.drawable.header_left_bk2);
		headerLeftImageView.setOnClickListener(this);
		TextView headerTitle = (TextView) findViewById(R.id.header_title_content);
		headerTitle.setText(R.string.tv_finance_auto_set);
		headerTitle.setTextColor(this.getResources().getColor(R.color.general_textcolor));
		
		financeRow = findViewById(R.id.rl_finance);
		financeRow.setOnClickListener(this);
		financeNameText = (TextView) findViewById(R.id.tv_finance_name);
		
	}
}
