/*
 * Drives a two-tab page whose "boon" and "live" tabs swap between two content containers, recolor
 * the tab buttons and switch the title background. createView inflates the layout and routes
 * clicks from the two tabs, the transfer button and six service buttons to this fragment's
 * onClick. When the user is logged in, it also caches AUTH_STATE and USER_STATE from the
 * application's string cache. onShow and resetTab both return the page to the first tab through
 * selectTab(0). The transfer button needs a logged-in user, and for user state "8" it shows a
 * popup instead of opening TransferWaySelectActivity.
 */
package com.ralrinia.mobilepay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.transfer.TransferWaySelectActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseFragment;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.view.dialog.DialogManager;


public final class BillDetailsFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout titleLayout;

	private RelativeLayout boonButton, liveButton;
	private TextView boonText, liveText;
	private View boonContainer, liveContainer;

	private View transferButton;

	private View creditButton, commonwealButton, phoneRechargeButton, utilitiesButton,
			luckDialButton, remunerationButton;
	public BillDetailsFragment() {
		// MainActivity.switchFragment looks for the substring "BillDetailsFragment" in messageText
		// to decide to call resetTab when this fragment is shown again.
		messageText = "com.ralrinia.mobilepay.fragment.BillDetailsFragment";
	}

	@Override
	public final View createView(LayoutInflater inflater) {
		// The layout is inflated with no parent, and context is taken from the hosting activity so
		// the later login checks and dialogs can use it.
		rootView = inflater.inflate(R.layout.fragment_detail2, null);
		context = activity;

		titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);
		boonButton = (RelativeLayout) rootView.findViewById(R.id.btn_boon);
		boonText = (TextView) rootView.findViewById(R.id.btn_boon_tx);
		liveButton = (RelativeLayout) rootView.findViewById(R.id.btn_live);
		liveText = (TextView) rootView.findViewById(R.id.btn_live_tx);
		boonContainer = rootView.findViewById(R.id.boon_container);
		liveContainer = rootView.findViewById(R.id.live_container);
		transferButton = rootView.findViewById(R.id.btn_transfer);

		creditButton = rootView.findViewById(R.id.credit_payment);
		commonwealButton = rootView.findViewById(R.id.btn_commonweal);
		phoneRechargeButton = rootView.findViewById(R.id.btn_phone_recharge);
		utilitiesButton = rootView.findViewById(R.id.btn_water_eletricity_coal);
		luckDialButton = rootView.findViewById(R.id.btn_luck_dial);
		remunerationButton = rootView.findViewById(R.id.btn_remuneration);
		
		progressDialog = newDialog();

		boonButton.setOnClickListener(this);
		liveButton.setOnClickListener(this);

		creditButton.setOnClickListener(this);
		commonwealButton.setOnClickListener(this);
		phoneRechargeButton.setOnClickListener(this);
		utilitiesButton.setOnClickListener(this);
		luckDialButton.setOnClickListener(this);
		remunerationButton.setOnClickListener(this);
		transferButton.setOnClickListener(this);

		// 已登录
		if (PayUiUtils.isLoggedIn(context)) {
			if (bundle == null) {
				bundle = new Bundle();
			}
			authState = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")
					.get("AUTH_STATE");
			hintText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED")
					.get("USER_STATE");
		}

		return rootView;
	}

	@Override
	public final void onShow() {
		super.onShow();
		// Every time the page is shown it goes back to the boon tab, whatever tab was chosen last.
		selectTab(0);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_boon:
			// selectTab with a button id only restyles the buttons, so container visibility and
			// the title background have to be set here first.
			boonContainer.setVisibility(View.VISIBLE);
			liveContainer.setVisibility(View.GONE);
			titleLayout.setBackgroundResource(R.drawable.h_zh_finance_title_left_bg);
			selectTab(R.id.btn_boon);
			break;
		case R.id.btn_live:
			boonContainer.setVisibility(View.GONE);
			liveContainer.setVisibility(View.VISIBLE);
			titleLayout.setBackgroundResource(R.drawable.h_zh_finance_title_right_bg);
			selectTab(R.id.btn_live);
			break;
		case R.id.btn_transfer:

			//已登录
			if (PayUiUtils.isLoggedIn(context)) {
				// hintText holds USER_STATE. The value "8" shows the hz_user_state_8 popup, whose
				// confirm listener only dismisses it and whose cancel listener does nothing, so
				// the transfer screen is not opened on this path.
				if ("8".equals(hintText)) {
					DialogManager.getInstance().showSimplePopup(context, context.getString(R.string.hz_user_state_8), activity,
							new BillDialogConfirmListener(this), new BillDialogCancelListener(this));
				} else {
					// Opens the transfer-way screen for a result with request code 100, passing
					// the bundle built in createView.
					openActivityWithBundleForResult(TransferWaySelectActivity.class, bundle, 100);
				}
			} else {//未登录
				PayUiUtils.showLoginPrompt(activity);
			}
			break;
		// Each of the six service buttons only shows a "coming soon" toast.
		case R.id.credit_payment:
			showToast("敬请期待");
			break;
		case R.id.btn_commonweal:
			showToast("敬请期待");
			break;
		case R.id.btn_phone_recharge:
			showToast("敬请期待");
			break;
		case R.id.btn_water_eletricity_coal:
			showToast("敬请期待");
			break;
		case R.id.btn_luck_dial:
			showToast("敬请期待");
			break;
		case R.id.btn_remuneration:
			showToast("敬请期待");
			break;
		default:
			break;
		}
	}

	/**
	 * Takes 0 or a tab button id; any other value falls through and changes nothing.
	 */
	private void selectTab(int select) {
		// Case 0 is the default state and, unlike the button ids, also sets container visibility.
		// It also sets titleLayout's background to match the first tab.
		switch (select) {
		case 0:
			// 默认选中项，同时显示对应内容
			boonContainer.setVisibility(View.VISIBLE);
			liveContainer.setVisibility(View.GONE);
			titleLayout.setBackgroundResource(R.drawable.h_zh_finance_title_left_bg);

			boonButton.setBackgroundResource(R.drawable.hz_mywallet_left_tv_press);

			liveButton.setBackgroundResource(R.drawable.hz_mywallet_right_tv);

			boonText.setTextColor(getResources().getColor(R.color.white));
			liveText.setTextColor(getResources().getColor(R.color.read_pro));

			break;
		case R.id.btn_boon:

			boonButton.setBackgroundResource(R.drawable.hz_mywallet_left_tv_press);

			liveButton.setBackgroundResource(R.drawable.hz_mywallet_right_tv);

			boonText.setTextColor(getResources().getColor(R.color.white));
			liveText.setTextColor(getResources().getColor(R.color.read_pro));

			break;
		case R.id.btn_live:

			boonButton.setBackgroundResource(R.drawable.hz_mywallet_left_tv);

			liveButton.setBackgroundResource(R.drawable.hz_mywallet_right_tv_press);

			boonText.setTextColor(getResources().getColor(R.color.read_pro));
			liveText.setTextColor(getResources().getColor(R.color.white));

			break;
		default:
			break;
		}
	}

	private String authState;

	@Override
	protected final boolean handleBackPressed() {
		return false;
	}

	/**
	 * 重置成默认选中项
	 */
	public final void resetTab() {
		// MainActivity.switchFragment calls this when the already-added fragment is shown again.
		selectTab(0);
	}

}
