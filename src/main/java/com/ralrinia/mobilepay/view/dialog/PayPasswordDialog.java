/*
 * Pay-password dialog with two layouts chosen by dialogType. A value of 1 gives the default form
 * with a cancel button; any other value gives the finance form with a close image and a
 * forget-password link. onCreate wires the views to small listener classes in this package, which
 * reach back into the package-private fields below. Depending on verifyMode, confirm either checks
 * the password with the server or just calls callback.onConfirm, and dismiss clears the password
 * field before closing.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;

/**
 * 支付密码验证对话窗
 */
public final class PayPasswordDialog extends Dialog {
    /**
     * Shared with the listener classes; passwordEdit, secureInput and confirmButton stay null
     * until onCreate runs.
     */
    BaseActivity activity;
    DialogCallback callback;
    PassGuardEdit passwordEdit;
    PasswordEncryptor secureInput;
    /**
     * Read on each confirm tap, so changing it between taps takes effect on the next tap.
     */
    boolean verifyMode = false;            // 校验模式
    Button confirmButton;

    private Button cancelButton;
    private int dialogType;                // 1:默认弹框，其他:理财支付密码弹框
    private ImageView cancelImage;
    private TextView forgetText;

    public PayPasswordDialog(BaseActivity activity, DialogCallback callback, int dialogType) {
        super(activity, R.style.NewInputDialog);
        this.activity = activity;
        this.callback = callback;
        this.dialogType = dialogType;
    }//end of PayPasswordDialog

    /**
     * Static so the listeners and the response callback can switch the shared loading indicator on
     * and off.
     */
    static void toggleLoading(boolean show) {
        if (show){
            ToastManager.getInstance().showLoading();
        } else {
            ToastManager.getInstance().dismissLoading();
        }

    }//end of toggleLoading

    /**
     * Returns the same encrypted string the verify request sends, and it needs onCreate to have
     * run first, since secureInput and passwordEdit are set there.
     */
    public final String getPassword() {
        return secureInput.encryptToString(passwordEdit);
    }//end of getPassword

    public final void setVerifyMode(boolean verifyMode) {
        this.verifyMode = verifyMode;
    }//end of setVerifyMode

    @Override
    public final void dismiss() {
        // passwordEdit is still null if the dialog is dismissed before it was ever created.
        if (passwordEdit != null) {
            passwordEdit.clear();
        }
        super.dismiss();
    }//end of dismiss

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (dialogType == 1) {                                    // 正常默认密码输入框
            this.setContentView(R.layout.dialog_input_paypassword1);
            // Not cancelable, so the back key and outside taps do not close it; only the
            // listeners' dismiss does.
            this.setCancelable(false);
            cancelButton = (Button) this.findViewById(R.id.dialog_payment_pwd_cancel);
            confirmButton = (Button) this.findViewById(R.id.confirm);
            // Starts disabled until the text watcher sees at least one character.
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundResource(R.drawable.hz_btn_state2);
            passwordEdit = (PassGuardEdit) this.findViewById(R.id.pay_password);
            PassGuardHelper.init(passwordEdit, true);
            // The application session supplies the encryptor used for the password.
            secureInput = AndroidApplication.getInstance().getSession();
            passwordEdit.addTextChangedListener(new DialogButtonTextWatcher(this));
            cancelButton.setOnClickListener(new PayCancelListener(this));
            confirmButton.setOnClickListener(new PayConfirmListener(this));
        } else {                                                // 理财支付密码弹框
            this.setContentView(R.layout.finace_paypwd_popwindow);
            this.setCancelable(false);

            cancelImage = (ImageView) this.findViewById(R.id.dialog_pay_pwd_cancel);
            cancelImage.setOnClickListener(new FinanceCancelListener(this));

            forgetText = (TextView) this.findViewById(R.id.forget_password);
            forgetText.setOnClickListener(new ForgetPasswordListener(this));

            passwordEdit = (PassGuardEdit) this.findViewById(R.id.pay_password);
            PassGuardHelper.init(passwordEdit, true);
            secureInput = AndroidApplication.getInstance().getSession();

            confirmButton = (Button) this.findViewById(R.id.dialog_pay_pwd_sure);
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundResource(R.drawable.hz_btn_state2);
            // Uses the red-button watcher, whose enabled background differs from the default
            // form's.
            passwordEdit.addTextChangedListener(new RedButtonTextWatcher(this));
            confirmButton.setOnClickListener(new FinanceConfirmListener(this));
        }
    }//end of onCreate

}//end of PayPasswordDialog
