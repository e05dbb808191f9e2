/*
 * Watches the withdrawal amount field of the has-card screen, cutting input back to two decimal
 * places and switching the confirm button on, with its red background, only while the field is not
 * empty.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

/**银行卡提现金额监听器*/
final class CardAmountWatcher implements TextWatcher{
	final  WithDrawHasCardActivity activity;
	
	CardAmountWatcher(WithDrawHasCardActivity activity){
		this.activity=activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String amount=s.toString();
		
		int dotIndex=amount.indexOf(".");
		
		// 小数点后超过两位时删除多余的一位
		if(dotIndex>0 && amount.length()-dotIndex-1>2)
			s.delete(dotIndex+3, dotIndex+4);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.length()>0){
			activity.confirmButton.setEnabled(true);
			activity.confirmButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
		}else{
			activity.confirmButton.setEnabled(false);
			activity.confirmButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}
	}
}
