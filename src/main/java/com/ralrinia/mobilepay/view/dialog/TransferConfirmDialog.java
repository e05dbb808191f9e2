/*
 * Transfer confirmation popup built on BasePopup. initView inflates pop_transfer_make_sure, and
 * the cancel button dismisses the popup. The confirm button runs whatever listener the caller
 * passes to setConfirmListener.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.view.View;

import com.ralrinia.mobilepay.R;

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
        // The lookup finds the button in the inflated contentView, so it works whenever initView
        // has run.
        contentView.findViewById(R.id.btn_transfer_make_sure).setOnClickListener(listener);
    }

    @Override
    public final void initListeners() {
        // This runs in the constructor, before setConfirmListener, which binds the button again.
        contentView.findViewById(R.id.btn_transfer_make_sure).setOnClickListener(confirmListener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new TransferCancelListener(this));
    }
}
