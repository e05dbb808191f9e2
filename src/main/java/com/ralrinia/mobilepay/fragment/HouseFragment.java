/*
 * Builds a finance home tab with a two-image auto-scrolling banner, a finance/guarantee tab switch
 * and a featured product card whose data arrives through messageHandler. createView wires the
 * views and listeners, sets created and resumed, and calls requestFinanceList, which posts message
 * 1315. FragmentHandler2 then sends the request, and ProductListCallback fills financeBundle and
 * the card. The same handler drives the banner through message 0. It shares currentPage, advImages
 * and advViewPager with AdvPageChangeListener, AdvTouchListener and AdvPagerAdapter. Clicks read
 * financeBundle to open the product, payment or authentication screens.
 */
package com.ralrinia.mobilepay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.account.NoDateActivity;
import com.ralrinia.mobilepay.activity.finance.FinanceAct;
import com.ralrinia.mobilepay.activity.finance.FinanceMsgAct;
import com.ralrinia.mobilepay.activity.finance.PreparePaymentAct;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseFragment;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.view.AdvImageView;
import com.ralrinia.mobilepay.view.AdvLineIndicator;
import com.ralrinia.mobilepay.view.MyImageView;
import com.ralrinia.mobilepay.view.MyViewPager;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 智慧金融
 */
public final class HouseFragment extends BaseFragment implements View.OnClickListener {

	@Override
	protected boolean handleBackPressed() {

		return false;
	}
	
	MyImageView myImageView;
	TextView finaName;

	private LinearLayout titleLayout;
	private RelativeLayout financeTab;
	private TextView financeTabText;
	private RelativeLayout guaranteeTab;
	private TextView guaranteeTabText;
	
	MyViewPager advViewPager;// 滚动图片容器
	
	private AdvPagerAdapter advAdapter;
	AdvLineIndicator advIndicator;
	/**
	 * Index of the banner page to show next. FragmentHandler2 and AdvPageChangeListener both write
	 * it, and either one turns values at or past advImages.size() back to 0.
	 */
	int currentPage = 0;
	/**
	 * Filled with two images in createView before the adapter is attached, so getCount reports 2.
	 */
	List<AdvImageView> advImages;

	private View aptoticFinanceView;
	private View varietyFinanceView;

	private View userJotterView;
	Button transferButton;
	TextView yearIncomeRateText;
	TextView beginMoneyText;
	TextView investPeriodText;
	private View financeContainer;
	private View guaranteeContainer;
	
	RelativeLayout wisdomFinanceLayout;
	TextView  progressRateText;
	ProgressBar progressBar;
	/**
	 * Holds the product fields from ProductListCallback. It is passed as extras to the transfer,
	 * detail and jotter screens and to the real-name flow, which adds COME to it.
	 */
	Bundle financeBundle = new Bundle();
	/**
	 * Carries message 1315 for the product request and message 0 for each banner step; touches and
	 * onDestroy clear it.
	 */
	public Handler messageHandler = new FragmentHandler2(this);

	/**
	 * 视图初始化完成且页面处于恢复状态时，requestFinanceList才发送请求
	 */
	protected boolean resumed;
	/**
	 * Set together with resumed at the end of createView; until then requestFinanceList returns
	 * without sending.
	 */
	protected boolean created;
	

	private int pendingIndex = 0;

	public HouseFragment() {
		messageText = "com.ralrinia.mobilepay.fragment.HouseFragment";
	}
	
	/**
	 * Sends the request through the handler's queue rather than calling it directly, and first
	 * switches the screen to the finance container.
	 */
	public final void requestFinanceList() {

		if (!created || !resumed)
			return;

		updateTabStyle(ACTION_FINANCE);

		Message msg = messageHandler.obtainMessage();
		msg.what = 1315;
		messageHandler.sendMessage(msg);

	}

	@SuppressWarnings("deprecation")
	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_housekeeper, null);
		context = activity;
		myImageView = (MyImageView) rootView.findViewById(R.id.myimageview);
		finaName = (TextView) rootView.findViewById(R.id.fina_name);
		// Created before requestFinanceList runs, since message 1315 shows this dialog and
		// ProductListCallback hides it through HouseFragment.progressDialog.
		progressDialog = newDialog();
		titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);
		financeTab = (RelativeLayout) rootView.findViewById(R.id.btn_finance);
		financeTabText = (TextView) rootView.findViewById(R.id.btn_finance_tx);
		guaranteeTab = (RelativeLayout) rootView.findViewById(R.id.btn_guarantee);
		guaranteeTabText = (TextView) rootView.findViewById(R.id.btn_guarantee_tx);

		//广告条幅控件
		advViewPager = (MyViewPager) rootView.findViewById(R.id.adv_ViewPage);
		advIndicator = (AdvLineIndicator) rootView.findViewById(R.id.adv_Line_Indicator);
		advImages = new ArrayList<AdvImageView>();
		AdvImageView advView1 = new AdvImageView(context);
		AdvImageView advView2 = new AdvImageView(context);
		new AdvImageView(context);
		
		advView1.setImageDrawable(R.drawable.h_zh_burst_money_bur);
		advView2.setImageDrawable(R.drawable.h_zh_small_loan_bur);
		advImages.add(advView1);
		advImages.add(advView2);
		
		// The adapter and indicator come after advImages is filled; the indicator gets one mark
		// per image.
		advAdapter = new AdvPagerAdapter(this);
		advViewPager.setAdapter(advAdapter);
		advViewPager.setOnPageChangeListener(new AdvPageChangeListener(this));
		advIndicator.init(advImages.size());
		advIndicator.setCurrentItem(0);

		// 爆款理财
		aptoticFinanceView = rootView.findViewById(R.id.aptotic_finance);
		// 多样理财
		varietyFinanceView = rootView.findViewById(R.id.variety_finance);

		// 随笔挖财
		userJotterView = rootView.findViewById(R.id.user_jotter);
		transferButton = (Button) rootView.findViewById(R.id.transfer_btn);
		// Stays disabled until ProductListCallback calls PayUiUtils.setButtonStatus with the
		// product's type and state.
		transferButton.setEnabled(false);
		yearIncomeRateText = (TextView) rootView.findViewById(R.id.year_income_rate);
		beginMoneyText = (TextView) rootView.findViewById(R.id.begin_money);
		investPeriodText = (TextView) rootView.findViewById(R.id.invest_period);
		financeContainer = rootView.findViewById(R.id.finance_container);
		guaranteeContainer = rootView.findViewById(R.id.guarantee_container);
		//智慧金融产品详情layout和进度
		wisdomFinanceLayout=(RelativeLayout) rootView.findViewById(R.id.rl_wisdom_finance);
		progressRateText=(TextView) rootView.findViewById(R.id.hz_progress_rate);
		progressBar=(ProgressBar) rootView.findViewById(R.id.hz_progressbar);

		financeTab.setOnClickListener(this);
		guaranteeTab.setOnClickListener(this);
		aptoticFinanceView.setOnClickListener(this);
		varietyFinanceView.setOnClickListener(this);
		userJotterView.setOnClickListener(this);
		transferButton.setOnClickListener(this);
		wisdomFinanceLayout.setOnClickListener(this);

		// Both flags are set here so the first request goes out at once instead of waiting for
		// onResume.
		created = true;
		resumed = true;
		requestFinanceList();

		// Starts the banner loop: FragmentHandler2 shows currentPage and schedules the next step
		// 3000 ms later.
		messageHandler.sendEmptyMessage(0);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true; 
		// Refreshes only when this is MainActivity's current fragment; on first display,
		// createView and onResume can each send 1315.
		if(activity instanceof MainActivity && MainActivity.currentFragment==this){
			requestFinanceList();
		}
	}

	/**
	 * Shares the switch in updateTabStyle with R.id values. Only this case also swaps the
	 * containers and the title background, while the R.id cases restyle just the two tabs.
	 */
	final static int ACTION_FINANCE = 0;

	@SuppressWarnings("deprecation")
	private void updateTabStyle(int action) {

		switch (action) {
		case ACTION_FINANCE:
			// 智慧金融界面
			financeContainer.setVisibility(View.VISIBLE);
			guaranteeContainer.setVisibility(View.GONE);
			titleLayout.setBackgroundResource(R.drawable.h_zh_finance_title_left_bg);

			financeTab.setBackgroundResource(R.drawable.hz_mywallet_left_tv_press);
			guaranteeTab.setBackgroundResource(R.drawable.hz_mywallet_right_tv);
			financeTabText.setTextColor(getResources().getColor(R.color.white));
			guaranteeTabText.setTextColor(getResources().getColor(R.color.read_pro));
			break;
		case R.id.btn_finance:
			financeTab.setBackgroundResource(R.drawable.hz_mywallet_left_tv_press);
			guaranteeTab.setBackgroundResource(R.drawable.hz_mywallet_right_tv);
			financeTabText.setTextColor(getResources().getColor(R.color.white));
			guaranteeTabText.setTextColor(getResources().getColor(R.color.read_pro));
			break;
		case R.id.btn_guarantee:
			// 智慧保障代码界面
			financeTab.setBackgroundResource(R.drawable.hz_mywallet_left_tv);
			guaranteeTab.setBackgroundResource(R.drawable.hz_mywallet_right_tv_press);
			financeTabText.setTextColor(getResources().getColor(R.color.read_pro));
			guaranteeTabText.setTextColor(getResources().getColor(R.color.white));
			break;

		default:
			break;
		}
	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_finance:
			// 智慧金融界面
			financeContainer.setVisibility(View.VISIBLE);
			guaranteeContainer.setVisibility(View.GONE);
			titleLayout.setBackgroundResource(R.drawable.h_zh_finance_title_left_bg);
			updateTabStyle(R.id.btn_finance);
			break;
		case R.id.btn_guarantee:
			// 智慧保障代码界面
			financeContainer.setVisibility(View.GONE);
			guaranteeContainer.setVisibility(View.VISIBLE);
			titleLayout.setBackgroundResource(R.drawable.h_zh_finance_title_right_bg);
			updateTabStyle(R.id.btn_guarantee);
			break;
		case R.id.aptotic_finance:
			// Uses the inherited bundle, not financeBundle; FINANCE_TYPE is an int here, while
			// ProductListCallback stores a string under that key in financeBundle.
			bundle.putInt("FINANCE_TYPE", 6);
			openActivityWithBundle(FinanceAct.class, bundle);
			break;
		case R.id.variety_finance:
			bundle.putInt("FINANCE_TYPE", 8);
			openActivityWithBundle(FinanceAct.class, bundle);
			break;
		case R.id.user_jotter:
			financeBundle.putString("TITLE", getResources().getString(R.string.jotter));
			openActivityWithBundle(NoDateActivity.class, financeBundle);
			break;
		case R.id.transfer_btn:
			// A user who is not logged in gets the login prompt. Otherwise, USER_STATE "8" shows a
			// popup, an unregistered AUTH_STATE asks for real-name authentication, and any other
			// user goes to PreparePaymentAct with request code 1024.
			if (PayUiUtils.isLoggedIn(context)) {
				// This local shadows the inherited bundle field and is the same financeBundle
				// object.
				Bundle bundle = financeBundle;

				if ("8".equals(AndroidApplication.getInstance().getStringCache()
						.get("MAP_USER_LOGINED").get("USER_STATE"))) {
					DialogManager
							.getInstance()
							.showSimplePopup(context,
									context.getString(R.string.hz_user_state_8),
									activity,
									new DialogConfirmListener2(this),
									new EmptyClickListener(this));
				} else if (RealNameLevels
						.isUnregistered(AndroidApplication.getInstance()
								.getStringCache().get("MAP_USER_LOGINED")
								.get("AUTH_STATE"))) {// 实名没认证跳入实名认证输入页面
					DialogManager.getInstance().showConfirm(activity,
							getString(R.string.hz_auth_msg),
									new RealNameAuthClickListener2(this,
											bundle),
									new DialogCloseListener(this));
				} else {
					openActivityWithBundleForResult(PreparePaymentAct.class, bundle, 1024);
				}

			} else {
				PayUiUtils.showLoginPromptForBase(this);
			}

			break;
		case R.id.rl_wisdom_finance:
			// Opens the product details with the same financeBundle and request code 1024 as the
			// payment flow.
			openActivityWithBundleForResult(FinanceMsgAct.class, financeBundle, 1024);
			break;
			

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears queued banner steps and product requests so none of them runs after the fragment
		// is destroyed.
		if (messageHandler != null)
			messageHandler.removeCallbacksAndMessages(null);
	}
}
