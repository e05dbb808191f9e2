/*
 * Shows one held finance product from the launching intent's extras and pages through its trade
 * log from the server. onCreate binds the views, keeps the extras in extras8 and switches the
 * layout between FINANCE_TYPE "02" and every other type; it then requests page 1, and onResume
 * requests page 1 again. A page-1 request first clears the adapter and list height. The scroll
 * view's bottom listener, the query callback and the handler each receive this activity, so they
 * share its pageNumber, adapter and views. extras8 is also forwarded to every screen opened from
 * onClick.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.TradeLogAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.pro.ProhtmlActivity;
import com.ralrinia.mobilepay.util.DateUtil;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.MyScrollView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FinanceAssetItemAct extends BaseActivity implements android.view.View.OnClickListener{
	TradeLogAdapter tradeLogAdapter;
	ListView tradeLogList;
	private View fundPactView,seeProfitTotalView, titleRightSetView;
	private MyScrollView scrollView;
	private ImageView headerBackButton, tradeLogNoData; 
	private TextView operRightButton,operLeftButton,operCenterButton, fundCodeView, myselfMoneyText, rofitTotalText, oneRowOneLine, oneRowTwoLine,threeRowOneLine,threeRowTwoLine,financeTitleMsg,fundMsgTwoLine,fundMsgThreeLine;
	TextView headerTitleText;
	private String totalProfit,incomeRate,amount,expectAmount;
	private View twoRowLayout,twoRowView;
	private String productCode = "",pendingProfit = "",pendingAmount = "",
			pendingStatus = "",pendingNote = "",pendingExtra = "",pendingRemark = "";
	String productId;
	/**
	 * 1-based page index; page 1 means a full reload in loadTradeLog and is the only page for
	 * which showEmptyView shows the no-data image.
	 */
	int pageNumber = 1;
	/**
	 * Sent as the PageSize request parameter, so it is kept as a string.
	 */
	private final String pageSize = "12";
	boolean firstLoad = true;
	/**
	 * Replaced in onCreate by the intent's extras, which may be null, and passed unchanged to the
	 * payment, turn-out, profit and product-info screens.
	 */
	private Bundle extras8 = new Bundle();

	private Handler handler = new FinanceAssetItemHandler(this);

	/**
	 * Sets the list's height to the sum of all rows' natural heights plus the dividers between
	 * them, so the list shows every loaded row without scrolling itself. For example, three rows
	 * of 80px with the divider height of 0 set in onCreate give a height of 240.
	 */
	public static void setListViewHeight(ListView listView) {
		TradeLogAdapter listAdapter = (TradeLogAdapter) listView.getAdapter();

		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;

		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// A spec of 0 is MeasureSpec UNSPECIFIED for both axes, so each row reports its own
			// preferred height rather than one limited by the list.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// A list of n rows has n-1 dividers between them. With zero rows, this adds minus one
		// divider height, which is 0 here because onCreate sets the divider height to 0.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/** Shows the no-data image when the first page of the trade log is empty. */
	void showEmptyView() {
		// An empty later page leaves the image hidden, so rows that were already loaded still
		// show.
		if (pageNumber == 1) {
			tradeLogNoData.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 理财
	 */
	void loadTradeLog(String productId, int pageNumber, String pageSize) {
		// A page-1 load drops the old rows and shrinks the list before the request, so a reload
		// from onResume does not append to stale rows.
		if (pageNumber == 1) {
			tradeLogAdapter.clearRecords();
			setListViewHeight(tradeLogList);
		}

		loadingDialog.show();
		
		// The header uses userId, which onCreate reads from the logged-in user cache before its
		// first load.
		RequestBuilder.buildCommonHeader(this, userId);
		Map<String, String> param = new HashMap<String, String>();
		param.put("PRODUCT_ID", productId);
		param.put("PageNumber", Integer.toString(pageNumber));
		param.put("PageSize", pageSize);
		// Wraps the product id, page number and page size into a request for the TxnApp5080022
		// transaction.
		JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080022, param);
		
		// The request is asynchronous; the callback gets this activity so it can fill the adapter
		// and update the views when the response arrives.
		HttpClient.getInstance().request(requestJson, new FinanceAssetItemQueryCallback(this));
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started from here that finishes with result code 12 closes this screen too.
        if(resultCode == 12){
            finish();
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.header_btn_back:
			finish();
			break;
		// 累计收益
		case R.id.tv_see_rofit_total:
			openActivityWithBundle(FinanceRofitTotalAct.class, extras8);
			break;
		// 充值
		case R.id.oper_btn_left:
			// The left and center buttons open the same payment screen with request code 1024.
			// onCreate shows only the center one for type "02" and only the left one otherwise.
			openActivityWithBundleForResult(PreparePaymentAct.class, extras8, 1024);
			break;
		// 取出
		case R.id.oper_btn_right:
			// The turn-out screen gets request code 100; onCreate disables this button when the
			// held amount is zero.
			openActivityForResultWithExtra(FinanceTurnOutAct.class, null, extras8, 100);
			break;
		// 充值
		case R.id.oper_btn_center:
			openActivityWithBundleForResult(PreparePaymentAct.class, extras8, 1024);
			break;
		// 基金合同
		case R.id.tv_fund_pact:
			// Builds a fresh bundle for the contract page, with PROTYPE "3". It combines the
			// contract fields from extras8 with the name, ID number and login name of the
			// logged-in user.
			Bundle bundle8 = new Bundle();
			bundle8.putString("PROTYPE", "3");
			String Jiafang = extras8.getString("Jiafang");
			String HetongNo = extras8.getString("HetongNo");
			String Jfdbr = extras8.getString("Jfdbr");
			String FundCompany = extras8.getString("FundCompany");
			String InterestBegin = extras8.getString("InterestBegin");
			String InterestEnd = extras8.getString("InterestEnd");
			Map<String,String> userInfo = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
			String Yifang = userInfo.get("USER_NAME");
			String ID = userInfo.get("ID_NO");
			String LOGIN_NAME = userInfo.get("LOGIN_NAME");
			String Amount = extras8.getString("Amount");
			String FINANCE_INCOME_RATE = extras8.getString("FINANCE_INCOME_RATE");
			String FINANCE_TITLE = extras8.getString("FINANCE_TITLE");
			String ProductId = extras8.getString("ProductId");
			bundle8.putString("Jiafang", Jiafang);
			bundle8.putString("HetongNo", HetongNo);
			bundle8.putString("Jfdbr", Jfdbr);
			bundle8.putString("FundCompany", FundCompany);
			bundle8.putString("InterestBegin", InterestBegin);
			bundle8.putString("InterestEnd", InterestEnd);
			bundle8.putString("Yifang", Yifang);
			bundle8.putString("ID", ID);
			bundle8.putString("LOGIN_NAME", LOGIN_NAME);
			bundle8.putString("Amount", Amount);
			bundle8.putString("FINANCE_INCOME_RATE", FINANCE_INCOME_RATE);
			bundle8.putString("FINANCE_TITLE", FINANCE_TITLE);
			bundle8.putString("ProductId", ProductId);
			openActivityWithBundle(ProhtmlActivity.class, bundle8);
			break;
		// 产品信息
		case R.id.iv_title_right_set:
			openActivityForResultWithExtra(FinanceMsgAct.class, null, extras8, 100);
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity in both ActivityStack lists, so code that walks those lists can
		// close it.
		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);
		setContentView(R.layout.act_finance_asset_item);
		
		headerBackButton = (ImageView) findViewById(R.id.header_btn_back);
		headerBackButton.setOnClickListener(this);
		headerTitleText = (TextView) findViewById(R.id.header_title_content);
		financeTitleMsg = (TextView) findViewById(R.id.finance_title_msg);
		
		myselfMoneyText = (TextView) findViewById(R.id.tv_myself_money);
		oneRowOneLine = (TextView) findViewById(R.id.one_row_one_line);
		oneRowTwoLine = (TextView) findViewById(R.id.one_row_two_line);
		threeRowOneLine = (TextView) findViewById(R.id.three_row_one_line);
		threeRowTwoLine = (TextView) findViewById(R.id.three_row_two_line);
		
		rofitTotalText = (TextView) findViewById(R.id.tv_rofit_total);
		
		twoRowLayout = findViewById(R.id.ll_two_row);
		twoRowView = findViewById(R.id.two_row_view);
		
		fundPactView = findViewById(R.id.tv_fund_pact);
		fundPactView.setOnClickListener(this);
		//展理标题行基金码
		fundCodeView = (TextView) findViewById(R.id.tv_fund_code);
		fundMsgTwoLine = (TextView) findViewById(R.id.tv_fund_msg_two_line);
		fundMsgThreeLine = (TextView) findViewById(R.id.tv_fund_msg_three_line);
		seeProfitTotalView = findViewById(R.id.tv_see_rofit_total);
		seeProfitTotalView.setOnClickListener(this);
		operRightButton = (TextView) findViewById(R.id.oper_btn_right);
		operRightButton.setOnClickListener(this);
		titleRightSetView = findViewById(R.id.iv_title_right_set);
		titleRightSetView.setOnClickListener(this);
		operLeftButton = (TextView) findViewById(R.id.oper_btn_left);
		operLeftButton.setOnClickListener(this);
		operCenterButton = (TextView) findViewById(R.id.oper_btn_center);
		operCenterButton.setOnClickListener(this);
		
		tradeLogList = (ListView) findViewById(R.id.trade_log_ListView);
		tradeLogNoData = (ImageView) findViewById(R.id.trade_log_nodata);
		tradeLogAdapter = new TradeLogAdapter(this);
		scrollView = (MyScrollView) findViewById(R.id.mycrollview);
		// The bottom listener is handed this activity, so reaching the end of the scroll view can
		// request further trade-log pages.
		scrollView.setBottomListener(new FinanceAssetItemLoadMoreListener(this));
		tradeLogList.setAdapter(tradeLogAdapter);
		// 无分割线
		tradeLogList.setDividerHeight(0);
		
		Map<String, String> userInfo = AndroidApplication
				.getInstance().getStringCache()
				.get("MAP_USER_LOGINED");
		userId = userInfo.get("LOGIN_NAME");
		
		// Without extras, only a toast is shown and productId stays null. That null is still sent
		// by the load at the end of onCreate.
		extras8 = getIntent().getExtras();
		if (extras8 == null) {
			showToast("参数异常");
		} else {
			productId = extras8.getString("ProductId");
			String productState = extras8.getString("PRODUCT_STATE");
			headerTitleText.setText(extras8.getString("FINANCE_TITLE"));
			// For type "02", the screen shows the contract link, expected income, the investment
			// period and maturity lines, and a single center button. The second row and the
			// profit-total link are hidden.
			if ("02".equals(extras8.get("FINANCE_TYPE"))) {
				fundPactView.setVisibility(View.VISIBLE);
				financeTitleMsg.setText(R.string.currently_myself_money);
				oneRowOneLine.setText(R.string.tv_expect_income);
				twoRowLayout.setVisibility(View.GONE);
				twoRowView.setVisibility(View.GONE);
				threeRowOneLine.setText(R.string.yq_nian_shouy);
				
				expectAmount = extras8.getString("ExpectAmount");
				oneRowTwoLine.setText(StringUtils.formatMoneyThousands(expectAmount));
				
				operLeftButton.setVisibility(View.GONE);
				operRightButton.setVisibility(View.GONE);
				seeProfitTotalView.setVisibility(View.GONE);
				operCenterButton.setVisibility(View.VISIBLE);
				
				fundMsgTwoLine.setVisibility(View.VISIBLE);
				fundMsgThreeLine.setVisibility(View.VISIBLE);
				String interestBegin = extras8.getString("InterestBegin");
				String interestEnd = extras8.getString("InterestEnd");
				String financeIncomeDay = extras8.getString("FINANCE_INCOME");
				// Each interest date is converted by formatCstDateTime and then formatDotDate; the
				// day count is only trimmed.
				String dateBeg = DateUtil.formatCstDateTime(interestBegin);
				String dateEnd = DateUtil.formatCstDateTime(interestEnd);
				String day = financeIncomeDay == null ? null : financeIncomeDay.trim();
				dateBeg = DateUtil.formatDotDate(dateBeg);
				dateEnd = DateUtil.formatDotDate(dateEnd);
				// If the start date, end date or day count is missing, the line is left blank
				// rather than partly filled. Otherwise it reads touzi_date, the day count,
				// day_sign, then "(begin-end)".
				if(dateBeg == null || dateBeg.isEmpty() || dateEnd == null || dateEnd.isEmpty() || day == null || day.isEmpty()){
					fundMsgTwoLine.setText("");
				}else{
					StringBuilder str = new StringBuilder().append(getString(R.string.touzi_date)).append(day)
							.append(getString(R.string.day_sign)).append("(").append(dateBeg).append("-")
							.append(dateEnd).append(")");
					fundMsgTwoLine.setText(str.toString());
				}
				
				// The maturity line converts InterestEnd again on its own, so it can still show
				// when the period line is blank.
				String interestEndFinally = DateUtil.formatCstDateTime(interestEnd);
				interestEndFinally = DateUtil.formatDotDate(interestEndFinally);
				if(interestEndFinally == null || interestEndFinally.isEmpty()){
					fundMsgThreeLine.setText("");
				}else{
					StringBuilder str = new StringBuilder().append(getString(R.string.tv_three_return1)).append(interestEndFinally)
							.append(getString(R.string.tv_three_return2));
					fundMsgThreeLine.setText(str.toString());
				}
				// 设置购买按钮状态
				PayUiUtils.setTextViewStatus(context, operCenterButton,extras8.get("FINANCE_TYPE").toString(),
						productState, true);
				
				amount = extras8.getString("Amount");
				myselfMoneyText.setText(StringUtils.formatMoneyThousands(amount));
			} else {
				fundPactView.setVisibility(View.GONE);
				totalProfit = extras8.getString("TotalProfit");
				rofitTotalText.setText(StringUtils.formatMoneyThousands(totalProfit));
				amount = extras8.getString("Amount");
				// A zero holding disables the right (turn-out) button and greys its background and
				// text.
				if (PayUiUtils.isZeroAmount(amount)) {
					operRightButton.setEnabled(false);
					operRightButton.setBackgroundResource(R.drawable.btn02_01);
					operRightButton.setTextColor(getResources().getColor(
							R.color.blackwhite));
				}
				myselfMoneyText.setText(StringUtils.formatMoneyThousands(amount));
				// For types other than "02", the first row shows yesterday's profit in place of
				// expected income.
				expectAmount = extras8.getString("YestdayProfit");
				oneRowTwoLine.setText(StringUtils.formatMoneyThousands(expectAmount));
				
				operLeftButton.setVisibility(View.VISIBLE);
				operRightButton.setVisibility(View.VISIBLE);
				seeProfitTotalView.setVisibility(View.VISIBLE);
				operCenterButton.setVisibility(View.GONE);
				
				fundMsgTwoLine.setVisibility(View.VISIBLE);
				fundMsgThreeLine.setVisibility(View.GONE);
				// 设置按钮状态
				PayUiUtils.setTextViewStatus(context, operLeftButton,extras8.get("FINANCE_TYPE").toString(),
						productState, false);
			}
			// 基金年化收益率
			incomeRate = extras8.getString("FINANCE_INCOME_RATE");
			// The income rate goes through the same thousands formatter as the money fields, in
			// both branches.
			threeRowTwoLine.setText(StringUtils.formatMoneyThousands(incomeRate));

			try {
				productCode = extras8.getString("PRODUCT_CODE");
			} catch (Exception e) {
				productCode = "";
			}
			fundCodeView.setText(new StringBuilder(getString(R.string.tv_fund_code)).append(productCode).toString());
		}
		
		// Resets paging so the first request reloads from page 1.
		pageNumber = 1;
		loadTradeLog(productId, pageNumber, pageSize);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on each return to this screen, such as after the
        // payment or turn-out screen closes, so the log is fetched again from page 1.
        pageNumber = 1;
        loadTradeLog(productId, pageNumber, pageSize);
	}
}
