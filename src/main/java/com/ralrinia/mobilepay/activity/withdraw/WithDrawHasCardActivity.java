/*
 * Withdrawal screen for a user with a bound card. onCreate loads the logged-in user from the
 * string cache, shows the balance and requests limit info. A card picked in ChoosePayWayActivity
 * fills cardInfo, and a valid amount opens the pay password dialog. WithdrawPassListener,
 * SecondVerifyListener and WithdrawResponseCallback then read cardInfo, withdrawMoney, payPassword
 * and userBindPhone from here to build the withdrawal request and handle its reply.
 */
package com.ralrinia.mobilepay.activity.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.cards.ChoosePayWayActivity;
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

public class WithDrawHasCardActivity extends BaseActivity implements View.OnClickListener{
	TextView cardsText;
	TextView limitText;
	Button confirmButton;
	private EditText moneyInput;
	String tempValue;
	/**
	 * Selected card with BANK_NAME, CARD_NO and PROTOCOL_NO. It is taken from the global params on
	 * a card result and is null until then; the listeners replace a null value with an empty map.
	 */
	Map<String, String> cardInfo;
	PayPasswordDialog passwordDialog;
	String cardDisplayName;
	private String balance;
	private TextView canWithdrawText;
	String withdrawMoney;
	private String authState;
	String userBindPhone;
	private LinearLayout rootLayout;
	SmsCodeDialog verifyDialog;
	String payPassword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_has_card);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TV_ACCOUNT_WITHDRAW);
		// All three values come from the MAP_USER_LOGINED entry of the string cache, so that entry
		// must exist before this screen opens.
		userId=AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
		balance=AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BALANCE");
		userBindPhone=AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("BIND_PHONE");
		
		rootLayout=(LinearLayout)findViewById(R.id.ly_withdraw_root);
		cardsText=(TextView)findViewById(R.id.tv_withdraw_cards);
		limitText=(TextView)findViewById(R.id.tv_withdraw_xiane);
		moneyInput=(EditText)findViewById(R.id.et_withdraw_money);
		confirmButton=(Button)findViewById(R.id.btn_withdraw_has_card_sure);
		canWithdrawText=(TextView)findViewById(R.id.tv_can_withdraw_money);
		
		// The button starts disabled; CardAmountWatcher enables it once the amount field has text.
		confirmButton.setEnabled(false);
		confirmButton.setBackgroundResource(R.drawable.hz_btn_state2);
		
		if(extras==null)
			extras=new Bundle();
		
		canWithdrawText.setText(StringUtils.formatMoneyThousands(balance));
		authState=AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE");
		
		// 根据业务类型、实名状态查询提现信息
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, userId);
		Map<String, String> params = new HashMap<>();
		// Fixed business, transaction and debit/credit codes plus the real-name state select the
		// limit info; LimitInfoCallback handles the reply.
		params.put("BUS_TYP", "0200");
		params.put("TX_TYP", "01");
		params.put("DC_PTY_FLG", "D");
		params.put("REAL_NM_FLG", authState);
		JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080012, params);
		HttpClient.getInstance().request(request, new LimitInfoCallback(this));
		
		confirmButton.setOnClickListener(this);
		cardsText.setOnClickListener(this);
		limitText.setOnClickListener(this);
		moneyInput.addTextChangedListener(new CardAmountWatcher(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode==RESULT_OK)
			rootLayout.setVisibility(View.VISIBLE);
		
		// On an OK result with data, the result extra is a key into the global params, and the map
		// stored under that key becomes the selected card. The label joins BANK_NAME with the last
		// four digits of CARD_NO.
		if(data!=null){
			if(resultCode==RESULT_OK && data!=null){
				String value=data.getStringExtra("result");
				
				if(cardInfo!=null)
					cardInfo.clear();
				
				cardInfo=(Map<String, String>) AndroidApplication.getGlobalParams().get(value);
				
				if(cardInfo!=null)
					cardDisplayName=cardInfo.get("BANK_NAME")+"储蓄卡("+StringUtils.lastFourDigits(cardInfo.get("CARD_NO"))+")";
				
				cardsText.setText(cardDisplayName);
			}
		}
		
		// Result 1002 shows the layout again and queries card info with card type "0".
		if(resultCode==1002){
			rootLayout.setVisibility(View.VISIBLE);
			queryCardType("0");
		}
		
		// Result 9 is passed up to the caller and this screen closes.
		if(resultCode==9){
			setResult(resultCode);
			finish();
		}
		
		if(resultCode==172)
			showToast("该功能尚未开发");
	}

	@Override
	public void onClick(View v) {
		boolean flag=false;
		
		switch (v.getId()) {
			case R.id.btn_withdraw_has_card_sure:
				hideKeyboard();
				
				withdrawMoney=moneyInput.getText().toString().trim();
				
				// Checks run in order: blank input, a lone dot, more than the balance, then
				// PayUiUtils.checkAmountNotZero. Only the last check can set flag, so the dialog
				// opens only when every check passes; with balance "100", input "150" stops at the
				// third check.
				if(StringUtils.isBlank(withdrawMoney))
					showToast(R.string.ERROR_AMOUNT_NULL);
				else if(".".equals(withdrawMoney))
					showToast(R.string.hz_money_error);
				else if(Double.parseDouble(withdrawMoney)>Double.parseDouble(balance))
					showToast(R.string.hz_money_cash_more_balance);
				else
					flag=PayUiUtils.checkAmountNotZero(withdrawMoney, this);
				
				if(flag)
					showPayPasswordDialog();
				
				break;
			case R.id.tv_withdraw_cards:// 选择支付方式
				openActivityWithBundleForResult(ChoosePayWayActivity.class, extras, 100);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Creates the dialog once and reuses it on later calls, including retries from the
	 * wrong-password popups; verify mode is set to false before every show.
	 */
	final void showPayPasswordDialog(){
		if(passwordDialog==null)
			passwordDialog=new PayPasswordDialog(this, new WithdrawPassListener(this), 1);

		passwordDialog.setVerifyMode(false);
		passwordDialog.show();
	}
	
	/* 获取银行卡信息 */
	void queryCardType(String txTyp){
		// Shows the loading dialog unless it is already up, then sends txTyp as CARD_TYPE;
		// CardInfoCallback handles the reply.
		if(!loadingDialog.isShowing())
			loadingDialog.show();
		
		RequestBuilder.buildCommonHeader(this, userId);
		Map<String, String> params = new HashMap<>();
		params.put("CARD_TYPE", txTyp);
		JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080250, params);
		HttpClient.getInstance().request(request, new CardInfoCallback(this));
	}
}
