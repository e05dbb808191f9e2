package com.ralrinia.mobilepay.activity.register;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

/**
 * Confirm button for the type "2" check: closes the popup if it is showing, then continues with
 * verifyGestureResult(true, 1).
 */
final class GestureSecondRetryListener
    implements View.OnClickListener
{

    final GestureSecondVerifyCallback callback;

    GestureSecondRetryListener(GestureSecondVerifyCallback gesturesecondverifycallback)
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
        callback.handler.activity.verifyGestureResult(true, 1);
    }
}
