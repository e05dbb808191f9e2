/*
 * Cancel button for the popup that GestureSecondVerifyCallback raises. It dismisses the popup only
 * when one is showing. No verifyGestureResult call follows, so the type "2" check goes no further.
 */
package com.ralrinia.mobilepay.activity.register;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class GestureSecondCancelListener
    implements View.OnClickListener
{

    final GestureSecondVerifyCallback callback;

    GestureSecondCancelListener(GestureSecondVerifyCallback gesturesecondverifycallback)
    {
        callback = gesturesecondverifycallback;
    }

    @Override
    public final void onClick(View view)
    {
        if (DialogManager.getInstance().isPopupShowing())
        {
            DialogManager.getInstance().dismissPopup();
        }
    }
}
