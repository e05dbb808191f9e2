/*
 * Clears the ID input of the weak real-name page on click by setting it to the hz_null string
 * resource.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

import com.ralrinia.mobilepay.R;

/**
 * 清空证件号输入框
 */
final class WeakRealNameClearListener implements View.OnClickListener
{

	final WeakRealNameAuthenticationActivity activity; 


	WeakRealNameClearListener(WeakRealNameAuthenticationActivity act)
	{
		activity = act;
	}



	@Override
	public final void onClick(View v) {
		activity.idInput.setText(R.string.hz_null);
	}
}
