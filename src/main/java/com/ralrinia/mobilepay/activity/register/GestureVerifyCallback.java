/*
 * Handles the TxnApp5080028 result for gesture type "0" the same way as
 * GestureSecondVerifyCallback, except that success continues with verifyGestureResult(false, 1).
 * Empty code and message show the network toast. "0000018" shows a yes/no popup, and any other
 * code shows the server message.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.ResultCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class GestureVerifyCallback
    implements ResultCallback
{

    final GestureActionHandler handler;

    GestureVerifyCallback(GestureActionHandler gestureactionhandler)
    {
        handler = gestureactionhandler;
    }

    @Override
    public final void onResult(String s, String s1)
    {
        // A null code or message ends the call silently.
        if (s != null && s1 != null)
        {
            if (s.isEmpty() && s1.isEmpty())
            {
                handler.activity.showToast(R.string.network_not_work);
                return;
            }
            if ("000000".equals(s))
            {
                handler.activity.verifyGestureResult(false, 1);
                return;
            }
            // Confirming the popup leads through GestureRetryListener to
            // verifyGestureResult(false, 1); cancelling it only closes the popup.
            if ("0000018".equals(s))
            {
                DialogManager.getInstance().showIconPopup(handler.activity, 2, s1, R.string.tv_is, R.string.tv_not, handler.activity, new GestureRetryListener(this), new GestureCancelListener(this));
                return;
            } else
            {
                handler.activity.showToast(s1);
                return;
            }
        }
    }

}
