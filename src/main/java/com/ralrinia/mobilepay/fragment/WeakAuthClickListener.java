/*
 * Click handler tied to a SettingFragment: it puts COME "7" into the fragment's own bundle, starts
 * WeakRealNameAuthenticationActivity for a result with request code 23, then dismisses the
 * DialogManager confirm dialog.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class WeakAuthClickListener
  implements View.OnClickListener
{
	WeakAuthClickListener(SettingFragment fragment)
	{
		owner = fragment;
	}

	public final void onClick(View v)
	{

			owner.bundle.putString("COME", "7");
			owner.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, owner.bundle, 23);
			DialogManager.getInstance().dismissConfirm();
	}

	final SettingFragment owner;
}
