/*
 * Shows the user's bills in a paged pull-to-refresh list with four tabs: all, doing, waiting pay
 * and a classify tab that opens a filter popup. A tab click restyles the tab strip through
 * switchTab and then starts a list refresh through refreshTab, or through startRefresh when the
 * classify filter must be kept. queryBills sends the TxnApp5080002 request with a page number,
 * page size and query type, and picks a callback class for each type. onDataLoaded turns the
 * response into one string map per record and adds it to the adapter it is given. pullListView,
 * listView, the saved scroll position, lastMonth, judgeMonthFlag and handler are static, so every
 * instance of this activity shares them, and onCreate must run before any refresh because it binds
 * those views.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.BillAdapter;
import com.ralrinia.mobilepay.adapter.BillRecordAdapter;
import com.ralrinia.mobilepay.adapter.ConsumerRecordAdapter;
import com.ralrinia.mobilepay.adapter.RecordBaseAdapter;
import com.ralrinia.mobilepay.adapter.TransferAdapter;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.dialog.LoadingDialog;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.PayCodeUtil;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.ClassifyQueryPopup;
import com.ralrinia.mobilepay.view.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账单详情
 */
public class BillDetailsActivity extends BaseActivity implements View.OnClickListener {
	static final String TAG = BillDetailsActivity.class.getSimpleName();
	/**
	 * Two-digit month taken from CRE_DT of the last record that started a new month group; being
	 * static, it carries over between loads and between activity instances.
	 */
	static String lastMonth = "";
	static String placeholder = "";
	/**
	 * Counts month changes seen in the loaded records; only resetMonthCount sets it back to 0, and
	 * onDataLoaded never does.
	 */
	int monthCount = 0;
	/**
	 * Page currently being loaded; onDataLoaded puts it back to 1 when a page after the first
	 * comes back with an empty body.
	 */
	int pageNo = 1;
	int pageSize = 15;
	/**
	 * Id of the tab whose data is shown; switchTab, refreshTab and startRefresh all write it
	 * together with lastSelectedTabId.
	 */
	int selectedTabId = R.id.btn_detail_all;
	int lastSelectedTabId = R.id.btn_detail_all;
	private HashMap<String, Integer> dateCache = new HashMap<String, Integer>();
	/**
	 * Pattern for the list's last-updated label, giving month-day hour:minute.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	private String userNo;
	private boolean firstLoad;
	private ImageView backButton;
	private RelativeLayout allButton;
	private RelativeLayout doingButton;
	private RelativeLayout classifyButton;
	private RelativeLayout waitingPayButton;
	private TextView allText;
	private TextView doingText;
	TextView classifyText;
	private TextView waitingPayText;
	/**
	 * trcFlag and capCorg are overwritten for every record parsed, so after a load they hold the
	 * last record's values.
	 */
	private String trcFlag;
	private String capCorg;
	/**
	 * Two-digit month cut from the server time of the latest response, or the local month when
	 * that cannot be read.
	 */
	private String serverMonth;
	private ClassifyQueryPopup classifyPopup;
	// 顶部模块标题
	private TextView headerTitle;
	String startDate;
	String endDate;
	String loginName;
	// 无数据页面
	LinearLayout noDataView;
	private static List<Map<String, String>> records = new ArrayList<Map<String, String>>();

	/**
	 * One adapter per tab; doingLoader and classifyLoader share a type but are separate instances,
	 * so their rows stay apart.
	 */
	BillAdapter allRecordLoader;
	ConsumerRecordAdapter doingLoader;
	TransferAdapter waitingRecordLoader;
	BillRecordAdapter doingRecordLoader;
	ConsumerRecordAdapter classifyLoader;
	// 下拉刷新的 listView
	static PullToRefreshListView pullListView;
	// 真正的 listView
	static ListView listView;
	// 标记条目顶部 第一个元素,用于记录刷新的之前的位置
	static int listFirstVisiblePosition;
	// 标记条目顶部 第一个元素高度,用于记录刷新的之前的位置
	static int listFirstVisibleTop;

	/**
	 * Set to "yes" on a record that opens a new month group and "no" otherwise, then copied into
	 * that record's JUDGEMONTH entry.
	 */
	static private String judgeMonthFlag;
	/**
	 * Static handler; onDataLoaded queues message 3 on it after loading any page but the first.
	 */
	public static Handler handler = new BillDetailsHandler();

	// 分类标签箭头
	static ImageView classifyArrow;

	/**
	 * Gives the chosen tab the pressed background and white text and resets the others. The chosen
	 * list tab is made unclickable so it cannot reload itself, but the classify tab stays
	 * clickable so its popup can be reopened. An id outside the four tabs changes nothing.
	 */
	private void switchTab(int currentTabId) {

		switch (currentTabId) {
		case R.id.btn_detail_all:
			allButton.setBackgroundResource(R.drawable.hz_mywallet_left_tv_press);
			allText.setTextColor(getResources().getColor(R.color.white));
			doingButton.setBackgroundResource(R.drawable.hz_mywallet_mid_tv);
			doingText.setTextColor(getResources().getColor(R.color.read_pro));
			waitingPayButton.setBackgroundResource(R.drawable.hz_mywallet_mid_tv);
			waitingPayText.setTextColor(getResources().getColor(R.color.read_pro));
			classifyButton.setBackgroundResource(R.drawable.hz_mywallet_right_tv);
			classifyText.setTextColor(getResources().getColor(R.color.read_pro));
			classifyArrow.setBackgroundResource(R.drawable.hz_mybill_down);

			allButton.setClickable(false);
			doingButton.setClickable(true);
			classifyButton.setClickable(true);
			waitingPayButton.setClickable(true);

			selectedTabId = currentTabId;
			lastSelectedTabId = currentTabId;
			break;
		case R.id.btn_detail_doing:
			allButton.setBackgroundResource(R.drawable.hz_mywallet_left_tv);
			allText.setTextColor(getResources().getColor(R.color.read_pro));
			doingButton.setBackgroundResource(R.drawable.hz_mywallet_mid_tv_press);
			doingText.setTextColor(getResources().getColor(R.color.white));
			classifyButton.setBackgroundResource(R.drawable.hz_mywallet_right_tv);
			classifyText.setTextColor(getResources().getColor(R.color.read_pro));
			classifyArrow.setBackgroundResource(R.drawable.hz_mybill_down);
			waitingPayButton.setBackgroundResource(R.drawable.hz_mywallet_mid_tv);
			waitingPayText.setTextColor(getResources().getColor(R.color.read_pro));

			allButton.setClickable(true);
			doingButton.setClickable(false);
			classifyButton.setClickable(true);
			waitingPayButton.setClickable(true);

			selectedTabId = currentTabId;
			lastSelectedTabId = currentTabId;
			break;
		case R.id.btn_detial_waitingpay:
			allButton.setBackgroundResource(R.drawable.hz_mywallet_left_tv);
			allText.setTextColor(getResources().getColor(R.color.read_pro));
			doingButton.setBackgroundResource(R.drawable.hz_mywallet_mid_tv);
			doingText.setTextColor(getResources().getColor(R.color.read_pro));
			classifyButton.setBackgroundResource(R.drawable.hz_mywallet_right_tv);
			classifyText.setTextColor(getResources().getColor(R.color.read_pro));
			waitingPayButton.setBackgroundResource(R.drawable.hz_mywallet_mid_tv_press);
			waitingPayText.setTextColor(getResources().getColor(R.color.white));

			allButton.setClickable(true);
			doingButton.setClickable(true);
			classifyButton.setClickable(true);
			waitingPayButton.setClickable(false);

			selectedTabId = currentTabId;
			lastSelectedTabId = currentTabId;
			break;
		// 分类查询
		case R.id.btn_detail_classify:
			allButton.setBackgroundResource(R.drawable.hz_mywallet_left_tv);
			allText.setTextColor(getResources().getColor(R.color.read_pro));
			doingButton.setBackgroundResource(R.drawable.hz_mywallet_mid_tv);
			doingText.setTextColor(getResources().getColor(R.color.read_pro));
			classifyButton.setBackgroundResource(R.drawable.hz_mywallet_right_tv_press);
			classifyText.setTextColor(getResources().getColor(R.color.white));
			waitingPayButton.setBackgroundResource(R.drawable.hz_mywallet_mid_tv);
			waitingPayText.setTextColor(getResources().getColor(R.color.read_pro));

			allButton.setClickable(true);
			doingButton.setClickable(true);
			classifyButton.setClickable(true);
			waitingPayButton.setClickable(true);

			selectedTabId = currentTabId;
			lastSelectedTabId = currentTabId;
			break;
		}
	}

	/**
	 * Refresh the tab content
	 */
	private void refreshTab(int currentTabId, int lastSelectedTabId) {
		// Remove the filter
		if (this.classifyPopup != null) {
			// Clears the classify filter label and the popup's selection, so a list tab always
			// loads unfiltered data.
			classifyText.setText("分类");
			this.classifyPopup.clearSelection();
		}
		// refresh view
		if (noDataView.getVisibility() != View.GONE) {
			noDataView.setVisibility(View.GONE);
		}
		// Start to refresh
		loadingDialog.show();
		// The tab ids are stored only after the refresh has been started, so anything the refresh
		// runs at once still sees the previous ids.
		pullListView.doPullRefreshing(true, 500L);
		selectedTabId = currentTabId;
		this.lastSelectedTabId = lastSelectedTabId;
	}

	/**
	 * 隐藏无数据页面并重新刷新列表,不清除分类筛选
	 */
	static void startRefresh(BillDetailsActivity activity, int currentTabId, int lastSelectedTabId) {
		// Static and given the activity explicitly, so code holding only the activity can restart
		// the load without clearing the classify filter.
		if (activity.noDataView.getVisibility() != View.GONE) {
			activity.noDataView.setVisibility(View.GONE);
		}
		activity.selectedTabId = currentTabId;
		activity.lastSelectedTabId = lastSelectedTabId;
		activity.loadingDialog.show();
		pullListView.doPullRefreshing(true, 500L);
	}

	/**
	 * 按查询类型请求账单列表,未知类型时显示无数据页面
	 */
	static void queryBills(BillDetailsActivity activity, String action, String queryType,
			RecordBaseAdapter loader, boolean clearFirst, String pageNo, String pageNum) {
		// The common header is rebuilt with the login name before every request.
		RequestBuilder.buildCommonHeader(activity, activity.loginName);
		Map<String, String> params = new HashMap<String, String>();
		// PAGE_NUM takes the pageNum argument and PAGE_NO takes pageNo, as strings.
		params.put("PAGE_NUM", pageNum);
		params.put("PAGE_NO", pageNo);
		// Only this action is handled. Any other action sends nothing, leaves the loading dialog
		// as it is and leaves the list untouched.
		if (ApiPaths.TxnApp5080002.equals(action)) {
			// Each query type from "0" to "6" has its own callback class, and "7" and "8" share
			// BillExportCallback. clearFirst empties the adapter before the request, which suits a
			// first page, while false keeps the rows so a later page is appended.
			if ("0".equals(queryType)) {
				params.put("QUERY_TYPE", queryType);
				JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080002, params);
				if (clearFirst) {
					loader.clearRecords();
				}
				HttpClient.getInstance().request(request, new BillStatusCallback(activity, loader, queryType));
			} else if ("4".equals(queryType)) {
				params.put("QUERY_TYPE", queryType);
				JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080002, params);
				if (clearFirst) {
					loader.clearRecords();
				}
				HttpClient.getInstance().request(request, new BillLoadCallback(activity, loader, queryType));
			} else if ("1".equals(queryType)) {
				params.put("QUERY_TYPE", queryType);
				JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080002, params);
				if (clearFirst) {
					loader.clearRecords();
				}
				HttpClient.getInstance().request(request, new BillSortCallback(activity, loader, queryType));
			} else if ("2".equals(queryType)) {
				params.put("QUERY_TYPE", queryType);
				JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080002, params);
				if (clearFirst) {
					loader.clearRecords();
				}
				HttpClient.getInstance().request(request, new BillPageCallback(activity, loader, queryType));
			} else if ("3".equals(queryType)) {
				params.put("QUERY_TYPE", queryType);
				JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080002, params);
				if (clearFirst) {
					loader.clearRecords();
				}
				HttpClient.getInstance().request(request, new BillRetryCallback(activity, loader, queryType));
			} else if ("5".equals(queryType)) {
				params.put("QUERY_TYPE", queryType);
				JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080002, params);
				if (clearFirst) {
					loader.clearRecords();
				}
				HttpClient.getInstance().request(request, new BillFilterCallback(activity, loader, queryType));
			} else if ("6".equals(queryType)) {
				params.put("QUERY_TYPE", queryType);
				JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080002, params);
				if (clearFirst) {
					loader.clearRecords();
				}
				HttpClient.getInstance().request(request, new BillSearchCallback(activity, loader, queryType));
			} else if ("7".equals(queryType) || "8".equals(queryType)) {
				params.put("QUERY_TYPE", queryType);
				JSONObject request = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080002, params);
				if (clearFirst) {
					loader.clearRecords();
				}
				HttpClient.getInstance().request(request, new BillExportCallback(activity, loader, queryType));
			} else {
				// A null or unknown query type ends the load at once: the dialog is hidden, the
				// adapter is emptied, both refresh indicators stop and the no-data view is shown.
				if (activity.loadingDialog.isShowing()) {
					activity.loadingDialog.hide();
				}
				loader.clearRecords();
				pullListView.onPullDownRefreshComplete();
				pullListView.onPullUpRefreshComplete();
				listView.setAdapter(loader);
				activity.noDataView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Check if the JSON Obj is empty
	 */
	private static boolean isEmptyBody(JSONObject body) {
		// True only when the body has no keys; the body must not be null here.
		if (body.length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 重置月份计数
	 */
	static void resetMonthCount(BillDetailsActivity activity) {
		activity.monthCount = 0;
	}

	/**
	 * 加载数据
	 */
	public final void onDataLoaded(Object data,	RecordBaseAdapter loader, String queryType) {

		String month;
		JSONObject body;
		JSONArray resultList;
		JSONObject object;
		JSONObject header;
		String creDt;
		String ordTyp;
		// 图标
		String icon;
		// 金额
		String ordAmt;
		String ordSts;
		String rcvNm;
		String trnNm;
		String ourTyp;
		String bus_typ;

		// The dialog is hidden before any parsing, so it closes on success, on error and on empty
		// results alike.
		if(loadingDialog.isShowing())
			loadingDialog.hide();

		JSONObject paramObject = null;
		if (data != null) {
			paramObject = (JSONObject) data;
			header = (JSONObject) paramObject.opt("responseHeader");  //获取到的响应头
			try {
				// Characters 4 to 6 of SERVER_TIME are taken as the month, which assumes a value
				// starting with a four-digit year and then a two-digit month. A missing header or
				// a value shorter than six characters throws, and the local month is used instead.
				serverMonth = header.optString("SERVER_TIME").substring(4, 6);
			} catch (Exception e) {
				serverMonth = PayCodeUtil.getMonth();
			}
			body = (JSONObject) paramObject.opt("body");
			// An empty first page clears the list and shows the no-data view. An empty later page
			// only stops the indicators and resets pageNo, so the rows already loaded stay. Both
			// paths return before the adapter is set again at the end.
			if (pageNo == 1) {
				if (isEmptyBody(body)) {
					loader.clearRecords();
					pullListView.onPullDownRefreshComplete();
					pullListView.onPullUpRefreshComplete();
					listView.setAdapter(loader);
					noDataView.setVisibility(View.VISIBLE);
					return;
				}
			} else {
				if (isEmptyBody(body)) {
					pullListView.onPullDownRefreshComplete();
					pullListView.onPullUpRefreshComplete();
					pageNo = 1;
					return;
				}
			}
			// 判断响应码是否为成功 000000
			if ("000000".equals(header.opt("RSP_CD"))) {
				resultList = body.optJSONArray("RESULT_LIST");
				for (int i = 0; i < resultList.length(); i++) {
					object = resultList.optJSONObject(i);
					ourTyp = object.optString("OUR_TYP");
					ordTyp = object.optString("ORD_TYP");
					icon = object.optString("ICON");
					String ordNo = object.optString("ORD_NO");
					bus_typ = object.optString("BUS_TYP");
					creDt = object.optString("CRE_DT");
					ordAmt = object.optString("ORD_AMT");
					ordSts = object.optString("ORD_STS");
					rcvNm = object.optString("RCV_NM");
					trnNm = object.optString("TRN_NM");
					
					try{
						trcFlag = object.optString("TRC_FLG");
						capCorg = object.optString("CAP_CORG");
					}catch(Exception e){
						trcFlag = "";
						capCorg = "";
					}


					// Each row holds the record's fields plus QUERY_TYPE, mUserID, JUDGEMONTH and
					// SERVER_TIME_MONTH, which the adapter can read.
					Map<String, String> data_row = new HashMap<String, String>();

					data_row.put("TRC_FLG", trcFlag);
					data_row.put("CAP_CORG", capCorg);
					data_row.put("QUERY_TYPE", queryType);
					data_row.put("ORD_TYP", ordTyp);
					data_row.put("ICON", icon);
					data_row.put("ORD_NO", ordNo);
					data_row.put("BUS_TYP", bus_typ);
					data_row.put("ORD_AMT", ordAmt);
					data_row.put("ORD_STS", ordSts);
					data_row.put("CRE_DT", creDt);
					data_row.put("OUR_TYP", ourTyp);
					data_row.put("RCV_NM", rcvNm);
					data_row.put("TRN_NM", trnNm);
					data_row.put("mUserID", loginName);

					// 判断月份
					month = creDt.substring(4, 6);
					// Example starting with lastMonth "" and monthCount 0, for months m1, m1, m2:
					// the first row makes count 1, sets lastMonth to m1 and gets "yes"; the second
					// gets "no"; the third makes count 2 and gets "yes". From the fourth change
					// on, count exceeds 3, the row gets "no" and lastMonth is not updated, so
					// every later row with another month also adds to the count.
					if (!lastMonth.equals(month)) {
						// 更换月份时计算月份个数
						monthCount++;
						if(monthCount>3){
							judgeMonthFlag = "no";
						}else{
							lastMonth = month;
							judgeMonthFlag = "yes";
						}
					} else {
						judgeMonthFlag = "no";
					}

					data_row.put("JUDGEMONTH", judgeMonthFlag);
					data_row.put("SERVER_TIME_MONTH", serverMonth);
					loader.addRecord(data_row);
				}
				// The scroll position is saved before the adapter is set again below. The message
				// for later pages is queued, so it is handled after this method has returned and
				// the adapter has been reset.
				listFirstVisiblePosition = listView.getFirstVisiblePosition();
				View v = listView.getChildAt(0);
				listFirstVisibleTop = (v == null) ? 0 : listView.getChildAt(0).getTop();
				if (pageNo != 1) {
					Message msg = handler.obtainMessage();
					msg.what = 3;
					handler.sendMessage(msg);
				}
			} else {
				showToast(header.optString("RSP_MSG"));
			}
		} else {
			// A null response is treated as a network failure; the refresh indicators are still
			// stopped below.
			showToast(R.string.network_not_work);
		}
		// Setting the adapter again makes the list show the rows added above.
		pullListView.onPullDownRefreshComplete();
		pullListView.onPullUpRefreshComplete();
		listView.setAdapter(loader);
	}

	@Override
	public void onClick(View v) {

		// The three list tabs restyle and then reload with the current and last tab both set to
		// the clicked id. The classify tab only restyles and opens its popup, which is built once
		// with a listener holding the clicked view and then reused.
		int viewId = v.getId();
		switch (viewId) {
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.btn_detail_all:
			switchTab(viewId);
			refreshTab(viewId, viewId);
			break;
		case R.id.btn_detail_doing:
			switchTab(viewId);
			refreshTab(viewId, viewId);
			break;
		case R.id.btn_detial_waitingpay:
			switchTab(viewId);
			refreshTab(viewId, viewId);
			break;
		case R.id.btn_detail_classify:
			switchTab(viewId);
			if (this.classifyPopup == null) {
				this.classifyPopup = new ClassifyQueryPopup(this);
				this.classifyPopup.setOnItemSelectedListener(new BillTypeSelectListener(this, v));
			}
			this.classifyPopup.showAt(v);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_detail1);
		// Registers this activity in the shared activity list.
		ActivityStack.activities.add(this);

		setHeaderTitle(R.string.TAB_SINGLEDETAIL);
		// Keeps a dialog the base class may already have created.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		// Falls back to an empty Bundle, so the adapters and the USRNO lookup get a Bundle even
		// when the intent had no extras.
		if (extras == null) {
			extras = new Bundle();
		}
		// 列表的 adapter
		allRecordLoader = new BillAdapter(this, extras);
		doingLoader = new ConsumerRecordAdapter(this, extras);
		waitingRecordLoader = new TransferAdapter(this, extras);
		doingRecordLoader = new BillRecordAdapter(this, extras);
		classifyLoader = new ConsumerRecordAdapter(this, extras);

		headerTitle = (TextView) findViewById(R.id.header_title_content);
		allButton = (RelativeLayout) findViewById(R.id.btn_detail_all);
		doingButton = (RelativeLayout) findViewById(R.id.btn_detail_doing);
		classifyButton = (RelativeLayout) findViewById(R.id.btn_detail_classify);
		allText = (TextView) findViewById(R.id.btn_detail_all_tx);
		doingText = (TextView) findViewById(R.id.btn_detail_doing_tx);
		classifyText = (TextView) findViewById(R.id.btn_detail_classify_tx);
		classifyArrow = (ImageView) findViewById(R.id.btn_detail_classify_iv);
		pullListView = (PullToRefreshListView) findViewById(R.id.listView);
		noDataView = (LinearLayout) findViewById(R.id.tv_detail_query_no_data);
		waitingPayText = (TextView) findViewById(R.id.btn_detail_waitingpay_tv);
		waitingPayButton = (RelativeLayout) findViewById(R.id.btn_detial_waitingpay);

		// 返回按钮
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setOnClickListener(this);
		headerTitle.setText(R.string.tv_bill);//账单

		// Pull-up loading is on and scroll loading is off, so the next page loads only on an
		// explicit pull-up.
		pullListView.setPullLoadEnabled(true);
		pullListView.setScrollLoadEnabled(false);
		// 下拉刷新控件内部的 listView
		listView = pullListView.getRefreshableView();
		// listView 分隔线高度设置 0;
		listView.setDividerHeight(0);

		/** 设置监听事件 */
		allButton.setOnClickListener(this);
		doingButton.setOnClickListener(this);
		classifyButton.setOnClickListener(this);
		waitingPayButton.setOnClickListener(this);
		pullListView.setOnRefreshListener(new BillDetailsPullListener(this));
		
		// Needs a logged-in user map under MAP_USER_LOGINED in the application cache; without it
		// the next line fails.
		Map<String, String> globalCfg = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED");
		loginName = globalCfg.get("LOGIN_NAME");
		userNo = (String) extras.get("USRNO");
		// Lets onStart style the All tab once; the refresh below starts before that styling
		// happens.
		firstLoad = true;
		pullListView.doPullRefreshing(true, 500L);
        //手动刷新pullListView最后更新时间的文本
		long currentTime = System.currentTimeMillis();
		String text = null;
		//如果时间值为0则无时间显示
		if (0 == currentTime) {
			text = "";
		} else {
			//显示成如：01-01 12:00
			text = dateFormat.format(new Date(currentTime));
		}
		// The label shows the time this screen was created, in the MM-dd HH:mm pattern.
		pullListView.setLastUpdatedLabel(text);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears the popup's filter selection when the activity is destroyed.
		if (this.classifyPopup != null) {
			this.classifyPopup.clearSelection();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs only on the first start of this instance, so coming back to the screen later keeps
		// whichever tab was chosen.
		if (this.firstLoad) {
			this.selectedTabId = R.id.btn_detail_all;
			this.lastSelectedTabId = R.id.btn_detail_all;
			this.switchTab(R.id.btn_detail_all);
			this.firstLoad = false;
		}
	}

}
