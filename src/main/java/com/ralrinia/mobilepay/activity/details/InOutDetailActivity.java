/*
 * Shows a pull-to-refresh list of account detail entries. onCreate wires the header buttons, list,
 * adapter and listeners, reads the login name from the application cache, then starts an automatic
 * refresh after 500 ms. Queries go through queryBillDetails, which shows the loading dialog and
 * sends a TxnApp5080013 request answered by InOutQueryCallback. Several views and paging counters
 * are static, so all instances share them and they hold whatever the latest onCreate or query set.
 */
package com.ralrinia.mobilepay.activity.details;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.InOutDetailAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.PullToRefreshListView;
import com.ralrinia.mobilepay.view.dialog.InOutDetailPopup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * @描述 进出帐明细查询
 */
public class InOutDetailActivity extends BaseActivity {

    private TextView titleView;
    ImageView noDataImage;
    TextView noDataText;
    static ImageView rightImageView;
    static PullToRefreshListView pullListView;
    static ListView listView;
    InOutDetailAdapter adapter;
    static int loadedPages;
    static int totalPages;
    /**
     * Kept as a string to match the String values of the request body.
     */
    String pageSize = "15";
    static int pageIndex = 1;
    String startDate;
    String endDate;
    static String defaultType = "0";
    static int selectedPosition;
    static int selectedOffset;
    String totalDrAmount;
    String totalCrAmount;
    private final String emptyText = "";
    InOutDetailPopup progressDialog;
    public static Handler handler = new InOutDetailHandler();// 回调Handler

    // 判断返回的JSON是否为空
    static boolean isEmptyJson(JSONObject object) {
        // Empty means no object or no keys at all; an object whose keys map to empty values still
        // counts as non-empty.
        return object == null || object.length() == 0;
    }

    // 请求服务器
    public final void queryBillDetails(String pageNo, String pageNum,
            String holdDcFlag, String ordType) {
        // Shown before sending; hiding it is left to the response callback.
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(InOutDetailActivity.this, userId);
        Map<String, String> body = new HashMap<String, String>();
        body.put("PAGE_NUM", pageNum);
        body.put("PAGE_NO", pageNo);
        // HLD_DC_FLG and ORD_TYP are passed through exactly as the caller gave them.
        body.put("HLD_DC_FLG", holdDcFlag);
        body.put("ORD_TYP", ordType);
        JSONObject request = RequestBuilder.buildRequestJson(
                ApiPaths.TxnApp5080013, body);
        // pageNo is handed to the callback too, so the response is tied to the page that was asked
        // for.
        HttpClient.getInstance().request(request,
                new InOutQueryCallback(this, pageNo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.activities.add(this);// 存放已打开的Activity
        setContentView(R.layout.act_inoutdetail);
        ImageView btnBack = (ImageView) findViewById(R.id.header_btn_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new BackClickListener(
                InOutDetailActivity.this));

        rightImageView = (ImageView) findViewById(R.id.common_title_content_rigth_iv);
        rightImageView.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.header_title_content);
        titleView.setText(R.string.TV_INOUTDETAIL);

        pullListView = (PullToRefreshListView) findViewById(R.id.listView);
        noDataImage = (ImageView) findViewById(R.id.act_inoutdetail_nodata);
        noDataText = (TextView) findViewById(R.id.tv_nodata);

        adapter = new InOutDetailAdapter(InOutDetailActivity.this, this.extras);

        // Pull-up loading is on and scroll-triggered loading is off, so the next page is fetched
        // only by an explicit pull.
        pullListView.setPullLoadEnabled(true);
        pullListView.setScrollLoadEnabled(false);
        progressDialog = new InOutDetailPopup(InOutDetailActivity.this);
        listView = pullListView.getRefreshableView();
        listView.setAdapter(adapter);

        listView.setDividerHeight(0);

        // 下拉&上拉加载数据监听器
        pullListView
                .setOnRefreshListener(new InOutDetailRefreshListener(
                        InOutDetailActivity.this));
        titleView.setOnClickListener(new InOutDetailFilterClickListener(
                InOutDetailActivity.this));
        rightImageView
                .setOnClickListener(new PopupToggleListener(
                        InOutDetailActivity.this));

        // userId must be set before the first query builds its header; the delayed refresh below
        // runs after this line, so the order holds.
        Map<String, String> userInfo = AndroidApplication
                .getInstance().getStringCache()
                .get("MAP_USER_LOGINED");
        userId = userInfo.get("LOGIN_NAME");

        // Starts a refresh after a 500 ms delay through the refresh listener set above, so the
        // first query runs without user action.
        pullListView.doPullRefreshing(true, 500L);

    }

}
