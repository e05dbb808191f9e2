/*
 * Message list on a pull-to-refresh list view. onCreate sets up the header, turns on pull-up
 * loading with scroll loading off, starts a pull refresh and attaches MsgDynamicLoadListener, with
 * the "msg" page count starting at 0. showMessages sets an adapter on the inner list, records the
 * page count for a type, adds ten generated records per page, ends both refresh states and updates
 * the last-refresh label. onActivityResult passes a result code of 12 back to this screen's caller
 * and closes the screen.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.MessageAdapter;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.view.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MsgDynamicActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText;
    PullToRefreshListView refreshListView;
    MessageAdapter msgAdapter;
    ListView innerListView;
    /**
     * Formats the refresh label as month-day and 24-hour hour:minute, in the device's default time
     * zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    //当前类型的页码
    HashMap<String, Integer> pageCounts = new HashMap<String, Integer>();

    /**
     * 更新最后刷新时间
     */
    final void updateLastRefreshTime() {
        long now = System.currentTimeMillis();
        String text = (0L == now) ? "" : dateFormat.format(new Date(now));
        refreshListView.setLastUpdatedLabel(text);
    }

    /**
     * 填充消息列表并结束刷新
     */
    void showMessages(String type, int pageCount, MessageAdapter listAdapter) {
        // The pageCount passed for a type replaces the value stored for it; the map does not add
        // to it.
        innerListView.setAdapter(listAdapter);
        pageCounts.put(type, pageCount);
        // Example: a pageCount of 2 gives 20 records, indexed 0 to 19.
        int total = pageCount * 10;
        for (int index = 0; index < total; index++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("MSG_THEME", "主题" + index);
            item.put("MSG_TIME", "时间" + index);
            item.put("MSG_desc", "描述" + index);
            // Even indexes store their own index under "i" and odd indexes store "1". For example,
            // index 4 gets "4" and index 5 gets "1".
            if (index % 2 == 0) {
                item.put("i", String.valueOf(index));
            } else {
                item.put("i", "1");
            }
            listAdapter.addRecord(item);
        }
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        this.updateLastRefreshTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning 12 closes this screen too and forwards the same result code and
        // data to the screen that opened it.
        if (resultCode == 12) {
            this.setResult(12, data);
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.header_btn_back:
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_dynamic);

        backButton = (ImageView) this.findViewById(R.id.header_btn_back);
        titleText = (TextView) this.findViewById(R.id.header_title_content);
        titleText.setText(this.getString(R.string.dynamic_msg));
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.listView);

        // intent is a base-class field, so its extras must be available by the time this line
        // runs.
        msgAdapter = new MessageAdapter(this, intent.getExtras());
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(false);
        this.updateLastRefreshTime();
        refreshListView.doPullRefreshing(true, 500);
        backButton.setOnClickListener(this);

        innerListView = (ListView) refreshListView.getRefreshableView();
        // The "msg" page count starts at 0 before the refresh listener is attached.
        pageCounts.put("msg", 0);
        refreshListView.setOnRefreshListener(new MsgDynamicLoadListener(this));
    }
}
