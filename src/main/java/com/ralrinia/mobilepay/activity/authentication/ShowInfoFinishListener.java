/*
 * Closes the info page when the attached view is clicked, by calling finish on the stored
 * activity.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

/**
 * 点击后关闭当前页面
 */
final class ShowInfoFinishListener implements View.OnClickListener
{

	final ShowInfoActivity activity; 


	ShowInfoFinishListener(ShowInfoActivity act)
	{
		activity = act;
	}


	@Override
	public final void onClick(View v) {
		activity.finish();

	}
}
