/*
 * Lets a logged-in user enter a card number to add a bank card, with the name and masked ID number
 * filled from the cached login map and locked. onCreate wires the card field, buttons and bank
 * selector to separate listener classes that receive this activity and use its package-private
 * fields. The static helpers checkCardNo and queryCardInfo validate the typed number and send a
 * card-info query whose reply goes to AddCardCheckCallback. Results from other screens either set
 * the chosen bank or close this screen with a result code that depends on the COMES extra.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.EditTextUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddCardActivity extends BaseActivity {

	private TextView selectBankText;
	Button nextButton;
	EditText cardNumberEdit;
	private View backButton;
	// 添加银行卡界面-删除按钮
	ImageView deleteButton;
	/**
	 * Caller tag from the COMES extra; onActivityResult uses it to pick the result code returned
	 * after a card is bound.
	 */
	String comes;

	/**
	 * bankName and bankNo stay unset until a result 15 from the bank list fills them.
	 */
	String bankName;
	String bankNo;
	/**
	 * Only the exact value "TURE" switches the header to the Certification title; null or any
	 * other value keeps the add-card title.
	 */
	private String isAuth;

	/**
	 * Filled by checkCardNo with the trimmed card field, even when the check fails.
	 */
	String cardNo;
	private EditText et_AuthNumber_Edit;
	private EditText et_Name_Edit;
	private EditText et_validity;
	private EditText et_cvv2;
	private TextView et_check_supportBank;
	String extraText;
	private LinearLayout layout_validity;
	private LinearLayout layout_cvv2;

	// 根据卡号查询卡信息
	static void queryCardInfo(AddCardActivity activity, String cardNo) {
		// The dialog is shown before the request goes out. RequestBuilder.buildCommonHeader runs before buildRequestJson
		// on every query, with the current userId.
		activity.loadingDialog.show();
		// userId is read from the login cache in onCreate, so the header carries the logged-in
		// LOGIN_NAME.
		RequestBuilder.buildCommonHeader(activity, activity.userId);
		Map<String, String> params = new HashMap<>();
		// ISCARDNO "Y" is sent together with the number under CARD_NO.
		params.put("ISCARDNO", "Y");
		params.put("CARD_NO", cardNo);
		JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp0501070, params);
		// The reply is handled by AddCardCheckCallback, which holds this activity.
		HttpClient.getInstance().request(request, new AddCardCheckCallback(activity));
	}

	// 校验卡号，不为空且至少16位
	static boolean checkCardNo(AddCardActivity activity) {
		// Only the first failing rule shows a toast. For example, an empty field gives
		// ERROR_BNK_NO_NULL, 15 digits give ERROR_CARD_LENGTH, and 16 or more digits return true
		// with no toast.
		boolean valid = false;
		activity.cardNo = EditTextUtil.getTrimmedText(activity.cardNumberEdit);
		if (activity.cardNo.length() == 0) {
			activity.showToast(activity.getString(R.string.ERROR_BNK_NO_NULL));
		} else if (activity.cardNo.length() < 16) {
			activity.showToast(activity.getString(R.string.ERROR_CARD_LENGTH));
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	protected void onActivityResult(int i, int resultCode, Intent intent) {
		super.onActivityResult(i, resultCode, intent);
		// Result 15 carries the chosen bank in BANK_NAME and BANK_NO; only the name is shown.
		if (resultCode == 15) {
			bankName = intent.getExtras().getString("BANK_NAME");
			bankNo = intent.getExtras().getString("BANK_NO");
			selectBankText.setText(bankName);// 更新所选银行名称
		}
		// A bound card (17 or 100 from ReservePhoneAuthenticationActivity) is forwarded as a
		// caller-specific code: 1002 for "withDraw", 1001 for "Recharge", and 17 for anything else.
		if (resultCode == 17 || resultCode == 100) {
			if ("withDraw".equals(comes)) {
				setResult(1002);
				finish();
			} else if ("Recharge".equals(comes)) {
				setResult(1001);
				finish();
			} else {
				setResult(17);
				finish();
			}

		}
		// Request code 17 closes this screen whatever the result is.
		if (i == 17) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_card);
		ActivityStack.activities.add(this);// 向堆栈添加当前界面，以便兄弟界面结束此界面

		// userId comes from the cached "MAP_USER_LOGINED" map and must be set before queryCardInfo
		// builds its header.
		userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");

		layout_validity = (LinearLayout) findViewById(R.id.ly_add_card_credit_validity_period);
		layout_cvv2 = (LinearLayout) findViewById(R.id.ly_add_card_credit_cvv2);
		nextButton = (Button) findViewById(R.id.btn_add_card_next);
		// The next button starts disabled with the hz_btn_state2 background; nothing in onCreate
		// enables it.
		nextButton.setEnabled(false);
		nextButton.setBackgroundResource(R.drawable.hz_btn_state2);
		selectBankText = (TextView) findViewById(R.id.tv_add_card_selec_bank);// 选择银行文本
		deleteButton = (ImageView) findViewById(R.id.cardnumber_delete);
		deleteButton.setVisibility(View.GONE);
		et_Name_Edit = (EditText) findViewById(R.id.et_name);// 名字
		et_AuthNumber_Edit = (EditText) findViewById(R.id.ex_auth_number);// 身份证号
		cardNumberEdit = (EditText) findViewById(R.id.et_bank_card);// 卡号
		et_validity = (EditText) findViewById(R.id.et_validity_period);// 有效期
		et_cvv2 = (EditText) findViewById(R.id.et_credit_cvv2);// cvv2
		et_check_supportBank = (TextView) findViewById(R.id.activity_add_card_check_supportbank);// 查询支持银行

		// The trim watcher goes on before the card watcher, so the card number is handled through
		// EditTextUtil trimming.
		EditTextUtil.addTrimWatcher(cardNumberEdit);
		// 不可修改姓名和身份证号
		et_Name_Edit.setText((CharSequence) AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_NAME"));
		et_Name_Edit.setEnabled(false);
		String idNo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("ID_NO");
		// The ID number is shown through StringUtils.maskIdCard, and the field is disabled so the
		// user cannot edit it.
		et_AuthNumber_Edit.setText(StringUtils.maskIdCard(idNo));
		et_AuthNumber_Edit.setEnabled(false);

		// extras is inherited from BaseActivity; when it is null, comes stays null and the "else"
		// result code 17 applies.
		if (extras != null) {
			comes = extras.getString("COMES");
		}

		backButton = findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		final TextView textView = (TextView) findViewById(R.id.header_title_content);

		if (extras != null) {
			// If reading ISAUTH throws, isAuth becomes an empty string and the add-card title is
			// used.
			try {
				isAuth = extras.getString("ISAUTH");
			} catch (Exception e) {
				isAuth = "";
			}
		}

		if ("TURE".equals(isAuth)) {
			textView.setText(R.string.Certification);
		} else {
			textView.setText(R.string.ADD_BNK_CRD);
		}

		// 卡号
		cardNumberEdit.addTextChangedListener(new AddCardTextWatcher(this));
		// 下一步
		nextButton.setOnClickListener(new AddCardSubmitListener(this));
		// 发卡行
		selectBankText.setOnClickListener(new AddCardBankLogoListener(this));
		// 返回
		backButton.setOnClickListener(new AddCardFinishListener(this));
		// 查询支持银行
		et_check_supportBank.setOnClickListener(new AddCardSupportBanksListener(this));
		// 删除
		deleteButton.setOnClickListener(new AddCardClearListener(this));
	}

}
