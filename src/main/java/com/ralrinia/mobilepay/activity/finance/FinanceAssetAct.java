/*
 * Shows the user's fund assets: account totals from one request and a paged list of holdings from
 * another, under three tabs and a type filter. onCreate and onResume read the login name from the
 * application cache, call loadAccountInfo and load page 1. A tab click sets sortOrder, which is
 * sent as STATUS, and a choice in FinanceQueryPopup reaches onIndexSelected, which sets the
 * product type code. Each reload started here resets the static currentPage to 1, and
 * loadAssetList clears the adapter and resizes the list for page 1. Replies go to
 * FinanceAssetCallback and FinanceAssetQueryCallback, and some UI updates are posted to
 * FinanceAssetHandler.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.FinanceAssetAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.FinanceQueryPopup;
import com.ralrinia.mobilepay.view.IndexSelectListener;
import com.ralrinia.mobilepay.view.MyScrollView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基金资产页面
 */
public class FinanceAssetAct extends BaseActivity implements View.OnClickListener, IndexSelectListener {

	// ------------------------------Fields--------------------------------------
	private FinanceQueryPopup filterPopup;							// 筛选弹出界面
	
	private View myselfTabView;
	private TextView myselfTabText;	
	private View myselfTabIndicator;									// 底部分割线
	private View redeemTabView;
	private TextView redeemTabText;
	private View redeemTabIndicator;
	private View siftTabView;
	private TextView redeemTab;
	private View siftTabIndicator;
	/**
	 * Last index chosen in the filter popup; it starts at 7, which onIndexSelected would treat as
	 * the show-all case.
	 */
	private int financeFilterType = 7;
	/**
	 * An empty code asks for all product types; onIndexSelected changes it to "01" or "02".
	 */
	String financeTypeCode = "";
	/**
	 * Current tab, sent as the STATUS request parameter: "1", "2" or "3" for the three tabs.
	 */
	String sortOrder = "1";
	/**
	 * Rows requested per page, kept as a string because it goes straight into the request map.
	 */
	String pageSize = "3";
	Handler handler = new FinanceAssetHandler(this);
	
	MyScrollView scrollView;
	
	// ------------------------------UI Fields--------------------------------------
	TextView headerTitle;
	String headerText;
	String titleText, subtitleText, footerText;								// 标题的文字内容
	ImageView titleIcon;													// 标题右图标
	TextView todayIncomeText, totalProfitText, totalAssetText;

	ListView listView;
	FinanceAssetAdapter assetAdapter;
	ImageView noDataImage;													// 无数据标志
	/**
	 * Static, so its value is shared by every instance of this activity; each reload started in
	 * this class sets it back to 1.
	 */
	static int currentPage = 1;

	// ------------------------------Methods--------------------------------------
	
	/**
	 * 显示筛选框
	 */
	private void showFilterPopup(View anchor) {
		// The popup and its listeners are built on first use and then reused for later taps.
		if (filterPopup == null) {
			filterPopup = new FinanceQueryPopup(this);
			filterPopup.setOnSelectListener(this);
			filterPopup.setOnDismissListener(new PopupDismissListener(this));
		}
		filterPopup.showDropDown(anchor);
		// Message 103 is posted to FinanceAssetHandler after the popup is shown.
		handler.sendEmptyMessage(103);
	}
	

	/**
	 * 重置Listview的高度
	 */
	public static void setListViewHeight(ListView listView) {
		// Measures each row with unspecified width and height and sums the heights, then adds one
		// divider per gap between rows, so every row is laid out at once inside the enclosing
		// scroll view.
		FinanceAssetAdapter listAdapter = (FinanceAssetAdapter) listView.getAdapter();
		// Returns without touching the layout when no adapter is set.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			listItem.measure(widthSpec, heightSpec);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows 120 px tall with 2 px dividers give 360 + 2 × 2 = 364; with the zero
		// divider set in onCreate, the height is just the sum of the rows.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	static void requestAssetList(FinanceAssetAct act, String financetype, String status, String pagesize, int pagenumber) {
		act.loadAssetList(financetype, status, pagesize, pagenumber);
	}

	private void loadAssetList(String financetype, String status, String pagesize, int pagenumber) {
		loadingDialog.show();
		// For page 1 the old rows are cleared and the height is recomputed before the request goes
		// out, so stale holdings are not shown while it runs.
		if (pagenumber == 1) {
			assetAdapter.clearRecords();
			setListViewHeight(listView);
		}
		// The header carries userId, so it must be set first; onCreate and onResume both read it
		// from the cache before loading.
		RequestBuilder.buildCommonHeader(this, userId);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("PRODUT_TYPE", financetype);
		params.put("STATUS", status);
		params.put("pageSize", pagesize);
		params.put("pageNumber", Integer.toString(pagenumber));
		JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080021, params);
		// The callback is given the page number that was requested, along with the activity.
		HttpClient.getInstance().request(json, new FinanceAssetQueryCallback(this, pagenumber));
	}
	
	/**
	 * 加载个人账户信息
	 */
	private void loadAccountInfo() {
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, userId);
		
		Map<String, String> params = new HashMap<String, String>();
		// The login name is sent as MBL_NO, and the reply goes to FinanceAssetCallback.
		params.put("MBL_NO", userId);
		JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080018, params);
		HttpClient.getInstance().request(json, new FinanceAssetCallback(this));
	}
	
	
	/**
	 * 实现索引被选方法
	 */
	@Override
	public final void onIndexSelected(int index) {
		// Index 8 gives code "01", index 6 gives "02", and any other index, such as the starting
		// 7, gives "" for all types. Then message 105 is posted and page 1 is reloaded with the
		// current sortOrder.
		financeFilterType = index;
		
		/*
		 * 设置标题及CODE
		 */
		if (8 == index) {
			// 显示活期理财
			titleText = getString(R.string.user_variety_finance);
			financeTypeCode = "01";
		} else if (6 == index) {
			// 显示定期理财
			titleText = getString(R.string.user_aptotic_finance);
			financeTypeCode = "02";
		} else {
			// 显示全部
			titleText = getString(R.string.tv_all_finances);
			financeTypeCode = "";
		}
		
		// Posted only after titleText and the type code have both been set.
		handler.sendEmptyMessage(105);
		
		// 加载列表
		currentPage = 1;
		loadAssetList(financeTypeCode, sortOrder, pageSize, currentPage);
	}
	
	@Override
	public void onClick(View v) {
		// Relies on extras being non-null, which onCreate ensures by replacing a missing bundle.
		extras.clear();
		
		switch (v.getId()) {
			// 理财筛选
			case R.id.header_title_content:
				showFilterPopup(v);
				break;
			case R.id.iv_title_icon:
				showFilterPopup(v);
				break;
			// Each tab case highlights its own label and indicator in the accent color, greys the
			// other two, and reloads page 1 with its own sortOrder while keeping the current type
			// code.
			case R.id.tx_myself:
				myselfTabText.setTextColor(getResources().getColor(R.color.h_zh_00aeff));
				myselfTabIndicator.setBackgroundResource(R.color.h_zh_00aeff);
				redeemTabText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
				redeemTabIndicator.setBackgroundResource(R.color.h_zh_d6d6d6);
				redeemTab.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
				siftTabIndicator.setBackgroundResource(R.color.h_zh_d6d6d6);
				
				// 加载列表
				sortOrder = "1";
				currentPage = 1;
				loadAssetList(financeTypeCode, sortOrder, pageSize, currentPage);
				break;
			case R.id.tx_redeem:
				redeemTabText.setTextColor(getResources().getColor(R.color.h_zh_00aeff));
				redeemTabIndicator.setBackgroundResource(R.color.h_zh_00aeff);
				myselfTabText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
				myselfTabIndicator.setBackgroundResource(R.color.h_zh_d6d6d6);
				redeemTab.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
				siftTabIndicator.setBackgroundResource(R.color.h_zh_d6d6d6);

				// 加载列表
				sortOrder = "2";
				currentPage = 1;
				loadAssetList(financeTypeCode, sortOrder, pageSize, currentPage);
				break;
			case R.id.tx_sift_finance:
				redeemTab.setTextColor(getResources().getColor(R.color.h_zh_00aeff));
				siftTabIndicator.setBackgroundResource(R.color.h_zh_00aeff);
				myselfTabText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
				myselfTabIndicator.setBackgroundResource(R.color.h_zh_d6d6d6);
				redeemTabText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
				redeemTabIndicator.setBackgroundResource(R.color.h_zh_d6d6d6);
				
				// 加载列表
				sortOrder = "3";
				currentPage = 1;
				loadAssetList(financeTypeCode, sortOrder, pageSize, currentPage);
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);
		setContentView(R.layout.act_finace_asset);
		ImageView btnClose = (ImageView) findViewById(R.id.header_btn_back);
		btnClose.setVisibility(View.VISIBLE);
		btnClose.setBackgroundResource(R.drawable.header_left_bk2);
		// The back button uses CloseClickListener, not this class's onClick.
		btnClose.setOnClickListener(new CloseClickListener(this));
		
		scrollView = (MyScrollView) findViewById(R.id.myscrollView);
		headerTitle = (TextView) findViewById(R.id.header_title_content);
		headerTitle.setOnClickListener(this);
		titleIcon = (ImageView) findViewById(R.id.iv_title_icon);
		titleIcon.setOnClickListener(this);
		
		todayIncomeText = (TextView) findViewById(R.id.tv_today_income);	// 今日收益
		totalProfitText = (TextView) findViewById(R.id.tv_forit_total);		// 累计收益
		totalAssetText = (TextView) findViewById(R.id.tv_finance_asset);	// 总资产

		myselfTabView = findViewById(R.id.tx_myself);
		redeemTabView = findViewById(R.id.tx_redeem);
		siftTabView = findViewById(R.id.tx_sift_finance);

		myselfTabText = (TextView) findViewById(R.id.tx_1);
		redeemTabText = (TextView) findViewById(R.id.tx_2);
		redeemTab = (TextView) findViewById(R.id.tx_3);

		myselfTabIndicator = findViewById(R.id.view_1);
		redeemTabIndicator = findViewById(R.id.view_2);
		siftTabIndicator = findViewById(R.id.view_3);

		myselfTabView.setOnClickListener(this);
		redeemTabView.setOnClickListener(this);
		siftTabView.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.finance_ListView);
		// Reaching the bottom of MyScrollView is reported to BottomScrollListener.
		scrollView.setBottomListener(new BottomScrollListener(this));
		noDataImage = (ImageView) findViewById(R.id.act_finance_nodata);
		Bundle currentExtras = extras;
		
		// --------------------------------列表--------------------------------------
		assetAdapter = new FinanceAssetAdapter(this);
		listView.setAdapter(assetAdapter);
		// A zero divider height keeps setListViewHeight's total equal to the sum of the row
		// heights.
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new ProfitItemClickListener(this));
		
		// --------------------------------初始化默认值--------------------------------------
		@SuppressWarnings("unchecked")
		Map<String, String> userInfo = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED");
		// Expects the login map under MAP_USER_LOGINED to be present in the application string
		// cache; userId is then used for the request headers and as MBL_NO.
		userId = userInfo.get("LOGIN_NAME");
		
		if (extras == null) {
			extras = new Bundle();
		}
		
		/*
		 * 连接服务端
		 */
		loadAccountInfo();	// 加载账户信息
		// 填充列表
		currentPage = 1;
		// First load uses the empty type code and sortOrder "1", which means all types under the
		// first tab.
		loadAssetList(financeTypeCode, sortOrder, pageSize, currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		@SuppressWarnings("unchecked")
		Map<String, String> userInfo = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED");
		// Read again on each resume, so requests use the login name that is current when the
		// screen returns.
		userId = userInfo.get("LOGIN_NAME");
		
		/*
		 * 连接服务端
		 */
		loadAccountInfo();	// 加载账户信息
		// 填充列表
		currentPage = 1;
		// Keeps the current type code and tab, so coming back to the screen reloads the same view
		// from page 1.
		loadAssetList(financeTypeCode, sortOrder, pageSize, currentPage);
	}
}
