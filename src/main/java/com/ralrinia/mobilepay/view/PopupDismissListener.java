/*
 * Dismisses the popup on the first touch event of any kind and returns false, so the event is not
 * consumed.
 */
package com.ralrinia.mobilepay.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 弹窗消除监听类
 */
final class PopupDismissListener implements View.OnTouchListener {
    final ClassifyQueryPopup popup;

    PopupDismissListener(ClassifyQueryPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        popup.dismiss();
        return false;
    }
}
