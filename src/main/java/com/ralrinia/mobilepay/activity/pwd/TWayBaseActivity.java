/*
 * Base for a two-option password screen, with a forget option and a remember option whose texts,
 * title and click actions come from subclass hooks. onCreate reads OPER_PW_TYPE from extras and
 * shows both options. On start and on resume, the pay-password status is fetched through
 * PayUiUtils with a RefreshHandler bound to this activity. updatePwdButtonsVisibility hides the
 * remember option and its divider when that status is "1", and treats a missing status as "1".
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.PayUiUtils;


abstract public class TWayBaseActivity extends BaseActivity implements View.OnClickListener {

    TextView forgetPwdButton;
    TextView remeberPwdButton;
    ImageView backButton;
    TextView titleView;
    View lineView;
    
    protected String pwdOperType;

    protected abstract String forgetButtonText();

    protected abstract String rememberButtonText();

    protected abstract void onForgetClicked();

    protected abstract void onRememberClicked();
    
    protected abstract String titleText();

    /**
     * Built with this activity and passed to each status fetch.
     */
    private Handler statusHandler = new RefreshHandler(this);
    
    private String payPwdStatus;
    
    /**
     * Copies PAY_PSWD_STS from the logged-in cache into payPwdStatus. Until this runs the field is
     * null, which updatePwdButtonsVisibility treats as "1".
     */
    protected final void loadPayPwdStatus() {
        payPwdStatus = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("PAY_PSWD_STS");
    }
    
    private void queryPayPwdStatus() {
        PayUiUtils.fetchUserInfo(this, this, loadingDialog, userId, statusHandler);
    }
    
    public final void updatePwdButtonsVisibility() {
        // A null or empty status becomes "1", so with no status the remember option and its
        // divider are hidden. Any other value, for example "0", shows them.
        if (payPwdStatus == null || payPwdStatus.isEmpty())
            payPwdStatus = "1";
        if ("1".equals(payPwdStatus)) {
        	remeberPwdButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
        	remeberPwdButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            case R.id.tv_forget_pwd:
                onForgetClicked();
                break;
            case R.id.tv_remember_pwd:
                onRememberClicked();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwdwaychose);
        ActivityStack.activities.add(this);
        // extras must be non-null here, because getString is called on it without a check.
        pwdOperType = extras.getString("OPER_PW_TYPE");
        forgetPwdButton = (TextView) findViewById(R.id.tv_forget_pwd);
        remeberPwdButton = (TextView) findViewById(R.id.tv_remember_pwd);
        lineView = findViewById(R.id.lineView1);

        // Both branches show the remember option, so each type starts with it visible until
        // updatePwdButtonsVisibility runs.
        if ("LOGIN_PASSWORD".equals(pwdOperType)) {
            remeberPwdButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            remeberPwdButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        backButton = (ImageView) findViewById(R.id.header_btn_back);
        titleView = (TextView) findViewById(R.id.header_title_content);
        pwdOperType = extras.getString("OPER_PW_TYPE");
        // pwdOperType is already set when these hooks run, so subclasses can base their texts and
        // title on it.
        forgetPwdButton.setText(forgetButtonText());
        remeberPwdButton.setText(rememberButtonText());
        backButton.setVisibility(View.VISIBLE);
        titleView.setText(titleText());
        forgetPwdButton.setOnClickListener(this);
        remeberPwdButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
    	// The fetch is started before super.onResume. onStart also starts one, and Android calls
    	// both on a launch or on return from another screen.
    	queryPayPwdStatus();
        super.onResume();
    }

    @Override
    protected void onStart() {
		queryPayPwdStatus();
        super.onStart();
    }
}
