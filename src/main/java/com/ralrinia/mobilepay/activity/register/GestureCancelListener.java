/*
 * Cancel button for the popup that GestureVerifyCallback raises. It only dismisses the popup when
 * DialogManager reports one showing, and it continues no further step.
 */
package com.ralrinia.mobilepay.activity.register;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class GestureCancelListener
    implements View.OnClickListener
{

    final GestureVerifyCallback callback;

    GestureCancelListener(GestureVerifyCallback gestureverifycallback)
    {
        callback = gestureverifycallback;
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
