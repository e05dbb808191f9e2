/*
 * Main-side half of the toast queue. Message 1 shows the ToastDialog in obj. Message 2 runs its
 * callback once, clears it, and then dismisses the dialog. ToastThread sends the pair about three
 * seconds apart.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.os.Handler;
import android.os.Message;

final class ToastHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        ToastDialog dialog;
        switch(msg.what) {
        case 1:
            dialog = (ToastDialog) (msg.obj);
            dialog.show();
            break;
        case 2:
            dialog = (ToastDialog) (msg.obj);
            ToastCallback callback = dialog.getCallback();
            if (callback != null) {
                callback.onDismiss();
                dialog.setCallback(null);
            }
            dialog.dismiss();
            break;
        default:
            break;
        }
    }
}
