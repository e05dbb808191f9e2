/*
 * Tracks whether its watched field is non-empty. On every edit it shows or hides the delete
 * button, sets nameChecked, and updates the next button from nameChecked and idChecked through
 * PayUiUtils.and2. WeakRealNameCardTextWatcher updates idChecked, so each watcher reads the
 * other's latest flag.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 输入变化时更新删除按钮和下一步按钮的状态
 */
final class WeakRealNameTextWatcher implements TextWatcher
{

	final WeakRealNameAuthenticationActivity activity; 


	WeakRealNameTextWatcher(WeakRealNameAuthenticationActivity act)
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

		// onTextChanged runs on every edit, so deleting the last character gives a length of 0 and
		// takes the else branch.
		int len = s.length();
		if(len > 0)
		{
			activity.deleteButton.setVisibility(View.VISIBLE);
			activity.nameChecked = true;
			// Typing a name while idChecked is still false leaves the button disabled with the
			// hz_btn_state2 background.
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
			// Emptying the field hides the delete button and disables next, whatever idChecked
			// holds.
			activity.deleteButton.setVisibility(View.GONE);
			activity.nameChecked = false;
			activity.nextButton.setEnabled(false);
			activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		}

	}
}
