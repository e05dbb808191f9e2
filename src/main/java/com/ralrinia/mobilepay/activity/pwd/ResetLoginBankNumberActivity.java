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
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.EditTextUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**通过银行卡号(支付密码)或身份证号(登录密码)及短信验证码重置密码
*/
public class ResetLoginBankNumberActivity extends BaseActivity implements View.OnClickListener{

	//-----------控件------------
	private ImageView backButton;
	private TextView titleText;
	private  TextView inputTypeText;
	private TextView phoneMsgText;
	private EditText idInput;
	private EditText randomCodeInput;
	private ImageView randomCodeImage;
	private EditText smsCodeInput;
	
	private RelativeLayout pictureCodeLayout;
	private SmsCodeObserver smsObserver;
	ButtonCountdownTimer smsTimer;
	Button nextButton;
	Button sendCodeButton;
	private TextView otherWayText;
	private TextView pictureCodeTip;
	private View divider;
	
	//-----------其他数据信息-----------
	private String operType;
	private String cardNo,maskedPhone,bindPhone;
	private String smsCode;
	String randomCode;
	private String idNo;
	private String inputPictureCode;
	boolean isPayPasswordFlow=false;
	boolean isSmsSent=false;
	boolean isVerifying=false;
	private String businessCode="";
	boolean pictureCodeShown=false;
	boolean randomCodeLocked=false;
	/**
	 * 注册输入框监听
	 */
	private void bindInputWatchers() {
		idInput.addTextChangedListener(new ResetBankCardWatcher(this));
		smsCodeInput.addTextChangedListener(new ResetBankCardPwdWatcher(this));
		if(pictureCodeShown){
			sendCodeButton.setEnabled(false);
			sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
			randomCodeInput.addTextChangedListener(new ResetCheckCodeWatcher(this));
		}
	}
	
	/**
	 * 隐藏图片验证码并刷新验证码图片
	 */
	protected final void hidePictureCode() {
		pictureCodeLayout.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		pictureCodeShown=false;
		randomCodeInput.setText("");
		randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
		randomCode=CaptchaHelper.getInstance().getCode();
	}
	
	/**
	 * 显示图片验证码并重置短信验证码输入
	 */
	protected final void showPictureCode(){
		randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
		randomCode=CaptchaHelper.getInstance().getCode();
		smsTimer.onFinish();
		smsTimer.cancel();
		sendCodeButton.setEnabled(false);
		sendCodeButton.setBackgroundResource(R.drawable.hz_checkbtn_bg2);
		pictureCodeShown=true;
		randomCodeInput.setText(R.string.hz_null);
		smsCodeInput.setText(R.string.hz_null);
		pictureCodeLayout.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
		nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		nextButton.setEnabled(false);
		bindInputWatchers();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == 12) {
			setResult(12);
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.btn_phone_send_code:
				loadingDialog.show();
				RequestBuilder.buildCommonHeader(this, userId);
				Map<String, String> body = new HashMap<String, String>();
				body.put("BUSINESS_CODE", businessCode);
				body.put("PHONE_NO", bindPhone);
				JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080030, body);
				HttpClient.getInstance().request(requestJson, new SmsCodeCallback(this));
			break;
		case R.id.btn_next:
			if("PAY_PASSWORD".equals(operType)){
				cardNo  =EditTextUtil.getTrimmedText(idInput);
				smsCode = smsCodeInput.getText().toString();
				boolean check=false;
				if(cardNo.length()<16&&cardNo.length()>0){
					showToast(R.string.hz_bankcard_error);
				}else if(cardNo.isEmpty()){
					showToast(R.string.hz_bankcard_notnull);
				}else if(smsCode.isEmpty()){
					showToast(R.string.hz_code_notnull);
				}else{
					check=true;
				}
			 if(check){
				 	loadingDialog.show();
					RequestBuilder.buildCommonHeader(this, userId);
					Map<String, String> body1 = new HashMap<String, String>();
					body1.put("CARD_NO",  DesUtil.encryptToHex(cardNo));
					body1.put("PHONE_NO", bindPhone);
					body1.put("SMS_CODE", smsCode);
					JSONObject requestJson1 = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080003, body1);
					HttpClient.getInstance().request(requestJson1, new ResetPhoneCallback(this)); 
				 }
			}else{
					idNo=idInput.getText().toString();
					smsCode = smsCodeInput.getText().toString();
					boolean check=false;
					if(idNo.length()!=18&&idNo.length()>0){
						showToast(R.string.hz_idnumber_error);
					}else if(idNo.isEmpty()){
						showToast(R.string.hz_idnumber_notnull);
					}else if(smsCode.isEmpty()){
						showToast(R.string.hz_code_notnull);
					}else if(pictureCodeShown){
						inputPictureCode = randomCodeInput.getText().toString().trim();
						if(PayUiUtils.equalsIgnoreCase(inputPictureCode, randomCode)){
							check=true;
						}else{
							showToast(R.string.hz_picturecode_error);
							randomCodeInput.setText(R.string.hz_null);
							randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
							randomCode=CaptchaHelper.getInstance().getCode();
						}
					}else{
						check=true;
					}
					if(check){
					 	loadingDialog.show();
						RequestBuilder.buildCommonHeader(this, userId);
						Map<String, String> body2 = new HashMap<String, String>();
						body2.put("ID_NO", DesUtil.encryptToHex(idNo));
						body2.put("PHONE_NO", bindPhone);
						body2.put("SMS_CODE", smsCode);
						JSONObject requestJson2 = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080004, body2);
						HttpClient.getInstance().request(requestJson2, new LoginPwdResetCallback(this));
					}
				}
			break;
		case R.id.choose_other_way:
			finish();
			break;
		case R.id.iv_randomCode:
			if(!randomCodeLocked){
				randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
				randomCode=CaptchaHelper.getInstance().getCode();
			}
			break;
		default:
			break;
		}
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_pwd_bank_card_tel);
		ActivityStack.activities.add(this);
		userId = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED").get("LOGIN_NAME");
		bindPhone = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED").get("BIND_PHONE");
		backButton=(ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		titleText=(TextView) findViewById(R.id.header_title_content);
		inputTypeText=(TextView) findViewById(R.id.hz_tv_reset_inputtype);
		idInput=(EditText) findViewById(R.id.hz_ed_reset_input);
		phoneMsgText=(TextView) findViewById(R.id.show_phone_msg);
		smsCodeInput=(EditText) findViewById(R.id.et_phone_auth_sms_code);
		smsObserver=new SmsCodeObserver(this,this,new Handler(), smsCodeInput);
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		nextButton=(Button) findViewById(R.id.btn_next);
		sendCodeButton=(Button) findViewById(R.id.btn_phone_send_code);
		otherWayText=(TextView) findViewById(R.id.choose_other_way);
		smsTimer = ViewUtils.createButtonTimer(sendCodeButton);
		smsCodeInput.requestFocusFromTouch();
		idInput.requestFocusFromTouch();
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		divider=findViewById(R.id.line1);
		pictureCodeLayout=(RelativeLayout) findViewById(R.id.linearLayout1);
		randomCodeImage=(ImageView) findViewById(R.id.iv_randomCode);
		randomCodeInput=(EditText) findViewById(R.id.edt_randomCode);
		randomCodeInput.setHint(R.string.tv_another_code);
		pictureCodeTip=(TextView) findViewById(R.id.tv_input_account_sms_code);
		pictureCodeTip.setText(R.string.hz_picturecode_codeiv);
		randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
		randomCode=CaptchaHelper.getInstance().getCode();
		bindInputWatchers();
		if (extras!=null)operType = extras.getString("OPER_PW_TYPE"); 
		maskedPhone=StringUtils.maskMobile(bindPhone);
		if("PAY_PASSWORD".equals(operType)){
			businessCode="5";
			titleText.setText(getString(R.string.reset_paypw));
			EditTextUtil.addTrimWatcher(idInput);
			idInput.setHint(R.string.bank_card_hint_msg);
			inputTypeText.setText(R.string.CARD_NO);
		}else {
			businessCode="2";
			titleText.setText(getString(R.string.reset_loginpw));
			inputTypeText.setText(R.string.PERSONID);
			idInput.setHint(R.string.please_input_person_id);
		}
		phoneMsgText.setText(maskedPhone);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		otherWayText.setOnClickListener(this);
		randomCodeImage.setOnClickListener(this);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(smsObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		smsTimer.cancel();
		smsTimer.onFinish();
		smsCodeInput.setText(R.string.hz_null);
		idInput.setText(R.string.hz_null);
		smsCodeInput.clearFocus();
		idInput.clearFocus();
		sendCodeButton.setEnabled(true);
	}
	
}
