/*
 * Enables the phone-entry screen's next button whenever the phone field holds any text and
 * disables it when the field is empty; the number itself is checked only on click.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

final class PhoneInputWatcher implements TextWatcher
{
	  final RechargePhoneEditActivity activity;

	   PhoneInputWatcher(RechargePhoneEditActivity rechargephoneeditactivity)
{
    super();
    activity = rechargephoneeditactivity;
}

@Override
public final void afterTextChanged(Editable editable)
{
}

@Override
public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
{
}

@Override
public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
{
								if(charsequence.length() > 0)//当有内容的时候，下一步按钮可用
	    						{
	        								activity.nextButton.setEnabled(true);
	        								// The background drawable changes together with the
	        								// enabled flag, so the button's look matches whether
	        								// it can be clicked.
	        								activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
	    						}
								else//当没有内容的时候，下一步按钮不可用
	    						{
	        								activity.nextButton.setEnabled(false);
	        								activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
	    						}
}
}
