package com.ralrinia.mobilepay.activity.authentication;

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
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.IdCardValidator;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实名认证
 */
public class WeakRealNameAuthenticationActivity extends BaseActivity {
    EditText idInput;
    EditText nameInput;
    Button nextButton;
    String userName;
    String idNo;
    ImageView deleteButton;
    private TextView titleView;
    private ImageView backButton;
    String comeFrom;
    boolean nameChecked = false, idChecked = false;

    // Reads name and ID number and checks that both are present and the ID number is valid
    boolean checkInput() {
        boolean valid = false;
        userName = nameInput.getText().toString();
        idNo = idInput.getText().toString();
        if (StringUtils.isBlank(userName)) {
            showToast(R.string.name_not_empty);
        } else if (StringUtils.isBlank(idNo)) {
            showToast(R.string.BOOK_NO_NOT_EMPTY);
        } else if (!new IdCardValidator(idNo).isValid()) {
            showToast(R.string.ERROR_ID_WRONG);
        } else {
            valid = true;
        }
        return valid;
    }

    // Sends name and encrypted ID number for real-name authentication
    void submitAuthentication() {
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> tempData = new HashMap<String, String>();
        tempData.put("USER_NAME", userName);
        tempData.put("REAL_NM_FLG", "01");
        tempData.put("ID_TYPE", "00");
        tempData.put("ID_NO", DesUtil.encryptToHex(idNo));
        JSONObject data = RequestBuilder.buildRequestJson(ApiPaths.TxnAppRealNameAuth, tempData);
        HttpClient.getInstance().request(data, new WeakRealNameResponseCallback(this));
    }

    @Override
    protected void onActivityResult(int arg0, int resultCode, Intent data) {
        super.onActivityResult(arg0, resultCode, data);
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weak_authentication);
        ActivityStack.activities.add(this);
        comeFrom = extras.getString("COME");
        @SuppressWarnings("unchecked")
        Map<String, String> user = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        userId = user.get("LOGIN_NAME");
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.header_title_content);
        titleView.setText(getString(R.string.Certification));
        deleteButton = (ImageView) findViewById(R.id.acitivty_weak_authentication_delete);
        nextButton = (Button) findViewById(R.id.btn_weak_authentication_next);
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        idInput = (EditText) findViewById(R.id.tv_weak_authentication_id);
        nameInput = (EditText) findViewById(R.id.tv_weak_authentication_name);
        idInput.addTextChangedListener(new WeakRealNameTextWatcher(this));
        nameInput.addTextChangedListener(new WeakRealNameCardTextWatcher(this));
        deleteButton.setOnClickListener(new WeakRealNameClearListener(this));
        nextButton.setOnClickListener(new WeakRealNameToggleListener(this));
        backButton.setOnClickListener(new WeakRealNameFinishListener(this));
    }
}
