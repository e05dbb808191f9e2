/*
 * Collects bank card details for quick pay, card binding or real-name checks. The COME, CARDTYPE
 * and RELFLG extras decide which rows are shown and what submit does. Helper listeners share its
 * package-visible fields: the expiry listeners drive datePickerDialog and write pickerYear,
 * pickerMonth, pickerDay and expiryDate. The SMS button validates the form in a fixed order and,
 * only if every check passes, posts the card details with a SmsSendCallback. The bank list answers
 * through onActivityResult with result 15, and a result 12 from a child screen is passed up before
 * this screen closes.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.cards.BankLogoActivity;
import com.ralrinia.mobilepay.activity.html.HtmlProtocolActivity;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.constant.AppConstants;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.security.PassGuardHelper;
import com.ralrinia.mobilepay.util.EditTextUtil;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.YearMonthPickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡信息录入界面
 * <p>
 * 用于快捷支付、绑定银行卡及实名认证
 * </p>
 */
public class QuickPayInputActivity extends BaseActivity implements View.OnClickListener {

	// 选择银行布局
	private RelativeLayout bankListLayout;
	// 有效期，CVN2
	private LinearLayout dateCvn2Layout;
	// 短信
	private LinearLayout shortMessageLayout;
	// 协议
	private LinearLayout agreementLayout;
	// 手机布局
	private LinearLayout phoneLayout;
	// 添加信息布局
	private LinearLayout addInfoLayout;

	// 风险提示
	private TextView riskControlView;

	// 快捷协议
	private TextView protocolView;
	// 银行名称
	private TextView bankNameView;
	// 银行卡号
	private EditText bankNoEdit;
	// 信用卡有效期
	EditText cardValidityEdit;
	// 信用卡背 3 位安全码
	private EditText cardCodeEdit;
	// 持卡人姓名
	private EditText masterNameEdit;
	// 身份证号
	private EditText masterIdEdit;
	// 手机号
	private EditText masterTelEdit;
	// 短信验证码
	private EditText shortMessageEdit;
	// 恢复短信按钮
	Button recoverMessageButton;
	// 提交按钮
	private Button submitButton;
	// 充值金额
	private EditText rechargeMoneyEdit;
	// 支付密码

	private PassGuardEdit payPwdEdit;

	// 标题
	private TextView titleView;
	// 上个界面传递过来的参数
	Bundle extras10;
	// 用户ID
	private String userId8;
	// 用户编号
	private String userNo17;
	// 银行代码
	private String bankNo;
	// 手机号
	private String mobileNo;
	// 银行卡号
	private String cardNo;
	// 身份证号
	private String idNo;
	// 持卡人姓名
	private String holderName;
	// 有效期
	String expiryDate;
	// 信用卡背面 CVN2 安全码
	private String cvn2;
	// 短信验证码
	private String smsCode;
	// 信用卡年
	int pickerYear;
	// 信用卡月份
	int pickerMonth;
	// 信用卡日期
	int pickerDay;

	/**
	 * Read from CARDTYPE and defaults to 0. Only the value 1 shows the expiry and CVN2 row and
	 * turns on their checks in the SMS step.
	 */
	private int cardType;
	/**
	 * RELFLG from the extras. With "01" or "02", name and ID arrive prefilled and locked, and the
	 * ID box then shows a masked number.
	 */
	private String relationFlag;

	/**
	 * Shared with the expiry listeners, which show this dialog and set its position from
	 * pickerYear, pickerMonth and pickerDay.
	 */
	YearMonthPickerDialog datePickerDialog;

	SmsCountDownTimer smsTimer;
	/**
	 * COME from the extras. It picks the title, the visible rows and the submit action; the value
	 * "3" is handled only by submit.
	 */
	private String comeFrom;

	String spareText;
	String spareTextTwo;
	boolean spareFlag;
	/**
	 * When true, a result 12 for request 17 also passes the second check in onActivityResult.
	 */
	private boolean keepResultOpen;

	private final String logTag = "AddBankCardActivity";

	// 2表示绑定银行卡
	// 1表示快捷支付
	// 0表示实名认证

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the layout is set before any view lookup, and the views must exist
		// before the extras fill and lock them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_pay_input);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.str_quick_pay);

		bankListLayout = (RelativeLayout) findViewById(R.id.ry_bnk_to_list);
		dateCvn2Layout = (LinearLayout) findViewById(R.id.ly_date_cvn2);
		shortMessageLayout = (LinearLayout) findViewById(R.id.ly_shortMessage);
		agreementLayout = (LinearLayout) findViewById(R.id.ly_Agreement);
		phoneLayout = (LinearLayout) findViewById(R.id.ly_phone);
		addInfoLayout = (LinearLayout) findViewById(R.id.ly_addInfo);
		riskControlView = (TextView) findViewById(R.id.tv_RiskControl);
		protocolView = (TextView) findViewById(R.id.tv_addQuick_QuickProtocol);
		bankNameView = (TextView) findViewById(R.id.tv_bankNM);
		bankNoEdit = (EditText) findViewById(R.id.tv_bankNo);
		cardValidityEdit = (EditText) findViewById(R.id.edt_cardValidity);

		cardCodeEdit = (EditText) findViewById(R.id.edt_cardCode);
		masterNameEdit = (EditText) findViewById(R.id.edt_masterName);
		masterIdEdit = (EditText) findViewById(R.id.edt_masterID);
		masterTelEdit = (EditText) findViewById(R.id.edt_masterTel);
		shortMessageEdit = (EditText) findViewById(R.id.edt_shortMessage);


		recoverMessageButton = (Button) findViewById(R.id.btn_recoverMessage);
		submitButton = (Button) findViewById(R.id.btn_submit);
		titleView = (TextView) findViewById(R.id.header_title_content);

		rechargeMoneyLayout = (LinearLayout) findViewById(R.id.ly_rechargeMoney);
		rechargeMoneyEdit = (EditText) findViewById(R.id.edt_rechargeMoney);
		payPwdEdit = (PassGuardEdit) findViewById(R.id.edt_payPwd);
		PassGuardHelper.init(payPwdEdit, false);
		EditTextUtil.addTrimWatcher(bankNoEdit);

		// With no extras, cardType stays 0 and comeFrom stays null, so the debit layout shows with
		// none of the mode changes below. A missing CARDTYPE also reads as 0.
		extras10 = getIntent().getExtras();
		if (extras10 != null) {
			relationFlag = extras10.getString("RELFLG");
			comeFrom = extras10.getString("COME");

			// 0借记卡
			// 1信用卡
			cardType = extras10.getInt("CARDTYPE");


			userId8 = extras10.getString("USRID");
			userNo17 = extras10.getString("USRNO");


			// For these flags the holder is already known. The ID box gets only a masked copy,
			// while the idNo field keeps the raw number that the SMS request sends.
			if ("01".equals(relationFlag) || "02".equals(relationFlag)) {
				holderName = extras10.getString("USRCNM");
				idNo = extras10.getString("IDNO");

				masterNameEdit.setText(holderName);
				masterIdEdit.setText((StringUtils.maskIdCard(idNo)));
				masterNameEdit.setEnabled(false);
				masterNameEdit.setClickable(false);
				// 姓名不可编辑
				masterNameEdit.setFocusable(false);
				masterIdEdit.setEnabled(false);
				masterIdEdit.setClickable(false);
				// 身份证号不可编辑
				masterIdEdit.setFocusable(false);

			}
		}

		// Any value other than 0 or 1 leaves the expiry and CVN2 row as the layout defines it.
		switch (cardType) {
			case 0: // 借记卡
				dateCvn2Layout.setVisibility(View.GONE);
				break;
			case 1: // 信用卡
				dateCvn2Layout.setVisibility(View.VISIBLE);
				break;
		}

		// The bank row, the SMS button and the submit button all go through onClick below; the
		// protocol text has its own listener.
		bankListLayout.setOnClickListener(this);// 点击跳转到银行列表
		recoverMessageButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 日历
		final Calendar c = Calendar.getInstance();
		// pickerMonth is one-based, as ExpiryDateSetListener stores it; the picker takes
		// pickerMonth - 1. The picker opens on the current year and month, on day 1.
		pickerMonth = c.get(Calendar.MONTH) + 1;
		pickerYear = c.get(Calendar.YEAR);
		pickerDay = 1;

		// Built here so that onDestroy can cancel it.
		smsTimer = new SmsCountDownTimer(this, AppConstants.timeout);// 短信计时器

		/**
		 *
		 * 信用卡有效期:年/月
		 * **/
		datePickerDialog = new YearMonthPickerDialog(context,
				new ExpiryDateSetListener(this), pickerYear, pickerMonth - 1);
		// 时间监听
		cardValidityEdit.setOnFocusChangeListener(new ExpiryDateFocusListener(this));
		// 时间监听
		cardValidityEdit.setOnClickListener(new ExpiryDateClickListener(this));
		// Because this view has its own listener, the protocol case in onClick is not reached
		// through it.
		protocolView.setOnClickListener(new ProtocolClickListener(this));

		// Bind mode only relabels the title and the submit button; every row stays visible.
		if ("2".equals(comeFrom)) {
			submitButton.setText(getString(R.string.STR_BTN_BIND_SURE));
			titleView.setText(getString(R.string.STR_TITLE_BIND_CARD));
		}

		// 0：实名认证状态界面
		if ("0".equals(comeFrom)) { // 点击实名认证之后的界面
			// 调整银行卡卡号的设置
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bankListLayout
					.getLayoutParams();
			// In real-name mode the bank row gets 15dp side margins, and the risk, SMS, agreement
			// and phone rows are hidden. The cast needs the row's parent to be a LinearLayout.
			lp.leftMargin = PayUiUtils.dpToPx(this, 15.0f);
			lp.rightMargin = PayUiUtils.dpToPx(this, 15.0f);
			bankListLayout.setLayoutParams(lp);
			riskControlView.setVisibility(View.GONE);
			shortMessageLayout.setVisibility(View.GONE);
			agreementLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			titleView.setText(getString(R.string.Certification));
			submitButton
					.setText(getString(R.string.BTN_REAL_NM_CERTIFICATE));
		}
		// 1：快捷支付状态
		if ("1".equals(comeFrom)) {
			// Only quick pay shows the amount row and attaches a watcher to the amount text.
			rechargeMoneyLayout.setVisibility(View.VISIBLE);
			rechargeMoneyEdit
					.addTextChangedListener(new AmountTextWatcher(this));
		}
	}

	/**
	 * Depth-first search that tests each child before descending into it and returns the first
	 * DatePicker found. It returns null when rootView is null or contains no picker.
	 */
	DatePicker findDatePicker(ViewGroup rootView) {
		if (rootView == null) {
			return null;
		}
		int childCount = rootView.getChildCount();
		for (int i = 0; i < childCount; ++i) {
			View childView = rootView.getChildAt(i);
			if (childView instanceof DatePicker) {
				return (DatePicker) childView;

			}
			if (childView instanceof ViewGroup) {
				DatePicker result = findDatePicker((ViewGroup) childView);
				if (result != null)
					return result;
			}
		}
		return null;
	}

	private LinearLayout rechargeMoneyLayout;

	/**
	 * Result 15 sets the chosen bank, and result 12 is forwarded to the caller before this screen
	 * closes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 从银行列表返回选中的银行
		if (resultCode == 15) {
			// Result 15 is the bank list's answer: BANK_NO (stored upper-cased) and BANK_NAME.
			bankNo = data.getExtras().getString("BANK_NO").toUpperCase();
			bankNameView.setText(data.getExtras().getString("BANK_NAME"));

		}

		// 结果码为12时关闭当前界面
		if (resultCode == 12) {
			// Any result 12 is passed up with the same data, whatever the request code.
			setResult(12, data);
			finish();
		}
		if (resultCode == 12
				&& (requestCode != 17 || keepResultOpen)) {
			setResult(12, data);
			finish();
		}
	}

	@Override
	public void onBack(View v) {
		// Closes without setting a result.
		finish();
	}

	@Override
	public void onClick(View v) {
		// Handles the bank row, the SMS button, the protocol text and the submit button; any other
		// id does nothing.
		switch (v.getId()) {
			case R.id.ry_bnk_to_list:
				// Opens the bank list with the incoming extras. Its answer comes back to
				// onActivityResult as result 15.
				openActivityWithBundleForResult(BankLogoActivity.class, extras10, 15);
				break;
			// 校验输入并发送短信验证码
			case R.id.btn_recoverMessage:
				// The fields are read fresh on every tap; CVN2 is read only for credit cards.
				cardNo = EditTextUtil.getTrimmedText(bankNoEdit);
				holderName = masterNameEdit.getText().toString().trim();
				mobileNo = masterTelEdit.getText().toString().trim();
				smsCode = shortMessageEdit.getText().toString().trim();

				if (cardType == 1) {
					cvn2 = cardCodeEdit.getText().toString().trim();
				}

				// The loading dialog opens before validation. Each failed check hides it again,
				// and when every check passes it stays up while the request runs.
				loadingDialog.show();
				// flag turns true at the first failed check. Each later check runs only while it
				// is false, so at most one error toast is shown.
				boolean flag = false;
				// bankNo is set only by the bank list result, so a bank must be picked before
				// anything else is checked.
				if (StringUtils.isBlank(bankNo)) {
					showToast(getString(R.string.ERROR_BNK_NM_NULL));
					loadingDialog.hide();
					flag = true;
				}
				if (!flag) {
					if (StringUtils.isBlank(cardNo)) {
						showToast(getString(R.string.ERROR_BNK_NO_NULL));
						loadingDialog.hide();
						flag = true;
					}

					if (!flag) {
						// Card numbers shorter than 16 characters are rejected; longer ones pass.
						if (cardNo.length() < 16) {
							showToast(getString(R.string.ERROR_CARD_LENGTH));
							loadingDialog.hide();
							flag = true;
						}
					}

					if (!flag) {
						if (StringUtils.isBlank(holderName)) {
							showToast(getString(R.string.ERROR_NM_NULL));
							loadingDialog.hide();
							flag = true;
						}
					}
					if (!flag) {
						// This local shadows the field. It checks that the ID box is not blank,
						// and the typed value is copied to the field when it is editable.
						String idNo = masterIdEdit.getText().toString();
						if (!"01".equals(relationFlag) && !"02".equals(relationFlag)) {
							this.idNo = idNo;
						}
						if (StringUtils.isBlank(idNo)) {
							showToast(getString(R.string.ERROR_ID_ILLEGAL));
							loadingDialog.hide();
							flag = true;
						}
					}
					if (!flag) {
						// The phone is reread without trim, so the length and pattern checks see
						// the text exactly as typed, spaces included.
						mobileNo = masterTelEdit.getText().toString();
						if (StringUtils.isBlank(mobileNo)) {
							showToast(getString(R.string.ERROR_MOB_NULL));
							loadingDialog.hide();
							flag = true;
						}
					}
					if (!flag) {
						// Only a number of exactly 11 characters gets past this point; the mobile
						// pattern is checked later.
						if (mobileNo.length() != 11) {
							loadingDialog.hide();
							showToast(getString(R.string.ERROR_MOB_LENGTH_ILLEGAL));
							flag = true;
						}
					}

					if (!flag) {
						// A credit card needs an expiry of exactly four characters, the MMYY form
						// ExpiryDateSetListener builds, and a CVN2 of exactly three. Each break
						// leaves the switch at the first failure and skips the request.
						if (cardType == 1) {
							// 信用卡
							if (StringUtils.isBlank(expiryDate)) {
								showToast(getString(R.string.ERROR_CREDIT_TERM_NULL));
								loadingDialog.hide();
								flag = true;
							}
							if (flag)
								break;
							if (expiryDate.length() != 4) {
								showToast(getString(R.string.ERROR_CREDIT_TERM_ILLEGAL));
								loadingDialog.hide();
								flag = true;
							}
							if (flag)
								break;
							if (StringUtils.isBlank(cvn2)) {
								showToast(getString(R.string.ERROR_CREDIT_CNN_NULL));
								loadingDialog.hide();
								flag = true;
							}
							if (flag)
								break;
							if (cvn2.length() != 3) {
								showToast(getString(R.string.ERROR_CREDIT_CNN_ILLEGAL));
								loadingDialog.hide();
								flag = true;
							}
							if (flag)
								break;
						} else {
							// For a debit card, CVN2 and the expiry are sent as empty strings.
							cvn2 = "";
							expiryDate = "";
						}

					}

					if (!flag) {
						if (!StringUtils.isMobileNumber(mobileNo)) {
							// A number that fails the mobile pattern clears the phone box and
							// leaves the SMS button enabled for another try.
							recoverMessageButton.setEnabled(true);
							masterTelEdit.setText("");
							showToast(getString(R.string.ERROR_MOB_ILLEGAL));
							loadingDialog.hide();
							flag = true;
						}
					}
					if (!flag) {
						// The request carries the idNo field, which holds the unmasked number when
						// the ID box is locked. The typed phone goes into both MBL_NO and
						// BNKPHONE.
						Map<String, String> params = new HashMap<String, String>();

						params.put("MBL_NO", mobileNo);
						params.put("USETYP", "4");
						params.put("USRNO", userNo17);
						params.put("USRID", userId8);
						params.put("CAPCRDNM", holderName);
						params.put("BNKNO", bankNo); // 银行代码
						params.put("CVN2", cvn2);
						params.put("IDTYP", "00");
						params.put("IDNO", idNo);
						params.put("BNKCRDNO", cardNo);
						params.put("CRDEXT", expiryDate);
						params.put("BNKPHONE", mobileNo);
						params.put("CRDTYP", String.valueOf(cardType));

						// The reply is handled by a SmsSendCallback that holds this activity.
						HttpClient.getInstance().request(ApiPaths.TxnApp4080030, params, new SmsSendCallback(this));

					}
				}
				break;

			// 协议
			case R.id.tv_addQuick_QuickProtocol:
				openActivityWithExtraAndFinish(HtmlProtocolActivity.class, "TO_HTML", 1, false);
				break;
			// 提交
			case R.id.btn_submit:

				// Quick pay shows the dialog and starts a DelayedFailTask thread. Bind mode and
				// "3" return result 17 with an empty intent and close. Any other mode, "0"
				// included, does nothing on submit.
				if ("1".equals(comeFrom)) {
					loadingDialog.show();
					new Thread(new DelayedFailTask(this)).start();
				} else if ("2".equals(comeFrom)) {
					Intent intent = new Intent();
					setResult(17, intent);
					finish();
				} else if ("3".equals(comeFrom)) {
					Intent intent = new Intent();
					setResult(17, intent);
					finish();
				}
				break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the SMS countdown created in onCreate when the screen is destroyed.
		smsTimer.cancel();
	}
}
