/*
 * Watches the no-card recharge amount field. It trims the amount to two decimal places and keeps
 * the activity's amountFilled flag, and the next button's enabled state and background, in step
 * with the text.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class NoCardAmountWatcher implements TextWatcher
{
	 final RechargeNoCardActivity activity;
	
	
NoCardAmountWatcher(RechargeNoCardActivity rechargenocardactivity)
{
    super();
    activity = rechargenocardactivity;
}

@Override
public final void afterTextChanged(Editable editable)
{
	String s = editable.toString();
    int i = s.indexOf(".");
    // 小数点后最多保留两位
    if(i>0&&(s.length()-i-1)>2)
    {
        // Removes the third decimal digit. For "12.345", i=2 and 6-2-1=3>2, so delete(5,6) leaves
        // "12.34". Editing here runs afterTextChanged again, so a longer tail shrinks one digit
        // per call. A leading "." (i=0) is not trimmed.
        editable.delete(i+3, i+4);
    }
}

@Override
public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
{
}

@Override
public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
{
   if(charsequence.length() > 0)
   {
       activity.amountFilled = true;
       if(PayUiUtils.and2(activity.cardValid, activity.amountFilled))
       {
           activity.nextButton.setEnabled(true);
           activity.nextButton.setBackgroundResource(R.drawable.icon_btn_red_bg);
       } else
       {
           activity.nextButton.setEnabled(false);
           activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
       }
   }
   else
   {
       activity.amountFilled = false;
       activity.nextButton.setEnabled(false);
       activity.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
   }
}
}
