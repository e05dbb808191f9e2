/*
 * Shows the account balance and routes the recharge, transfer and withdraw buttons. onCreate reads
 * the balance and auth state once from the logged-in user map in the string cache. It prints the
 * balance with thousands grouping and the yuan suffix. Each click first rereads USER_STATE, and
 * state "8" shows a popup instead of any action. Recharge and withdraw also need a registered auth
 * state before requestCardOperation sends the card query; MyBalanceQueryCallback handles the
 * reply.
 */
package com.ralrinia.mobilepay.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.transfer.TransferWaySelectActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

 /**
  * 类描述：账户余额界面
  */
public class MyBalanceActivity extends BaseActivity  implements View.OnClickListener{
	TextView balanceText;
	TextView rechargeButton;
	TextView transferButton;
	TextView withdrawButton;
	/**
	 * Both values are read only at creation, so onClick does not see cache changes made after
	 * onCreate.
	 */
	String balance;
	String authState;
	/**
	 * 在MapCache中保存着用户余额，AUTH_STATE
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_balance);

		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TV_ACCOUNT_BALANCE);
		balanceText = (TextView)findViewById(R.id.activity_my_balance_money);
		rechargeButton = (TextView)findViewById(R.id.my_balance_recharge);
		transferButton = (TextView)findViewById(R.id.my_balance_transfer);
		withdrawButton = (TextView)findViewById(R.id.my_balance_withdraw);
		// Requires the MAP_USER_LOGINED map in the cache; if it is absent, the chained get throws
		// NullPointerException.
		balance = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED").get("BALANCE");
		authState = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
		// extras comes from BaseActivity; an empty Bundle replaces null so the transfer button can
		// always pass it on.
		if (extras == null) {
			extras = new Bundle();
		}
		balanceText.setText(StringUtils.formatMoneyThousands(balance) + getResources().getString(R.string.yuan));
		transferButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
	}

	@Override
	public void onBack(View v) {
		// Finishes the activity after the base class handles the back action.
		super.onBack(v);
		finish();
	}
	@Override
	public void onClick(View v) {
		String userState = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_STATE");
		switch (v.getId()) {
			case R.id.my_balance_recharge:
				if("8".equals(userState)){
					DialogManager.getInstance().showSimplePopup(this, getString(R.string.hz_user_state_8), this, new MyBalanceTipsClickListener(this),
						    new MyBalanceEmptyClickListener(this));
				}else{
					// An unregistered auth state shows a prompt to authenticate instead of
					// starting the recharge.
					if (RealNameLevels.isUnregistered(authState)) {
						DialogManager.getInstance().showConfirm((Activity) context,
								getString(R.string.hz_auth_msg), new MyBalanceAuthClickListener(this),
								new MyBalanceHideDialogClickListener(this));
					} else {
						requestCardOperation("0", 0);
					}
				}
				break;
			case R.id.my_balance_transfer:
				if("8".equals(userState)){
					DialogManager.getInstance().showSimplePopup(this, getString(R.string.hz_user_state_8), this, new MyBalanceToggleClickListener(this),
						    new MyBalanceNoOpClickListener(this));
				}else{
					// Transfer has no auth check; request code 100 identifies the result returned
					// to this activity.
					openActivityWithBundleForResult(TransferWaySelectActivity.class,extras, 100);
				}
				break;
			case R.id.my_balance_withdraw:
				if("8".equals(userState)){
					DialogManager.getInstance().showSimplePopup(this, getString(R.string.hz_user_state_8), this, new MyBalanceToggleOtherClickListener(this),
						    new MyBalanceNoOpOtherClickListener(this));
				}else{
					if (RealNameLevels.isUnregistered(authState)) {
						DialogManager.getInstance().showConfirm((Activity) context,
								getString(R.string.hz_auth_msg), new MyBalanceAuthOtherClickListener(this),
								new MyBalanceHideTipsClickListener(this));
					} else {
						// Withdraw uses card type "1" and request type 1, while recharge uses "0"
						// and 0.
						requestCardOperation("1", 1);
					}
				}
				break;
		default:
			break;
		}
	}

	/**
	 * 请求银行卡操作，请求类型可以是充值、提现
	 * @param cardType 卡片类型
	 * @param reqType 请求卡片类型
	 */
	private void requestCardOperation(String cardType, int reqType) {
		String userName = AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")
				.get("LOGIN_NAME");
		loadingDialog.show();
		
		RequestBuilder.buildCommonHeader(this, userName);
		Map<String, String> body = new HashMap<String, String>();
		body.put("CARD_TYPE", cardType);
		JSONObject jo = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp4080250,
				body);
		HttpClient.getInstance().request(jo, new MyBalanceQueryCallback(this, reqType));
	}
}
