/*
 * Modal payment-password dialog built on Dialog. Listeners are stored at construction and attached
 * to the buttons in onCreate, where the PassGuardEdit field is also prepared and the session's
 * PasswordEncryptor is fetched. Callers read the result through getPassword and getPasswordLength,
 * typically from inside those listeners.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;

public final class PasswordDialog extends Dialog {
    
    private Button cancelButton;
    private Button confirmButton;
    private PassGuardEdit passwordEdit;
    private RelativeLayout rootLayout;
    private PasswordEncryptor encryptor;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    
    public PasswordDialog(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(context, R.style.customDialog);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }
    
    /**
     * Depends on views bound in onCreate, so it works only once the dialog has been created, for
     * example after show.
     */
    public final int getPasswordLength() {
        return passwordEdit.getOutput3();
    }
    
    public final String getPassword() {
        return encryptor.encryptToString(passwordEdit);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_pwd);
        // Not cancelable, so back presses and outside touches do not close it; only the caller's
        // listeners decide.
        setCancelable(false);
        
        cancelButton = (Button) findViewById(R.id.dialog_payment_pwd_cancel);
        confirmButton = (Button) findViewById(R.id.confirm);
        rootLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        rootLayout.setBackgroundResource(R.color.white2);
        passwordEdit = (PassGuardEdit) findViewById(R.id.pay_password);
        PassGuardHelper.init(passwordEdit, true);
        // The encryptor is taken from the application session when the dialog is created.
        encryptor = AndroidApplication.getInstance().getSession();
        cancelButton.setOnClickListener(cancelListener);
        confirmButton.setOnClickListener(confirmListener);
    }
}
