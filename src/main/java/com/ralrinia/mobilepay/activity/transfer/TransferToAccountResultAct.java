/*
 * Transfer to a contact. The screen shows the contact's name, or their id, as its title and loads
 * the login user id, balance, auth state and bound phone from the application string cache. It
 * then queries the contact's recent records. On submit it checks the typed amount against the
 * cached balance. Depending on PayUiUtils' amount checks, it either opens a PayPasswordDialog or
 * sends the transfer at once. Requests go through RequestBuilder and HttpClient, and the replies
 * are handled by callback objects built with this activity. Leaving through the header back button
 * or the back key returns result 12.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.TransferRecordAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.PayPasswordDialog;
import com.ralrinia.mobilepay.view.dialog.SmsCodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferToAccountResultAct extends BaseActivity implements
		View.OnClickListener {

	ListView accountList;
	// 标题
	private TextView titleText;
	/**
	 * Sent as PAY_PASSWORD by sendTransfer, whatever value it holds at that moment.
	 */
	String payPassword = "";
	// 标题栏返回按钮
	private ImageView backButton;
	/** 收款用户编号 */
	private String userNo;
	/** 收款用户名 */
	private String userName;
	/** 收款用户id */
	private String payeeUserId;
	/** 收款账号类型 */
	String accountType;
	/** 账户余额 */
	private String balance = "0.0";
	/** 登录时后台返回 */
	private String bindPhone;
	private String authState;
	private LayoutInflater inflater;

	LinearLayout rootLayout;
	Button transferButton;

	EditText amountInput;
	EditText remarkInput;
	String amount;
	private String remark;
	PayPasswordDialog passwordDialog;
	SmsCodeDialog authDialog;
	private TextView transferWayText;

	TransferRecordAdapter accountAdapter;
	LinearLayout detailInputLayout;

	/**
	 * Handler built with this activity when the instance is created.
	 */
	private Handler handler = new ResultHandler(this);

	/**
	 * 提交转账
	 */
	final void submitTransfer() {
		// Checks run in order and the first failure shows its toast. For example, with balance
		// "100.00", amount "" fails as empty, "." fails as a malformed amount, and "150" fails
		// because 100 < 150. Only an amount that passes all checks reaches checkAmountNotZero.
		boolean ok = true;
		hideKeyboard();
		amount = amountInput.getText().toString().trim();

		if (StringUtils.isBlank(amount)) {// 请输入转账金额
			ok = false;
			showToast(R.string.please_input_amount);
		} else if (".".equals(amount) && amount.length() == 1) {
			ok = false;
			showToast(R.string.hz_money_error);
		} else if (StringUtils.toDoubleSafe(balance) < StringUtils
				.toDoubleSafe(amount)) {// 转账金额大于转账账户余额
			ok = false;
			showToast(R.string.transfer_amount_not_big_balance);
		} else {
			// The remark is read only once the earlier checks pass, which is the only path on
			// which sendTransfer can run.
			remark = remarkInput.getText().toString();
			ok = PayUiUtils.checkAmountNotZero(amount, this);
		}

		if (ok) {
			// If checkSmallAmountExempt passes, the password dialog opens, with verify mode set by
			// checkSafeAmount. Otherwise the transfer is sent at once with payPassword as it
			// currently stands.
			if (PayUiUtils.checkSmallAmountExempt(amount)) {
				if (PayUiUtils.checkSafeAmount(amount)) {
					showPasswordDialog(true);
				} else {
					showPasswordDialog(false);
				}
			} else {
				sendTransfer();
			}

		}

	}

	private void showPasswordDialog(boolean isNoPassword) {
		// The dialog is created on first use and reused afterwards, and only its verify mode is
		// reset on each call.
		if (passwordDialog == null) {
			passwordDialog = new PayPasswordDialog(this, new PasswordDialogCallback(this),
					2);
		}
		passwordDialog.setVerifyMode(isNoPassword);
		passwordDialog.show();
	}

	/**
	 * 返回的JSON为空或没有内容
	 */
	static boolean isJsonEmpty(JSONObject object) {
		// Null and a JSON object with no keys both count as empty.
		return object == null || object.length() == 0;
	}

	/**
	 * 查询该联系人的记录（第1页，每页15条）
	 */
	final void queryContacts() {
		loadingDialog.show();
		// Relies on userId already being loaded from the login cache, which onCreate does before
		// calling this.
		RequestBuilder.buildCommonHeader(this, userId);

		Map<String, String> bodyMap = new HashMap<String, String>();

		bodyMap.put("CONTACT_LOGIN_NAME", payeeUserId);
		// Asks for page 1 with 15 records per page.
		bodyMap.put("PAGE_NO", "1");
		bodyMap.put("PAGE_NUM", "15");

		JSONObject reqJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp5080009, bodyMap);

		HttpClient.getInstance().request(reqJson, new TransferListCallback(this));

	}

	/**
	 * 发送转账请求
	 */
	final void sendTransfer() {
		// A blank payee id means no request is sent and no message is shown.
		if (!StringUtils.isBlank(payeeUserId)) {

			loadingDialog.show();
			RequestBuilder.buildCommonHeader(this, userId);

			Map<String, String> bodyMap = new HashMap<String, String>();

			bodyMap.put("PAY_PASSWORD", payPassword);
			bodyMap.put("RECEIVER_USR_ID", payeeUserId);
			bodyMap.put("TRADE_TYPE", "P");
			bodyMap.put("MONEY", amount);
			bodyMap.put("REMARK", remark);

			JSONObject reqJson = RequestBuilder.buildRequestJson(
					ApiPaths.TxnApp4080310, bodyMap);

			HttpClient.getInstance().request(reqJson, new TransferSubmitCallback(this));

		}
	}

	/**
	 * 显示验证对话框，首次显示时创建
	 */
	static void showAuthDialog(TransferToAccountResultAct act) {
		// The dialog and its business code are set only when it is first created, and every later
		// call shows the same instance.
		if (act.authDialog == null) {
			act.authDialog = new SmsCodeDialog(act, new DialogDismissCallback(act));
			act.authDialog.setBusinessCode("4");
		}
		act.authDialog.show();
	}

	@Override
	public void finish() {

		super.finish();
	}

	@Override
	public void onClick(View v) {
		// Header back returns result 12 and closes the screen, and the transfer button runs
		// submitTransfer. Any other view registered with this listener falls to the default case
		// and does nothing.
		switch (v.getId()) {
		case R.id.header_btn_back:
			setResult(12);
			finish();
			break;
		case R.id.transfer_btn:
			submitTransfer();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_transfer_to_account_result);
		ActivityStack.activities.add(this);

		// An empty bundle replaces a null one so the getString calls below cannot fail on a
		// missing bundle.
		if (null == extras) {
			extras = new Bundle();
		}

		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);

		titleText = (TextView) findViewById(R.id.header_title_content);

		// If any read throws, all four fields are reset to empty strings together.
		try {
			if (null == userName || userName.isEmpty()) {
				userName = extras.getString("USER_NAME");
			}
			if (null == payeeUserId || payeeUserId.isEmpty()) {
				payeeUserId = extras.getString("USER_ID");
			}
			userNo = extras.getString("USER_NO");
			accountType = StringUtils.isBlank(extras.getString("TYPE")) ? ""
					: extras.getString("TYPE");
		} catch (Exception e) {
			userName = "";
			payeeUserId = "";
			userNo = "";
			accountType = "";
		}
		// The title falls back to the payee id when no user name is known.
		String title = StringUtils.isBlank(userName) ? payeeUserId : userName;
		titleText.setText(title);



		amountInput = (EditText) findViewById(R.id.input_transfer_amount);
		remarkInput = (EditText) findViewById(R.id.input_transfer_des);
		transferWayText = (TextView) findViewById(R.id.transfer_way_change);
		accountList = (ListView) findViewById(R.id.transfer_account_list);
		transferButton = (Button) findViewById(R.id.transfer_btn);
		// The transfer button starts disabled, with the disabled background.
		transferButton.setEnabled(false);
		transferButton.setBackgroundResource(R.drawable.hz_btn_state2);
		detailInputLayout = (LinearLayout) findViewById(R.id.transfer_detail_input_message);
		rootLayout = (LinearLayout) findViewById(R.id.transfer_root_layout);
		inflater = LayoutInflater.from(this);

		backButton.setOnClickListener(this);
		transferButton.setOnClickListener(this);

		transferWayText.setOnClickListener(this);
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this));
		amountInput.addTextChangedListener(new AmountInputWatcher(this));

		// 登录时返回的数据MAP
		userId = AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
		balance = AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE");
		authState = AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
		bindPhone = AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BIND_PHONE");

		// The contact query is sent before accountAdapter is created and attached to the list.
		queryContacts();
		accountAdapter = new TransferRecordAdapter(this);
		accountList.setAdapter(accountAdapter);
		accountAdapter.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key does the same thing as the header back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(12);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
