/*
 * Touch listener for the photo chooser's content view. Any touch it receives dismisses the popup,
 * and returning false leaves the event unconsumed.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.MotionEvent;
import android.view.View;

final class PhotoPopupTouchListener implements View.OnTouchListener {

    final PhotoChoosePopup popup;
    
    PhotoPopupTouchListener(PhotoChoosePopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        popup.dismiss();
        return false;
    }
}
