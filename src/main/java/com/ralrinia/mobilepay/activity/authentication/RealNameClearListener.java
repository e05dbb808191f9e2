/*
 * Empties the bank card number field of the given real-name page and hides its delete button when
 * clicked.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

/**
 * 清空银行卡号输入并隐藏删除按钮
 */
final class RealNameClearListener implements View.OnClickListener
{

	final RealNameAuthenticationAct activity; 


	RealNameClearListener(RealNameAuthenticationAct act)
	{
		activity = act;
	}



	@Override
	public final void onClick(View v) {

		activity.bankCardInput.setText("");
		activity.cardDeleteButton.setVisibility(View.GONE);
	}
}
