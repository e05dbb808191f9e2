/*
 * Submits the weak real-name authentication on click, but only when the activity's checkInput
 * returns true. Otherwise this listener sends nothing.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

/**
 * 校验通过后提交弱实名认证
 */
final class WeakRealNameToggleListener implements View.OnClickListener
{

	final WeakRealNameAuthenticationActivity activity; 


	WeakRealNameToggleListener(WeakRealNameAuthenticationActivity act)
	{
		activity = act;
	}



	@Override
	public final void onClick(View v) {
		if(activity.checkInput())
		{
			activity.submitAuthentication();
		}
	}
}
