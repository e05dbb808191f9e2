/*
 * Recharge screen for an already bound card: it shows the chosen card, takes an amount and places
 * the recharge order. onCreate preloads the card from the MAP_RECHARGE global entry and asks the
 * server (5080012) for recharge settings. A card picked in ChoosePayWayActivity replaces the
 * preloaded one through onActivityResult. On Next, the amount is validated, MONEY and the bound
 * phone are written into the card map, and the map is republished as MAP_RECHARGE. submitRecharge
 * then either opens the pay-password dialog or calls sendRechargeRequest directly. queryOrder
 * looks up an order's status, and showSuccessDialog shows the success message with a go-home
 * listener.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.cards.ChoosePayWayActivity;
import com.ralrinia.mobilepay.activity.msg.LimitMsgActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.DesUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.PayPasswordDialog;
import com.ralrinia.mobilepay.view.dialog.PaySuccessDialog;
import com.ralrinia.mobilepay.view.dialog.SmsCodeDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 使用已绑定的卡进行账户充值
 */
public class RechargeHasCardActivity extends BaseActivity implements View.OnClickListener {

	private TextView cardSelectText;
	Button nextButton;
	private EditText amountEdit;
	private Map<String, String> selectedCard;
	private String cardLabel;
	private TextView registerHeader;
	private String realNameFlag;
	private String bindPhone;
	private String bankNo;
	private String cardLast4;

	/**
	 * Sets canPay to true; nothing in this class resets it to false.
	 */
	void allowPay() {
		canPay = true;
	}

	/**
	 * Built once with RechargePwdListener; the verify mode is updated on every call, so one
	 * instance serves both modes.
	 */
	private void showPasswordDialog(boolean verify) {
		if (passwordDialog == null) {
			passwordDialog = new PayPasswordDialog(this,
					new RechargePwdListener(this), 1);
		}
		passwordDialog.setVerifyMode(verify);
		passwordDialog.show();
	}

	/**
	 * 根据金额决定是否弹出支付密码框
	 */
	final void submitRecharge() {
		// When checkSmallAmountExempt returns true, the password dialog opens, in verify mode only
		// if checkLimitAmount is also true. Otherwise the order goes out at once with payPassword
		// as it stands, initially the empty string.
		boolean checkSmallAmountExempt = PayUiUtils.checkSmallAmountExempt(amount);
		if (checkSmallAmountExempt) {
			boolean checkLimitAmount = PayUiUtils.checkLimitAmount(amount);
			if (checkLimitAmount) {
				showPasswordDialog(true);
			} else {
				showPasswordDialog(false);
			}
		} else {
			sendRechargeRequest();
		}
	}

	/**
	 * Places the recharge order (4090260) for selectedCard and amount. ID_NO and CARD_NO are
	 * DES-encrypted to hex, SMS_CODE is empty, and PHONE_NO is the bound phone onClick copied into
	 * the card map. RechargeOrderCallback receives the reply.
	 */
	final void sendRechargeRequest() {
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(RechargeHasCardActivity.this, userId);
		Map<String, String> requestParams = new HashMap<String, String>();
		String name = (String) ((Map<?, ?>) AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")).get("USER_NAME");
		String id = (String) ((Map<?, ?>) AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")).get("ID_NO");
		requestParams.put("NAME", name);
		requestParams.put("ID_NO", DesUtil.encryptToHex(id));
		requestParams.put("PAY_PASSWORD", payPassword);
		requestParams.put("CARD_NO",
				DesUtil.encryptToHex(selectedCard.get("CARD_NO")));
		requestParams.put("PAY_MONEY", amount);
		requestParams.put("USER_NAME", name);
		requestParams.put("CARD_TYPE",
				selectedCard.get("CARD_TYPE"));
		requestParams.put("BANK_NO", selectedCard.get("BANK_NO"));
		requestParams.put("IN_AC_NO", selectedCard.get("BANK_NO"));
		requestParams.put("SMS_CODE", "");
		requestParams.put("PROTOCOL_NO",
				selectedCard.get("PROTOCOL_NO"));
		requestParams.put("PHONE_NO", selectedCard.get("PHONE_NO"));
		requestParams.put("remark", "账户充值");
		JSONObject requestJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp4090260, requestParams);
		HttpClient.getInstance().request(requestJson, new RechargeOrderCallback(this));
	}

	/**
	 * 查询充值订单状态
	 */
	void queryOrder(String orderNo) {
		// Same order lookup as on the SMS-verified path: query type 4 with an empty TRN_TYP,
		// answered to OrderStatusCallback.
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(RechargeHasCardActivity.this, userId);
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("QUERY_TYPE", "4");
		requestParams.put("ORD_NO", orderNo);
		requestParams.put("TRN_TYP", "");
		JSONObject requestJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp5080007, requestParams);
		HttpClient.getInstance().request(requestJson,
				new OrderStatusCallback(this));
	}

	/**
	 * 显示充值成功提示
	 */
	void showSuccessDialog() {
		// Built on first use and reused, so the message and GoHomeListener are set only once.
		if (successDialog == null) {
			successDialog = new PaySuccessDialog(this);
			successDialog.setMessage(getString(R.string.hz_recharge_success));
			successDialog.setListener(
					new GoHomeListener(this));
		}
		successDialog.show(getWindow().getDecorView());
	}

	SmsCodeDialog smsDialog;

	/**
	 * 显示验证码输入框
	 */
	public final void showSmsDialog() {
		// Uses the card map's BNK_PHONE entry; a new dialog is built on every call and tagged with
		// business code 7.
		String bnkPhone = selectedCard.get("BNK_PHONE");
		smsDialog = new SmsCodeDialog(this, new CloseDialogListener(this),
				bnkPhone);
		smsDialog.setBusinessCode("7");
		smsDialog.show();
	}

	/**
	 * 从选择卡界面返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			// result is the key under which the chosen card map sits in global params.
			String result = data.getStringExtra("result");
			// clear() empties the old map object itself, which may be the same instance stored as
			// MAP_RECHARGE, before the field points at the new one.
			if (selectedCard != null) {
				selectedCard.clear();
			}
			selectedCard = (Map<String, String>) AndroidApplication.getGlobalParams().get(result);
			// If no map is found under the key, cardLabel, bankNo and cardLast4 keep their
			// previous values, and the old label is set again.
			if (selectedCard != null) {
				cardLabel = selectedCard.get("BANK_NAME")
						+ "储蓄卡"
						+ "("
						+ StringUtils.lastFourDigits(selectedCard
								.get("CARD_NO")) + ")";
				bankNo = selectedCard.get("BANK_NO");
				cardLast4 = StringUtils.lastFourDigits(selectedCard.get("CARD_NO"));
			}
			cardSelectText.setText(cardLabel);
		}
		// Result code 9 from a started screen is passed back to this screen's caller, and this
		// screen finishes.
		if (resultCode == 9) {
			setResult(resultCode);
			finish();
		}
	}

	/**
	 * 点击控件事件
	 */
	@Override
	public void onClick(View v) {
		boolean canGoNext = false;
		int viewId = v.getId();
		switch (viewId) {
		// 选择卡
		case R.id.tv_recharge_hasCard_card_select:
			openActivityWithBundleForResult(ChoosePayWayActivity.class, extras,
					100);
			break;
		// 下一步
		case R.id.btn_recharge_hasCard_next:
			hideKeyboard();
			amount = amountEdit.getText().toString().trim();
			// Checks run in order: blank, a lone ".", then exactly "0". For example, "0.00" passes
			// all three and is left to checkAmountNotZero.
			if (StringUtils.isBlank(amount)) {
				showToast(R.string.ERROR_AMOUNT_NULL);
			} else if (".".equals(amount) && amount.length() == 1) {
				showToast(R.string.hz_money_error);
			} else if (amount.equals("0")) {
				showToast(R.string.ERROR_AMOUNT_0);
			} else {
				// A card not chosen yet is treated like an empty map, so the user gets the
				// choose-bank toast.
				if (selectedCard == null) {
					selectedCard = new HashMap<String, String>();
				}
				if (selectedCard.size() == 0) {
					showToast(R.string.choose_bank_no);
				} else {
					selectedCard.put("MONEY", amount);
					selectedCard.put("PHONE_NO", bindPhone);
					// Publishes the card map with MONEY and PHONE_NO as MAP_RECHARGE, the entry
					// that the SMS-verification screen's submitRecharge reads.
					AndroidApplication.getInstance()
					.getGlobalParams().put(
							"MAP_RECHARGE",
							selectedCard);
					// Only a true result here leads to submitRecharge; every earlier failed check
					// leaves canGoNext false.
					canGoNext = PayUiUtils.checkAmountNotZero(amount, this);
				}
			}
			if (canGoNext) {
				submitRecharge();
			}
			break;
		// 查看限额说明
		case R.id.header_register: {
			Bundle bundle = new Bundle();
			// bankNo and cardLast4 stay null until a card is loaded, and are passed as they are.
			bundle.putString("BANK_NO", bankNo);
			bundle.putString("BANK_CARD_4", cardLast4);
			openActivityWithExtra(LimitMsgActivity.class, bundle, false);
			break;
		}

		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_have_card);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TV_ACCOUNT_RECHARGE);
		userId = (String) ((Map<?, ?>) AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")).get("LOGIN_NAME");
		cardSelectText = (TextView) findViewById(R.id.tv_recharge_hasCard_card_select);
		nextButton = (Button) findViewById(R.id.btn_recharge_hasCard_next);
		amountEdit = (EditText) findViewById(R.id.et_recharge_hasCard_money);
		registerHeader = (TextView) findViewById(R.id.header_register);
		registerHeader.setVisibility(View.VISIBLE);
		registerHeader.setText(R.string.trans_max_money);
		// Next starts disabled and dimmed; HasCardAmountWatcher, attached at the end of onCreate,
		// receives the amount changes.
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		// Missing extras are replaced with an empty Bundle so openActivityWithBundleForResult gets
		// a non-null bundle.
		if (extras == null) {
			extras = new Bundle();
		}
		realNameFlag = (String) ((Map<?, ?>) AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")).get("AUTH_STATE");
		bindPhone = (String) ((Map<?, ?>) AndroidApplication.getInstance()
				.getStringCache().get("MAP_USER_LOGINED")).get("BIND_PHONE");
		// Preselects the card left in MAP_RECHARGE by an earlier step. When it is absent,
		// cardLabel stays null and setText receives null.
		selectedCard = (Map<String, String>) AndroidApplication.getInstance()
				.getGlobalParams().get("MAP_RECHARGE");
		if (selectedCard != null) {
			cardLabel = selectedCard.get("BANK_NAME") + "储蓄卡"
					+ "("
					+ StringUtils.lastFourDigits(selectedCard.get("CARD_NO"))
					+ ")";
			bankNo = selectedCard.get("BANK_NO");
			cardLast4 = StringUtils.lastFourDigits(selectedCard.get("CARD_NO"));
		}
		cardSelectText.setText(cardLabel);
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(RechargeHasCardActivity.this, userId);
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("BUS_TYP", "0101");
		// 交易码 03:充值
		requestParams.put("TX_TYP", "03");
		// 借贷方标志 D 借 C 贷
		requestParams.put("DC_PTY_FLG", "C");
		// REAL_NM_FLG carries the login's AUTH_STATE value read above.
		requestParams.put("REAL_NM_FLG", realNameFlag);
		JSONObject requestJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp5080012, requestParams);
		HttpClient.getInstance().request(requestJson, new RechargeHasCardCallback(this));
		cardSelectText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		registerHeader.setOnClickListener(this);
		amountEdit.addTextChangedListener(new HasCardAmountWatcher(this));
	}

	String payeeName;
	PayPasswordDialog passwordDialog;
	/**
	 * Starts empty, so an order sent without the password dialog carries an empty PAY_PASSWORD
	 * unless the field was set earlier.
	 */
	String payPassword = "";
	/**
	 * Trimmed text of the amount field, captured on Next and used by submitRecharge and
	 * sendRechargeRequest.
	 */
	private String amount;
	boolean canPay;
	PaySuccessDialog successDialog;
	String bankLabel;
}
