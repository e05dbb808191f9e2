/*
 * Shows the lottery prize announcement screen for two phases and can open a winner list dialog for
 * either. onCreate reads the logged-in user's LOGIN_NAME and USER_NO from the string cache, then
 * sends three requests. 6080008 goes with an empty body to LotteryDateCallback, and 6080003 goes
 * for lotteries 10001 and 10002 to PhaseStatusCallback. Tapping a phase row builds a dialog around
 * prizeListView and prizeList and requests that phase's winners with 6080004. Every request path
 * shows loadingDialog and builds the common header from loginName before building its body.
 */
package com.ralrinia.mobilepay.activity.draw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.adapter.PrizeAdapter;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.entity.KeyValueEntity;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PrizeActivity extends BaseActivity implements View.OnClickListener {
	int[] prizeTypes = { 1, 2, 3 };
	int[] phaseTitles = { R.string.first_phase, R.string.second_phase };
	String firstPhaseTime, firstPhaseEndTime, secondPhaseTime, secondPhaseEndTime;
	/**
	 * Shared list that backs the adapter of every prize dialog opened from this activity.
	 */
	List<KeyValueEntity> prizeList = new ArrayList<KeyValueEntity>();

	private ImageView closeIcon;
	ImageView emptyView;
	ListView prizeListView;
	private ImageView backButton;
	private String loginName;
	String userNo12, lotteryUserId, lotteryCount, firstPhaseCount;
	private TextView titleView, firstTitleView, secondTitleView, dialogTitleView;
	TextView firstLotteryTimeView, secondLotteryTimeView, firstLuckNumView, secondLuckNumView;
	LinearLayout watchLayout, phoneLayout, luckNumLayout, prizeLayout;
	RelativeLayout firstPhaseLayout, secondPhaseLayout;

	private void showPrizeDialog(String prizeType) {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.prize_dialog, null);
		dialogTitleView = (TextView) dialogView.findViewById(R.id.detail_dialog_title);

		// Only "1" selects phase one, lottery 10001 with phaseTitles[0]; any other value,
		// including null, selects phase two.
		if ("1".equals(prizeType)) {
			// Sends request 6080004 for this lottery. WinnerListCallback handles the reply and
			// gives the list below a new adapter with the winners.
			requestPrizeInfo("10001");
			dialogTitleView.setText(phaseTitles[0]);
		} else {
			requestPrizeInfo("10002");
			dialogTitleView.setText(phaseTitles[1]);
		}
		closeIcon = (ImageView) dialogView.findViewById(R.id.iv_finish);
		prizeListView = (ListView) dialogView.findViewById(R.id.lv_prize_dialog);
		// The adapter wraps the activity's prizeList field, so every dialog shows the same list
		// object.
		PrizeAdapter adapter = new PrizeAdapter(this, prizeList);
		prizeListView.setAdapter(adapter);
		Dialog dialog = (new AlertDialog.Builder(this)).setView(dialogView).create();
		dialog.show();
		// The close icon gets a DialogDismissListener holding both this activity and the dialog
		// just created.
		closeIcon.setOnClickListener(new DialogDismissListener(this, dialog));
	}

	private void requestPrizeInfo(String lotteryId) {
		loadingDialog.show();
		// The common header is built from loginName before the body, in the same order as the
		// other two request paths.
		RequestBuilder.buildCommonHeader(this, loginName);

		// build request json body
		Map<String, String> jsonBody = new HashMap<String, String>();
		jsonBody.put("lotteryId", lotteryId);
		JSONObject body = RequestBuilder.buildRequestJson(ApiPaths.TxnApp6080004, jsonBody);
		HttpClient httpClient = HttpClient.getInstance();
		httpClient.request(body, new WinnerListCallback(this));
	}

	/**
	 * Sends request 6080003 with the user's USER_NO. PhaseStatusCallback keeps
	 * lotteryId so each reply can be tied to its phase.
	 */
	private void requestLotteryUserInfo(String lotteryId) {
		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, loginName);

		// build request json body
		Map<String, String> jsonBody = new HashMap<String, String>();
		jsonBody.put("lotteryId", lotteryId);
		// userNo12 is read in onCreate before either call to this method, so here it holds the
		// cached USER_NO.
		jsonBody.put("lotteryUserId", userNo12);

		JSONObject body = RequestBuilder.buildRequestJson(ApiPaths.TxnApp6080003, jsonBody);

		HttpClient httpClient = HttpClient.getInstance();
		httpClient.request(body, new PhaseStatusCallback(this, lotteryId));
	}

	@Override
	public void onClick(View v) {
		// Only the two phase rows are handled: the first opens phase 1 and the second phase 2;
		// other ids are ignored.
		switch (v.getId()) {
		case R.id.item_prize_detail_rl:
			showPrizeDialog("1");
			break;
		case R.id.item_prize_detail_rl2:
			showPrizeDialog("2");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prize);
		ActivityStack.activities.add(this);
		ActivityStack.closedActivities.add(this);
		backButton = (ImageView) findViewById(R.id.header_btn_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.header_title_content);
		firstTitleView = (TextView) findViewById(R.id.prize_title1);
		secondTitleView = (TextView) findViewById(R.id.prize_title2);
		firstLotteryTimeView = (TextView) findViewById(R.id.prize_lottery_time);
		secondLotteryTimeView = (TextView) findViewById(R.id.prize_lottery_time2);
		firstLuckNumView = (TextView) findViewById(R.id.prize_luck_num);
		secondLuckNumView = (TextView) findViewById(R.id.prize_luck_num2);
		emptyView = (ImageView) findViewById(R.id.act_finance_nodata);

		firstPhaseLayout = (RelativeLayout) findViewById(R.id.item_prize_detail_rl);
		secondPhaseLayout = (RelativeLayout) findViewById(R.id.item_prize_detail_rl2);
		firstPhaseLayout.setOnClickListener(this);
		secondPhaseLayout.setOnClickListener(this);
		prizeLayout = (LinearLayout) findViewById(R.id.ll_prize);
		watchLayout = (LinearLayout) findViewById(R.id.ll_watch);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
		luckNumLayout = (LinearLayout) findViewById(R.id.ll_luck_num);

		// Both values come from the MAP_USER_LOGINED cache entry and must be read before the
		// requests below, which use them in the header and the 6080003 body.
		loginName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")
				.get("LOGIN_NAME");
		userNo12 = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")
				.get("USER_NO");
		titleView.setText(getString(R.string.draw_publish));
		firstTitleView.setText(R.string.first_phase);
		secondTitleView.setText(R.string.second_phase);

		loadingDialog.show();
		RequestBuilder.buildCommonHeader(this, loginName);

		// build request json body
		Map<String, String> jsonBody = new HashMap<String, String>();

		// The 6080008 request carries an empty body map; its only caller-specific data is the
		// header built from loginName.
		JSONObject body = RequestBuilder.buildRequestJson(ApiPaths.TxnApp6080008, jsonBody);

		HttpClient httpClient = HttpClient.getInstance();
		httpClient.request(body, new LotteryDateCallback(this));
		// Both phase status requests go out right after the 6080008 request, each with its own
		// PhaseStatusCallback tied to its lottery id.
		requestLotteryUserInfo("10001");
		requestLotteryUserInfo("10002");
	}
}
