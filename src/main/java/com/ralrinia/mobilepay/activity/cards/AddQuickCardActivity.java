/*
 * Binds a quick-pay bank card. The user picks a bank from BankLogoActivity, then enters the card
 * number, holder name, ID, phone and, for credit cards (CARDTYPE 1), an expiry and CVV2. The
 * resend-SMS button checks these fields one by one and sends them to TxnApp4080030, with the reply
 * going to AddQuickCardSmsCallback. Intent extras set the mode: RELFLG "01"/"02" locks the name
 * and ID to the passed values, and COME chooses the layout and the submit behaviour. The date
 * picker, SMS timer, amount watcher and protocol link are helper classes that receive this
 * activity and use its package-private fields such as datePicker, creditExpiry, year, month and
 * smsTimer.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.html.HtmlProtocolActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.base.BaseActivity;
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

public class AddQuickCardActivity extends BaseActivity implements View.OnClickListener {

	boolean formatting;

	/**
	 * Created in onCreate so it opens on the current year and month; AddQuickCardDateSetListener
	 * receives its result.
	 */
	YearMonthPickerDialog datePicker;
	/**
	 * 短信验证码
	 */
	private String smsCode;
	/**
	 * 持卡人身份证号
	 */
	private String idNo;
	/**
	 * 信用卡有效期
	 */
	String creditExpiry;
	/**
	 * 卡号
	 */
	private String cardNo;
	/**
	 * 传入参数
	 */
	Bundle cardExtras;
	/**
	 * 0借记卡，1信用卡
	 */
	private int cardType;
	/**
	 * 绑卡标记
	 */
	private String relationFlag;
	/**
	 * 用户编号
	 */
	private String userNo;
	/**
	 * 持卡人手机号
	 */
	private String mobileNo;
	/**
	 * 银行编号
	 */
	private String bankNo;
	/**
	 * Request 15 is the bank list. A result 12 passes the same data back to this screen's caller
	 * and closes it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 15 carries the chosen bank's BANK_NO (stored upper-cased) and BANK_NAME.
		if (resultCode == 15) {
			// BANK_NO is upper-cased before it is stored and later sent as BNKNO; a null BANK_NO
			// would throw here.
			bankNo = data.getExtras().getString("BANK_NO").toUpperCase();
			bankNameText.setText(data.getExtras().getString("BANK_NAME"));
		}
		if (resultCode == 12) {
			setResult(12, data);
			finish();
		}
		if (resultCode == 12 && (requestCode != 17 || unusedFlag2)) {
			setResult(12, data);
			finish();
		}
	}

	/**
	 * 来源标记
	 */
	private String comeFlag;
	/**
	 * The resend-SMS button; a badly formed phone number leaves it enabled.
	 */
	Button recoverButton;// 恢复短信
	private Button submitButton;// 提交
	/**
	 * Built in onCreate with AppConstants.timeout and cancelled in onDestroy.
	 */
	AddQuickCardSmsTimer smsTimer;
	/**
	 * 协议文本
	 */
	private TextView protocolText;
	private TextView riskControlText;
	/**
	 * 用户ID
	 */
	private String usrId;

	// 控件
	/**
	 * 手机号输入框
	 */
	private EditText masterTelEdit;
	/**
	 * 持卡人姓名输入框
	 */
	private EditText masterNameEdit;
	/**
	 * 信用卡CVN2
	 */
	private EditText cardCodeEdit;
	String smsSender;
	/**
	 * 信用卡有效期
	 */
	EditText validityEdit;
	/**
	 * 交易密码
	 */
	private PassGuardEdit payPwdEdit;
	/**
	 * year, month and day hold the picker's current date; month is one-based.
	 */
	int year;
	int month;
	private LinearLayout agreementLayout;
	int day;
	private EditText shortMessageEdit;
	/**
	 * 金额控件
	 */
	private EditText rechargeMoneyEdit;
	/**
	 * 手机号
	 */
	private LinearLayout phoneLayout;
	/**
	 * 信用卡CVV2
	 */
	private String cvv2;
	private LinearLayout dateCvn2Layout;
	private boolean unusedFlag2;
	/**
	 * 开户行
	 */
	private TextView bankNameText;
	/**
	 * 银行卡号输入框
	 */
	private EditText bankNoEdit;
	String channelSeqNo;
	private TextView titleText;
	private LinearLayout addInfoLayout;
	/**
	 * 持卡人身份证号输入框
	 */
	private EditText masterIdEdit;
	private LinearLayout shortMessageLayout;
	/**
	 * 持卡人姓名
	 */
	private String holderName;
	private LinearLayout rechargeLayout;
	private RelativeLayout bankListLayout;// 银行列表按钮
	private final String tag = "AddBankCardActivity";

	/**
	 * Searches depth-first in child order and descends into a nested group before moving on to
	 * later siblings. It returns the first DatePicker found, or null for a null parent or when
	 * there is none.
	 */
	private DatePicker findDatePicker(ViewGroup parent) {
		if (parent != null) {
			int num = parent.getChildCount();
			for (int i = 0; i < num; ++i) {
				final View child = parent.getChildAt(i);
				if (child instanceof DatePicker) {
					return ((DatePicker) child);
				} else if (child instanceof ViewGroup) {
					final DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Static bridge so helper classes in this package can reach the private search.
	 */
	static DatePicker getDatePicker(AddQuickCardActivity activity, ViewGroup parent) {
		return activity.findDatePicker(parent);
	}

	// 隐藏软键盘
	static void hideKeyboard(AddQuickCardActivity activity, View view) {
		// A view that is not attached has no window token, so nothing happens; any exception from
		// the input service is ignored.
		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = view.getWindowToken();
			if (windowToken != null) {
				imm.hideSoftInputFromWindow(windowToken, 0);
			}
		} catch (Exception e) {
			// 忽略
		}
	}

	@Override
	public void onClick(View view) {
		// flag turns true at the first failed check, and each later check runs only while it is
		// false. The user therefore sees one toast, the first error in this order: bank, card,
		// name, ID, phone blank, phone length, expiry, CVV2, phone format.
		boolean flag = false;
		switch (view.getId()) {
		case R.id.ry_bnk_to_list:
			openActivityForResultWithExtra(BankLogoActivity.class, null, cardExtras, 15);// 打开银行列表界面
			break;
		case R.id.btn_recoverMessage: // 恢复短信
			/**
			 * 发送验证码前校验数据有效性
			 */
			cardNo = EditTextUtil.getTrimmedText(bankNoEdit);
			holderName = masterNameEdit.getText().toString().trim();// 持卡人姓名
			mobileNo = masterTelEdit.getText().toString().trim();
			// smsCode is read here but is not put into the request below.
			smsCode = shortMessageEdit.getText().toString().trim();// 短信验证码
			// cvv2 is read only for credit cards; for debit cards it is set to empty further down.
			if (cardType == 1) {
				cvv2 = cardCodeEdit.getText().toString().trim();
			}
			// The dialog is shown before validation, so each failing branch must hide it.
			loadingDialog.show();
			if (StringUtils.isBlank(bankNo)) {
				flag = true;
				showToast(getString(R.string.ERROR_BNK_NM_NULL));
				loadingDialog.hide();
			}
			if (!flag) {
				if (StringUtils.isBlank(cardNo)) {
					flag = true;
					showToast(getString(R.string.ERROR_BNK_NO_NULL));
					loadingDialog.hide();
				}
				if (!flag) {
					// For example, a 15-digit card number stops here with ERROR_CARD_LENGTH.
					if (cardNo.length() < 16) {
						flag = true;
						showToast(getString(R.string.ERROR_CARD_LENGTH));
						loadingDialog.hide();
					}
					if (!flag) {
						if (StringUtils.isBlank(holderName)) {
							flag = true;
							showToast(getString(R.string.ERROR_NM_NULL));
							loadingDialog.hide();
						}
						if (!flag) {
							// The ID field is only checked for being non-blank. For RELFLG "01" or
							// "02" the request sends idNo taken from the extras, not this field,
							// which shows a masked value. Otherwise the typed ID is sent.
							if (!"01".equals(relationFlag) && !"02".equals(relationFlag)) {
								idNo = masterIdEdit.getText().toString().trim();
							}
							if (StringUtils.isBlank(masterIdEdit.getText().toString())) {
								flag = true;
								showToast(getString(R.string.ERROR_ID_ILLEGAL));
								loadingDialog.hide();
							}
							if (!flag) {
								// Read again without trim, so any surrounding spaces count toward
								// the 11-character check below.
								mobileNo = masterTelEdit.getText().toString();
								if (StringUtils.isBlank(mobileNo)) {
									flag = true;
									showToast(getString(R.string.ERROR_MOB_NULL));
									loadingDialog.hide();
								}
								if (!flag) {
									if (mobileNo.length() != 11) {
										loadingDialog.hide();
										flag = true;
										showToast(getString(R.string.ERROR_MOB_LENGTH_ILLEGAL));
									}
									if (!flag) {
										// 信用卡多加了两个字段校验
										if (cardType == 1) {
											if (StringUtils.isBlank(creditExpiry)) {
												flag = true;
												showToast(getString(R.string.ERROR_CREDIT_TERM_NULL));
												loadingDialog.hide();
											}
											if (!flag) {
												// The expiry must be exactly 4 characters and the
												// CVV2 exactly 3.
												if (creditExpiry.length() != 4) {
													flag = true;
													showToast(getString(R.string.ERROR_CREDIT_TERM_ILLEGAL));
													loadingDialog.hide();
												}
												if (!flag) {
													if (StringUtils.isBlank(cvv2)) {
														flag = true;
														showToast(getString(R.string.ERROR_CREDIT_CNN_NULL));
														loadingDialog.hide();
													}
													if (!flag) {
														if (cvv2.length() != 3) {
															flag = true;
															showToast(getString(R.string.ERROR_CREDIT_CNN_ILLEGAL));
															loadingDialog.hide();
														}
													}
												}
											}
											// The break is required: the phone-format check below
											// resets flag to false, so without it a credit-card
											// error would still send the request.
											if (flag) {
												break;
											}
										} else {
											// Debit cards send empty CVN2 and CRDEXT values.
											cvv2 = "";
											creditExpiry = "";
										}
										// A badly formed number clears the field and keeps the
										// resend button enabled.
										if (!StringUtils.isMobileNumber(mobileNo)) {
											flag = true;
											recoverButton.setEnabled(true);
											masterTelEdit.setText("");// 手机号归空
											showToast(getString(R.string.ERROR_MOB_ILLEGAL));
											loadingDialog.hide();
										} else {
											flag = false;
										}
										if (!flag) {
											Map<String, String> params = new HashMap<>();// 恢复短信请求参数

											// The phone number goes into both MBL_NO and BNKPHONE,
											// and CRDTYP is the numeric card type as text.
											params.put("MBL_NO", mobileNo);
											params.put("USETYP", "4");
											params.put("USRNO", userNo);
											params.put("USRID", usrId);
											params.put("CAPCRDNM", holderName);
											params.put("BNKNO", bankNo);
											params.put("CVN2", cvv2);
											params.put("IDTYP", "00");
											params.put("IDNO", idNo);
											params.put("BNKCRDNO", cardNo);
											params.put("CRDEXT", creditExpiry);
											params.put("BNKPHONE", mobileNo);
											params.put("CRDTYP", String.valueOf(cardType));

											// The reply is handled by AddQuickCardSmsCallback,
											// which holds this activity.
											HttpClient.getInstance().request(ApiPaths.TxnApp4080030, params, new AddQuickCardSmsCallback(this));
										}
									}
								}
							}
						}
					}
				}
			}
			break;
		case R.id.tv_addQuick_QuickProtocol:
			openActivityWithExtraAndFinish(HtmlProtocolActivity.class, "TO_HTML", Integer.valueOf(1), false);
			break;
		case R.id.btn_submit:
			// With COME "1", the dialog is shown and AddQuickCardDelayRunnable runs on a new
			// thread. With "2" or "3", the screen returns 17 with an empty intent. Other values do
			// nothing.
			if (comeFlag.equals("1")) {
				loadingDialog.show();
				new Thread(new AddQuickCardDelayRunnable(this)).start();
			} else if (comeFlag.equals("2")) {// 变更卡
				setResult(17, new Intent());
				finish();
			} else if (comeFlag.equals("3")) {
				setResult(17, new Intent());
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_add_bank_cards);
		ActivityStack.activities.add(this); // 向堆栈添加当前界面，以便兄弟界面结束此界面
		bankListLayout = (RelativeLayout) findViewById(R.id.ry_bnk_to_list);// 进入银行列表按钮
		dateCvn2Layout = (LinearLayout) findViewById(R.id.ly_date_cvn2);// 信用卡日期和CVN2
		shortMessageLayout = (LinearLayout) findViewById(R.id.ly_shortMessage);
		agreementLayout = (LinearLayout) findViewById(R.id.ly_Agreement);
		phoneLayout = (LinearLayout) findViewById(R.id.ly_phone);
		addInfoLayout = (LinearLayout) findViewById(R.id.ly_addInfo);
		riskControlText = (TextView) findViewById(R.id.tv_RiskControl);
		protocolText = (TextView) findViewById(R.id.tv_addQuick_QuickProtocol);
		bankNameText = (TextView) findViewById(R.id.tv_bankNM);
		bankNoEdit = (EditText) findViewById(R.id.tv_bankNo);
		validityEdit = (EditText) findViewById(R.id.edt_cardValidity);
		cardCodeEdit = (EditText) findViewById(R.id.edt_cardCode);
		masterNameEdit = (EditText) findViewById(R.id.edt_masterName);
		masterIdEdit = (EditText) findViewById(R.id.edt_masterID);
		masterTelEdit = (EditText) findViewById(R.id.edt_masterTel);
		shortMessageEdit = (EditText) findViewById(R.id.edt_shortMessage);
		recoverButton = (Button) findViewById(R.id.btn_recoverMessage);
		submitButton = (Button) findViewById(R.id.btn_submit);
		titleText = (TextView) findViewById(R.id.header_title_content);
		rechargeLayout = (LinearLayout) findViewById(R.id.ly_rechargeMoney);
		rechargeMoneyEdit = (EditText) findViewById(R.id.edt_rechargeMoney);
		payPwdEdit = (PassGuardEdit) findViewById(R.id.edt_payPwd); // 交易密码
		// PassGuardHelper.init prepares the protected payment-password field.
		PassGuardHelper.init(payPwdEdit, true);
		EditTextUtil.addTrimWatcher(bankNoEdit);
		Intent intent = getIntent();
		// With no extras, cardType stays 0 (debit layout) and comeFlag stays null.
		cardExtras = intent.getExtras();
		if (cardExtras != null) {
			relationFlag = cardExtras.getString("RELFLG");// 绑卡标记
			comeFlag = cardExtras.getString("COME");
			// getInt returns 0 when CARDTYPE is missing, which selects the debit layout.
			cardType = cardExtras.getInt("CARDTYPE");// 0借记卡，1信用卡
			usrId = cardExtras.getString("USRID");
			userNo = cardExtras.getString("USRNO");
			// For RELFLG "01"/"02", the name and ID come from the extras, the ID is masked, and
			// both fields are made non-editable, non-clickable and non-focusable.
			if ("01".equals(relationFlag) || "02".equals(relationFlag)) {
				holderName = cardExtras.getString("USRCNM");// 持卡人姓名，传值过来使用
				idNo = cardExtras.getString("IDNO");// 持卡人身份证，传值过来使用
				// 不可修改身份证信息
				masterNameEdit.setText(holderName);
				masterIdEdit.setText(StringUtils.maskIdCard(idNo));
				masterNameEdit.setEnabled(false);
				masterNameEdit.setClickable(false);
				masterNameEdit.setFocusable(false);
				masterIdEdit.setEnabled(false);
				masterIdEdit.setClickable(false);
				masterIdEdit.setFocusable(false);
			}
		}

		// Type 0 hides the expiry and CVN2 row and type 1 shows it; any other value leaves the
		// layout as inflated.
		switch (cardType) {// 根据cardtype不同，界面也不同
		case 0:
			dateCvn2Layout.setVisibility(View.GONE);// 信用卡日期和CVN2
			break;
		case 1:
			dateCvn2Layout.setVisibility(View.VISIBLE);// 信用卡日期和CVN2
			break;
		default:
			break;
		}

		bankListLayout.setOnClickListener(this);// 打开银行列表
		recoverButton.setOnClickListener(this);// 恢复
		submitButton.setOnClickListener(this);// 提交
		// 信用卡使用
		final Calendar calendar = Calendar.getInstance();
		// month is one-based, as AddQuickCardDateSetListener stores it; the picker takes
		// month - 1. The picker opens on the current year and month, on day 1.
		month = calendar.get(Calendar.MONTH) + 1;
		year = calendar.get(Calendar.YEAR);
		day = 1;
		smsTimer = new AddQuickCardSmsTimer(this, AppConstants.timeout);

		// The picker takes a zero-based month. For example, in March month is 3 and the picker
		// opens on index 2.
		this.datePicker = new YearMonthPickerDialog(this.context, new AddQuickCardDateSetListener(this), year, month - 1);

		// The expiry field opens the date picker both when it gains focus and when it is clicked.
		validityEdit.setOnFocusChangeListener(new AddQuickCardDateFocusListener(this));
		validityEdit.setOnClickListener(new AddQuickCardDateClickListener(this));
		protocolText.setOnClickListener(new AddQuickCardProtocolListener(this));

		if ("2".equals(comeFlag)) {// 变更卡
			submitButton.setText(getString(R.string.STR_BTN_BIND_SURE));
			titleText.setText(getString(R.string.STR_TITLE_BIND_CARD));
		}
		// Real-name mode ("0") gives the bank row 15dp side margins and hides the risk, SMS,
		// agreement and phone rows.
		if ("0".equals(comeFlag)) {// 实名认证
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bankListLayout.getLayoutParams();
			params.leftMargin = PayUiUtils.dpToPx(this, 15.0F);
			params.rightMargin = PayUiUtils.dpToPx(this, 15.0F);
			bankListLayout.setLayoutParams(params);
			riskControlText.setVisibility(View.GONE);
			shortMessageLayout.setVisibility(View.GONE);
			agreementLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			titleText.setText(getString(R.string.Certification));
			submitButton.setText(getString(R.string.BTN_REAL_NM_CERTIFICATE));
		}
		// Recharge mode ("1") shows the amount field and attaches AddQuickCardAmountWatcher to it.
		if ("1".equals(comeFlag)) {
			rechargeLayout.setVisibility(View.VISIBLE);
			rechargeMoneyEdit.addTextChangedListener(new AddQuickCardAmountWatcher(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the SMS countdown so it no longer runs against a destroyed screen.
		smsTimer.cancel();
	}
}
