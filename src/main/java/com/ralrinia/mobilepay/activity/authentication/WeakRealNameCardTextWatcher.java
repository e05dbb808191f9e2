/*
 * Tracks whether its watched field is non-empty through the activity's idChecked flag and updates
 * the next button on every edit. It shares nameChecked and idChecked with WeakRealNameTextWatcher,
 * so the button state always reflects the latest value of both flags.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 输入变化时更新下一步按钮的状态
 */
final class WeakRealNameCardTextWatcher implements TextWatcher
{

	final WeakRealNameAuthenticationActivity activity; 


	WeakRealNameCardTextWatcher(WeakRealNameAuthenticationActivity act)
	{
		activity = act;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}


	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

		int len = s.length();
		if(len > 0)
		{
			activity.idChecked = true;
			// The button is enabled with the red background only when PayUiUtils.and2 returns true
			// for the two flags. Otherwise it is disabled with the hz_btn_state2 background.
			if(PayUiUtils.and2(activity.nameChecked, activity.idChecked))
			{	
				activity.nextButton.setEnabled(true);
				activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
			}
			else
			{
				activity.nextButton.setEnabled(false);
				activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
			}
		}
		else 
		{
			// An empty field disables the button whatever nameChecked holds.
			activity.idChecked = false;
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}

	}
}
