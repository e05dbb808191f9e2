/*
 * Handles the TxnApp5080028 result for gesture type "2" as a code s and a message s1. Both empty
 * is treated as no network reply and shows the network toast. "000000" continues with
 * verifyGestureResult(true, 1). "0000018" raises a yes/no popup whose confirm button leads to that
 * same call. Any other code shows s1 as a toast.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.ResultCallback;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class GestureSecondVerifyCallback
    implements ResultCallback
{

    final GestureActionHandler handler;

    GestureSecondVerifyCallback(GestureActionHandler gestureactionhandler)
    {
        handler = gestureactionhandler;
    }

    @Override
    public final void onResult(String s, String s1)
    {
        // If either argument is null, nothing happens here: no toast and no popup.
        if (s != null && s1 != null)
        {
            if (s.isEmpty() && s1.isEmpty())
            {
                handler.activity.showToast(R.string.network_not_work);
                return;
            }
            if ("000000".equals(s))
            {
                handler.activity.verifyGestureResult(true, 1);
                return;
            }
            if ("0000018".equals(s))
            {
                DialogManager.getInstance().showIconPopup(handler.activity, 2, s1, R.string.tv_is, R.string.tv_not, handler.activity, new GestureSecondRetryListener(this), new GestureSecondCancelListener(this));
                return;
            } else
            {
                handler.activity.showToast(s1);
                return;
            }
        }
    }

}
