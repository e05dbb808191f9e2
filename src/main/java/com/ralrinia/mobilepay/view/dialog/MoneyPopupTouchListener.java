/*
 * Touch listener for the money chooser's root layout. It closes the popup on any touch and returns
 * false, so the event is not marked as consumed.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.MotionEvent;
import android.view.View;

final class MoneyPopupTouchListener implements View.OnTouchListener {

    final MoneyChoosePopup popup;
    
    MoneyPopupTouchListener(MoneyChoosePopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        popup.dismiss();
        return false;
    }
}
