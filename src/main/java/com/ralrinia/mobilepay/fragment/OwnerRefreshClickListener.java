/*
 * Click handler for a SettingFragment dialog button: it dismisses the DialogManager popup when one
 * is showing and does nothing otherwise.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class OwnerRefreshClickListener
  implements View.OnClickListener
{
  OwnerRefreshClickListener(SettingFragment fragment)
  {
    owner = fragment;
  }
  
  public final void onClick(View v)
  {
    if(DialogManager.getInstance().isPopupShowing())
      DialogManager.getInstance().dismissPopup();
  }
  
	final SettingFragment owner;
}
