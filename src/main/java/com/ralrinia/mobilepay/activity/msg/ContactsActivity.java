/*
 * Contact list screen. A swipe list backed by BankCardAdapter sits inside a scroll view, with a
 * header add button and an empty-state view. Each onResume reloads page 1 through a TxnApp4080300
 * request handled by ContactsQueryCallback, and reaching the bottom of the scroll view triggers
 * ContactsLoadMoreListener. Deletion has two steps: confirmDeleteContact shows a yes/no popup, and
 * ContactsDeleteClickListener then calls deleteContact, whose ContactsDeleteCallback receives the
 * contact's map. The helper classes reach back through the package-visible fields and methods, and
 * updateEmptyView toggles the empty view and divider lines from the adapter's count.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.BankCardAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.view.MyScrollView;
import com.ralrinia.mobilepay.view.SwipeListView;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContactsActivity extends BaseActivity {
    /* 头部视图组件 */
    // 标题名称：联系人
    private TextView titleText;
    // 关闭按钮
    private ImageView backButton;
    // 添加按钮
    private ImageView addButton;
    /* 滚动视图 */
    MyScrollView scrollView;
    /* 容器列表 */
    SwipeListView contactsList;
    /* 联系人适配器 */
    BankCardAdapter adapter;
    int unusedCount;
    /* 空数据视图 */
    private LinearLayout emptyView;
    private View lineView1, lineView2;

    /**
     * Static, so the page number is shared by every instance of this screen and survives while the
     * class stays loaded. onResume resets it to 1.
     */
    public static int pageNo = 1;
    private final String pageSize = "15";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ActivityStack.activities.add(this);

        // 左上角关闭
        backButton = (ImageView) this.findViewById(R.id.header_btn_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ContactsCloseListener(this));

        // 设置标题
        titleText = (TextView) this.findViewById(R.id.header_title_content);
        titleText.setText(R.string.hz_contacts);

        // 添加一个新的联系人
        addButton = (ImageView) this.findViewById(R.id.iv_common_title_right);
        addButton.setVisibility(View.VISIBLE);
        addButton.setBackgroundResource(R.drawable.button_tjyhk_);
        addButton.setOnClickListener(new ContactsAddListener(this));

        // 滑动列表：联系人
        contactsList = (SwipeListView) this.findViewById(R.id.contacts_listview);
        contactsList.setItemsCanFocus(true);
        contactsList.setDeleteAble(true);
        // 设置滑动视图，上拉需要的
        scrollView = (MyScrollView) this.findViewById(R.id.contacts_scrollview);
        // 空视图
        emptyView = (LinearLayout) this.findViewById(R.id.rofit_nodata);
        // The load-more listener is attached to the scroll view rather than the list because the
        // list is nested inside the scroll view.
        scrollView.setBottomListener(new ContactsLoadMoreListener(this));

        lineView1 = this.findViewById(R.id.lineView1);
        lineView2 = this.findViewById(R.id.lineView2);
        // 定义联系人列表的上下文
        context = this;
        // The adapter receives the width of the list's swipe-revealed right view, so the list must
        // be found and configured before this line.
        adapter = new BankCardAdapter(context, contactsList.getRightViewWidth());
        adapter.setItemClickListener(new ContactsItemSelectListener(this));
        // 设置列表的适配器
        contactsList.setAdapter(adapter);
        // 设置中间联系人列表视图行点击事件的监听
        contactsList.setOnItemClickListener(new ContactsItemClickListener(this));
        // 从基类中取得用户登陆姓名
        Map userLoginMap = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED");
        // userId is the logged-in login name. loadContacts and deleteContact both put it in the
        // request header, so it must be set before the first onResume.
        userId = (String) userLoginMap.get("LOGIN_NAME");
    }

    @Override
    protected void onResume() {
        // Every return to this screen, for example after the add screen closes, restarts at page 1
        // with FLAG "1", so the visible list is rebuilt from the first page.
        pageNo = 1;
        this.loadContacts(Integer.toString(pageNo), pageSize, "1");
        super.onResume();
    }

    /**
     * 加载联系人
     *
     * @param nextPageNo
     * @param pageSize
     * @param queryFlag
     */
    void loadContacts(final String nextPageNo, final String pageSize, final String queryFlag) {
        // The loading dialog is shown here; ContactsQueryCallback receives this activity and
        // handles the reply.
        loadingDialog.show();
        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> formMap = new HashMap<String, String>();
        formMap.put("PAGE_NO", nextPageNo);
        formMap.put("PAGE_NUM", pageSize);
        formMap.put("FLAG", queryFlag);
        JSONObject params = RequestBuilder.buildRequestJson(ApiPaths.TxnApp4080300, formMap);
        HttpClient.getInstance().request(params, new ContactsQueryCallback(this));
    }

    /**
     * 删除联系人
     */
    void deleteContact(String bankCardNo, String mobileNo, Map contact) {
        // Unlike loadContacts, this request shows no loading dialog. The contact map is passed to
        // the callback, which receives it together with this activity.
        RequestBuilder.buildCommonHeader(this, userId);
        Map<String, String> formMap = new HashMap<String, String>();
        formMap.put("COL_MBL_NO", mobileNo);
        formMap.put("BANK_CARD_NO", bankCardNo);
        JSONObject params = RequestBuilder.buildRequestJson(ApiPaths.DELETE_CONTACT, formMap);
        HttpClient.getInstance().request(params, new ContactsDeleteCallback(this, contact));
    }

    /**
     * 弹出删除联系人的确认框
     */
    void confirmDeleteContact(String contactNo, Map contact) {
        // Nothing is sent here; the delete request goes out only when the popup's click listener
        // runs. The dismiss listener receives this activity.
        DialogManager.getInstance()
                .showIconPopup(context, 2, getString(R.string.tv_if_delete_contact), R.string.tv_is, R.string.tv_not,
                        this, new ContactsDeleteClickListener(this, contactNo, contact), new ContactsPopupDismissListener(this));
    }

    // 何时显示空视图
    public final void updateEmptyView() {
        // The divider lines follow the adapter count: they are shown with one or more rows and
        // hidden when the list is empty.
        if (adapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
            lineView1.setVisibility(View.VISIBLE);
            lineView2.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            lineView1.setVisibility(View.GONE);
            lineView2.setVisibility(View.GONE);
        }
    }

    /**
     * listview嵌套scrollview，listview只显示第一行的解决方式
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        BankCardAdapter listAdapter = (BankCardAdapter) listView.getAdapter();
        // The cast throws ClassCastException for any adapter other than BankCardAdapter. A missing
        // adapter leaves the height unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // listAdapter.getCount()返回数据项的数目
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Every row is inflated fresh with a null convertView. measure(0, 0) passes
            // UNSPECIFIED specs, so each row reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // The result overrides the list's layout height so that the enclosing scroll view shows
        // every row.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Row heights plus one divider between each pair: three rows of 60 with a divider of 1
        // give 180 + 2 = 182. With no rows the result is zero.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
