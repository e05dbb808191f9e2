/*
 * Fills in the two-option screen from TWayBaseActivity: the texts pick login or pay wording from
 * pwdOperType. The forget option opens ForgetPwdWayChoseActivity and the remember option opens
 * InputPwdActivity, both with request code 16 and the same extras. A result of 12 from either one
 * closes this screen.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Intent;

import com.ralrinia.mobilepay.R;

/**
 * 选择修改密码方式
 * 
 */
public class ResetPwdWayChoseActivity extends TWayBaseActivity {

    @Override
    protected final void onForgetClicked() {
        openActivityWithBundleForResult(ForgetPwdWayChoseActivity.class, extras, 16);
    }

    @Override
    protected final void onRememberClicked() {
        openActivityWithBundleForResult(InputPwdActivity.class, extras, 16);
    }

    @Override
    protected final String forgetButtonText() {
        // Only the exact value LOGIN_PASSWORD gets login wording; null or anything else falls to
        // pay wording. The title and remember text use the same split.
        if ("LOGIN_PASSWORD".equals(pwdOperType)) {
            return getString(R.string.str_forget_login_password);
        } else {
            return getString(R.string.str_forget_pay_password);
        }
    }

    @Override
    protected final String titleText() {
        if ("LOGIN_PASSWORD".equals(pwdOperType)) {
            return "重置登录密码";
        } else {
            return "重置支付密码";
        }
    }

    @Override
    protected final String rememberButtonText() {
        if ("LOGIN_PASSWORD".equals(pwdOperType)) {
            return getString(R.string.str_remeber_login_password);
        } else {
            return getString(R.string.str_remeber_pay_password);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No setResult is called before finishing, so this screen's caller gets the default
        // canceled result rather than 12.
        switch (resultCode) {
            case 12:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
