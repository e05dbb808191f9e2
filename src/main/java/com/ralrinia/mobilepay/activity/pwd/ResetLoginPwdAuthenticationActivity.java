/*
 * Runs the identity check that comes before resetting a login or pay password. It asks the server
 * for a security question, sends an SMS code to the bound phone, and submits the answer together
 * with that code. onCreate reads the logged-in name and bound phone from the shared string cache,
 * sends the question request, and picks the title and business code from OPER_PW_TYPE. onClick
 * drives the SMS and verify requests, and each reply goes to a callback object that holds this
 * activity. showCaptchaInput switches to a mode where a locally generated picture captcha must
 * also match, and openUpdatePwd hands the extras to UpdatePwdActivity, whose result 12 is passed
 * back up.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.base.SmsCodeObserver;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.ButtonCountdownTimer;
import com.ralrinia.mobilepay.util.CaptchaHelper;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class ResetLoginPwdAuthenticationActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	EditText smsCodeInput;
	private EditText answerInput;
	EditText captchaInput;
	ImageView captchaImage;
	/**
	 * Is given smsCodeInput. It is registered in onCreate and unregistered in onDestroy.
	 */
	private SmsCodeObserver smsObserver;
	private String answerText, smsCodeText, captchaInputText;
	/**
	 * businessCode is set in onCreate to "5" for PAY_PASSWORD and "2" otherwise, and it is sent
	 * with each SMS request. bindPhone is the raw number sent to the server, while maskedPhone is
	 * only displayed.
	 */
	private String businessCode = "", bindPhone, maskedPhone;
	private TextView titleText;
    private TextView phoneHintText;
	String loginName, operPwType;
    TextView requestText;
    View dividerLine;
    RelativeLayout captchaLayout;
    Button nextButton;
    Button sendCodeButton;
    ButtonCountdownTimer countDownTimer;
    private TextView captchaTitleText;
    
    private TextView chooseOtherWayText;
    /**
     * Sent as QUESTION_CODE when verifying; nothing in this class assigns it.
     */
    String questionCode;

    boolean loaded = false, sending = false, verified = false, 
    		captchaRequired = false, captchaLocked = false;
    /**
     * Expected text of the captcha image now on screen. Every place that draws a new image reads
     * getCode right after createBitmap, so this stays paired with what is drawn.
     */
    String captchaCode;// 随机数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_pwd_authentication_card_tel);
		ActivityStack.activities.add(this);

        backButton = (ImageView) findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.header_title_content);
		requestText = (TextView) findViewById(R.id.mb_request);
		phoneHintText = (TextView) findViewById(R.id.show_phone_msg);
		chooseOtherWayText = (TextView) findViewById(R.id.choose_other_way);

		answerInput = (EditText) findViewById(R.id.mb_answer);
		smsCodeInput = (EditText) findViewById(R.id.et_phone_auth_sms_code);
        smsObserver = new SmsCodeObserver(this, this, new Handler(), smsCodeInput);
        // Registered on the whole SMS tree (notifyForDescendants true). onDestroy must unregister
        // it, or the resolver keeps holding this activity.
        this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);

		nextButton = (Button) findViewById(R.id.btn_next);
		sendCodeButton = (Button) findViewById(R.id.btn_phone_send_code);
        sendCodeButton.setBackgroundResource(R.drawable.hz_checkcode_button_bg);
        countDownTimer = ViewUtils.createButtonTimer(sendCodeButton);
        // Next starts disabled. The text watchers bound at the end of onCreate receive this
        // activity.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
        
        captchaInput=(EditText) findViewById(R.id.edt_randomCode);
        captchaInput.setHint(R.string.tv_another_code);
        captchaImage=(ImageView) findViewById(R.id.iv_randomCode);
        captchaLayout=(RelativeLayout) findViewById(R.id.linearLayout1);
		captchaTitleText= (TextView) findViewById(R.id.tv_input_account_sms_code);
		captchaTitleText.setText(R.string.hz_picturecode_codeiv);
		dividerLine=findViewById(R.id.line1);
		captchaImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
		captchaCode=CaptchaHelper.getInstance().getCode();
		
		// Without extras, operPwType stays null, which the check below treats as a login-password
		// reset.
		if (null != extras) {
			operPwType=extras.getString("OPER_PW_TYPE");
		}
		
        // Both values come from the MAP_USER_LOGINED cache entry, and the chained get assumes that
        // entry is present. userId is an inherited field and is used for every request header.
        userId = AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        bindPhone=AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED").get("BIND_PHONE");
        
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
       
        Map<String, String> data = new HashMap<String, String>();
       
        JSONObject defaultJSONRequestJSON = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080080, data);// 封装请求
		
        // Sent with an empty payload. The reply is handled by QuestionCodeCallback, which is built
        // with this activity.
        HttpClient.getInstance().request(defaultJSONRequestJSON, new QuestionCodeCallback(this));
		
        
        maskedPhone = StringUtils.maskMobile(bindPhone);

		// Only the exact value PAY_PASSWORD selects the pay title and code "5"; null or any other
		// value gets the login title and code "2".
		if ("PAY_PASSWORD".equals(operPwType)) {
			titleText.setText(getString(R.string.reset_paypw));
			businessCode="5";
		} else {
			titleText.setText(getString(R.string.reset_loginpw));
			businessCode="2";
		}
        phoneHintText.setText(maskedPhone);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	
		chooseOtherWayText.setOnClickListener(this);
		captchaImage.setOnClickListener(this);
		bindInputWatchers();
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(smsObserver);
	}
	
	@Override
	public void onClick(View v) {
		// Becomes true only when every check passes, so a failed check shows one toast and sends
		// nothing.
		boolean doNext=false;
		switch (v.getId()) {
		case R.id.header_btn_back:
			finish();
			break;

		case R.id.btn_phone_send_code:
			// Each request follows the same order: show the dialog, build the common header for
			// userId, then build and send the body.
			loadingDialog.show();

			RequestBuilder.buildCommonHeader(this, userId);
	       
	        Map<String, String> data = new HashMap<String, String>();
	        data.put("BUSINESS_CODE", businessCode);
	        data.put("PHONE_NO", bindPhone);
	       
	        JSONObject defaultJSONRequestJSON = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080030, data);// 封装请求
			
	        HttpClient.getInstance().request(defaultJSONRequestJSON, new SmsCodeSendCallback(this));
			
			break;
		case R.id.btn_next:
			// Checks run in the order answer, SMS code, then captcha (only when captchaRequired).
			// Only the answer is trimmed, so spaces around the SMS code or captcha are kept and
			// compared.
			answerText = answerInput.getText().toString().trim();
			smsCodeText = smsCodeInput.getText().toString();
			if (answerText.isEmpty()) {
				showToast(R.string.hz_mb_notnull);
			} else if (smsCodeText.isEmpty()) {
                showToast(R.string.hz_code_notnull);
            } else if (captchaRequired) {
				captchaInputText = captchaInput.getText().toString();
				// On a mismatch, the entry is cleared and a fresh image and code replace the old
				// ones, so each wrong try forces a new captcha.
				if (!PayUiUtils.equalsIgnoreCase(captchaInputText, captchaCode)) {
					showToast(R.string.hz_picturecode_error);
	                captchaInput.setText(R.string.hz_null);
	                captchaImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
	                captchaCode=CaptchaHelper.getInstance().getCode();
				} else {
					doNext=true;
				}
			} else {
				doNext=true;
			}
			if(doNext){
				loadingDialog.show();

				RequestBuilder.buildCommonHeader(this, userId);
		       
		        Map<String, String> data1 = new HashMap<String, String>();
		        data1.put("QUESTION_CODE", questionCode); 
		        data1.put("ANSWER", answerText); 
		        // The question code, answer, SMS code and bound phone go in one request, and
		        // CHK_FLG is fixed to "1".
		        data1.put("CHK_FLG", "1");
		        data1.put("SMS_CODE", smsCodeText);
		        data1.put("PHONE_NO", bindPhone);
		        
		       
		        JSONObject defaultJSONRequestJSON1 = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080120, data1);// 封装请求
				
		        HttpClient.getInstance().request(defaultJSONRequestJSON1, new LoginPwdVerifyCallback(this));
			}
			break;
		case R.id.choose_other_way:
			finish();
			break;
		case R.id.iv_randomCode:
			// When captchaLocked is true, tapping the image keeps it. Otherwise a new image is
			// drawn and captchaCode is replaced.
			if (!captchaLocked) {
				captchaImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
                captchaCode=CaptchaHelper.getInstance().getCode();
            }
			break;
		default:
			break;
		}

	}

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example coming back from UpdatePwdActivity.
        // The entered answer and SMS code are wiped and the send button is re-enabled.
        smsCodeInput.clearFocus();
        answerInput.clearFocus();
        smsCodeInput.setText(R.string.hz_null);
        answerInput.setText(R.string.hz_null);
        sendCodeButton.setEnabled(true);
        // cancel stops the countdown, then onFinish is called directly so its end step runs now
        // rather than when time would run out.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 12 from UpdatePwdActivity (request 100) is passed on to this screen's caller and
		// this screen closes. Any other result is ignored.
		switch (resultCode) {
		case 12:
			setResult(12);
			finish();
			break;
		default:
		}
	}

	final void bindInputWatchers() {
		smsCodeInput.addTextChangedListener(new AuthPwdWatcher(this));
        answerInput.addTextChangedListener(new AuthPwdConfirmWatcher(this));
		// At onCreate captchaRequired is false, so the captcha watcher is skipped here and only a
		// later call after the flag is set adds it.
		if (captchaRequired) {
			captchaInput.addTextChangedListener(new AuthCodeWatcher(this));
        }
	}

	// Resets the SMS step and shows the picture captcha input
	void showCaptchaInput() {
		// Stops any running countdown and disables sending further SMS codes, since the captcha
		// must now be filled in first.
		countDownTimer.cancel();
		countDownTimer.onFinish();
		smsCodeInput.setText(R.string.hz_null);
		sendCodeButton.setEnabled(false);
		sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
		captchaImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
		captchaCode=CaptchaHelper.getInstance().getCode();
		nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		nextButton.setEnabled(false);
		captchaLayout.setVisibility(View.VISIBLE);
		dividerLine.setVisibility(View.VISIBLE);
		// Must be set before bindInputWatchers, or the captcha watcher would not be attached.
		captchaRequired = true;
		bindInputWatchers();
	}

	// Opens the password update screen after a successful verification
	void openUpdatePwd() {
		// extras must be non-null here. Only the exact value LOGIN_PASSWORD takes the first
		// branch, which also hides and resets the captcha so the screen returns to its no-captcha
		// state. Both branches put a COME marker into the shared extras and launch
		// UpdatePwdActivity with request 100.
		if ("LOGIN_PASSWORD".equals(extras.get("OPER_PW_TYPE"))) {
			captchaLayout.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
			captchaInput.setText("");
			captchaImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
			captchaCode=CaptchaHelper.getInstance().getCode();
			captchaRequired = false;
			extras.putString("COME", "COME_LOGINPWD_MB_AND_PHONE");
			openActivityWithBundleForResult(UpdatePwdActivity.class, extras, 100);
		} else {
			extras.putString("COME", "RESET_PAY_PASSWORD_MB_AND_PHONE");
			openActivityWithBundleForResult(UpdatePwdActivity.class, extras, 100);
		}
	}
}
