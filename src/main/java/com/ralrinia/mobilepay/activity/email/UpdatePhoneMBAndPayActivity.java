/*
 * Verifies a phone-number change using the answer to a security question plus the pay password.
 * onCreate wires the views and at once requests the question as TxnApp4080080 under the loading
 * dialog, with MbQuestionResponseCallback handling the reply. The next button checks the password
 * and then the answer, encrypts only the password, and sends question, answer and password as
 * TxnApp5080005 to MbVerifyResponseCallback. When a started screen returns result 12 or 999, that
 * result is passed back up and this screen finishes.
 */
package com.ralrinia.mobilepay.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改绑定手机：通过密保问题和支付密码验证
 */
public class UpdatePhoneMBAndPayActivity extends BaseActivity implements
        View.OnClickListener {

    Button next;
    private PassGuardEdit pay_password;
    private TextView titleView;
    private EditText mb_answer;
    private ImageView backButton;
    private PasswordEncryptor passwordEncryptor;
    private String encryptedPassword;

    private TextView tv_mb_request;
    private View other_check_way;
    private String answer;
    /**
     * Nothing in this class assigns question. It is package-visible, showQuestion reads it, and
     * the verify request sends it as QUESTION.
     */
    String question;
    private Bundle extras7 = new Bundle();
    boolean sessionFlag = false;
    boolean retryFlag = false;

    /**
     * Appends a question mark, so a question of "Pet name" is shown as "Pet name?".
     */
    protected final void showQuestion() {
        tv_mb_request.setText(question + "?");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 12 and 999 are passed on with their data to the screen that started this one.
        // Any other result leaves this screen open.
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }

        if (resultCode == 999) {
            setResult(999, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:// 下一步
                boolean isValid = true;
                // The answer is taken untrimmed. The checks run in order: empty password (field
                // cleared), empty answer, then an answer longer than 20 characters (answer
                // cleared). A 21-character answer, for example, shows hz_mb_istoolong and nothing
                // is sent.
                answer = mb_answer.getText().toString();// 问题答案
                if (pay_password.getOutput3() == 0) {
                    showToast(R.string.ERROR_PWD_NULL);
                    pay_password.clear();
                    isValid = false;
                } else if (answer == null || "".equals(answer)) {
                    showToast(R.string.hz_mb_isnull);
                    isValid = false;
                } else if (answer.length() > 20) {
                    showToast(R.string.hz_mb_istoolong);
                    mb_answer.setText("");
                    isValid = false;
                } else {
                    // Only the password is encrypted; the question and the answer go into the
                    // request as plain strings, after the loading dialog is shown.
                    encryptedPassword = passwordEncryptor.encryptToString(pay_password);
                }
                if (isValid) {
                    // 网络请求处理
                    this.loadingDialog.show();
                    RequestBuilder.buildCommonHeader(this, userId);
                    final Map val = new HashMap();
                    val.put("QUESTION", question);
                    val.put("PSW_ANSWER", answer);
                    val.put("PAY_PASSWORD", encryptedPassword);
                    JSONObject ifs = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080005, val);
                    HttpClient.getInstance().request(ifs,new MbVerifyResponseCallback(this));
                }
                break;
            // The other-check-way link and the back button both just finish without setting a
            // result.
            case R.id.other_check_way:
                finish();
                break;

            case R.id.header_btn_back:// 返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_phone_mb_pay);
        // The activity adds itself to the shared ActivityStack.activities list.
        ActivityStack.activities.add(this);
        // The cache must hold a MAP_USER_LOGINED map with LOGIN_NAME; that userId goes into both
        // request headers.
        Map mapuser = AndroidApplication.getInstance().getStringCache()
                .get("MAP_USER_LOGINED");
        userId = (String) mapuser.get("LOGIN_NAME");
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(android.view.View.VISIBLE);
        titleView =(TextView) findViewById(R.id.header_title_content);
        titleView.setText(getString(R.string.update_bindphone));
        tv_mb_request = (TextView) findViewById(R.id.tv_mb_request);
        mb_answer = (EditText) findViewById(R.id.mb_answer);
        pay_password = (PassGuardEdit) findViewById(R.id.pay_password);
        PassGuardHelper.init(pay_password, true);
        next = (Button) findViewById(R.id.next);
        other_check_way = findViewById(R.id.other_check_way);
        backButton.setOnClickListener(UpdatePhoneMBAndPayActivity.this);
        next.setOnClickListener(UpdatePhoneMBAndPayActivity.this);
        other_check_way.setOnClickListener(UpdatePhoneMBAndPayActivity.this);
        passwordEncryptor = AndroidApplication.getInstance().getSession();
        // Next starts disabled with the grey drawable; text watchers are attached to the answer
        // and password fields right after.
        next.setEnabled(false);
        next.setBackgroundResource(R.drawable.hz_btn_state2);
        mb_answer.addTextChangedListener(new MbPhoneTextWatcher(this));
        pay_password.addTextChangedListener(new MbCodeTextWatcher(this));

        //获取问题
        this.loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
        Map val = new HashMap();
        JSONObject ifs = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080080, val);
        HttpClient.getInstance().request(ifs,new MbQuestionResponseCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fields are emptied and unfocused on every resume, so an earlier answer or password
        // is never shown again.
        pay_password.clear();
        pay_password.clearFocus();
        mb_answer.clearFocus();
        mb_answer.setText(R.string.hz_null);
    }

}
