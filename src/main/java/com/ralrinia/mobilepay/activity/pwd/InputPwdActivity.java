/*
 * Asks the logged-in user for the current login or pay password before a change. OPER_PW_TYPE from
 * extras chooses the title, the hint and the reply callback. PAY_PASSWORD sends VALIDATE_TYPE 1 to
 * PayPwdCallback, and any other value sends VALIDATE_TYPE 0 to LoginPwdCallback, both on
 * TxnApp5080010 with the password encrypted by the session's PasswordEncryptor. The next button
 * starts disabled and LoginPwdInputWatcher is attached to the password field. The login name comes
 * from the MAP_USER_LOGINED entry of the application's string cache, which must be present.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 输入原密码
 */
public class InputPwdActivity extends BaseActivity implements View.OnClickListener
{
	TextView accountText;
	private ImageView backButton;
	Button nextButton;
	/**
	 * This is the session encryptor taken from the application in onCreate. validatePassword needs
	 * it to produce encryptedPwd.
	 */
	private PasswordEncryptor helper;
	private String operPwType;
	private PassGuardEdit pwdEdit;// 密码输入框
	/**
	 * Set to true only through removePasswordCue.
	 */
	boolean pwdVerified = false;
	/**
	 * encryptedPwd and pwdHash are filled by validatePassword only when the field is non-empty.
	 * The request sends encryptedPwd.
	 */
	String encryptedPwd;
	String pwdHash;
	String loginName;

	private TextView titleText;

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.btn_input_old_pwd_next:
			// The secure keyboard is closed before validation and before the loading dialog
			// appears.
			if (this.pwdEdit.isKeyBoardShowing())
				this.pwdEdit.StopPassGuardKeyBoard();
			if ("PAY_PASSWORD".equals(operPwType))
			{
				if (validatePassword())
				{
					this.loadingDialog.show();
					// The header is rebuilt from the cached login name at click time rather than
					// from the loginName field.
					RequestBuilder.buildCommonHeader(context,
							(String) ((Map<?, ?>) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")).get("LOGIN_NAME"));
					Map<String, String> map = new HashMap<String, String>();
					map.put("PASSWORD", encryptedPwd);
					map.put("VALIDATE_TYPE", "1");
					JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080010, map);
					HttpClient.getInstance().request(json, new PayPwdCallback(this));
				}
			} else if (validatePassword())
			{
				this.loadingDialog.show();
				RequestBuilder.buildCommonHeader(context,
						(String) ((Map<?, ?>) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")).get("LOGIN_NAME"));
				Map<String, String> map = new HashMap<String, String>();
				map.put("PASSWORD", encryptedPwd);
				map.put("VALIDATE_TYPE", "0");
				JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080010, map);
				HttpClient.getInstance().request(json, new LoginPwdCallback(this));
			} else
			{
				showToast("密码输入有误");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 is passed up without data and closes this screen.
		if (resultCode == 12)
		{
			setResult(12);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_old_pwd);
		ActivityStack.activities.add(this);
		
		
		// The cached entry is cast to a Map and read at once, so a missing MAP_USER_LOGINED entry
		// throws here.
		loginName = (String) ((Map<?, ?>) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")).get("LOGIN_NAME");
		
		this.accountText = ((TextView) findViewById(R.id.tv_show_account));
		this.pwdEdit = ((PassGuardEdit) findViewById(R.id.input_old_pwd));
		this.nextButton = ((Button) findViewById(R.id.btn_input_old_pwd_next));//后面一个next按钮
		this.backButton = ((ImageView) findViewById(R.id.header_btn_back));
		this.backButton.setVisibility(View.VISIBLE);
		this.titleText = ((TextView) findViewById(R.id.header_title_content));

		this.helper = AndroidApplication.getInstance().getSession();
		this.nextButton.setEnabled(false);
		this.nextButton.setBackgroundResource(R.drawable.hz_btn_state2);//未变色的nextButton处在按不下去状态
		this.pwdEdit.addTextChangedListener(new LoginPwdInputWatcher(this));
		PassGuardHelper.init(this.pwdEdit, true);
		if (this.extras != null)
			this.operPwType = this.extras.getString("OPER_PW_TYPE");
		// The login name is shown only in masked form.
		this.accountText.setText(StringUtils.maskAccount(loginName));
		if ("PAY_PASSWORD".equals(this.operPwType))
		{
			this.titleText.setText(getString(R.string.reset_paypw));//支付密码
			this.pwdEdit.setHint(R.string.please_input_pay_wd);
		} else
		{
			String str2 = getString(R.string.reset_loginpw);
			this.titleText.setText(str2);//登录密码
			this.pwdEdit.setHint(R.string.STR_HINT_OLD_PWD);
		}
		this.nextButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The password is cleared on every resume, so it is never kept after the user leaves the
		// screen and comes back.
		pwdEdit.clear();
		pwdEdit.clearFocus();
	}

	
	private boolean validatePassword()
	{
		// Only a getOutput3 value of 0 counts as failure, which clears the field and returns
		// false. Any other value returns true.
		int passGuardLength = this.pwdEdit.getOutput3();
		boolean verified = true;
		if (passGuardLength == 0)
		{
			showToast(R.string.ERROR_PWD_NULL);
			this.pwdEdit.clear();
			verified = false;
		}else{
			
			this.pwdEdit.checkMatch();
			// encryptedPwd is the value the request sends. pwdHash is also kept, from getOutput2.
			this.encryptedPwd = this.helper.encryptToString(this.pwdEdit);
			this.pwdHash = this.pwdEdit.getOutput2();
		}
		
		return verified;
		
	}

    /**
     * Only sets pwdVerified to true.
     */
    void removePasswordCue()
    {
        pwdVerified = true;
    }
	
}
