/*
 * Screen where the user picks a security question from the R.array.question spinner, types an
 * answer and submits it. onClick accepts a trimmed answer of one to ten characters, then chooses a
 * request by resetQuestion and flag. With "no" it sends TxnApp4080020 with the phone and passwords
 * cached under MAP_KEYS_REGISTER, using REGIST_TYPE "1" or "3" by flag. With "yes" it sends
 * TxnApp5080011 with only the question and answer. onCreate must run first, since it fills
 * resetQuestion, userId and flag. A child screen returning result 12 closes this screen with
 * result 12 as well.
 */
package com.ralrinia.mobilepay.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.dialog.RegisterSuccessDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity acts as its own click and spinner listener. onCreate wires only the finish button
 * and spinner1 to it.
 */
public class RegisterSetQuestionActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener {

    Button finishButton;//点击完成进行的按钮
    private String questionCode;//问题
    private EditText answerInput;//答案
    private TextView titleView;//标题
    private String answerText;
    private EditText passwordInput;
    private Spinner questionSpinner;
    /**
     * Taken from the FLAG extra in onCreate. "1" and "2" choose between the two registration
     * requests, and the value is also passed to RegisterSuccessDialog.
     */
    String flag;
    /**
     * Built by showSecurityPopup on its first call and reused on every later call.
     */
    RegisterSuccessDialog securityPopup;
    boolean initialized = false;
    /**
     * Read from the JUDGE_MB_QUESTION cache entry in onCreate. Any value other than "no" or "yes"
     * makes a valid submit send nothing.
     */
    private String resetQuestion;

    // 首次调用时创建弹窗，然后在整个窗口上显示
    static void showSecurityPopup(RegisterSetQuestionActivity activity) {
        // Because the dialog is only built while null, it keeps the flag from the first call even
        // if flag changes later.
        if (activity.securityPopup == null) {
            String currentFlag = activity.flag;
            activity.securityPopup = new RegisterSuccessDialog(activity, currentFlag);
            activity.securityPopup.setCommitListener(new CommitClickListener(activity));
            activity.securityPopup.setCancelListener(new MainEntryClickListener(activity));
        }
        activity.securityPopup.show(activity.getWindow().getDecorView());
    }

    // 跳转到手势密码设置页面
    static void openGestureSetting(RegisterSetQuestionActivity activity) {
        // Gesture "7" selects the GestureActionHandler branch that reloads userId and the login
        // password from MAP_KEYS_REGISTER. Request code 16 brings the result back to
        // onActivityResult.
        activity.extras.putString("USRID", activity.userId);
        activity.extras.putString("Gesture", "7");
        activity.openActivityForResultWithExtra(RegisterSetGestureActivity.class, null, activity.extras, 16);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 12 is passed on. The request code is not checked, so any child returning
        // 12 closes this screen and hands 12 upward, which lets a chain of screens close together.
        if(resultCode == 12){
            setResult(12);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.btn_activity_register_set_Question_finish:// 点击完成时
            // isAnswerNull stays true only when the answer passes both checks. Each failed check
            // clears it and shows exactly one toast.
            boolean isAnswerNull = true;
            // 获取密保答案并去除左右空格
            answerText = answerInput.getText().toString().trim();
            // Re-reading the spinner here makes questionCode match the current selection even if
            // onItemSelected has not fired yet. The value is the item's display text, trimmed.
            questionCode = questionSpinner.getSelectedItem().toString().trim();
            if (!(answerText != null && !"".equals(answerText))) {// 答案为空
                showToast(R.string.ERROR_SECURITY_NULL);
                isAnswerNull = false;
            } else {
                // Example: an 11-character answer is rejected with hz_mb_istoolong, while exactly
                // 10 characters passes.
                if (answerText.length() > 10) {
                    showToast(R.string.hz_mb_istoolong);
                    isAnswerNull = false;
                }
            }

            if (isAnswerNull) {
                // resetQuestion is checked before flag. Under "no", a flag other than "1" or "2"
                // sends nothing, and the loading dialog is not shown.
                if ("no".equals(resetQuestion)) {

                    if ("1".equals(flag)) {
                        loadingDialog.show();
                        RequestBuilder.buildCommonHeader(RegisterSetQuestionActivity.this, userId);
                        Map<String, String> bodyMap = new HashMap<String, String>();
                        bodyMap.put("PHONE_NO", AndroidApplication
                                .getInstance().getStringCache()
                                .get("MAP_KEYS_REGISTER").get("BIND_PHONE"));
                        bodyMap.put("PSW_QUESTION_CODE", questionCode);
                        bodyMap.put("PSW_ANSWER", answerText);
                        // REGIST_TYPE "1" here versus "3" in the flag "2" branch is the only
                        // difference in the request body; the two branches also use different
                        // callbacks.
                        bodyMap.put("REGIST_TYPE", "1");
                        bodyMap.put("LOG_PASSWORD", AndroidApplication
                                .getInstance().getStringCache()
                                .get("MAP_KEYS_REGISTER").get("LOG_PASSWORD"));
                        bodyMap.put("PAY_PASSWORD", AndroidApplication
                                .getInstance().getStringCache()
                                .get("MAP_KEYS_REGISTER").get("PAY_PASSWORD"));
                        // MAP_USER_LOGINED is replaced, before any response arrives, with a map
                        // whose LOGIN_NAME is the bound phone.
                        Map<String, String> mapKeys = new HashMap<String, String>();
                        mapKeys.put("LOGIN_NAME", AndroidApplication
                                .getInstance().getStringCache()
                                .get("MAP_KEYS_REGISTER").get("BIND_PHONE"));
                        AndroidApplication.getInstance().getStringCache().put("MAP_USER_LOGINED", mapKeys);
                        JSONObject mbCanceJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080020, bodyMap);
                        HttpClient.getInstance().request(mbCanceJson, new QuestionSubmitCallback(this));

                    } else if ("2".equals(flag)) {
                        loadingDialog.show();
                        RequestBuilder.buildCommonHeader(RegisterSetQuestionActivity.this, userId);
                        Map<String, String> bodyMap = new HashMap<String, String>();
                        bodyMap.put("PHONE_NO", AndroidApplication
                                .getInstance().getStringCache()
                                .get("MAP_KEYS_REGISTER").get("BIND_PHONE"));
                        bodyMap.put("PSW_QUESTION_CODE", questionCode);
                        bodyMap.put("PSW_ANSWER", answerText);
                        bodyMap.put("REGIST_TYPE", "3");
                        bodyMap.put("LOG_PASSWORD", AndroidApplication
                                .getInstance().getStringCache()
                                .get("MAP_KEYS_REGISTER").get("LOG_PASSWORD"));
                        bodyMap.put("PAY_PASSWORD", AndroidApplication
                                .getInstance().getStringCache()
                                .get("MAP_KEYS_REGISTER").get("PAY_PASSWORD"));
                        Map<String, String> mapKeys = new HashMap<String, String>();
                        mapKeys.put("LOGIN_NAME", AndroidApplication
                                .getInstance().getStringCache()
                                .get("MAP_KEYS_REGISTER").get("BIND_PHONE"));
                        AndroidApplication.getInstance().getStringCache().put("MAP_USER_LOGINED", mapKeys);
                        JSONObject mbCanceJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080020, bodyMap);
                        HttpClient.getInstance().request(mbCanceJson, new QuestionSubmitRetryCallback(this));
                    }
                } else if ("yes".equals(resetQuestion)) {
                    // The reset path sends the question under QUESTION rather than
                    // PSW_QUESTION_CODE and carries no phone or passwords. Its userId came from
                    // MAP_USER_LOGINED in onCreate.
                    loadingDialog.show();
                    RequestBuilder.buildCommonHeader(this, userId);
                    Map<String, String> body = new HashMap<>();
                    body.put("QUESTION", questionCode);
                    body.put("PSW_ANSWER", answerText);
                    JSONObject mbCanceJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080011, body);
                    HttpClient.getInstance().request(mbCanceJson, new ResetSuccessCallback(this));
                }

            }

            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_question);
        // 将当前Activity加入列表统一管理
        ActivityStack.activities.add(this);
        setHeaderTitle(R.string.SET_SECURITY_QUESTION);
        // 通过ID找到相应的控件并实例化
        finishButton = (Button) findViewById(R.id.btn_activity_register_set_Question_finish);
        answerInput = (EditText) findViewById(R.id.editText1);
        titleView = (TextView) findViewById(R.id.header_title_content);
        titleView.setText(getString(R.string.SET_SECURITY_QUESTION));
        passwordInput = (EditText) findViewById(R.id.pwd);
        questionSpinner = (Spinner) findViewById(R.id.spinner1);
        // 设置按钮原始状态
        finishButton.setEnabled(false);
        // The finish button starts disabled. Within this class, only QuestionTextWatcher, attached
        // next, is handed a reference that could enable it.
        finishButton.setBackgroundResource(R.drawable.hz_btn_state2);
        // 为answerInput添加TextWatcher监听事件
        answerInput.addTextChangedListener(new QuestionTextWatcher(this));

        // 获取密保问题
        ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(this, R.array.question,
                        R.layout.item_spinner);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(R.layout.list_spinner);

        // 将adapter添加到spinner中
        questionSpinner.setAdapter(adapter);
        // The JUDGE_MB_QUESTION cache entry must already exist; if it is missing, the first get
        // returns null and the chained get throws.
        resetQuestion = AndroidApplication.getInstance()
                .getStringCache().get("JUDGE_MB_QUESTION")
                .get("ResetQuestion");
        // During registration, userId is the bound phone. Otherwise it is the logged-in name, and
        // the finish button takes the R.string.sure label.
        if ("no".equals(resetQuestion)) {
            userId = AndroidApplication.getInstance()
                    .getStringCache().get("MAP_KEYS_REGISTER").get("BIND_PHONE");
        } else {
            userId = AndroidApplication.getInstance()
                    .getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
            finishButton.setText(R.string.sure);
        }
        // A fresh Bundle keeps the lookup below from failing when the screen was started without
        // extras. In that case flag stays null, so a registration submit sends nothing.
        if (extras == null) {
            extras = new Bundle();
        }
        try {
            flag = extras.getString("FLAG");
            Log.e("TAG", "FLAG=====" + flag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        finishButton.setOnClickListener(this);
        questionSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        switch (parent.getId()) {
        case R.id.spinner1:
            // Stores the selected item's display text, trimmed, the same form onClick reads.
            questionCode = questionSpinner.getSelectedItem().toString().trim();
            break;

        default:
            break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    
    @Override
	protected void onResume() {
		super.onResume();
        // Each time the screen returns to the front, for example after the gesture screen, the
        // answer is cleared and loses focus, so the user has to type it again.
        answerInput.setText(R.string.hz_null);
        answerInput.clearFocus();
	}
}
