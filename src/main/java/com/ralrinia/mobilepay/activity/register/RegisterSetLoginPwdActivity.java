/*
 * First registration step: the user chooses a login password in two PassGuardEdit fields. Pressing
 * the confirm button runs the checks in a fixed order. If all pass, a LoginPwdSetCallback encrypts
 * the new password and is kept as passwordVerifier. saveRegisterPasswords then stores that
 * encryptor as the application session, writes LOG_PASSWORD and loginPassword into the
 * "MAP_KEYS_REGISTER" cache and opens RegisterSetPayPwdActivity. Result 12 from later pages closes
 * this one too.
 */
package com.ralrinia.mobilepay.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;


public class RegisterSetLoginPwdActivity extends BaseActivity implements View.OnClickListener {
    boolean newPwdChecked = false;
    boolean confirmPwdChecked = false;
    PassGuardEdit newPwdEdit;
    /**
     * Must be set before saveRegisterPasswords runs, because that method stores it as the session
     * the pay-password page encrypts with.
     */
    PasswordEncryptor passwordVerifier;
    Button sureButton;
    /**
     * Stored as LOG_PASSWORD, which RegisterSetGestureActivity reads back for auto-login.
     */
    String loginPassword;
    private PassGuardEdit confirmPwdEdit;
    private TextView titleView;

    // 保存加密器和登录密码到注册缓存，然后进入设置支付密码页面
    static void saveRegisterPasswords(RegisterSetLoginPwdActivity activity) {
        AndroidApplication.getInstance().setSession(activity.passwordVerifier);
        String output2 = activity.newPwdEdit.getOutput2();
        AndroidApplication.getInstance().getStringCache().get("MAP_KEYS_REGISTER").put("LOG_PASSWORD", activity.loginPassword);
        // Saved under "loginPassword" so the pay-password page can reject a pay password whose
        // getOutput2 equals this one.
        AndroidApplication.getInstance().getStringCache().get("MAP_KEYS_REGISTER").put("loginPassword", output2);
        // Request code 16; a result of 12 from that page ends up in onActivityResult below.
        activity.openActivityForResultWithExtra(RegisterSetPayPwdActivity.class, null, activity.extras, 16);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards 12 with its data so the page that opened this one also closes.
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_register_setPwd_sure:
                // Checks run in order: new empty, new length 8 to 12, confirm empty, mismatch,
                // confirm length, then checkMatch. For example, a 6-character new password fails
                // the length check and both fields are cleared; a 10-character one with an empty
                // confirm clears only the confirm field.
                if (newPwdEdit.getOutput3() == 0) {
                    showToast(R.string.ERROR_NEW_PASS_NULL);
                    newPwdEdit.clear();
                } else if (newPwdEdit.getOutput3() < 8 || newPwdEdit.getOutput3() > 12) {
                    showToast(R.string.ERROR_NEW_PASS_LENGTH);
                    newPwdEdit.clear();
                    confirmPwdEdit.clear();
                } else if (confirmPwdEdit.getOutput3() == 0) {
                    showToast(R.string.ERROR_CONFIRM_NEW_PASS_NULL);
                    confirmPwdEdit.clear();
                } else if (!newPwdEdit.getOutput2().equals(confirmPwdEdit.getOutput2())) {
                    showToast(R.string.ERROR_PASS_MATCH);
                    newPwdEdit.clear();
                    confirmPwdEdit.clear();
                } else if (confirmPwdEdit.getOutput3() < 8 || confirmPwdEdit.getOutput3() > 12) {
                    showToast(R.string.ERROR_CONFIRM_NEW_PASS_LENGTH);
                    newPwdEdit.clear();
                    confirmPwdEdit.clear();
                } else if (!newPwdEdit.checkMatch() || !confirmPwdEdit.checkMatch()) {
                    showToast(R.string.ERROR_PWD_ILLEGAL);
                    newPwdEdit.clear();
                    confirmPwdEdit.clear();
                } else {
                    // The loading dialog is shown before encryption starts.
                    loadingDialog.show();
                    passwordVerifier =
                            new LoginPwdSetCallback(this, this);
                    passwordVerifier.encrypt(newPwdEdit);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_login_pwd);
        ActivityStack.activities.add(this);
        setHeaderTitle(R.string.SET_LOGIN_PWD);
        // FLAG is only logged; this method reads extras without a null check.
        String flag = extras.getString("FLAG");
        Log.e("TAG", "FLAG===" + flag);
        sureButton = (Button) findViewById(R.id.btn_activity_register_setPwd_sure);
        newPwdEdit = (PassGuardEdit) findViewById(R.id.pwd);
        confirmPwdEdit = (PassGuardEdit) findViewById(R.id.pwd_two);
        titleView = (TextView) findViewById(R.id.header_title_content);
        titleView.setText(getString(R.string.SET_LOGIN_PWD));
        PassGuardHelper.init(newPwdEdit, true);
        PassGuardHelper.init(confirmPwdEdit, true);
        // The button starts disabled; the two watchers receive this activity.
        sureButton.setEnabled(false);
        sureButton.setBackgroundResource(R.drawable.hz_btn_state2);
        newPwdEdit.addTextChangedListener(new NewPwdWatcher(this));
        confirmPwdEdit.addTextChangedListener(new ConfirmPwdWatcher(this));
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fields are cleared each time the page returns to the front, including after coming
        // back from the pay-password page.
        newPwdEdit.clear();
        confirmPwdEdit.clear();
        newPwdEdit.clearFocus();
        confirmPwdEdit.clearFocus();
    }
}
