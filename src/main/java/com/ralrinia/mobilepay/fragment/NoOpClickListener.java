/*
 * Click handler tied to a SettingFragment; its onClick does nothing and the fragment reference is
 * only stored.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

final class NoOpClickListener
  implements View.OnClickListener
{

	NoOpClickListener(SettingFragment fragment)
	{
		owner = fragment;
	}

	public final void onClick(View v)
	{
	}

	final SettingFragment owner;
}
