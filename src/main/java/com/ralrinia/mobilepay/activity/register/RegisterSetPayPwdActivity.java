/*
 * Second registration step: the user chooses a pay password. onCreate takes the session encryptor
 * and the stored login-password output that the previous step saved. The finish button runs the
 * checks, which include refusing a pay password equal to the login password. It then encrypts the
 * pay password to a string, writes PAY_PASSWORD and ResetQuestion "no" into the cache, and opens
 * RegisterSetQuestionActivity. A result of 12 is forwarded so the register chain closes.
 */
package com.ralrinia.mobilepay.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;


/**
 * 注册 设置交易密码
 *
 */
public class RegisterSetPayPwdActivity extends BaseActivity implements View.OnClickListener { //点击事件监听类
    boolean newPwdChecked = false;
    boolean confirmPwdChecked = false;
    /**
     * Set in onCreate from the application session, which saveRegisterPasswords or
     * initSessionEncryptor stored.
     */
    private PasswordEncryptor payPasswordVerifier; // 密码加密器
    Button finishButton;// 完成按钮
    private PassGuardEdit payPwdEdit; //密码控件
    private PassGuardEdit confirmPayPwdEdit; // 确认密码控件
    private TextView titleView; // title
    private ImageView backButton;  // return button
    /**
     * The getOutput2 form of the login password, compared with the pay field's getOutput2.
     */
    private String loginPassword;
    private String payPassword;
    private Bundle pageBundle = new Bundle();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回结果12时带结果关闭本页面
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击 BACK  是一个页面的回退动作
            case R.id.header_btn_back:
                this.finish();
                break;
            case R.id.btn_register_set_payPwd_finish:
                // Order: pay empty, pay length 8 to 12, same as login, confirm empty, mismatch,
                // confirm length, then checkMatch. The login comparison comes before the confirm
                // field is checked at all.
                if (payPwdEdit.getOutput3() == 0) {
                    showToast(R.string.ERROR_NEW_PASS_NULL);
                    payPwdEdit.clear();
                } else if (payPwdEdit.getOutput3() < 8
                        || payPwdEdit.getOutput3() > 12) {
                    showToast(R.string.ERROR_NEW_PASS_LENGTH);
                    payPwdEdit.clear();
                    confirmPayPwdEdit.clear();
                } else if (loginPassword.equals(payPwdEdit.getOutput2())) {
                    showToast(R.string.ERROR_PWD_PAY_LOGIN_MATCH);
                    payPwdEdit.clear();
                    confirmPayPwdEdit.clear();
                } else if (confirmPayPwdEdit.getOutput3() == 0) {
                    showToast(R.string.ERROR_CONFIRM_NEW_PASS_NULL);
                    confirmPayPwdEdit.clear();
                } else if (!payPwdEdit.getOutput2().equals(confirmPayPwdEdit.getOutput2())) {
                    showToast(R.string.ERROR_PASS_MATCH);
                    payPwdEdit.clear();
                    confirmPayPwdEdit.clear();
                } else if (confirmPayPwdEdit.getOutput3() < 8
                        || confirmPayPwdEdit.getOutput3() > 12) {
                    showToast(R.string.ERROR_CONFIRM_NEW_PASS_LENGTH);
                    payPwdEdit.clear();
                    confirmPayPwdEdit.clear();
                } else if (!payPwdEdit.checkMatch() || !confirmPayPwdEdit.checkMatch()) {
                    showToast(R.string.ERROR_PWD_ILLEGAL);
                    payPwdEdit.clear();
                    confirmPayPwdEdit.clear();
                } else {
                    // 设置交易下一步
                    String payPwd = payPasswordVerifier.encryptToString(payPwdEdit);
                    payPassword = payPwd;
                    AndroidApplication.getInstance().getStringCache()
                            .get("MAP_KEYS_REGISTER").put("PAY_PASSWORD", payPwd);
                    // Writes ResetQuestion "no" into the "JUDGE_MB_QUESTION" cache map before the
                    // question page opens.
                    AndroidApplication.getInstance().getStringCache()
                            .get("JUDGE_MB_QUESTION").put("ResetQuestion", "no");
                    // 设置交易密码完成后，设置密保问题
                    openActivityForResultWithExtra(RegisterSetQuestionActivity.class, null,
                            extras, 16);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout view
        setContentView(R.layout.activity_register_pay_pwd);
        ActivityStack.activities.add(this);
        String flag = extras.getString("FLAG");
        Log.e("TAG", "FLAG====" + flag);
        // 获取已保存的密码加密器
        payPasswordVerifier = AndroidApplication.getInstance().getSession();
        // 获取登陆密码
        loginPassword = AndroidApplication.getInstance().getStringCache()
                .get("MAP_KEYS_REGISTER").get("loginPassword");
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        finishButton = (Button) findViewById(R.id.btn_register_set_payPwd_finish);
        payPwdEdit = (PassGuardEdit) findViewById(R.id.paypwd);
        confirmPayPwdEdit = (PassGuardEdit) findViewById(R.id.paypwd_two);
        titleView = (TextView) findViewById(R.id.header_title_content);
        titleView.setText(getString(R.string.SET_PAY_PWD));
        PassGuardHelper.init(payPwdEdit, true); //安全模块
        PassGuardHelper.init(confirmPayPwdEdit, true); // 安全模块
        // The finish button starts disabled; the watchers receive this activity.
        finishButton.setEnabled(false);
        finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
        payPwdEdit.addTextChangedListener(new PayPwdWatcher(this));
        confirmPayPwdEdit.addTextChangedListener(new PayPwdTextWatcher(this));
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fields are cleared and lose focus each time the page returns to the front, so
        // nothing entered earlier is kept.
        payPwdEdit.clear();
        payPwdEdit.clearFocus();
        confirmPayPwdEdit.clear();
        confirmPayPwdEdit.clearFocus();
    }
}
