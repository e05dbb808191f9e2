/*
 * Checks the user's answer to the current security question. onCreate requests the question from
 * TxnApp4080080 with no business parameters and hands the reply to QuestionLoadCallback.
 * showQuestion renders questionCode followed by a question mark. The next button validates the
 * answer and sends it with that code to TxnApp4080120, whose reply MemorizeResetCallback handles.
 * A 12 from a later screen closes this one and forwards the data.
 */
package com.ralrinia.mobilepay.activity.setmb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 回答已设置的密保问题
 */
@SuppressWarnings("boxing")
public class MemorizeMBRequestionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    private TextView titleText;

    private TextView questionText;
    private EditText answerInput;

    Button nextButton;

    /**
     * Shown as the question text, and sent back unchanged as QUESTION_CODE together with the
     * answer.
     */
    String questionCode;

    boolean requestSent = false;

    private String answer;

    private String loginName;

    /**
     * 显示问题
     */
    protected final void showQuestion() {
        questionText.setText(questionCode + "?");
        // Ensures extras exists afterwards, creating an empty Bundle when the activity was opened
        // without one.
        if (extras == null) {
            extras = new Bundle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        boolean correctFlag = false;
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.next:
                answer = answerInput.getText().toString();
                // Length is checked before emptiness. For example, an 11-character answer gets the
                // too-long message, an empty one gets the not-null message, and 1 to 10 characters
                // pass.
                if (answer.length() > 10) {
                    showToast(R.string.hz_mb_istoolong);
                } else if (answer.isEmpty()) {
                    showToast(R.string.hz_mb_notnull);
                } else {
                    correctFlag = true;
                }
                if (correctFlag) {
                    // Only a valid answer shows the loading dialog and sends a request; a rejected
                    // answer sends nothing.
                    loadingDialog.show();
                    // 构建业务
                    RequestBuilder.buildCommonHeader(this, loginName);
                    Map<String, String> requestParams = new HashMap<String, String>();
                    requestParams.put("QUESTION_CODE", questionCode);
                    requestParams.put("ANSWER", answer);
                    // CHK_FLG 2 accompanies the code and the raw answer, and the reply goes to
                    // MemorizeResetCallback with this activity.
                    requestParams.put("CHK_FLG", "2");
                    JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080120, requestParams);
                    HttpClient.getInstance().request(request, new MemorizeResetCallback(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorize_mb_requestion);
        ActivityStack.activities.add(this);
        // The login name comes from the logged-in user map in the application cache and is used
        // for both request headers.
        loginName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.header_title_content);
        titleText.setText(getString(R.string.reset_mb_question));
        questionText = (TextView) findViewById(R.id.tv_mb_request);
        answerInput = (EditText) findViewById(R.id.mb_answer);
        nextButton = (Button) findViewById(R.id.next);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        answerInput.addTextChangedListener(new AnswerInputWatcher(this));
        // The question is fetched at once. The loading dialog opens before the request, and
        // nothing in this class hides it.
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, loginName);
        // 构建业务参数
        Map<String, String> requestParams = new HashMap<String, String>();
        JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080080, requestParams);
        HttpClient.getInstance().request(requestJson, new QuestionLoadCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume empties the answer, so returning from a later screen requires typing it
        // again.
        answerInput.setText(R.string.hz_null);
        answerInput.clearFocus();
    }
}
