package com.ralrinia.mobilepay.activity.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.html.HtmlProtocolActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.base.SmsCodeObserver;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.CaptchaHelper;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.util.PayUiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterInputPhoneActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private EditText phoneInput;
	private ImageView backButton;
	Button sendCodeButton;
	private EditText smsCodeInput;
	Button commitButton;
	private TextView protocolLink;
	private TextView titleView;
	/**
	 * Filled from the phone field by the send-code click and by registerWithSmsCode. sendSmsCode
	 * and saveRegisterPhone read this field rather than the EditText, so it must be set before
	 * they run.
	 */
	String phoneNumber;
	private String sourceType;
	private SmsCodeObserver smsObserver;
	private Bundle extras12 = new Bundle();
	private Boolean agreeProtocol = true;
	boolean isPhoneValid = false;
	boolean isCodeValid = false;
	SmsCountdownTimer countDown;
	private TextView smsCodeHint;
	boolean isPictureRequired = false;
	private String inputRandomCode;
	EditText randomCodeInput;
	/**
	 * Set by showPictureCodeMode and cleared by hidePictureCode. While it is true, commit checks
	 * the captcha and bindTextWatchers attaches the captcha watcher.
	 */
	boolean pictureCodeShown = false;
	boolean pictureCodeDisabled = false;
	ImageView randomCodeImage;
	/**
	 * Expected captcha text. It is read from CaptchaHelper right after each createBitmap, so it
	 * stays matched to the image on screen.
	 */
	String randomCode;
	/**
	 * Sent as FLAG_MSG by sendSmsCode. onResume sets it to "Y" when FLAG is "1" and to an empty
	 * string otherwise.
	 */
	String flagMsg = "";
	RelativeLayout pictureCodeLayout;
	View line2View;
	View line1View;
	View line3View;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone_num);
        ActivityStack.activities.add(this);
        phoneInput = (EditText)findViewById(R.id.register_tel);
        backButton = (ImageView)findViewById(R.id.header_btn_back);
        sendCodeButton = (Button)findViewById(R.id.btn_send_code);
        protocolLink = (TextView)findViewById(R.id.tv_activity_register_htmlProtocolActivity);
        titleView = (TextView)findViewById(R.id.header_title_content);
        titleView.setText(getString(R.string.register));
        smsCodeInput = (EditText)findViewById(R.id.edt_register_phone_num_code);
        // The observer must exist before it is registered on the next line. onDestroy unregisters
        // this same instance.
        smsObserver = new SmsCodeObserver(this, this, new Handler(), this.smsCodeInput);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.smsObserver);
        commitButton = (Button)findViewById(R.id.commit);
        commitButton.setEnabled(false);
        commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
        randomCodeInput = (EditText)findViewById(R.id.edt_randomCode);
        randomCodeInput.setHint(R.string.tv_another_code);
        randomCodeImage = (ImageView)findViewById(R.id.iv_randomCode);
        randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
        randomCode = CaptchaHelper.getInstance().getCode();
        line2View = (View)findViewById(R.id.line2);
        line1View = (View)findViewById(R.id.line1);
        line3View = (View)findViewById(R.id.line3);
        pictureCodeLayout = (RelativeLayout)findViewById(R.id.linearLayout1);
        smsCodeHint = (TextView)findViewById(R.id.tv_input_account_sms_code);
        smsCodeHint.setText(R.string.hz_picturecode_codeiv);
        String comTo = getIntent().getStringExtra("COMTO");
        // sourceType becomes SDK when the launching intent carries a non-empty COMTO extra and APP
        // otherwise, and it is passed on under COMO2 in the inherited extras.
        if (comTo != null && !comTo.equals(""))
            sourceType = "SDK";
        else
            sourceType = "APP";
        extras.putString("COMO2", sourceType);
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        randomCodeImage.setOnClickListener(this);
        // pictureCodeShown is still false here, so bindTextWatchers skips the branch that touches
        // countDown, which is only created on the next line.
        bindTextWatchers();
        countDown = new SmsCountdownTimer(this, AppConstants.timeout);
    }

    /**
     * Called from onCreate and again from showPictureCodeMode, and each call attaches fresh
     * watcher instances. In picture-code mode it also ends the countdown, disables the send button
     * with the hz_checkbtn_bg2 background and watches the captcha field.
     */
    private void bindTextWatchers() {
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
        smsCodeInput.addTextChangedListener(new PasswordInputWatcher(this));
        if (pictureCodeShown) {
            countDown.onFinish();
            sendCodeButton.setEnabled(false);
            sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
            randomCodeInput.addTextChangedListener(new CheckCodeWatcher(this));
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(this.smsObserver);
    }

    protected void onResume() {
        // Re-read on every resume, so the FLAG from the launching intent is applied each time the
        // screen comes back.
        extras12 = getIntent().getExtras();
        if (extras12 == null)
            extras12 = new Bundle();
        String flag = extras12.getString("FLAG");
        // FLAG is copied into extras before it is normalised, so a missing flag is stored there as
        // null.
        extras.putString("FLAG", flag);
        Log.e("TAG",(new StringBuilder("FLAG==")).append(flag).toString());
        if (flag == null || flag.isEmpty())
            flag = "";
        // FLAG "1" sets the register title, the next text and flagMsg "Y". FLAG "2" sets the
        // activate title and the sure text. Any other value, including a missing flag, keeps the
        // existing title and text and clears flagMsg.
        if ("1".equals(flag))
        {
            setHeaderTitle(R.string.register);
            commitButton.setText(R.string.next);
            flagMsg = "Y";
        } else
        if ("2".equals(flag))
        {
            setHeaderTitle(R.string.TV_ACTIVATE);
            commitButton.setText(R.string.sure);
            flagMsg = "";
        } else
        {
            flagMsg = "";
        }
        super.onResume();
        phoneInput.clearFocus();
        smsCodeInput.clearFocus();
        // Every resume empties the SMS code field, cancels the countdown and then runs its finish
        // step directly.
        smsCodeInput.setText(R.string.hz_null);
        countDown.cancel();
        countDown.onFinish();
    }

    /**
     * Result code 12 is the code ResetSuccessDialogListener sets. Forwarding it with the same data
     * and finishing passes it on to whatever started this screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 12) {
            setResult(12, data);
            finish();
        }
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            agreeProtocol = true;
        else
            agreeProtocol = false;
    }

    public void onClick(View v) {
        Map<String,String> params;
        switch (v.getId()) {
        case R.id.header_btn_back:
            finish();
            break;

        case R.id.tv_activity_register_htmlProtocolActivity:
            openActivityWithExtraAndFinish(
                HtmlProtocolActivity.class,
                "TO_HTML",
                Integer.valueOf(2),
                false);
            break;

        case R.id.commit:
            // In picture-code mode the typed captcha must match randomCode under
            // PayUiUtils.equalsIgnoreCase before registration runs. Outside that mode,
            // registration runs directly.
            if (pictureCodeShown) {
                inputRandomCode = randomCodeInput.getText().toString().trim();
                if (PayUiUtils.equalsIgnoreCase(inputRandomCode, randomCode)) {
                    randomCodeInput.setEnabled(true);
                    // The captcha field is emptied on both outcomes, so the next attempt starts
                    // blank.
                    randomCodeInput.setText(R.string.hz_null);
                    registerWithSmsCode();
                } else {
                    showToast(R.string.hz_picturecode_error);
                    randomCodeInput.setEnabled(true);
                    randomCodeInput.setText(R.string.hz_null);
                    // a wrong picture code loads a new one
                    randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
                    randomCode = CaptchaHelper.getInstance().getCode();
                }
            } else {
                registerWithSmsCode();
            }
            break;

            case R.id.btn_send_code:
            // The checks run in order and stop at the first failure. A blank number shows
            // ERROR_MOB_NULL, and a length other than 11, such as 10 digits, shows
            // ERROR_MOB_LENGTH_ILLEGAL. An 11-character number that fails isValidPhone shows the
            // same length message.
            boolean canSend = true;
            phoneNumber = phoneInput.getText().toString();
            if (StringUtils.isBlank(phoneNumber)) {
                showToast(R.string.ERROR_MOB_NULL);
                canSend = false;
            } else if (phoneNumber.length() != 11) {
                showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
                canSend = false;
            } else if (!PayUiUtils.isValidPhone(phoneNumber)) {
                showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
                canSend = false;
            }
            if (canSend) {
                loadingDialog.show();
                // The number travels in the common header built here; the key exchange itself gets an
                // empty parameter map.
                RequestBuilder.buildCommonHeader(this, phoneNumber);
                params= new HashMap<String, String>();
                JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080620, params);
                HttpClient.getInstance().request(json, new RandomKeyCallback(this));
                inputRandomCode = randomCodeInput.getText().toString().trim();
            }
            break;

            case R.id.iv_randomCode:
            if (!pictureCodeDisabled) {
                randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
                randomCode = CaptchaHelper.getInstance().getCode();
            }
            break;
        }
    }

    /**
     * An empty number shows ERROR_MOB_NULL, a length other than 11 shows ERROR_MOB_LENGTH_ILLEGAL,
     * and a blank SMS code shows ERROR_SMS_CODE_NULL. Only after all three checks pass is the
     * loading dialog shown and TxnApp4080040 sent with BUSINESS_CODE 1 and REGIST_TYPE 1. This
     * path checks the length only, not isValidPhone.
     */
    private void registerWithSmsCode() {
        phoneNumber = phoneInput.getText().toString();
        Map<String,String> params;
        JSONObject postData;
        if(!(phoneNumber==null || "".equals(phoneNumber))){
            if(phoneNumber.length()!=11){
                showToast(R.string.ERROR_MOB_LENGTH_ILLEGAL);
            }else{
                String smsCode = smsCodeInput.getText().toString();
                if(StringUtils.isBlank(smsCode)){
                    showToast(R.string.ERROR_SMS_CODE_NULL);
                }else{
                    loadingDialog.show();
                    RequestBuilder.buildCommonHeader(this,phoneNumber);
                    params = new HashMap<String, String>();
                    params.put("BUSINESS_CODE","1");
                    params.put("PHONE_NO",phoneNumber);
                    params.put("SMS_CODE",smsCode);
                    params.put("REGIST_TYPE","1");
                    postData = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080040, params);
                    HttpClient.getInstance().request(postData,new VerifyCodeCallback(this));
                }
            }
        }else{
            showToast(R.string.ERROR_MOB_NULL);
        }
    }

    /**
     * Builds the header and parameters from activity.phoneNumber and activity.flagMsg, not from
     * the inputs. The number must already be validated and stored, and FLAG_MSG reflects the FLAG
     * seen at the last onResume.
     */
    static void sendSmsCode(RegisterInputPhoneActivity activity) {
        RequestBuilder.buildCommonHeader(activity, activity.phoneNumber);
        Map<String, String> params = new HashMap<String, String>();
        params.put("BUSINESS_CODE", "1");
        params.put("PHONE_NO", activity.phoneNumber);
        params.put("FLAG_MSG", activity.flagMsg);
        JSONObject postData = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080030, params);
        HttpClient.getInstance().request(postData, new SmsSendCallback(activity));
    }

    /**
     * Only clears the flag. The captcha row, its lines and the attached watchers stay as they are,
     * but commit stops checking the captcha.
     */
    static void hidePictureCode(RegisterInputPhoneActivity activity) {
        activity.pictureCodeShown = false;
    }

    // keeps the bound phone number for the following registration steps
    static void saveRegisterPhone(RegisterInputPhoneActivity activity) {
        // Starts from a new map (not the shared header map), adds BIND_PHONE, and stores it under
        // MAP_KEYS_REGISTER.
        Map<String, String> params = RequestBuilder.createEmptyMap();
        params.put("BIND_PHONE", activity.phoneNumber);
        AndroidApplication.getInstance().getStringCache().put("MAP_KEYS_REGISTER", params);
    }

    public final void showPictureCodeMode() {
        randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
        randomCode = CaptchaHelper.getInstance().getCode();
        countDown.onFinish();
        countDown.cancel();
        smsCodeInput.setText(R.string.hz_null);
        pictureCodeShown = true;
        pictureCodeLayout.setVisibility(0);
        line2View.setVisibility(0);
        line1View.setVisibility(8);
        line3View.setVisibility(0);
        commitButton.setEnabled(false);
        commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
        bindTextWatchers();
    }

    protected void onRestart() {
        super.onRestart();
    }
}
