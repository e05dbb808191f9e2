/*
 * Handles the forget-password button of the wrong-password popup by opening
 * ResetPwdWayChoseActivity for the pay password and closing the has-card screen.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;

/**忘记Password事件监听器*/
final class PassForgetClickListener implements View.OnClickListener{
	final WithdrawPassListener callback;

	PassForgetClickListener(WithdrawPassListener callback){
		this.callback=callback;
	}
	
	@Override
	public final void onClick(View v) {
		Bundle bundle=new Bundle();
		bundle.putString("OPER_PW_TYPE", "PAY_PASSWORD");
		
		// The activity is reached through the password listener that built this popup.
		callback.activity.openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, bundle, 16);
		callback.activity.finish();// 关闭当前所在页面
	}
}
