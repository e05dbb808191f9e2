/*
 * Passed as the last listener to the success popup built by RealNameConfirmResultCallback. A click
 * dismisses the popup through DialogManager and opens the main screen through the callback's
 * activity.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 关闭弹框并回到主界面
 */
final class RealNameConfirmCancelListener implements View.OnClickListener
{

	final RealNameConfirmResultCallback callback; 


	RealNameConfirmCancelListener(RealNameConfirmResultCallback l1)
	{
		callback = l1;
	}



	@Override
	public final void onClick(View v) {
		DialogManager.getInstance().dismissPopup();
		//回到主界面
		callback.activity.openActivity(MainActivity.class);
	}
}
