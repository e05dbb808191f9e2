/*
 * Pay-success popup built on BasePopup. initView inflates pop_pay_success and finds its go-back
 * button and message text. initListeners makes that button dismiss the popup and then notify an
 * optional DismissListener.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

public final class PaySuccessDialog extends BasePopup {
    Button goBackButton;
    
    TextView msgText;
    
    DismissListener listener;
    
    public PaySuccessDialog(Activity activity) {
        super(activity);
    }
    
    @Override
    public final void initView() {
        contentView = View.inflate(activity, R.layout.pop_pay_success, null);
        goBackButton = (Button)contentView.findViewById(R.id.btn_pop_pay_success_goBack);
        msgText = (TextView)contentView.findViewById(R.id.btn_pop_pay_success_msg);
    }
    
    public final void setListener(DismissListener listener) {
        this.listener = listener;
    }
    
    /**
     * msgText is set by initView, so this depends on initView having run first.
     */
    public final void setMessage(String message) {
        msgText.setText(message);
    }
    
    @Override
    public final void initListeners() {
        goBackButton.setOnClickListener(new SuccessConfirmListener(this));
    }
}
