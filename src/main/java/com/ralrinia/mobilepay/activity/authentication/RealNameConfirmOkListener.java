/*
 * Passed as the first listener to the success popup built by RealNameConfirmResultCallback. It
 * acts the same as the cancel listener: it dismisses the popup and opens the main screen.
 */
package com.ralrinia.mobilepay.activity.authentication;

import android.view.View;

import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * 关闭弹框并回到主界面
 */
final class RealNameConfirmOkListener implements View.OnClickListener
{

	final RealNameConfirmResultCallback callback; 


	RealNameConfirmOkListener(RealNameConfirmResultCallback l1)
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
