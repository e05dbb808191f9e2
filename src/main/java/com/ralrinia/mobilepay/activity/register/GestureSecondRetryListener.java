package com.ralrinia.mobilepay.activity.register;

import android.view.View;

/**
 * Confirm button for the type "2" check; it continues with verifyGestureResult(true, 1).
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
        callback.handler.activity.verifyGestureResult(true, 1);
    }
}
