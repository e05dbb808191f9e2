/*
 * Success popup for registration or activation, built on BasePopup. The constructor picks the
 * title from type, and the cancel button closes the popup by default. The commit button has no
 * action until the caller passes a listener to setCommitListener.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

public final class RegisterSuccessDialog extends BasePopup {
    private Button cancelButton;
    
    private Button commitButton;
    
    private TextView titleText;
    
    View.OnClickListener confirmListener;
    
    private String type;
    
    public RegisterSuccessDialog(Activity activity, String type) {
        super(activity);
        // initView runs inside super(), before type is set, so the title is chosen here.
        this.type = type;
        // Type "2" shows ACTIVATE_SUCCESS; any other value, null included, shows REGISTER_SUCCEED.
        titleText.setText("2".equals(type) ? R.string.ACTIVATE_SUCCESS : R.string.REGISTER_SUCCEED);
    }
    
    @Override
    public final void initView() {
        contentView = View.inflate(activity, R.layout.activity_register_toast, null);
        titleText = (TextView)contentView.findViewById(R.id.tilte);
        commitButton = (Button)contentView.findViewById(R.id.btn_commit_pay);
        cancelButton = (Button)contentView.findViewById(R.id.btn_cancel);
    }
    
    /**
     * This replaces the default DialogCloseListener, so a caller's listener must dismiss the popup
     * itself if that is wanted.
     */
    public final void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
    
    public final void setCommitListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        commitButton.setOnClickListener(listener);
    }
    
    @Override
    public final void initListeners() {
        cancelButton.setOnClickListener(new DialogCloseListener(this));
    }
}
