/*
 * Shows the message centre: two tabs with badges over a swipe-to-delete list. onCreate binds the
 * header, tabs, badges and list, builds the adapter with a delete callback, and sets both badges
 * to "9+". Tab clicks go through onClick to selectTab, which restyles the tab backgrounds, labels
 * and badges. setInfoPointState and setNoticePointState each style one badge. onResume always
 * reselects the first tab, and on its first run it also puts two sample rows into the adapter.
 */
package com.ralrinia.mobilepay.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.InfoCentreAdapter;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.entity.CardInfo;
import com.ralrinia.mobilepay.view.SwipeListView;

//消息中心
public class InfoCentreActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds this activity itself, set in onCreate; case 0 of selectTab reads resources through it.
	 */
	private Context context2;
	private SwipeListView listView;
	private InfoCentreAdapter adapter;
	private RelativeLayout infoTab, noticeTab;
	private TextView infoTabText, noticeTabText, infoPoint, noticePoint, titleText;
	private ImageView backButton;
	private String currentType = "1";
	/**
	 * Set to true after the sample rows go in, so later onResume calls don't add them again; a
	 * newly created activity starts with false.
	 */
	private boolean sampleRowsAdded = false;

    /**
     * Accepts either 0 or a tab view id. 0 and R.id.btn_info give the same styling,
     * R.id.btn_notice gives the mirror image, and any other value changes nothing. The selected
     * tab gets the pressed background, white label text and a white badge.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                // 提醒选中状态
                setInfoPointState(true);
                setNoticePointState(false);
                infoTab.setBackgroundResource(R.drawable.hz_mywallet_left_tv_press);
                noticeTab.setBackgroundResource(R.drawable.hz_mywallet_right_tv);
                infoTabText.setTextColor(context2.getResources().getColor(R.color.white));
                noticeTabText.setTextColor(context2.getResources().getColor(R.color.read_pro));
                break;
            case R.id.btn_info:
                setInfoPointState(true);
                setNoticePointState(false);
                infoTab.setBackgroundResource(R.drawable.hz_mywallet_left_tv_press);
                noticeTab.setBackgroundResource(R.drawable.hz_mywallet_right_tv);
                infoTabText.setTextColor(getResources().getColor(R.color.white));
                noticeTabText.setTextColor(getResources().getColor(R.color.read_pro));
                break;
            case R.id.btn_notice:
                setInfoPointState(false);
                setNoticePointState(true);
                infoTab.setBackgroundResource(R.drawable.hz_mywallet_left_tv);
                noticeTab.setBackgroundResource(R.drawable.hz_mywallet_right_tv_press);
                infoTabText.setTextColor(getResources().getColor(R.color.read_pro));
                noticeTabText.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

	/**
	 * 设置红点的状态
	 * 
	 * @param flag
	 *            选中状态
	 */
	private void setInfoPointState(boolean flag) {

		// true styles the badge of the selected tab with a white background and read_pro text;
		// false gives it the red background with white text.
		if (flag) {
			infoPoint.setBackgroundResource(R.drawable.point_white_bg);
			infoPoint.setTextColor(getResources().getColor(R.color.read_pro));

		} else {

			infoPoint.setBackgroundResource(R.drawable.point_red_bg);
			infoPoint.setTextColor(getResources().getColor(R.color.white));

		}

	}

	/**
	 * Applies the same styling rule as setInfoPointState to the notice tab's badge.
	 */
	private void setNoticePointState(boolean flag) {

		if (flag) {

			noticePoint.setBackgroundResource(R.drawable.point_white_bg);
			noticePoint.setTextColor(getResources().getColor(R.color.read_pro));

		} else {

			noticePoint.setBackgroundResource(R.drawable.point_red_bg);
			noticePoint.setTextColor(getResources().getColor(R.color.white));

		}

	}

	@Override
	public void onClick(View v) {
		// Only the two tab views are registered with this listener in onCreate; the back button
		// has its own listener.
		switch (v.getId()) {

		case R.id.btn_info:
			selectTab(R.id.btn_info);
			break;
		case R.id.btn_notice:
			selectTab(R.id.btn_notice);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context2 = this;
		// Registers this activity in the shared ActivityStack list.
		ActivityStack.activities.add(this);
		setContentView(R.layout.activity_info_centre);
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new InfoCentreBackListener(this));
		titleText = (TextView) findViewById(R.id.header_title_content);
		titleText.setText(R.string.user_insure_behoof);
		infoTab = (RelativeLayout) findViewById(R.id.btn_info);
		infoTabText = (TextView) findViewById(R.id.btn_info_tx);
		infoPoint = (TextView) findViewById(R.id.point1);
		noticePoint = (TextView) findViewById(R.id.point2);
		noticeTab = (RelativeLayout) findViewById(R.id.btn_notice);
		noticeTabText = (TextView) findViewById(R.id.btn_notice_tx);
		listView = (SwipeListView) findViewById(R.id.info_listview);
		listView.setItemsCanFocus(true);
		listView.setDeleteAble(true);
		infoTab.setOnClickListener(this);
		noticeTab.setOnClickListener(this);

		// The adapter receives the list's right view width and gets InfoCentreDeleteCallback as
		// its listener.
		adapter = new InfoCentreAdapter(context2, listView.getRightViewWidth());
		adapter.setListener(new InfoCentreDeleteCallback(this));
		listView.setAdapter(adapter);
		// Both badges start with the fixed text "9+" and are made visible whatever the layout set.
		infoPoint.setText("9+");
		noticePoint.setText("9+");
		if (infoPoint.getVisibility() != View.VISIBLE) {

			infoPoint.setVisibility(View.VISIBLE);
		}
		if (noticePoint.getVisibility() != View.VISIBLE) {
			noticePoint.setVisibility(View.VISIBLE);
		}
		
	}



	// 滑动删除例子
    @Override
	public void onResume() {
		super.onResume();
        // Runs on every resume, so returning to this screen always shows the info tab, even if
        // notice was chosen before.
        selectTab(0);
        // Both rows are built on every resume. cardNumber, holderName and bankName carry the
        // title, content and date text, and only c1 is marked selected.
        CardInfo c1 = new CardInfo();
        c1.selected = true;
        c1.verified = false;
        c1.cardNumber = "This is Title";
        c1.holderName = "This is Content";
        c1.bankName = "2015-11-09";
        CardInfo c2 = new CardInfo();
        c2.selected = false;
        c2.verified = false;
        c2.cardNumber = "This is Title";
        c2.holderName = "This is Content";
        c2.bankName = "2015-11-10";

        // addItem appends, so the two rows are added only on the first onResume.
        if (!sampleRowsAdded) {
            adapter.addItem(c1);
            adapter.addItem(c2);
            sampleRowsAdded = true;
        }
	}

}
