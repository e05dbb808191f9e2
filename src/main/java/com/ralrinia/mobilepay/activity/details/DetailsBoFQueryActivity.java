/*
 * Shows one fund-earnings transaction using only values passed in the launching intent, with no
 * network call. onCreate binds the widgets and reads the creation date and time, amount,
 * transaction code, status, user name, card number and bank name from the extras. It then picks a
 * status icon, reformats the date, time and amount, and fills the views. onActivityResult passes
 * result code 12 back to this screen's caller and closes, so the result travels up together with
 * this screen.
 */
package com.ralrinia.mobilepay.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;

/**
 * 基金收益详情界面
 */
public class DetailsBoFQueryActivity extends BaseActivity {
	private String userName;
	/* widget */
	private ImageView statusIcon;
	private TextView timeView;
	private TextView stateView;
	private TextView typeView;
	private TextView moneyView;
	private TextView dataView, merchantView, nameView, fromToView;
	private String creDate, creTime,cardNo,bankName;// 创建日期和时间
	private String txnCode;// 交易类型
	private String txStatus;
	private String amount;// 成交金额
	private String journalNo;// 交易流水号
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(12 == resultCode){
            setResult(12,data);
            finish();
        }
    }
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_bof_query2);
		ActivityStack.activities.add(this);

		// ****widget
		statusIcon = (ImageView) findViewById(R.id.imageView2);
		timeView = (TextView) findViewById(R.id.tv_time);
		stateView = (TextView) findViewById(R.id.tv_state);
		typeView = (TextView) findViewById(R.id.tv_type);
		moneyView = (TextView) findViewById(R.id.tv_money);
		dataView = (TextView) findViewById(R.id.tv_data);
		merchantView = (TextView) findViewById(R.id.tv_mernm);
		fromToView = (TextView) findViewById(R.id.tv_from_to);
		nameView = (TextView) findViewById(R.id.tv_name);

		Bundle extra = getIntent().getExtras();
		Set<String> keySet = extra.keySet();
		ArrayList<String> keyList = new ArrayList<String>(keySet);
		for (int i = 0; i < keyList.size(); i++) {
			journalNo = extras.getString("BFC_JRN_NO");
		}
		creDate = extras.getString("CRE_DT");
		creTime = extras.getString("CRE_TM");
		amount = extras.getString("TX_PAY_AMT");
		txnCode = extras.getString("TXN_COD");
		txStatus = extras.getString("TX_STS");
		userName = extras.getString("USR_TRUE_NM");
		cardNo = extras.getString("CRD_NO");
		bankName = extras.getString("BNK_NM");

		// 根据交易状态设置图标
		String status = txStatus;
		// The state text is cleared first, so only the F2 branch below shows any state wording.
		stateView.setText(null);
		// U0 gets icon_03, S1 gets icon_01, F1, R1 and R2 get icon_02, and F2 gets icon_02 plus a
		// failure text. Any other code leaves the icon's background unset.
		if ("U0".equals(status)) {
			statusIcon.setBackgroundResource(R.drawable.icon_03);
		} else if ("S1".equals(status)) {
			statusIcon.setBackgroundResource(R.drawable.icon_01);
		} else if ("F1".equals(status) || "R1".equals(status) || "R2".equals(status)) {
			statusIcon.setBackgroundResource(R.drawable.icon_02);
		} else if ("F2".equals(status)) {
			stateView.setText(getString(R.string.TV_FUND_FAIL));
			statusIcon.setBackgroundResource(R.drawable.icon_02);
		}

		// **进行处理
		String h5 = String.valueOf(creTime.substring(0, 2));
		String h6 = String.valueOf(creTime.substring(2, 4));
		String h = String.valueOf(creTime.substring(4, 6));
		String sdf = h5 + ":" + h6 + ":" + h;
		// The same three variables are reused for CRE_DT, which is read as eight digits, so
		// 12345678 becomes 1234-56-78.
		h5 = String.valueOf(creDate.substring(0, 4));
		h6 = String.valueOf(creDate.substring(4, 6));
		h = String.valueOf(creDate.substring(6, 8));
		String sdf1 = h5 + "-" + h6 + "-" + h;
		// The amount string is parsed as a double and printed with exactly two decimals, so 5
		// becomes 5.00 and 3.1 becomes 3.10. A non-numeric amount makes parseDouble throw
		// NumberFormatException.
		DecimalFormat df = new DecimalFormat("0.00");
		h5 = String.valueOf(df.format(Double.parseDouble(amount)));
		String type = h5 + getString(R.string.yuan);
		// VIEW进行展示
		if ("5110001".equals(txnCode)) {
			txnCode= getString(R.string.TV_IN);
			type = " + " + type;
		}
		if ("5110011".equals(txnCode)) {
			txnCode = getString(R.string.TV_OUT);
			type = " - " + type;
		}
		nameView.setText(userName);
		merchantView.setText(getString(R.string.BALANCE_FINANCIAL) + txnCode);
		timeView.setText(sdf1 + "  " + sdf);
		String cardText;
		// With a non-empty bank name, the card line is bank name, card-last label, card number and
		// a closing bracket. Otherwise it is the bare card number.
		if(bankName!=null && !"".equals(bankName)){
			cardText = bankName+getString(R.string.TV_CARD_LAST)+cardNo+getString(R.string.SYMBOL_BRACKET_RIGHT);
		} else {
			cardText = cardNo;
		}
		// If the built text passes the mobile-number test, it is masked as a phone number.
		// Otherwise, if it passes the email test, it is masked as an email. Both get the account
		// label in front, and any other text is shown unchanged.
		if (StringUtils.isMobileNumber(cardText)) {
			cardText = getString(R.string.TV_ACCOUNT) + StringUtils.maskMobile(cardText);
		} else if (StringUtils.isEmail(cardText)) {
			cardText = getString(R.string.TV_ACCOUNT) + StringUtils.maskEmail(cardText);
		}
		
		typeView.setText(cardText);
		moneyView.setText(type);
		dataView.setText(journalNo);
		fromToView.setText(txnCode + getString(R.string.TV_AMOUNT));
	}

}
