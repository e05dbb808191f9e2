/*
 * Pay-password popup whose inherited confirmButton runs a caller-supplied click listener, which is
 * also kept in clickListener.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.view.View;

public final class SingleButtonDialog extends PayPasswordPopup {
    View.OnClickListener clickListener;
    
    public SingleButtonDialog(Activity activity) {
        super(activity);
    }
    
    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        confirmButton.setOnClickListener(listener);
    }
}
