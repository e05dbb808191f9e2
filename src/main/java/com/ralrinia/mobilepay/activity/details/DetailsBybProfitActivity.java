/*
 * Shows a single earnings entry from the intent extras: the creation date reformatted as
 * year-month-day and the amount with two decimals and a yuan suffix, always prefixed with a plus
 * sign. The status row is hidden. Result code 12 from a child screen is forwarded to the caller
 * before this screen closes.
 */
package com.ralrinia.mobilepay.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;

import java.text.DecimalFormat;

/**
 * 易宝宝收益详情界面
 */
public class DetailsBybProfitActivity extends BaseActivity {

	/* widget */
	private TextView timeView;
	private TextView moneyView;
	private LinearLayout container;


	private String creDate;// 创建日期和时间
	private String amount;// 成交金额
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(12 == resultCode){
            setResult(12,data);
            finish();
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_yib_profit);
		ActivityStack.activities.add(this);

		
		// CRE_DT needs at least eight characters and TXAMT must parse as a number, or the
		// formatting steps below throw.
		creDate = extras.getString("CRE_DT");
		amount = extras.getString("TXAMT");

		// **进行处理
		String h = String.valueOf(creDate.substring(0, 4));
		String h1 = String.valueOf(creDate.substring(4, 6));
		String h2 = String.valueOf(creDate.substring(6, 8));
		creDate = h + "-" + h1 + "-" + h2;
		// Two fixed decimals, so an amount of 5 is shown as 5.00 followed by the yuan string.
		DecimalFormat df = new DecimalFormat("0.00");
		h = String.valueOf(df.format(Double.parseDouble(amount)));
		String type = h + getString(R.string.yuan);

		// **widget
		moneyView = (TextView) findViewById(R.id.tv_money);
		timeView = (TextView) findViewById(R.id.tv_time);
		container = (LinearLayout) findViewById(R.id.ly_state);
		// GONE removes the status row from the layout entirely, so it takes no space.
		container.setVisibility(View.GONE);
		// VIEW进行展示

		timeView.setText(creDate);
		// The formatted amount is shown with a leading "+ ".
		moneyView.setText("+ " + type);

	}
}
