/*
 * Collects an account name and an image captcha before a login-password reset. The commit button
 * starts disabled, and InputAccountsTextWatcher and AccountInputWatcher are attached to the code
 * and account fields. On commit the account must be non-empty and the captcha must match
 * expectedCode, ignoring case. A common header is then built for the account, and TxnApp4080630 is
 * posted with FLAG 3, its reply going to LoginResponseCallback. kmRequest posts a key exchange for
 * a given user in the same header-then-request order.
 */
package com.ralrinia.mobilepay.activity.pwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PasswordEncryptor;
import com.ralrinia.mobilepay.util.CaptchaHelper;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 输入账号信息
 */
public class InputAccountsMsg extends BaseActivity implements View.OnClickListener
{

	String username; // 输入框输入的用户名

	private ImageView backButton;
	private TextView titleText;
	boolean accountFilled = false;
	Button commitButton;
	boolean codeFilled = false;
	private ImageView randomCodeImage;
	private EditText codeEdit;
	private EditText accountEdit;
	private String inputCode;
	/**
	 * This is the code of the captcha image now shown. Every place that draws a new image reads
	 * getCode() right after it, so the two stay paired.
	 */
	private String expectedCode;

	protected String operPwType;

	PasswordEncryptor helper;

	Map<String, String> extraParams = new HashMap<String, String>();

	/**
	 * Shows the loading dialog, builds the common header for user s, and posts a key exchange (TxnApp4080620)
	 * request with no parameters. The reply goes to KeyExchangeCallback.
	 */
	void kmRequest(String s)
	{
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, s);
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080620, params);
		HttpClient.getInstance().request(json, new KeyExchangeCallback(this));
	}

	@Override
	public void onClick(View v)
	{
		// valid becomes 1 only when the account is non-empty and the captcha matches. The request
		// below is sent only then.
		int valid = 0;
		switch (v.getId())
		{
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.commit:
			// 点击的是提交按钮
			username = accountEdit.getText().toString();
			inputCode = codeEdit.getText().toString();
			if (!"".equals(username) && (null != username))
			{
				if ((null == inputCode) || "".equals(inputCode))
				{
					showToast(R.string.hz_code_notnull);
				} else
				{
					// Both sides are lowered, so "X7k2" typed as "x7K2" still matches.
					inputCode = inputCode.toLowerCase();
					expectedCode = expectedCode.toLowerCase();
					// 判断验证码
					if (!inputCode.equals(expectedCode))
					{
						showToast(R.string.hz_code_iswrong);
						// A wrong code draws a new image and pairs expectedCode with it, so the
						// old answer cannot be tried again.
						randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
						expectedCode = CaptchaHelper.getInstance().getCode();
						codeEdit.setText("");
					} else
					{
						valid = 1;
					}
				}
			} else
			{
				// An empty account shows the username toast and leaves valid at 0.
				showToast(R.string.hz_usename_notnull);
			}
			if (valid != 0)
			{
				loadingDialog.show();

				// The header is built for the typed account before the request JSON is made, the
				// same order kmRequest follows.
				RequestBuilder.buildCommonHeader(this, username);
				Map<String, String> params = new HashMap<String, String>();
				params.put("FLAG", "3");
				JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080630, params);
				HttpClient.getInstance().request(json, new LoginResponseCallback(this));
			}
			break;

		case R.id.iv_randomCode:
			randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap()); // 切换随机验证码
			expectedCode = CaptchaHelper.getInstance().getCode();

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_account);
		ActivityStack.activities.add(this);
		// 初始化页面标题
		setHeaderTitle(R.string.reset_loginpw);
		// extras must be non-null here, since getString is called on it without a check.
		operPwType = extras.getString("OPER_PW_TYPE");
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.header_title_content);

		accountEdit = (EditText) findViewById(R.id.input_account_msg);

		codeEdit = (EditText) findViewById(R.id.edt_randomCode);
		randomCodeImage = (ImageView) findViewById(R.id.iv_randomCode);

		randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
		expectedCode = CaptchaHelper.getInstance().getCode();

		commitButton = (Button) findViewById(R.id.commit);

		codeEdit.addTextChangedListener(new InputAccountsTextWatcher(this));
		accountEdit.addTextChangedListener(new AccountInputWatcher(this));

		backButton.setOnClickListener(this);
		randomCodeImage.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		// The button starts disabled with the grey background until the field watchers change it.
		commitButton.setEnabled(false);
		commitButton.setBackgroundResource(R.drawable.hz_btn_state2);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Every return to this screen draws a fresh captcha and sets both fields to the hz_null
		// string, so a code seen before leaving cannot be reused.
		randomCodeImage.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
		expectedCode = CaptchaHelper.getInstance().getCode();
		codeEdit.setText(R.string.hz_null);
		accountEdit.setText(R.string.hz_null);
	}

}
