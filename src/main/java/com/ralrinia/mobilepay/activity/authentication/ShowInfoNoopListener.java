/*
 * Click listener for the info page whose onClick does nothing and never reads the stored activity.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

/**
 * 点击不做任何处理
 */
final class ShowInfoNoopListener implements View.OnClickListener
{

	final ShowInfoActivity activity; 


	ShowInfoNoopListener(ShowInfoActivity act)
	{
		activity = act;
	}



	@Override
	public final void onClick(View v) {

	}
}
