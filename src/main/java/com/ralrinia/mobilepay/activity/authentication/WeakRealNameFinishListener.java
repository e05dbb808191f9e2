/*
 * Closes the weak real-name authentication page when the attached view is clicked, by calling
 * finish on the stored activity.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

/**
 * 点击后关闭当前页面
 */
final class WeakRealNameFinishListener implements View.OnClickListener
{

	final WeakRealNameAuthenticationActivity activity; 


	WeakRealNameFinishListener(WeakRealNameAuthenticationActivity act)
	{
		activity = act;
	}


	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
