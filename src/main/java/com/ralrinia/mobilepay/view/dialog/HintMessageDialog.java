/*
 * Shows a non-cancelable message dialog with one visible button. Pressing that button hands
 * control to HintSureListener, which clears the stored login state and navigates away. The
 * activity is kept in a package-visible field so that listener and LogoutCallback can use it.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

public final class HintMessageDialog extends Dialog {
    private Button cancelButton;
    
    /**
     * Package-visible so HintSureListener and LogoutCallback can start activities and show hints
     * through it.
     */
    Context context;
    
    private TextView messageText;
    
    private Button okButton;
    
    private View dividerView;
    
    public HintMessageDialog(Activity context) {
        super(context, R.style.DarkDialog);
        this.setContentView(R.layout.hintmessage_popwindow);
        this.context = context;
        this.okButton = (Button)findViewById(R.id.hintmessage_btn_sure);
        this.cancelButton = (Button)findViewById(R.id.hintmessage_btn_cancel);
        this.messageText = (TextView)findViewById(R.id.hintmessage_message);
        this.dividerView = findViewById(R.id.hintmessage_view_line);
        this.setCancelable(false);
        // 8 is View.GONE, so hiding cancel and the divider leaves only the ok button, which then
        // gets the one-button background.
        this.cancelButton.setVisibility(8);
        this.dividerView.setVisibility(8);
        this.okButton.setOnClickListener(new HintSureListener(this));
        this.okButton.setBackgroundResource(R.drawable.hz_dialog_popwindow_onebutton);
    }
    
    public final void setMessage(String message) {
        // Text longer than 18 characters gets gravity 16 (CENTER_VERTICAL) and shorter text gets 1
        // (CENTER_HORIZONTAL), so a 19-character message is no longer centred horizontally.
        if (message.length() > 18) {
            this.messageText.setGravity(16);
        } else {
            this.messageText.setGravity(1);
        }
        this.messageText.setText(message);
    }
}
