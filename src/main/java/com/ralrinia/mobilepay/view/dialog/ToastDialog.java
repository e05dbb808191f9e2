/*
 * Non-cancelable dialog in one of three layouts chosen by type: hint text, icon with text, or a
 * fixed success layout. An optional ToastCallback rides along so ToastHandler can notify the
 * caller when the dialog is taken down.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

public final class ToastDialog extends Dialog {

    public static final int TOAST_SUCCESS = 2;

	private TextView messageView;
	private ToastCallback callback;

    /**
     * Unknown types set no content view. Only TOAST_HINT and TOAST_ICON bind views, so setMessage
     * needs one of those two and setMessageWithIcon needs TOAST_ICON; TOAST_SUCCESS shows its
     * layout as it is.
     */
    public ToastDialog(Context context, int type) {
        super(context, R.style.DarkDialog);
        callback = null;
        switch(type) {
        default:
            break;
        case TOAST_HINT:
            setContentView(R.layout.hz_hinttoast);
            initViews(type);
            break;
        case TOAST_ICON:
            setContentView(R.layout.hz_transfer_success_toast);
            initViews(type);
            break;
        case TOAST_SUCCESS:
            setContentView(R.layout.hz_transfer_success_toast);
            break;
        }
        setCancelable(false);
    }


    /**
     * Looks up the text view, plus the icon view for TOAST_ICON, after setContentView has inflated
     * the layout.
     */
    private void initViews(int type) {
        switch(type) {
        default:
            break;
        case TOAST_HINT:
            messageView = (TextView) findViewById(R.id.hz_hinttoast_msg);
            break;
        case TOAST_ICON:
            messageView = (TextView) findViewById(R.id.myblacktoast_tv);
            iconView = (ImageView) findViewById(R.id.myblacktoast_iv);
            break;
        }
    }

    public final ToastCallback getCallback() {
		return callback;
	}

    public final void setCallback(ToastCallback callback) {
		this.callback = callback;
	}

    public final void setMessage(String message) {
        messageView.setText(message);
    }

    public final void setMessageWithIcon(String message, int iconRes) {
        iconView.setBackgroundResource(iconRes);
        messageView.setText(message);
    }

	@Override
    public final void dismiss() {
		super.dismiss();
	}

	@Override
    public final void show() {
		super.show();
	}
	private ImageView iconView;
    /**
     * Declared after use; as compile-time constants they can still serve as the switch labels
     * above.
     */
    public static final int TOAST_HINT = 1;
    public static final int TOAST_ICON = 3;
	
}
