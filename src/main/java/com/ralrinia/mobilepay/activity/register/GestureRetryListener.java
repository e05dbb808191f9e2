/*
 * Confirm button for the popup that GestureVerifyCallback raises. It closes the popup if one is
 * showing, then reaches the activity through the callback's handler and continues with
 * verifyGestureResult(false, 1), the same step a direct success takes.
 */
package com.ralrinia.mobilepay.activity.register;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class GestureRetryListener
    implements View.OnClickListener
{

    final GestureVerifyCallback callback;

    GestureRetryListener(GestureVerifyCallback gestureverifycallback)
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
        callback.handler.activity.verifyGestureResult(false, 1);
    }
}
