/*
 * Shows a paged, pull-to-refresh list of fund products of one type. onCreate picks the type from
 * the FINANCE_TYPE extra: 6, the default, means code "02" and shows the list, while any other
 * value means "01" and shows the container instead. onResume clears the adapter and requests page
 * 1 for any code except "01". loadFinanceList sends the request and passes the page number to
 * FinanceListCallback, and finishRefresh ends both pull states and stamps the refresh time.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.FinanceListAdapter;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基金产品查询的列表
 */
public class FinanceAct extends BaseActivity implements View.OnClickListener {

	private FrameLayout container;
	ImageView noDataImage;
	
	private ListView listView;
	PullToRefreshListView pullRefreshList;
	FinanceListAdapter adapter;
	
	private int financeType = 0;
	private final String pageSize = "15";
	/**
	 * Page to request next; onResume sets it back to 1 after clearing the adapter, so page 1
	 * replaces the old rows instead of being appended.
	 */
	int pageNumber = 1;
	/**
	 * Sent as FUN_PRO_TYPE; the value "01" also stops onResume from reloading the list.
	 */
	String financeTypeCode = "02";
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");		// 刷新时间的显示格式
	
	private Handler handler = new FinanceHandler(this);

	/**
	 * Static route into the private loader, so other classes in the package that hold the activity
	 * can request a page.
	 */
	static void requestFinanceList(FinanceAct act, String financetype, String pagesize, int pagenumber) {
		act.loadFinanceList(financetype, pagesize, pagenumber);
	}

	/**
	 * 分页加载理财列表
	 */
	private void loadFinanceList(String financetype, String pagesize, int pagenumber) {
		loadingDialog.show();
		// The common header is built with an empty user id, unlike the asset screen, which passes
		// the logged-in user.
		RequestBuilder.buildCommonHeader(this, "");

		Map<String, String> params = new HashMap<String, String>();
		params.put("FUN_PRO_TYPE", financetype);
		params.put("PageNumber", Integer.toString(pagenumber));
		params.put("PageSize", pagesize);
		JSONObject json = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080015, params);
		// The callback is given the page number that was requested, along with the activity.
		HttpClient.getInstance().request(json, new FinanceListCallback(this, pagenumber));
	}

	/**
	 * 将当前时间设为列表的最后刷新时间
	 */
	static void updateLastUpdatedLabel(FinanceAct act) {
		long currentTimeMillis = System.currentTimeMillis();
		// A zero timestamp gives an empty label; any other time is formatted with dateFormat's
		// MM-dd HH:mm pattern.
		String label = 0L == currentTimeMillis ? "" : act.dateFormat.format(new Date(currentTimeMillis));
		act.pullRefreshList.setLastUpdatedLabel(label);
	}
	
	/**
	 * 结束下拉和上拉刷新并记下刷新时间
	 */
	final void finishRefresh() {
		// Both completions are called, so the list leaves whichever pull state started the
		// refresh.
		pullRefreshList.onPullDownRefreshComplete();
		pullRefreshList.onPullUpRefreshComplete();
		updateLastUpdatedLabel(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 关闭
			case R.id.header_btn_back:
				this.finish();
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
		setContentView(R.layout.act_finance);
		ImageView btnClose = (ImageView) findViewById(R.id.header_btn_back);
		btnClose.setVisibility(View.VISIBLE);
		btnClose.setBackgroundResource(R.drawable.header_left_bk2);
		btnClose.setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.rl_common_title)).setBackgroundResource(R.color.white);
		
		extras = getIntent().getExtras();
		container = (FrameLayout) findViewById(R.id.fl);
		
		// A missing bundle is replaced, so getInt and the adapter below always get a non-null
		// Bundle.
		if (extras == null) {
			extras = new Bundle();
		}
		
		financeType = extras.getInt("FINANCE_TYPE", 6);
		// header title
		TextView headerTitle = (TextView) findViewById(R.id.header_title_content);
		headerTitle.setTextColor(getResources().getColor(R.color.general_textcolor));
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.finance_ListView);
		noDataImage = (ImageView) findViewById(R.id.act_finance_nodata);
		if (6 == financeType) {
			headerTitle.setText(R.string.user_aptotic_finance);
			financeTypeCode = "02";
			container.setVisibility(View.GONE);
		} else {
			headerTitle.setText(R.string.user_variety_finance);
			financeTypeCode = "01";
			container.setVisibility(View.VISIBLE);
			pullRefreshList.setVisibility(View.GONE);
		}
		
		// The adapter receives the same extras bundle the activity read FINANCE_TYPE from.
		adapter = new FinanceListAdapter(this, extras);
		pullRefreshList.setPullLoadEnabled(true);
		pullRefreshList.setPullRefreshEnabled(true);
		// Loading more needs an explicit pull up; reaching the end of the list by scrolling does
		// not trigger it.
		pullRefreshList.setScrollLoadEnabled(false);
		
		pullRefreshList.setOnRefreshListener(new ListRefreshListener(this));
		
		listView = (ListView) pullRefreshList.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (!financeTypeCode.equals("01")) {
			adapter.clearRecords();
			pageNumber = 1;
			loadFinanceList(financeTypeCode, pageSize, pageNumber);
		}
	}
}
