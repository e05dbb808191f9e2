/*
 * Shows accumulated income for one financial product. The header amount comes from the
 * YestdayProfit extra, income entries are listed as bars through IncomeBarAdapter, and the title
 * can be changed through a drop-down FinanceQueryPopup. Several updates are not applied directly
 * but posted as numbered messages to a FinanceRofitTotalHandler built with this activity, so they
 * run later from the handler's queue in the order they were sent. Tapping the title, its icon or
 * the icon's layout opens the popup, and choosing an entry calls onIndexSelected, which picks a
 * title string and posts message 11.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.IncomeBarAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.FinanceQueryPopup;
import com.ralrinia.mobilepay.view.IndexSelectListener;
import com.ralrinia.mobilepay.view.MyScrollView;

import java.util.HashMap;
import java.util.Map;

public class FinanceRofitTotalAct extends BaseActivity implements View.OnClickListener, IndexSelectListener {

    private RelativeLayout titleIconLayout;

    private LinearLayout financeLayout; //收益背景

    private ImageView backButton;

    ImageView titleIcon;
    TextView titleContent;

    private TextView todayIncome;

    IncomeBarAdapter adapter;
    ListView rofitListView;
    ImageView noDataIcon;
    TextView noDataText;

    private FinanceQueryPopup popupWindow;

    private MyScrollView scrollView;
    private String productId;
    private String yesterdayProfit;

    private static int initialTab = 1; // 起始Tab,注意起始Tab为1 不是0

    String title;

    private int screenWidth;

    private final String typeCode = "12";


    private boolean firstLoad = true;


    private void showPopup(View v) {
        // The popup is created on the first call and reused afterwards, so its select and dismiss
        // listeners are attached only once.
        if (popupWindow == null) {
            popupWindow = new FinanceQueryPopup(this, (byte) 0);  // 创建Popup
            popupWindow.setOnSelectListener(this);

            popupWindow.setOnDismissListener(new FinanceRofitTotalDismissListener(this));
        }
        popupWindow.showDropDown(v);
        // Message 10 is posted every time the popup is shown, not only the first time.
        handler.sendEmptyMessage(10);
    }

    // 1.创建一个Handler
    Handler handler = new FinanceRofitTotalHandler(FinanceRofitTotalAct.this);

    /**
     * Sets the ListView's layout height to the sum of every item's measured height plus the
     * dividers between items. For example, three items of 60 px with a 2 px divider give 180 + 2 ×
     * 2 = 184 px. The adapter is cast to IncomeBarAdapter, so the list must use that adapter; with
     * no adapter the layout params are left unchanged. Each row is built again through getView
     * with a null convertView and measured with unspecified constraints via measure(0, 0).
     */
    public static void fitListViewHeight(ListView listView) {

        // 获取ListView对应的Adapter
        IncomeBarAdapter listAdapter = (IncomeBarAdapter) listView
                .getAdapter();

        int totalHeight = 0;
        if (listAdapter != null) {
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // 获取ListView的每一个子Item布局
                View listItem = listAdapter.getView(i, null, listView);
                // 测量子Item布局
                listItem.measure(0, 0);
                // 计算总高度
                totalHeight += listItem.getMeasuredHeight();
            }

            // 获取ListView中的布局参数
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // 动态给ListView中的布局参数赋值
            int dividerHeight = listView.getDividerHeight();
            // With an empty adapter the count minus one is -1, which would give minus one divider
            // height. This activity sets the divider to 0 in onCreate, so the term stays zero
            // here.
            int dividerTotalHeight = dividerHeight * (listAdapter.getCount() - 1);
            // 最终高度 =子Item的总高度 + 分割线的总高度
            params.height = totalHeight + dividerTotalHeight;

            // 给ListView的布局参数赋值
            listView.setLayoutParams(params);
        }
    }

    @Override
    public final void onIndexSelected(int id) {
        // The total-income title is the fallback, so an id outside 11–15 still leaves a title set
        // before message 11 is posted.
        title = this.getString(R.string.TV_ROFIT_TOTAL);
        switch (id) {
            case 11:
                title = this.getString(R.string.TV_ROFIT_TOTAL);
                break;
            case 12:
                title = this.getString(R.string.MILLION_COPIES_INCOME);
                break;
            case 13:
                title = this.getString(R.string.week_income);
                break;
            case 14:
                title = this.getString(R.string.TV_ROFIT_LASTMONTH);
                break;
            case 15:
                title = this.getString(R.string.seven_day_year_income_rate);
                break;
            default:
                break;
        }

        // 3.可操作Handler向该handler所属的MessageQueue发消息，这里要UI发消息
        handler.sendEmptyMessage(11);
    }

    /**
     * 根据结果显示或隐藏理财详情区域
     *
     * @param result
     */
    public final void updateFinanceLayout(Map<String, String> result) {
        // An empty map hides the finance area with GONE, so the area also gives up its layout
        // space; any entry at all makes it visible.
        if (result.size() > 0) {
            financeLayout.setVisibility(View.VISIBLE);
        } else {
            financeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.header_btn_back:
                finish();
                break;
            // All three views open the same popup, and each passes itself as the anchor for
            // showDropDown.
            case R.id.rl_title_icon:
                showPopup(arg0);
                break;
            case R.id.iv_title_icon:
                showPopup(arg0);
                break;
            case R.id.header_title_content:
                showPopup(arg0);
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
        setContentView(R.layout.act_finance_rofit_act);

        backButton = (ImageView) this.findViewById(R.id.header_btn_back);
        backButton.setOnClickListener(this);
        titleContent = (TextView) this.findViewById(R.id.header_title_content);
        titleContent.setOnClickListener(this);
        todayIncome = (TextView) this.findViewById(R.id.today_income);
        titleIconLayout = (RelativeLayout) this.findViewById(R.id.rl_title_icon);
        titleIconLayout.setOnClickListener(this);
        titleIcon = (ImageView) this.findViewById(R.id.iv_title_icon);
        titleIcon.setOnClickListener(this);
        rofitListView = (ListView) this.findViewById(R.id.rofit_ListView);
        noDataIcon = (ImageView) this.findViewById(R.id.rofit_nodata);
        noDataText = (TextView) this.findViewById(R.id.tv_nodata);
        financeLayout = (LinearLayout) this.findViewById(R.id.ll_financerofit);
        // The screen width in pixels is read once here and passed to IncomeBarAdapter when the
        // adapter is built.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        adapter = new IncomeBarAdapter(this, this.screenWidth);
        scrollView = (MyScrollView) this.findViewById(R.id.myScrollView);
        rofitListView.setAdapter(adapter);

        // A divider height of 0 makes the divider term in fitListViewHeight zero for this list.
        rofitListView.setDividerHeight(0);
        userId = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
        this.extras = this.getIntent().getExtras();
        // Unlike FinanceTurnOutAct and FinanceOperResultAct, this screen does not return early
        // when extras are missing. productId stays null, and message 12 and the list messages are
        // still posted.
        if (extras == null) {
            showToast("参数异常");
        } else {
            productId = this.extras.getString("ProductId");
            yesterdayProfit = this.extras.getString("YestdayProfit");
            todayIncome.setText(StringUtils.formatMoneyThousands(this.yesterdayProfit));
        }
        // Message 12 is queued before any of the message 13 entries below, and one Handler
        // delivers messages sent this way in the order they were sent.
        this.handler.sendEmptyMessage(12);


        // Each map carries date, income, currently_month and TYPE and becomes the obj of its own
        // message 13. Six such messages follow in the order written.
        Map<String, String> map0 = new HashMap<String, String>();
        map0.put("date", "2015-08-09");
        map0.put("income", "0.40");
        map0.put("currently_month", "yes");
        map0.put("TYPE", "1");
        Message msg0 = this.handler.obtainMessage(13);
        msg0.obj = map0;
        handler.sendMessage(msg0);


        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("date", "2015-08-08");
        map1.put("income", "0.50");
        map1.put("currently_month", "yes");
        map1.put("TYPE", "1");
        Message msg1 = this.handler.obtainMessage(13);
        msg1.obj = map1;
        handler.sendMessage(msg1);

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("date", "2015-08-07");
        map2.put("income", "0.70");
        map2.put("currently_month", "no");
        map2.put("TYPE", "1");
        Message msg2 = this.handler.obtainMessage(13);
        msg2.obj = map2;
        handler.sendMessage(msg2);

        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("date", "2015-07-30");
        map3.put("income", "1.00");
        map3.put("currently_month", "no");
        map3.put("TYPE", "2");
        Message msg3 = this.handler.obtainMessage(13);
        msg3.obj = map3;
        handler.sendMessage(msg3);

        Map<String, String> map4 = new HashMap<String, String>();
        map4.put("date", "2015-07-21");
        map4.put("income", "1.00");
        map4.put("currently_month", "no");
        map4.put("TYPE", "2");
        Message msg4 = this.handler.obtainMessage(13);
        msg4.obj = map4;
        handler.sendMessage(msg4);

        Map<String, String> map5 = new HashMap<String, String>();
        map5.put("date", "2015-07-22");
        map5.put("income", "1.00");
        map5.put("currently_month", "no");
        map5.put("TYPE", "2");
        Message msg5 = this.handler.obtainMessage(13);
        msg5.obj = map5;

        handler.sendMessage(msg5);
    }
}
