/*
 * Holds the owning BillDetailsFragment; its onClick body is empty, so pressing cancel does nothing
 * here.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

final class BillDialogCancelListener
  implements android.view.View.OnClickListener
{

  BillDialogCancelListener(BillDetailsFragment fragment)
  {
    owner = fragment;
  }

  public final void onClick(View v)
  {
  }

  final BillDetailsFragment owner;
}
