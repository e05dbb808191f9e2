/*
 * Lets the user set a new login or pay password, either by changing a remembered one or at the end
 * of recovery. onCreate reads COME and OPER_PW_TYPE from the incoming extras and picks the title
 * and hints. Two PassGuard fields hold the new password and its confirmation, and their text
 * watchers drive submitButton. On submit, validateInputs checks both fields and encrypts the
 * value. One of four requests is then chosen by password type and origin, each with its own
 * response callback, and result code 12 from a child screen closes this one.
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
import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.security.PasswordEncryptor;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.SharedPrefsStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改登录密码，支付密码
 * 
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Session object from the application. It is only set when extras were passed in, and
	 * validateInputs uses it to encrypt the new password.
	 */
	private PasswordEncryptor pwdEncryptor;
	boolean oldPwdFilled = false;
	boolean newPwdFilled = false;
	/**
	 * Encrypted new password. validateInputs fills it just before returning true, and the request
	 * built right after reads it.
	 */
	private String encryptedNewPwd;
	
	
	private ImageView backButton;
	private TextView titleView;
	Button submitButton;
	PassGuardEdit oldPwdEdit;
	PassGuardEdit newPwdEdit;

	/**
	 * Old password as received in extras for the remembered-password flows. It is sent unchanged
	 * in the OLD_ field of the change request.
	 */
	private String oldPwd;
	private String oldPwdMd5;
	private String comeFrom;
	private String operType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_update_pwd);
		// Without extras, a fresh Bundle is created and comeFrom, operType, userId and
		// pwdEncryptor stay null. The title then falls back to the login password and no submit
		// branch matches.
		if (extras == null) {
			extras = new Bundle();
		} else {
			this.comeFrom = extras.getString("COME");
			this.operType = extras.getString("OPER_PW_TYPE");
			if ("COME_PAYPWD_REMEMBER".equals(comeFrom)) {
				this.oldPwd = extras.getString("PAY_PASSWORD");
				this.oldPwdMd5 = extras.getString("PAY_PASSWORDMD5");
			} else if ("COME_LOGINPWD_REMEMBER".equals(comeFrom)) {
				this.oldPwd = extras.getString("PAY_PASSWORD");
				this.oldPwdMd5 = extras.getString("PAY_PASSWORDMD5");
			}
			// The user id is the LOGIN_NAME entry of the logged-in user map in the application's
			// string cache.
			userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
			pwdEncryptor = AndroidApplication.getInstance().getSession();
		}
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		this.titleView = (TextView) findViewById(R.id.header_title_content);
		this.submitButton = (Button) findViewById(R.id.btn_reset_pwd_sure);
		this.oldPwdEdit = (PassGuardEdit)this.findViewById(R.id.pwd_reset_pwd_old);
		this.newPwdEdit = (PassGuardEdit)this.findViewById(R.id.pwd_reset_pwd_new);
		
		PassGuardHelper.init(oldPwdEdit, true);
		PassGuardHelper.init(newPwdEdit, true);
		
		if ("PAY_PASSWORD".equals(operType)) {
			this.titleView.setText(getString(R.string.reset_paypw));
			this.oldPwdEdit.setHint(R.string.HINT_SET_PAY_PWD);
			this.newPwdEdit.setHint(R.string.hint_sure_pay_wd_again);
		} else {
			this.titleView.setText(getString(R.string.reset_loginpw));
			this.oldPwdEdit.setHint(R.string.HINT_SET_LOGIN_PWD);
			this.newPwdEdit.setHint(R.string.HINT_CONFIRM_PWD);
		}
		// The submit button starts disabled with the hz_btn_state2 background; changing that is
		// left to the text watchers attached below.
		submitButton.setEnabled(false);
		submitButton.setBackgroundResource(R.drawable.hz_btn_state2);
		
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		oldPwdEdit.addTextChangedListener(new NewPwdWatcher(this));
		newPwdEdit.addTextChangedListener(new ConfirmPwdWatcher(this));
	}
	
	/**
	 * Checks the two PassGuard fields in order and shows the first error found: first field empty,
	 * second field empty, first field's getOutput3 value outside 8 to 12 (for example 7 or 13),
	 * first field failing checkMatch, or the two getOutput2 values differing. Each failure clears
	 * the field or fields involved and returns false. On success, the second field is encrypted
	 * into encryptedNewPwd and true is returned.
	 */
	private boolean validateInputs() {
		if (this.oldPwdEdit.getOutput3() == 0) {
			this.showToast(R.string.ERROR_NEW_PASS_NULL);
			this.oldPwdEdit.clear();
		} else if (this.newPwdEdit.getOutput3() == 0) {
			this.showToast(R.string.ERROR_CONFIRM_NEW_PASS_NULL);
			this.newPwdEdit.clear();
		} else if (this.oldPwdEdit.getOutput3() < 8 || this.oldPwdEdit.getOutput3() > 12) {
			this.showToast(R.string.ERROR_NEW_PASS_LENGTH);
			this.oldPwdEdit.clear();
			this.newPwdEdit.clear();
		} else if (!this.oldPwdEdit.checkMatch()) {
			this.showToast(R.string.ERROR_PWD_ILLEGAL);
			this.oldPwdEdit.clear();
			this.newPwdEdit.clear();
		} else if (!this.oldPwdEdit.getOutput2().equals(this.newPwdEdit.getOutput2())) {
			this.showToast(R.string.ERROR_PWD_MATCH);
			this.oldPwdEdit.clear();
			this.newPwdEdit.clear();
		} else {
			this.encryptedNewPwd = pwdEncryptor.encryptToString(newPwdEdit);
			return true;
		}
		return false;
	}

	// 保存用户信息、关闭所有页面并重新打开主页
	static void logoutToMain(UpdatePwdActivity activity) {
		// The user id and logout flag are stored first. Then every non-null activity in
		// ActivityStack is finished and ISLOGIN is set to no. Only then does this screen close and
		// MainActivity open with request code 100.
		SharedPrefsStore.putSharedString(activity, "tempUserId", activity.userId);
		SharedPrefsStore.putSharedString(activity, "JUDEGELOGOUT", "yes");
		for (int i = 0; i < ActivityStack.activities.size(); i++) {
			if (ActivityStack.activities.get(i) != null) {
				ActivityStack.activities.get(i).finish();
			}
		}
		SharedPrefsStore.putSharedString(activity.context, "ISLOGIN", "no");
		activity.finish();
		activity.openActivityForResult(MainActivity.class, 100);
	}

	static void finishWithResult(UpdatePwdActivity activity) {
		// Result code 12 is the value the onActivityResult handlers in this flow respond to by
		// closing themselves, so the close travels back through the chain of screens.
		activity.setResult(12);
		activity.finish();
	}

	/**
	 * Hides whichever PassGuard keyboard is showing. Each field is checked on its own, so both can
	 * be closed in one call.
	 */
	public final void stopKeyboards() {
		if (this.oldPwdEdit.isKeyBoardShowing()) {
			this.oldPwdEdit.StopPassGuardKeyBoard();
		}
		if (this.newPwdEdit.isKeyBoardShowing()) {
			this.newPwdEdit.StopPassGuardKeyBoard();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen that finishes with result 12 closes this screen as well.
		if (resultCode == 12) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog.dismiss();
	}

	@Override
	public void onBack(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		JSONObject jsonObj = null;

		switch (v.getId()) {
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.btn_reset_pwd_sure:
			// The request is chosen first by OPER_PW_TYPE and then by COME; any other COME value
			// sends nothing. Remembered-password changes send both the old and the new password,
			// while recovery flows send only the new one.
			if ("PAY_PASSWORD".equals(operType)) {//支付密码
				if ("COME_PAYPWD_REMEMBER".equals(comeFrom)) {//重置密码

					if (validateInputs()) {
						loadingDialog.show();
						RequestBuilder.buildCommonHeader(context,this.userId);
						
						Map<String, String> contentMap = new HashMap<String, String>();
						contentMap.put("OLD_PAY_PASSWORD", oldPwd);
						contentMap.put("PAY_PASSWORD", encryptedNewPwd);
						jsonObj = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080070, contentMap);
						HttpClient.getInstance().request(jsonObj,
								new UpdatePwdRetryCallback(this));
					}
				} else if ("RESET_PAY_PASSWORD_MB_AND_PHONE".equals(comeFrom)) {//忘记并重置密码

					if (validateInputs()) {
						loadingDialog.show();
						RequestBuilder.buildCommonHeader(context,this.userId);
						
						Map<String, String> contentMap = new HashMap<String, String>();
						contentMap.put("NEW_PAY_PASSWORD", encryptedNewPwd);
						jsonObj = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080090, contentMap);
						HttpClient.getInstance().request(jsonObj,
								new UpdatePwdResultHandler(this));
					}
				}
			} else {//登录密码
				if ("COME_LOGINPWD_REMEMBER".equals(comeFrom)) {//重置密码

					if (validateInputs()) {
						loadingDialog.show();
						RequestBuilder.buildCommonHeader(context,this.userId);
						
						Map<String, String> contentMap = new HashMap<String, String>();
						contentMap.put("OLD_LOG_PASSWORD", oldPwd);
						contentMap.put("LOG_PASSWORD", encryptedNewPwd);
						jsonObj = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080075, contentMap);
						HttpClient.getInstance().request(jsonObj, new UpdatePwdClearCallback(this));
					}
				} else if ("COME_LOGINPWD_MB_AND_PHONE".equals(comeFrom)) {//忘记并重置密码

					if (validateInputs()) {
						loadingDialog.show();
						RequestBuilder.buildCommonHeader(context,this.userId);
						
						Map<String, String> contentMap = new HashMap<String, String>();
						contentMap.put("NEWLOGPSW", encryptedNewPwd);
						jsonObj = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080050, contentMap);
						HttpClient.getInstance().request(jsonObj,new UpdatePwdCallback(this));
					}
				}
			}
			break;
		}
	}
}
