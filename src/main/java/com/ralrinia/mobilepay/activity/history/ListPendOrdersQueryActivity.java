/*
 * Shows a user's unpaid orders for roughly the last month. onCreate reads the user id, user number
 * and server time from the extras, works out a start and end date, and sends one query.
 * ListPendOrdersQueryCallback adds the reply's rows to the adapter and their tokens to orders, in
 * the same order. The listener classes in this package share the package-visible fields. The
 * select listener records the tapped row, the delete click listener reads the tick flags and
 * orders to build the delete request, and the item click listener opens the details screen.
 */
package com.ralrinia.mobilepay.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.PendOrderAdapter;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.entity.TokenEntity;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.DateUtil;
import com.ralrinia.mobilepay.util.DateUtils;
import com.ralrinia.mobilepay.view.SwipeListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未支付
 */
public class ListPendOrdersQueryActivity extends BaseActivity {

    /**
     * Static handle to the most recently created screen, set in onCreate and reset to null in
     * onDestroy.
     */
    public static ListPendOrdersQueryActivity instance = null;
	private int pageNo = 1;
	private LinearLayout deleteLayout;//删除的布局  
	
	String userId;
	String userNo;
	private String serverTime;  
	/**
	 * orderNos holds the "^"-joined merchant order numbers built by the delete click listener.
	 */
	String selectedOrderNo,selectedCreateDate, orderNos;
	ImageView emptyView;
	SwipeListView listView;
	PendOrderAdapter adapter;
	int selectedPosition;
	/**
	 * Holds the last raw response map, written by the query callback.
	 */
	Map<String, Object> params = null;
	Map<String, String> selectedOrder = new HashMap<String, String>();
	List<Integer> selectedPositions = new ArrayList<Integer>();
	/**
	 * Has one entry per adapter row, added together with that row, so a row position also indexes
	 * its token here.
	 */
	List<TokenEntity> orders = new ArrayList<TokenEntity>();
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);  
		// Result code 12 from a child screen is passed up with its data and this screen closes, so
		// the code travels back down the stack.
		switch(resultCode){
		case 12:
			setResult(12, data);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_pend_order_query);
		ActivityStack.activities.add(this);
		setHeaderTitle(R.string.HAVE_NOT_DO);
		deleteLayout = (LinearLayout)findViewById(R.id.btn_Delete);
		emptyView = (ImageView) findViewById(R.id.toast);
		listView = (SwipeListView) findViewById(R.id.list_view);
		instance = this;
		// Without extras, the ids stay null and are sent as null parameters.
		if (null != extras) {
			userId = extras.getString("USRID");
			userNo = extras.getString("USRNO");
			serverTime = extras.getString("SERTM");
			Log.v("app----mUserID-1---", userId);
			Log.v("app----mUserNo-1---", userNo);
		}
		
		adapter = new PendOrderAdapter(context, listView.getRightViewWidth());
		adapter.clear();
		listView.setAdapter(adapter);
		
		Date currentDate = new Date();
		String currentDateStr = DateUtils.formatDateCompact(currentDate);
		// A server time longer than eight characters takes precedence. Its first eight characters
		// become ENDDT, and the whole string is parsed as the date the start is computed from.
		if(serverTime != null && serverTime.length() > 8) {
			currentDateStr = serverTime.substring(0, 8);
			currentDate = DateUtil.parseDate(serverTime);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		int currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so its raw value read as a 1-based month is the previous
		// month. For example, index 2 gives "02", making STRDT the same day (or that month's last
		// day when it is shorter) one month before ENDDT.
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DATE);
		
		String ths_mo = currentMonth + "";
		String currentDayStr = currentDay + "";
		// Index 0 means the previous month is December of the year before.
		if(currentMonth == 0){
			currentMonth = 12;
			ths_mo ="12";
			currentYear = currentYear - 1;
		}
		Calendar startMonth = Calendar.getInstance();
		startMonth.clear();
		startMonth.set(currentYear, currentMonth - 1, 1);
		// The day is clamped to the previous month's length, so day 31 against a 30-day month
		// becomes 30.
		if(currentDay > startMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			currentDay = startMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
			currentDayStr = currentDay + "";
		}
		if(currentMonth < 10){
			ths_mo = "0"+ currentMonth;
		}
		if(currentDay < 10) {
			currentDayStr = "0" + currentDay;
		}
		String formatCurrentYear = currentYear + "";
		
		
		Map<String, String> params = new HashMap<String, String>();
		Log.v("app---STRDT", formatCurrentYear + ths_mo+currentDayStr + "--ENDDT--" + currentDateStr);
		params.put("USRNO", userNo);
		params.put("USRID", userId);
		params.put("REG_EMAIL","");
		params.put("STRDT",formatCurrentYear + ths_mo+currentDayStr);
		params.put("ENDDT",currentDateStr);
		params.put("TXNSTS","");
		params.put("PAGNO","1");
		// One page of up to 500 records is requested, so no further pages are fetched.
		params.put("PAGNUM","500");
		loadingDialog.show();
		HttpClient.getInstance().request(ApiPaths.McaPath4080510, params,new ListPendOrdersQueryCallback(this)); 
		
		
		listView.setOnItemClickListener(new ListPendOrdersItemClickListener(this));
		adapter.setListener(new ListPendOrdersSelectListener(this));
		listView.setOnItemDeleteListener(new ListPendOrdersDeleteListener(this));
		deleteLayout.setOnClickListener(new ListPendOrdersDeleteClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pageNo = 1;
		params = null;
		// Cleared only if no newer instance has replaced this one.
		if (instance == this) {
			instance = null;
		}
		loadingDialog.hide();
	}

}
