/*
 * The first step of a transfer to another account: the user types the recipient's account. On Next
 * the text is rejected if it is blank or equals the user's own login name; otherwise it is looked
 * up with TxnApp4080630, and the reply goes to UserQueryCallback. AmountEnableWatcher watches the
 * field. Result code 12 from the next screen is passed back and closes this one, and 1003 closes
 * it without a result.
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
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新建转账-输入账户(填写对方转账账户)
 *
 */
public class TransferToAccountInputAct extends BaseActivity implements
		OnClickListener {

	private ImageView backButton;
	ImageView clearButton;
	private TextView titleView;
	private EditText accountInput;
	Button nextButton;

	/**
	 * These fields are package-private, so helper classes in this package such as the callback and
	 * the handler can reach them.
	 */
	String userNo;
	ImageView userIcon;
	
	String userName;
	private String loginName;
	
	Handler handler = new AvatarLoadHandler(this);
	String toAccount;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (12 == resultCode) {
			setResult(12, data);
			finish();
		}
		// Unlike 12, result code 1003 closes this screen without setting a result.
		if (1003 == resultCode) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		boolean canNext = false;
		switch (v.getId()) {
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.btn_clean:
			// The clear button hides itself and empties the account field.
			clearButton.setVisibility(View.GONE);
			accountInput.setText("");
			accountInput.setFocusable(true);
			break;
		case R.id.next:
			toAccount = accountInput.getText().toString();

			if (StringUtils.isBlank(toAccount)) {
				showToast(R.string.he_to_transfer_account_not_null);
			} else if (toAccount.trim().equals(loginName)) {
				showToast(R.string.hz_not_to_transfer_myself);
			} else {
				canNext = true;
			}

			if (canNext) {
				// next step
				loadingDialog.show();
				
				JSONObject sendJsonObj = null;

				// This header is built from the typed account, not from the signed-in user's id.
				RequestBuilder.buildCommonHeader(this, toAccount);

				Map<String, String> queryParam = new HashMap<String, String>();

				// FLAG "2" is the only body parameter; the account to look up travels in the
				// header.
				queryParam.put("FLAG", "2");

				sendJsonObj = RequestBuilder.buildRequestJson(
						ApiPaths.TxnApp4080630, queryParam);

				HttpClient.getInstance().request(sendJsonObj, new UserQueryCallback(this));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_transfer_to_account_input);
		ActivityStack.activities.add(this);

		loginName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");

		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.header_title_content);
		titleView.setText(getString(R.string.transfer_to_account_title));
		userIcon = (ImageView) findViewById(R.id.user_icon);
		accountInput = (EditText) findViewById(R.id.to_account);
		clearButton = (ImageView) findViewById(R.id.btn_clean);
		nextButton = (Button) findViewById(R.id.next);
		// Next starts disabled with the grey state background.
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(R.drawable.hz_btn_state2);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		accountInput.addTextChangedListener(new AmountEnableWatcher(this));
	}
}
