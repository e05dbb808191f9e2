package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrinia.mobilepay.R;

/**
 * Transfer confirmation popup. The confirm button runs the caller's listener.
 */
public final class TransferConfirmDialog extends BasePopup {
    View.OnClickListener confirmListener;
    
    public TransferConfirmDialog(Activity activity) {
        super(activity);
    }
    
    @Override
    public final void initView() {
        contentView = View.inflate(activity, R.layout.pop_transfer_make_sure, null);
    }

    public final void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public final void initListeners() {
        // confirmListener is read when this runs, so a later setConfirmListener call does not
        // rebind the button.
        contentView.findViewById(R.id.btn_transfer_make_sure).setOnClickListener(confirmListener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new TransferCancelListener(this));
    }
}
