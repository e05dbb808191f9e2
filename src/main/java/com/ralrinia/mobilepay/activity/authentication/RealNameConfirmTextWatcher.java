/*
 * Enables the confirm button of the confirmation page only while the watched field holds at least
 * one character. Deleting the last character disables the button again.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框有内容时才允许点击确定
 */
final class RealNameConfirmTextWatcher implements TextWatcher
{

	final RealNameAuthenticationConfirmAct activity; 

	RealNameConfirmTextWatcher(RealNameAuthenticationConfirmAct act)
	{
		activity = act;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		int len = s.length();
		if(len > 0)
		{
			activity.sureButton.setEnabled(true);
		}
		else
		{
			activity.sureButton.setEnabled(false);
		}

	}


	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}


	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
