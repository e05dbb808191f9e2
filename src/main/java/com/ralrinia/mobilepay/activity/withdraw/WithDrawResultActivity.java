/*
 * Shows the outcome of a withdrawal: it reads MONEY from the extras, displays it with thousands
 * separators and a yuan suffix, and hands the confirm button to ResultHomeClickListener.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.StringUtils;

public class WithDrawResultActivity extends BaseActivity {
	private Button sureButton;
	private TextView moneyText;
	private String money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_result);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TV_ACCOUNT_WITHDRAW);
		
		// money stays null when there are no extras, and it is still passed to
		// formatMoneyThousands.
		if(extras!=null)
			money=extras.getString("MONEY");
		
		sureButton=(Button)findViewById(R.id.btn_withdraw_result_sure);
		moneyText=(TextView)findViewById(R.id.show_money);
		
		String moneyLabel="提现金额 "+StringUtils.formatMoneyThousands(money)+"元";
		
		// Logs the raw extra value before any formatting.
		Log.i(className, "提现金额》》》》》》》》"+money);
		
		moneyText.setText(moneyLabel);
		((TextView)findViewById(R.id.header_title_content)).setText(getString(R.string.TV_ACCOUNT_WITHDRAW));
		sureButton.setOnClickListener(new ResultHomeClickListener(this));
	}
}
