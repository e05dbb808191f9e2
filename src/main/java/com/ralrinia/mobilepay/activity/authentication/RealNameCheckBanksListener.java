/*
 * Opens the list of supported banks from the real-name authentication page when clicked. The
 * activity given at construction performs the launch.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

import com.ralrinia.mobilepay.activity.cards.CheckSupportBanksActivity;

/**
 * 点击后打开支持银行列表页面
 */
final class RealNameCheckBanksListener implements View.OnClickListener
{

	final RealNameAuthenticationAct activity; 


	RealNameCheckBanksListener(RealNameAuthenticationAct act)
	{
		activity = act;
	}



	@Override
	public final void onClick(View v) {

		activity.openActivity(CheckSupportBanksActivity.class);

	}
}
