/*
 * Shows the detail of one transfer payment order. onCreate reads the logged-in user's login name
 * from the application's string cache, binds the views and reads the order number, query type and
 * flag from the intent extras. It then shows the loading dialog, builds the common header for that
 * user and sends a TxnApp5080007 query with a TransferAccPayQueryCallback. showDetail is static
 * and takes the activity explicitly; it fills the views from a response object and also reads the
 * activity's trcFlag and userId.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Bundle;
import android.view.View;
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
 * 转账付款明细
 */
public class DetailsTransferAccPayQueryActivity extends BaseActivity {

	/**
	 * Set from the extras and sent as ORD_NO and QUERY_TYPE; both stay null when the activity is
	 * started without extras.
	 */
	private String orderNo;
	private String ourType;
	/**
	 * Only the value "1" makes showDetail prefix the amount with "+"; any other value, including
	 * null, gives "-".
	 */
	String trcFlag;
	TextView nameText, moneyText, mobileText, reasonText, typeText,
			timeText, billNumText, resultText;
	private ImageView iconView, backButton;
	ImageView resultIcon;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_transfer_pay_query2);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.TITLE_OTHER_DETAIL);
		// The cached map under MAP_USER_LOGINED must exist, because the next line calls get on it
		// directly.
		Map<String, String> loginNameMap = AndroidApplication
				.getInstance().getStringCache().get("MAP_USER_LOGINED");
		userId = loginNameMap.get("LOGIN_NAME");
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText(R.string.TITLE_OTHER_DETAIL);
		iconView = (ImageView) findViewById(R.id.detail_trans_icon);
		nameText = (TextView) findViewById(R.id.detail_trans_name);
		moneyText = (TextView) findViewById(R.id.detail_trans_money);
		mobileText = (TextView) findViewById(R.id.detail_trans_count);
		reasonText = (TextView) findViewById(R.id.detail_trans_reason);
		typeText = (TextView) findViewById(R.id.detail_trans_type);
		timeText = (TextView) findViewById(R.id.detail_trans_time);
		billNumText = (TextView) findViewById(R.id.detail_trans_billnum);
		resultText = (TextView) findViewById(R.id.detail_trans_result_tv);
		resultIcon = (ImageView) findViewById(R.id.detail_trans_result_icon);
		// Without extras, the null values are still put into the request map below.
		if (extras != null) {
			orderNo = extras.getString("ORD_NO");
			ourType = extras.getString("OUR_TYP");
			trcFlag = extras.getString("TRC_FLG");
		}
		backButton.setOnClickListener(new TransferAccPayQueryBackListener(this));
		loadingDialog.show();
		// The common header is built for userId before the request JSON is assembled from the
		// content map.
		RequestBuilder.buildCommonHeader(this, userId);
		Map<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("QUERY_TYPE", ourType);
		contentMap.put("ORD_NO", orderNo);
		// TRN_TYP is always sent as "1".
		contentMap.put("TRN_TYP", "1");
		JSONObject requestJson = RequestBuilder.buildRequestJson(
				ApiPaths.TxnApp5080007, contentMap);
		HttpClient.getInstance().request(requestJson, new TransferAccPayQueryCallback(this));
	}

	/**
	 * Picks the masking style from the value's format, testing mobile number first, then e-mail,
	 * and falling back to masking the middle of the string.
	 */
	private static String maskValue(String input) {
		if (StringUtils.isMobileNumber(input)) {
			return StringUtils.maskMobile(input);
		} else if (StringUtils.isEmail(input)) {
			return StringUtils.maskEmail(input);
		} else {
			return StringUtils.maskMiddle(input);
		}
	}

	// 将查询结果填充到界面
	static void showDetail(DetailsTransferAccPayQueryActivity activity,
			JSONObject json) {
		json.optString("RCV_NM");
		String trcType = json.optString("TRC_TYP");
		String orderTime = json.optString("ORD_TM");
		String receiveAmount = json.optString("RCV_AMT");
		String orderStatus = json.optString("ORD_STS");
		json.optString("ICON");
		String billNo = json.optString("ORD_NO");
		String remark = json.optString("TRC_RMK");
		String receiveMobile = json.optString("RCV_MBL_NO");
		json.optString("LBANK_NM");
		json.optString("WC_ACT_AMT");
		json.optString("CAP_CRD_NO");
		json.optString("WC_RMK");
		json.optString("AGR_PAY_DT");
		// The name row shows the masked login name of the current user, taken from the activity
		// rather than from the response.
		activity.nameText.setText(maskValue(activity.userId));
		if ("1".equals(activity.trcFlag)) {
			activity.moneyText.setText("+ " + StringUtils.formatMoneyThousands(receiveAmount));
		} else {
			activity.moneyText.setText("- " + StringUtils.formatMoneyThousands(receiveAmount));
		}
		activity.mobileText.setText(maskValue(receiveMobile));
		activity.reasonText.setText(remark);
		// TRC_TYP "0", "51" or empty shows the transfer label, "03" shows recharge and "01" shows
		// withdraw. Any other code leaves typeText unchanged. optString returns "" for a missing
		// key, so a missing type also shows the transfer label.
		if ("0".equals(trcType) || "51".equals(trcType)) {
			activity.typeText.setText(R.string.TV_TRANSFER);
		} else if ("03".equals(trcType)) {
			activity.typeText.setText(R.string.TV_RECHARGE);
		} else if ("01".equals(trcType)) {
			activity.typeText.setText(R.string.TV_WITHDRAW);
		} else if ("".equals(trcType)) {
			activity.typeText.setText(R.string.TV_TRANSFER);
		}
		// Only a 14-character ORD_TM, for example "20160809090807", is passed to formatTimestamp;
		// a missing key gives "" and a blank time.
		if (orderTime.length() == 14) {
			activity.timeText.setText(StringUtils.formatTimestamp(orderTime));
		} else {
			activity.timeText.setText("");
		}
		activity.billNumText.setText(billNo);
		// The status is tested with contains, in the order S, W, F, so a value holding both S and
		// W shows success. The success branch keeps the layout's text colour. A status matching
		// none of the three leaves the result views as the layout set them.
		if (orderStatus.contains("S")) {
			activity.resultText.setText(R.string.detail_recharge_rechargesuccess);
			activity.resultIcon.setVisibility(View.VISIBLE);
		} else if (orderStatus.contains("W")) {
			activity.resultText.setText(R.string.detail_recharge_doing);
			activity.resultText.setTextColor(activity.getResources().getColor(
					R.color.general_textcolor));
			activity.resultIcon.setBackgroundResource(R.drawable.deal_doing);
			activity.resultIcon.setVisibility(View.VISIBLE);
		} else if (orderStatus.contains("F")) {
			activity.resultText.setText(R.string.TV_TRANSFER_FAIL);
			activity.resultText.setTextColor(activity.getResources().getColor(
					R.color.general_textcolor));
			activity.resultIcon.setVisibility(View.GONE);
		}
	}
}
