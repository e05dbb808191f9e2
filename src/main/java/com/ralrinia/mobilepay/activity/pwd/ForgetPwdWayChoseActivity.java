/*
 * Fills in the choices of TFWayBaseActivity for resetting a password. Each of the two options
 * opens its verification screen for a result, passing the current extras and request code 16. The
 * label of the second option depends on OPER_PW_TYPE. A result code of 12 from either screen ends
 * this one with result 12, without data.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Intent;

import com.ralrinia.mobilepay.R;

public class ForgetPwdWayChoseActivity extends TFWayBaseActivity
{

	@Override
	protected final void onMbAddTelClicked()//打开ResetLoginPwdAuthenticationActivity并传送信息
	{
		openActivityForResultWithExtra(ResetLoginPwdAuthenticationActivity.class, null, extras, 16);
	}

	@Override
	protected final void onBkAddTelClicked()//打开ResetLoginBankNumberActivity并传送信息
	{
		openActivityForResultWithExtra(ResetLoginBankNumberActivity.class, null, extras, 16);
	}

	@Override
	protected final String mbAddTelText()
	{
		return getString(R.string.check_mb_and_phone);
	}

	@Override
	protected final String bkAddTelText()
	{
		// OPER_PW_TYPE must be present in extras because its value is compared directly. Only
		// PAY_PASSWORD selects the bank-number label.
		return extras.get("OPER_PW_TYPE").equals("PAY_PASSWORD") ? getString(R.string.check_bn_and_phone_way) : getString(R.string.check_shfzh_and_phone);
	}

	@Override
	protected final String titleText()
	{
		return "重置支付密码";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 12)
		{
			setResult(12);
			finish();
		}
	}
	


}
