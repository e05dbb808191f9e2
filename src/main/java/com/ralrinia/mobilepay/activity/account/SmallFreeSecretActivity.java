/*
 * Screen for the small-amount password-free payment setting: a switch, a limit picked in
 * MoneyChoosePopup, and a secure pay-password field. onCreate reads MIS_PAW_STS from the cached
 * profile. "Y" shows the saved MIS_PAW_TAM limit with the switch on, "N" shows the off state, and
 * any other value leaves the views as the layout built them. Listener classes in the package work
 * through the static helpers: checkInput gates a submission, submitLimit sends
 * SMALL_FREE_SECRET_SETTING with the password, status and amount, and resetSwitch restores the off
 * state, as ResetCallback does when its toast is dismissed.
 */
package com.ralrinia.mobilepay.activity.account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ralrinia.mobilepay.view.dialog.MoneyChoosePopup;
import com.ralrinia.mobilepay.view.dialog.PasswordDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SmallFreeSecretActivity extends BaseActivity {

	PassGuardEdit payPasswordEdit;
	private RelativeLayout chooseMoneyLayout;
	/**
	 * 限额选择弹窗
	 */
	MoneyChoosePopup moneyKeyboardPopup;
	LinearLayout ll; // 小额免密详情块
	TextView textview2; // 详情金额
	private TextView forgotPwdText;
	/**
	 * limitAmount is the chosen limit; empty means none chosen, which checkInput rejects. It
	 * starts empty and resetSwitch empties it again.
	 */
	String limitAmount ="", pendingAmount;
	Button button1;
	CheckBox checkBox;// 小额免密开关
	/**
	 * Built on the first showPayDialog call and reused after that.
	 */
	PasswordDialog payDialog = null;
	PasswordEncryptor passGuardHelper;
	/**
	 * 小额免密是否处于开通状态
	 */
	public boolean isOpen = false;
	/**
	 * Set true in onCreate when the setting is already on, and by markChanged.
	 */
	boolean isChanged = false;

	/**
	 * 提交小额免密设置
	 */
	static void submitLimit(SmallFreeSecretActivity activity, String password, String status, String amount) {
		// The loading dialog is shown before the request is built. LIM_FLAG is always "1", and the
		// status passed in is also given to SecretResultCallback.
		activity.loadingDialog.show();
		// userId is filled from LOGIN_NAME in onCreate, so this must not run before onCreate.
		RequestBuilder.buildCommonHeader(activity, activity.userId);
		Map<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("PAY_PASSWORD", password);
		bodyMap.put("LIM_TAM", amount);
		bodyMap.put("LIM_FLAG", "1");
		bodyMap.put("LIM_STS", status);
		JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.SMALL_FREE_SECRET_SETTING, bodyMap);
		HttpClient.getInstance().request(requestJson, new SecretResultCallback(activity, status));
	}
 
	/**
	 * 隐藏安全键盘
	 */
	public final void hideKeyboard2() {
		// Stops the secure keyboard only when it is up, so callers can use it whether or not the
		// keyboard is showing.
		if (payPasswordEdit.isKeyBoardShowing()) {
			payPasswordEdit.StopPassGuardKeyBoard();
		}
	}

 
	/**
	 * 显示限额金额
	 */
	private void setAmountText(String amountLocal) {
		// Null or empty clears the text; otherwise the yuan string is appended, so "200" shows as
		// 200 followed by that string.
		if (amountLocal == null || amountLocal.isEmpty()) {
			textview2.setText("");
		} else {
			textview2.setText(amountLocal + getString(R.string.yuan));
		}
	}

	static void updateAmountText(SmallFreeSecretActivity activity, String amount) {
		activity.setAmountText(amount);
	}

	/**
	 * 显示支付密码对话框
	 */
	static void showPayDialog(SmallFreeSecretActivity activity) {
		// The dialog is built once with its two listeners and reused on later calls.
		if (activity.payDialog == null) {
			activity.payDialog = new PasswordDialog(activity, new SecretPayPasswordClickListener(activity),
					new SecretPasswordDialogClickListener(activity));
		}
		activity.payDialog.show();
	}

	/**
	 * 显示限额选择弹窗
	 */
	static void showMoneyPopup(SmallFreeSecretActivity activity) {
		Log.e("MONEY", activity.limitAmount);
		activity.moneyKeyboardPopup.show(activity.getWindow().getDecorView());
	}

	/**
	 * 校验是否已选择金额并输入支付密码
	 */
	static boolean checkInput(SmallFreeSecretActivity activity) {
		boolean valid = false;
		// The amount is checked before the password, so with neither set only the choose-money
		// toast appears. The result is true only when an amount is chosen and getOutput3 is
		// non-zero.
		if (activity.limitAmount != null && !activity.limitAmount.isEmpty()) {
			if (activity.payPasswordEdit.getOutput3() == 0) {
				activity.showToast(R.string.please_input_pay_wd);
			} else {
				valid = true;
			}
		} else {
			activity.showToast(R.string.hint_choose_money);
		}
		return valid;
	}

	static void markChanged(SmallFreeSecretActivity activity) {
		activity.isChanged = true;
	}

	/**
	 * 恢复为未开通状态
	 */
	static void resetSwitch(SmallFreeSecretActivity activity) {
		// Matches the "N" branch of onCreate. It does not touch isOpen or isChanged; ResetCallback
		// clears isOpen itself.
		activity.checkBox.setChecked(false);
		activity.hideKeyboard2();
		activity.limitAmount = "";
		activity.payPasswordEdit.clear();
		activity.ll.setVisibility(View.GONE);
		activity.button1.setText(R.string.NOW_OPEN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 加入活动栈
		ActivityStack.activities.add(this);

		this.setContentView(R.layout.act_little_money);
		ImageView backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new SecretFinishClickListener(this));
		((TextView) findViewById(R.id.header_title_content)).setText(R.string.LITTLE_MONEY_PAY);
		payPasswordEdit = (PassGuardEdit) findViewById(R.id.little_money_pay_pwd);// 支付密码控件(保密控件)
		PassGuardHelper.init(payPasswordEdit, true);
		checkBox = (CheckBox) findViewById(R.id.little_money_switch);
		button1 = (Button) findViewById(R.id.little_money_sure);// 开通小额免密确定按钮
		chooseMoneyLayout = (RelativeLayout) findViewById(R.id.choose_money);// 小额免密开通限额选择键盘
		ll = (LinearLayout) findViewById(R.id.ly);// 小额免密详情块
		textview2 = (TextView) findViewById(R.id.textview2);// 详情金额
		forgotPwdText = (TextView) findViewById(R.id.forgot_pwd);		 
		moneyKeyboardPopup = new MoneyChoosePopup(this);
		moneyKeyboardPopup.setOnMoneySelectListener(new SecretMoneyInputListener(this));	
		passGuardHelper=  AndroidApplication.getInstance().getSession();    
		// Read here so that submitLimit can use it for the request header.
		userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME"); 
		checkBox.setOnClickListener(new SmallFreeSecretClickListener(this));// 开通小额免密checkbox点击事件
		chooseMoneyLayout.setOnClickListener(new SecretRefreshClickListener(this));// 选择限额
		forgotPwdText.setOnClickListener(new SecretResetPwdClickListener(this));// 忘记密码点击事件
		button1.setOnClickListener(new SecretSwitchClickListener(this));
		// The status defaults to "N", and an exception while reading the cache keeps that default.
		// A null read value matches neither branch below.
		String limitStatus = "N";
		try{
			// 小额开通情况
			limitStatus = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("MIS_PAW_STS");
		}catch(Exception e){
			
		}	 
		if ("Y".equals(limitStatus)) {
			isChanged = true;// 重置按钮显示“现在修改”
			// 小额免密金额
			String amountLocal = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("MIS_PAW_TAM");
			// 小额免密开通信息块
			checkBox.setChecked(true);// 用户点亮了小额支付开关
			// While the setting is already on, the pay-password field is made unfocusable.
			payPasswordEdit.setFocusable(false);
			ll.setVisibility(View.VISIBLE); // 显示小额免密信息
			limitAmount = amountLocal;
			isOpen = true;
			setAmountText(limitAmount);
			button1.setText(R.string.NOW_UPDATE);
			// 选定已设置的金额
			if (this.moneyKeyboardPopup != null) {
				// The saved limit is passed to the popup so it starts on the current value.
				this.moneyKeyboardPopup.selectAmount(limitAmount); 
			}

		} else if ("N".equals(limitStatus)) {
			limitAmount ="";
			hideKeyboard2();// 隐藏安全键盘
			checkBox.setChecked(false); // 用户灭掉了小额支付开关
			payPasswordEdit.clear();
			ll.setVisibility(View.GONE); // 不显示小额免密信息
			button1.setText(R.string.NOW_OPEN);

		}
	}
 

}
