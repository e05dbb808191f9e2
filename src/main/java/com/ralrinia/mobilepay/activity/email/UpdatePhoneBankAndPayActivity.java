/*
 * Verifies a phone-number change using a bank card number and a pay password typed into a
 * PassGuardEdit. onCreate reads the logged-in user id from the application cache and wires the
 * views and watchers, and onResume empties both inputs whenever the screen comes back. The next
 * button checks the inputs in order, encrypts the card number and password, and sends them as
 * request TxnApp5080006, with BankPhoneResponseCallback handling the reply. When a started screen
 * returns result 12 or 999, that result is passed back up and this screen finishes.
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
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.EditTextUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改绑定手机：通过银行卡号和支付密码验证
 */
public class UpdatePhoneBankAndPayActivity extends BaseActivity implements
        View.OnClickListener {

	Button next;
	ImageView hz_little_delete;
	private String cardNo;
	private ImageView backButton;
	private TextView titleView;
	private EditText bank_card;
	private PassGuardEdit pay_password;
	private String encryptedPassword;
	private PasswordEncryptor passwordEncryptor;
	private TextView other;
	private Bundle extras6 = new Bundle();
	boolean sessionFlag = false;
	boolean retryFlag = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results 12 and 999 are passed on with their data so the screen that started this one
		// receives them too. Any other result keeps this screen open.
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
		case R.id.hz_little_delete:// 删除
			bank_card.setText("");
			break;
		case R.id.next:// 下一步
			boolean isValid = true;

			// The checks stop at the first failure: an empty card, a card shorter than 16
			// characters (field cleared), an empty password, or a password failing checkMatch
			// (password cleared). For example, a 15-character card shows ERROR_CARD_LENGTH and no
			// request is sent.
			cardNo = EditTextUtil.getTrimmedText(bank_card);
			if (cardNo.length() == 0) {
				showToast(R.string.ERROR_BNK_NO_NULL);
				isValid = false;
			} else if (cardNo.length() < 16) {
				showToast(R.string.ERROR_CARD_LENGTH);
				bank_card.setText("");
				isValid = false;
			} else if (pay_password.getOutput3() == 0) {
				showToast(R.string.ERROR_PWD_NULL);
				pay_password.clear();
				isValid = false;
			} else if (!pay_password.checkMatch()) {
				showToast(R.string.ERROR_PWD_ILLEGAL);
				pay_password.clear();
				isValid = false;
			} else {
				// This line is reached only when every check passed, so encryptedPassword is
				// always set when isValid is still true below.
				encryptedPassword = passwordEncryptor.encryptToString(pay_password);
			}
			if (isValid) {
				// 网络请求处理
				RequestBuilder.buildCommonHeader(this, userId);
				final Map val = new HashMap();
				// The card number is sent only as DesUtil hex output, and the password only in the
				// form the session encryptor produced.
				val.put("CARD_NO", DesUtil.encryptToHex(cardNo));
				val.put("PAY_PASSWORD", encryptedPassword);
				JSONObject ifs = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080006, val);
				HttpClient.getInstance().request(ifs,new BankPhoneResponseCallback(this));
			}
			break;
		// The other-check-way link and the back button both just finish without setting a result.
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
		setContentView(R.layout.activity_updata_phone_bank_pay);
		// The activity adds itself to the shared ActivityStack.activities list.
		ActivityStack.activities.add(this);
		// The cache must hold a MAP_USER_LOGINED map with LOGIN_NAME; that userId is used for the
		// request header later.
		Map mapuser = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED");
		userId = (String) mapuser.get("LOGIN_NAME");
		pay_password = (PassGuardEdit) findViewById(R.id.pay_password);
		PassGuardHelper.init(pay_password, true);
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(android.view.View.VISIBLE);
		titleView =(TextView) findViewById(R.id.header_title_content);
		titleView.setText(getString(R.string.update_bindphone));
		bank_card = (EditText) findViewById(R.id.bank_card);
		hz_little_delete = (ImageView) findViewById(R.id.hz_little_delete);
		next = (Button) findViewById(R.id.next);
		other = (TextView) findViewById(R.id.other_check_way);
		// Next starts disabled with the grey drawable; text watchers are attached to the card and
		// password fields below.
		next.setEnabled(false);
		next.setBackgroundResource(R.drawable.hz_btn_state2);
		bank_card.addTextChangedListener(new BankPhoneTextWatcher(this));
		pay_password.addTextChangedListener(new BankCodeTextWatcher(this));
		hz_little_delete.setOnClickListener(this);
		backButton.setOnClickListener(this);
		next.setOnClickListener(this);
		other.setOnClickListener(this);
		// passwordEncryptor comes from the application session and is used only after all of the
		// next button's checks pass.
		passwordEncryptor = AndroidApplication.getInstance().getSession();
		EditTextUtil.addTrimWatcher(bank_card);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both fields are emptied and unfocused on every resume, so a return from a later screen
		// never shows the earlier card number or password.
		pay_password.clear();
		pay_password.clearFocus();
		bank_card.clearFocus();
		bank_card.setText(R.string.hz_null);
	}

}
