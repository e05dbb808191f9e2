/*
 * Popup form for the payment password with an optional SMS code. checkInput validates the fields
 * and shows an error line on failure. On success it encrypts the password into a stored field,
 * which getPassword hands out while clearing the input. One message area serves both the error
 * text and the change-way link set by showChangeWay, and reset clears the inputs between uses.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;
import com.ralrinia.mobilepay.util.StringUtils;

public class PayPasswordPopup extends BasePopup {

    protected PassGuardEdit passwordEdit;
    protected Button confirmButton;
    protected Button cancelButton;
    protected TextView msgView;
    protected TextView showMsgView;

    protected TextView changeView;
    protected LinearLayout changeWayLayout;

    protected String password;

    private EditText smsCodeEdit;
    private View smsUnderLine;
    private PasswordEncryptor encryptor;
    /**
     * When true, checkInput requires a non-blank SMS code before it looks at the password.
     */
    private boolean smsEnabled;

    public PayPasswordPopup(Activity activity) {
        super(activity);
        smsEnabled = false;
    }

    @Override
    public final void initView() {
        contentView = View.inflate(activity, R.layout.dialog_payment_pwd, null);
        msgView = (TextView) contentView.findViewById(R.id.dialog_pawment_pwd_msg);
        changeWayLayout = (LinearLayout) contentView.findViewById(R.id.dialog_payment_pwd_changeway);
        changeView = (TextView) contentView.findViewById(R.id.dialog_pawment_pwd_change);
        cancelButton = (Button) contentView.findViewById(R.id.dialog_payment_pwd_cancel);
        confirmButton = (Button) contentView.findViewById(R.id.confirm);
        showMsgView = (TextView) contentView.findViewById(R.id.pay_wd_show_msg);
        passwordEdit = (PassGuardEdit) contentView.findViewById(R.id.pay_password);
        passwordEdit.setHint(activity.getString(R.string.ERROR_PWD_NULL));
        smsCodeEdit = (EditText) contentView.findViewById(R.id.sms_code);
        smsUnderLine = contentView.findViewById(R.id.sms_code_under_line);

        PassGuardHelper.init(passwordEdit, true);
        encryptor = AndroidApplication.getInstance().getSession();
    }

    @Override
    public final void initListeners() {
        // The cancel button only dismisses. Confirm gets no listener from this class, so the owner
        // attaches one through the protected confirmButton.
        cancelButton.setOnClickListener(new PayPwdDismissListener(this));
    }

    /**
     * 更换支付方式
     */
    public final void showChangeWay(String msg, View.OnClickListener changeListener) {
        changeWayLayout.setVisibility(View.VISIBLE);
        changeView.setVisibility(View.VISIBLE);
        changeView.setOnClickListener(changeListener);
        msgView.setText(msg);
    }

    public final void reset() {
        changeWayLayout.setVisibility(View.GONE);
        passwordEdit.clear();
        smsCodeEdit.setText("");
    }

    /**
     * Checks run in order: a blank SMS code when enabled, then an empty password (getOutput3() of
     * 0). The first failure shows its message, clears that field and returns false. On success the
     * encrypted string replaces password and true is returned.
     */
    public final boolean checkInput() {
        boolean result = false;
        // Hides any earlier message first, so a passing check leaves no stale error on screen.
        changeWayLayout.setVisibility(View.GONE);
        
        if (smsEnabled  && StringUtils.isBlank(smsCodeEdit.getText().toString())) {
            changeWayLayout.setVisibility(View.VISIBLE);
            changeView.setVisibility(View.GONE);
            msgView.setText(R.string.hz_code_notnull);
            smsCodeEdit.setText("");
        } else if (passwordEdit.getOutput3() == 0) {
            changeWayLayout.setVisibility(View.VISIBLE);
            changeView.setVisibility(View.GONE);
            msgView.setText(R.string.hz_pay_psd_not_null);
            passwordEdit.clear();
        } else {
            password = encryptor.encryptToString(passwordEdit);
            result = true;
        }
        
        return result;
    }

    /**
     * Clears the input and returns the value saved by the last successful checkInput, or null if
     * none has succeeded yet, so call checkInput first.
     */
    public final String getPassword() {
        passwordEdit.clear();
        return password;
    }
}
