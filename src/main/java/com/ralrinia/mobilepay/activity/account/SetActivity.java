/*
 * Settings screen for the logged-in user. onCreate adds it to ActivityStack, reads the cached
 * profile and login name, builds the views, and prepares a full-screen popup with a secure
 * password field that must be passed before any gesture-password change. The settings rows, the
 * gesture checkbox and both popup buttons all report to the single onClick switch. That switch
 * either opens another screen with passwordTypeBundle, opens the password popup with gestureAction
 * set to 1, 2 or 3, or sends a request. The popup's confirm button encrypts the entered password
 * and sends it as TxnApp5080010, with the response going to GestureSwitchResponseCallback. On
 * every resume the screen queries verification info again and refetches user info through
 * SetActivityHandler.
 */
package com.ralrinia.mobilepay.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.email.ChooseUpdatePhoneModeActivity;
import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.activity.setmb.ChooseSetMBModeActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.util.AccountStore;
import com.ralrinia.mobilepay.util.ImageLoader;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.RequestSender;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 *设置
 */
public class SetActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * 登录名
	 */
	String loginName;
	private RelativeLayout userLayout;
	private View resetLoginPwLayout;
	private View resetPayPwLayout;
	private View bindPhoneLayout;
	private View resetMbQuestionLayout;
	private View logoutLayout;
	private TextView headerTitle;


	/**
	 * Shown only when AccountStore holds data for loginName.
	 */
	View updateGestureLayout;// 更改手势
	/**
	 * Dividers toggled in onCreate: without stored gesture data only line1 shows; with it, line2
	 * and line3 show instead.
	 */
	View line1,line2,line3;//分线
	/**
	 * 上下文
	 */
	Context context3;

	/**
	 * 头像
	 */
	ImageView userIcon;
	TextView userIdText;
	/**
	 * 昵称
	 */
	TextView userNameText;
	/**
	 * 实名认证状态
	 */
	TextView realNameStateText;
	/**
	 * 用户实名信息
	 */
	RelativeLayout authStateLayout;
	/**
	 * 保密控件
	 */
	private PassGuardEdit passwordEdit; 
	
	/**
	 * Checked in onCreate when AccountStore holds data for loginName. Because a click toggles it
	 * before onClick runs, the cancel button flips it back.
	 */
	CheckBox gestureCheckBox;
	private ImageView cancelButton; 
	private Button sureButton; 
	private View passwordDialogView;
	/**
	 * A single full-screen, focusable popup holding passwordDialogView, reused for gesture actions
	 * 1, 2 and 3.
	 */
	PopupWindow passwordPopup;
	private TextView gestureNameText;
	/**
	 * True when the popup was opened from the checkbox, so cancelling must undo that checkbox
	 * toggle. False when it was opened from the update-gesture row.
	 */
	private boolean isSettingGesture;
	/**
	 * 密码操作类型
	 */
	Bundle passwordTypeBundle=new Bundle(); 
	/**
	 * Set by onClick just before the password popup opens: 1 when the checkbox has just become
	 * checked, 2 when it has just become unchecked, and 3 for the update-gesture row.
	 */
	protected int gestureAction;
	/**
	 * Replaced in onCreate by AccountStore.loadAccount for loginName. A null result there hides
	 * the update-gesture row.
	 */
	private Map<String, String> gestureMap = new HashMap<String, String>();
	private RelativeLayout verifyInfoLayout;
	Bundle verifyInfoBundle=new Bundle();  // 服务密码查询信息
	boolean flag;
	/**
	 * Handed to PayUiUtils.fetchUserInfo on every resume, and SetActivityHandler keeps this
	 * activity.
	 */
	private Handler handler = new SetActivityHandler(this);
	
	/**
	 * 获取用户信息 
	 */
	final void loadUserInfo() {	
		// All three values come from the MAP_USER_LOGINED entry of the application string cache,
		// and showUserInfo reads them later.
		cachedText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NAME");// 昵称
		pendingText2 = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");// 用户id
		pendingText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");// 实名状态
	}


	/**
	 * Makes the popup focusable before showing it, then moves focus to the dialog view and finally
	 * to the secure field so typing goes there.
	 */
	private void showPasswordPopup() {
		passwordPopup.setFocusable(true);
		passwordPopup.showAtLocation(passwordDialogView, Gravity.CENTER, 0, 0);
		passwordDialogView.setFocusable(true);
		passwordDialogView.setFocusableInTouchMode(true);
		passwordDialogView.requestFocus();
		passwordEdit.setFocusable(true);
		passwordEdit.setFocusableInTouchMode(true);
		passwordEdit.requestFocus();
	}

	/**
	 * 显示用户信息及实名认证状态
	 */
	static void showUserInfo(SetActivity activity) {
		// Reads the fields filled by loadUserInfo(), so that must run first. The avatar URL is built
		// from the user number, with the default icon as fallback.
		ImageLoader.getInstance().displayImage(activity.userIcon,
				PayUiUtils.getImageUrl(activity.pendingText2),
				R.drawable.h_zh_user_def_icon, true);
		activity.userIdText.setText(activity.loginName);
		activity.userNameText.setText(activity.cachedText);
		String authState = activity.pendingText;
		// Auth state 00 wires the row to SetAuthClickListener and 01 to
		// SetActivityAddCardListener. States 02 and 03 show the same real-name text and turn off
		// clicks. Any other value, null included, leaves the text and click state as they were.
		if ("00".equals(authState)) {
			activity.realNameStateText.setText(activity.getString(R.string.TV_NOREAL_NM));
			activity.authStateLayout.setClickable(true);
			activity.authStateLayout.setOnClickListener(new SetAuthClickListener(activity));
		} else if ("01".equals(authState)) {
			activity.realNameStateText.setText(activity.getString(R.string.TV_WEAK_REAL_NM));
			activity.authStateLayout.setClickable(true);
			activity.authStateLayout.setOnClickListener(new SetActivityAddCardListener(activity));
		} else if ("02".equals(authState)) {
			activity.realNameStateText.setText(activity.getString(R.string.TV_REAL_NM));
			activity.authStateLayout.setClickable(false);
		} else if ("03".equals(authState)) {
			activity.realNameStateText.setText(activity.getString(R.string.TV_REAL_NM));
			activity.authStateLayout.setClickable(false);
		}
	}

	/**
	 * 查询验证信息
	 */
	private void queryVerifyInfo() {
		// Sends an empty input in mode "0", with this activity given to SetActivityInputCallback.
		// SetVerifyInfoActivity calls the same helper with the user's input and mode "1".
		PayUiUtils.verifyOperation(context3, loadingDialog,"","0",  new SetActivityInputCallback(this));
	}

	/**
	 * 确认退出登录
	 */
	static void confirmLogout(SetActivity activity) {
		activity.showConfirmDialog(activity.getString(R.string.DIALOG_LOGOUT_MSG), new LogoutDialogListener(activity));
	}

	@Override
	public void onBack(View v) {
		finish();
		super.onBack(v);
	}

	@Override
	public void onClick(View v) {
		String loginPasswordRtv = null;
		switch (v.getId()) {
		// Both password resets use passwordTypeBundle and request code 16, and differ only in the
		// OPER_PW_TYPE value they put first.
		case R.id.reset_paypw:// 重置支付密码
			passwordTypeBundle.putString("OPER_PW_TYPE","PAY_PASSWORD");
			openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, passwordTypeBundle, 16);
			
			break;
		case R.id.reset_loginpw:// 重置登录密码
			passwordTypeBundle.putString("OPER_PW_TYPE","LOGIN_PASSWORD");
			
			openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, passwordTypeBundle, 16);
			break;
		// This row and the phone row pass passwordTypeBundle unchanged, so it still carries any
		// OPER_PW_TYPE left by an earlier reset click.
		case R.id.reset_mb_question:// 重置密保问题
			openActivityForResultWithExtra(ChooseSetMBModeActivity.class, null, passwordTypeBundle, 16);
			break;
		case R.id.update_bindphone:// 换绑手机号
			openActivityForResultWithExtra(ChooseUpdatePhoneModeActivity.class,null, passwordTypeBundle, 16);	
			break;
		// CheckBox toggles itself before its click listener runs, so isChecked below is already
		// the new state.
		case R.id.gesture_checkbox:// 改变手势密码
			passwordEdit.clear(); 
			if(gestureCheckBox.isChecked()){
				gestureAction = 1;
				// Shows the popup directly and only requests focus on the field, without the extra
				// focus flags that showPasswordPopup sets.
				passwordPopup.showAtLocation(passwordDialogView, Gravity.CENTER, 0, 0);
				passwordEdit.requestFocus();
				isSettingGesture = true;
			}else{
				gestureAction = 2;
				showPasswordPopup();
				isSettingGesture = true;
			}
			break;
		case R.id.update_gesture:// 更新手势密码
			gestureAction = 3;
			showPasswordPopup(); 
			isSettingGesture = false; 
			break;
		case R.id.setting_verifyinfo:// 设置服务密码
			// The query is started and SetVerifyInfoActivity is opened straight after, with
			// verifyInfoBundle as it stands at this moment.
			queryVerifyInfo();
			openActivityWithBundle(SetVerifyInfoActivity.class, verifyInfoBundle);
			break;
		case R.id.btn_login_out:// 退出登录
			// Sends TxnApp5080029 for loginName with an empty second argument, and the outcome
			// goes to SetActivityResultCallback.
			RequestSender.getInstance().sendRequest(ApiPaths.TxnApp5080029,this,loginName,"",loadingDialog,new SetActivityResultCallback(this));

			break;
		case R.id.dialog_logint_pwd_cancel:// 手势密码对话框，关闭按钮
			// Does nothing unless the popup is showing. Otherwise it clears the field and, for
			// checkbox-opened popups, reverts the toggle that opened it.
			if (passwordPopup.isShowing()) {
				passwordEdit.clear();
				if( isSettingGesture){
					gestureCheckBox.setChecked(!gestureCheckBox.isChecked());
				}
				passwordPopup.dismiss();
			}
			break;

		case R.id.dialog_login_pwd_sure: 
			// A zero from getOutput3 stops here with the login_input_password toast and a cleared
			// field, so no request is sent.
			int limit = passwordEdit.getOutput3(); 
			if (limit == 0) {
				showToast(R.string.login_input_password);
				passwordEdit.clear(); 
				return;
			}
			
			// The session's encryptToString turns the secure field's contents into the PASSWORD
			// value, so the body never holds the field text directly.
			loginPasswordRtv = AndroidApplication.getInstance().getSession().encryptToString(passwordEdit); 
			loadingDialog.show();
			// The common header is built for loginName before buildRequestJson creates the
			// TxnApp5080010 body with VALIDATE_TYPE 0.
			RequestBuilder.buildCommonHeader(context3, loginName);
			Map<String, String> bodyMap = new HashMap<String, String>();
			bodyMap.put("PASSWORD", loginPasswordRtv);
			bodyMap.put("VALIDATE_TYPE", "0");
			JSONObject requestJson = RequestBuilder.buildRequestJson(
					ApiPaths.TxnApp5080010, bodyMap);
			
			// 验证登录密码
			HttpClient.getInstance().request(requestJson,  new GestureSwitchResponseCallback(this));
			break; 
		}

	}

 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_set);
		// Created before queryVerifyInfo() and the request calls, which receive it.
		loadingDialog = createDialog();
		setHeaderTitle(R.string.hz_act_setactivity_title);
		// 加入活动栈
		ActivityStack.activities.add(this);
		// context3 is this activity and is used below for the inflater, preferences and
		// AccountStore lookup.
		context3 = SetActivity.this;
		// Fills the cached name, user number and auth state that showUserInfo reads later.
		loadUserInfo();


		headerTitle = ((TextView) this.findViewById(R.id.header_title_content));
		// 重置支付密码
		resetPayPwLayout = (View) findViewById(R.id.reset_paypw);
		// 重置登录密码
		resetLoginPwLayout = (View) findViewById(R.id.reset_loginpw);
		line1 = (View) findViewById(R.id.line1);
		line2 = (View) findViewById(R.id.line2);
		line3 = (View) findViewById(R.id.line3);
		// 更换绑定手机
		bindPhoneLayout = (View) findViewById(R.id.update_bindphone);
		// 重置密保问题
		resetMbQuestionLayout = (View) findViewById(R.id.reset_mb_question);
		// 更新手势
		updateGestureLayout = (View) findViewById(R.id.update_gesture);
		// 退出登录
		logoutLayout = (View) findViewById(R.id.btn_login_out); 
		// 点亮手势
		gestureCheckBox = (CheckBox) findViewById(R.id.gesture_checkbox);
		// 用户信息块
		userLayout = (RelativeLayout) findViewById(R.id.act_set_user);
		// 用户头像
		userIcon = (ImageView) findViewById(R.id.act_set_user_icon);
		// 登录帐号
		userIdText =  (TextView) findViewById(R.id.act_set_user_id);
		// 昵称
		userNameText =(TextView) findViewById(R.id.act_set_user_name);
		// 实名认证
		realNameStateText = (TextView) findViewById(R.id.text_real_name_state);
		// 用户实名信息
		authStateLayout = (RelativeLayout) findViewById(R.id.rl_auth_state);
		// 设置服务密码
		verifyInfoLayout = (RelativeLayout) findViewById(R.id.setting_verifyinfo);
		// The popup content is inflated on its own, so its buttons and secure field are looked up
		// on passwordDialogView rather than on the activity layout.
		passwordDialogView = LayoutInflater.from(context3).inflate(
				R.layout.dialog_login_pwd, null);
		cancelButton = (ImageView) passwordDialogView.findViewById(R.id.dialog_logint_pwd_cancel);
		sureButton = (Button) passwordDialogView.findViewById(R.id.dialog_login_pwd_sure);
		passwordEdit = (PassGuardEdit) passwordDialogView.findViewById(R.id.login_password);
		gestureNameText = (TextView) findViewById(R.id.gesture_name);
		PassGuardHelper.init(passwordEdit, true);
		// Full screen, and the last argument true makes the popup focusable so it takes key input
		// for the secure field.
		passwordPopup = new PopupWindow(passwordDialogView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		// Default divider state, overwritten below once the gesture lookup has run.
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.GONE);
		// Taken from the cached profile, falling back to the tempUserId preference when blank;
		// ConfirmLogoutListener blanks that preference on account change.
		loginName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
		if(StringUtils.isBlank(loginName)){
			loginName = SharedPrefsStore.getSharedString(context3, "tempUserId");
		}
		gestureMap = AccountStore.loadAccount(context3, loginName);

		// No stored data: checkbox off, update row hidden, only line1 shown. Otherwise the
		// checkbox is on, the update row shows, and line2 and line3 replace line1.
		if (gestureMap == null) {
			gestureCheckBox.setChecked(false);
			updateGestureLayout.setVisibility(View.GONE);
			gestureNameText.setText(R.string.SET_GESTURE_PWD2);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		} else{
			gestureNameText.setText(R.string.SET_GESTURE_PWD);
			gestureCheckBox.setChecked(true);
			updateGestureLayout.setVisibility(View.VISIBLE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
		}
		// Every click handled here goes to this activity's onClick. The auth row instead gets its
		// own listener in showUserInfo.
		resetPayPwLayout.setOnClickListener(this);
		resetLoginPwLayout.setOnClickListener(this);
		bindPhoneLayout.setOnClickListener(this); 
		resetMbQuestionLayout.setOnClickListener(this); 
		gestureCheckBox.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		updateGestureLayout.setOnClickListener(this);
		verifyInfoLayout.setOnClickListener(this);
		
	}
 
 
	@Override
	public void onResume(){
		super.onResume();
		// Runs on every return to the screen, so verification info and user info are fetched again
		// after any sub-screen closes.
		queryVerifyInfo();
		PayUiUtils.fetchUserInfo(this,this,loadingDialog, loginName, handler);
	}
}
