/*
 * Confirms a transfer to another app account. It shows both users' avatars, the recipient's
 * account and name, and the sender's available balance, then takes an amount and a remark.
 * Recipient details come from intent extras, falling back to the MAP_TRANSFER_TO_ACCOUNT cache,
 * and sender details come from MAP_USER_LOGINED. confirmTransfer validates the amount and then
 * either asks for the pay password or calls submitTransfer, which sends TxnApp4080310 with
 * payPassword. TransferConfirmCallback handles the reply.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.ImageLoader;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.PayPasswordDialog;
import com.ralrinia.mobilepay.view.dialog.SmsCodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferToAccountConfirmAct extends BaseActivity implements OnClickListener {
	/**
	 * Starts as "0.0" and is replaced by the cached BALANCE in onCreate; confirmTransfer compares
	 * the amount against it.
	 */
	private String balance = "0.0";
	private String amount, remark;
	private EditText amountInput;
	private EditText remarkInput;
	Button confirmButton;
	
	private String authState;
	private String bindPhone;
	private String myUserNo;
	private ImageView userIcon;
	private ImageView backButton;
	private TextView titleView;

	String toUserNo;
	String toUserId = "";
	String toUserName = "";
	private ImageView toUserIcon;
	private TextView toAccountView;
    private TextView toNameView;
    private TextView balanceView;
    
    PayPasswordDialog passwordDialog;
    SmsCodeDialog inputDialog;

    /**
     * Starts empty and is package-private, so classes in this package can set it. submitTransfer
     * sends whatever it holds at that moment.
     */
    String payPassword = "";

	/**
	 * Builds the SMS code dialog only once, with business code "4" and a DialogDismissListener,
	 * and shows that same dialog on later calls.
	 */
	static void submitWithPassword(TransferToAccountConfirmAct activity) {
		if (activity.inputDialog == null) {
			activity.inputDialog = new SmsCodeDialog(activity, new DialogDismissListener(activity));
			activity.inputDialog.setBusinessCode("4");
		}
		activity.inputDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 12 from a later screen is passed back with its data, and this screen closes.
		if (12 == resultCode) {
			setResult(12, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.btn_confirm:
			confirmTransfer();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_transfer_to_account_confirm);
		ActivityStack.activities.add(this);

		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.header_title_content);
		titleView.setText(getString(R.string.transfer_to_account_title));
		toAccountView = (TextView) findViewById(R.id.show_transfer_to_account);
		amountInput = (EditText) findViewById(R.id.transfer_amount);
		remarkInput = (EditText) findViewById(R.id.transfer_des);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
        toNameView = (TextView) findViewById(R.id.show_transfer_to_name);
        balanceView = (TextView) findViewById(R.id.cantrans_money);
        // The confirm button starts disabled, with the grey state background.
        confirmButton.setEnabled(false);
        confirmButton.setBackgroundResource(R.drawable.hz_btn_state2);
		userIcon = (ImageView) findViewById(R.id.user_icon);
		toUserIcon = (ImageView) findViewById(R.id.other_user_icon);

		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		amountInput.addTextChangedListener(new AmountDecimalWatcher(this));
		// An empty Bundle stands in for missing extras, so the getString calls below return null
		// instead of throwing.
		extras = getIntent().getExtras();
		if (null == extras) {
			extras = new Bundle();
		}
		
		// Each recipient value that is null or empty in the extras is read from
		// MAP_TRANSFER_TO_ACCOUNT. Any exception, such as a missing cache map, is swallowed and
		// keeps the values assigned so far.
		try
		{
			toUserNo = extras.getString("USER_NO");
			toUserId = extras.getString("USER_ID");
			toUserName = extras.getString("USER_NAME");

			if (toUserNo == null || toUserNo.isEmpty())
			{
				toUserNo = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_ACCOUNT").get("USER_NO");
			}
			
			if (toUserId == null || toUserId.isEmpty())
			{
				toUserId = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_ACCOUNT").get("LOGIN_NAME");
			}
			
			if (toUserName == null || toUserName.isEmpty())
			{
				toUserName = AndroidApplication.getInstance().getStringCache().get("MAP_TRANSFER_TO_ACCOUNT").get("USER_NAME");
			}
		}
		catch (Exception exception)
		{
		}

		myUserNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NO");

		ImageLoader.getInstance().displayImage(userIcon, PayUiUtils.getImageUrl(myUserNo), R.drawable.hz_default_user_icon, false);
		ImageLoader.getInstance().displayImage(toUserIcon, PayUiUtils.getImageUrl(toUserNo), R.drawable.hz_default_user_icon, false);
		
		authState = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
		// Sets BaseActivity's userId to the login name; submitTransfer builds its request header
		// from it.
		userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
		bindPhone = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BIND_PHONE");
		balance = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE");
		toAccountView.setText(toUserId);
		toNameView.setText(toUserName);
		
		// Reads the same cached BALANCE again and shows it with thousands separators, between the
		// hz_can_trans and yuan strings.
		String myBalance = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE");
		
		String assetsContent = new StringBuilder(String.valueOf(
                getString(
                        R.string.hz_can_trans)))
                .append(StringUtils.formatMoneyThousands(myBalance))
                .append(getString(R.string.yuan))
                .toString();
        balanceView.setText(assetsContent);
	}

	private Handler handler = new ConfirmMsgHandler(this);
	
	final void confirmTransfer() 
	{
		// Any failing check below sets valid to false after showing its message, and nothing is
		// then submitted.
		boolean valid = false;

		hideKeyboard();
		valid = true;
		
		amount = amountInput.getText().toString().trim();
		remark = remarkInput.getText().toString();

		if (StringUtils.isBlank(amount)) {
			showToast(R.string.please_input_amount);
			valid = false;
		} else if (".".equals(amount) && amount.length() == 1) {
			showToast(R.string.hz_money_error);
			valid = false;
		} else if (StringUtils.toDoubleSafe(balance) < StringUtils.toDoubleSafe(amount)) {
			showToast(R.string.transfer_amount_not_big_balance);
			valid = false;
		} else if (!PayUiUtils.checkAmountNotZero(amount, this)) {
			valid = false;
		}

		if (valid) {
			// An amount that passes checkSmallAmountExempt opens the password dialog, with
			// checkSafeAmount choosing its verify mode. Any other amount is submitted at once with
			// payPassword as it stands.
			if (PayUiUtils.checkSmallAmountExempt(amount)) {
				if (PayUiUtils.checkSafeAmount(amount)) {
					showPasswordDialog(true);
				} else {
					showPasswordDialog(false);
				}
			} else {
				submitTransfer();
			}
		}
	}

	/**
	 * The dialog is built once, with PayPasswordListener and mode 2, but its verify mode is set
	 * again on every call.
	 */
	void showPasswordDialog(boolean useCaptcha) {
		if (passwordDialog == null) {
			passwordDialog = new PayPasswordDialog(this, new PayPasswordListener(this), 2);
		}
		
		passwordDialog.setVerifyMode(useCaptcha);
		passwordDialog.show();
	}

	final void submitTransfer() {
		// The loading dialog is shown here; this method never hides it.
		loadingDialog.show();

		JSONObject sendJsonObj = null;
		// The header uses the signed-in user's id, set in onCreate.
		RequestBuilder.buildCommonHeader(this, super.userId);

		Map<String, String> queryParam = new HashMap<String, String>();
		queryParam.put("PAY_PASSWORD", payPassword);
		queryParam.put("RECEIVER_USR_ID", toUserId);
		queryParam.put("TRADE_TYPE", "P");
		queryParam.put("MONEY", amount);
		queryParam.put("REMARK", remark);

		sendJsonObj = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080310, queryParam);

		HttpClient.getInstance().request(sendJsonObj, new TransferConfirmCallback(this));
	}

}
