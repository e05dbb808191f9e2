/*
 * Builds and drives the wallet tab. It shows a logged-in or logged-out header, the asset totals, a
 * three-image banner, a featured finance product card, and entries for finance, recharge, transfer
 * and lottery screens. createView wires the views and listeners, marks the view ready and visible,
 * calls refreshData and starts the banner with message 0. Data loading runs through walletHandler
 * messages. 1314 reloads cached user info and then queries products, and 1315 only queries. The
 * product callback fills financeBundle and answers with 1316. Small listener and callback classes
 * hold this fragment and reach its package-private fields.
 */
package com.ralrinia.mobilepay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.account.NoDateActivity;
import com.ralrinia.mobilepay.activity.account.SetActivity;
import com.ralrinia.mobilepay.activity.draw.LuckDrawActivity;
import com.ralrinia.mobilepay.activity.finance.FinanceAct;
import com.ralrinia.mobilepay.activity.finance.FinanceMsgAct;
import com.ralrinia.mobilepay.activity.login.LoginActivity;
import com.ralrinia.mobilepay.activity.transfer.TransferWaySelectActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseFragment;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.net.HttpClient;
import com.ralrinia.mobilepay.util.ImageLoader;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.util.RequestBuilder;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.AdvImageView;
import com.ralrinia.mobilepay.view.AdvLineIndicator;
import com.ralrinia.mobilepay.view.MyViewPager;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的钱包
 */
public final class WalletFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Index of the next banner page; WalletHandler wraps it back to 0 and advances it modulo 3.
	 */
	int advIndex = 0;
	/**
	 * balance starts at "0.00" and is overwritten from the cached login map by refreshUserInfo.
	 */
	private String balance = "0.00", allAssetDefault = "0.00",
			yesterdayProfitDefault = "0.00", cardCountDefault = "0", userNo;
	private View more, aptoticFinanceView, varietyFinanceView,
			insureBehoofView, boonAreaView, rechargeView, transferView;
	private TextView totalAssetText, incomeText, financeNamText;
	private ImageView headerDotIcon, avatarIcon,financeIconImg;
	private LinearLayout assetLayout,ll_praise2,
	// 未登录布局：
	unloginLayout, unloginPart2;
	private RelativeLayout unloginPart1, title;
	/**
	 * Set through setMoreClickListener; while it is null, tapping the more-products entry does
	 * nothing.
	 */
	private View.OnClickListener moreClickListener;
	/**
	 * The three banner images built in createView; the indicator is sized from this list.
	 */
	List<AdvImageView> advImages;
	AdvImageView advImage;
	MyViewPager advPager;
	private BannerPagerAdapter advAdapter;
	AdvLineIndicator advIndicator;

	private static boolean isRefreshNeeded = false;  

	/**
	 * Sets the inherited messageText field to a fixed class-name string.
	 */
	public WalletFragment() {
		messageText = "com.ralrinia.mobilepay.fragment.MywalletFragment";
	}
   
	private View morePraiseView;
	private TextView yearReturnYield, investDeadline;

	View wisdomFinanceView;

	/**
	 * Returns false for every back press.
	 */
	@Override
	protected final boolean handleBackPressed() {
		return false;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_pay, null);
		context = activity;

		// The inherited bundle serves as extras for most screens opened here, so it is created
		// only when still null.
		if (bundle == null) {
			bundle = new Bundle();
		}
		  
		title = (RelativeLayout) rootView.findViewById(R.id.menu_title);
		
			title.setBackgroundResource(R.drawable.hz_mainfragment_title1);

		headerDotIcon = (ImageView) rootView
				.findViewById(R.id.header_btn_lefticon_dot);
		assetLayout = (LinearLayout) rootView
				.findViewById(R.id.fragment_pay_asset);
		
			View titleLine = (View) rootView
					.findViewById(R.id.title_line);
			titleLine.setVisibility(View.VISIBLE);
			titleLine.setBackgroundColor(context.getResources().getColor(R.color.view_line));
		
		// This local TextView named title shadows the RelativeLayout field for the rest of the
		// method; setLoginViewsVisible uses the field.
		TextView title = (TextView) rootView
				.findViewById(R.id.header_title_content);
		title.setText(R.string.hez_purse);
		title.setTextColor(getResources().getColor(R.color.general_textcolor));
		financeNamText = (TextView) rootView.findViewById(R.id.fragment_pay_fin_name);

		avatarIcon = (ImageView) rootView
				.findViewById(R.id.header_btn_lefticon);
		avatarIcon.setVisibility(View.VISIBLE);
		headerDotIcon.setVisibility(View.VISIBLE);

		unloginPart1 = (RelativeLayout) rootView
				.findViewById(R.id.fragment_pay_unlogin_part1);
		unloginPart2 = (LinearLayout) rootView
				.findViewById(R.id.fragment_pay_unlogin_part2);
		unloginLayout = (LinearLayout) rootView
				.findViewById(R.id.hz_unlogin_ly);
		// 创建进度刷
		progressDialog = newDialog();

		avatarIcon.setOnClickListener(this);
		totalAssetText = (TextView) rootView.findViewById(R.id.user_all_asset);
		incomeText = (TextView) rootView.findViewById(R.id.user_income);

		advPager = (MyViewPager) rootView.findViewById(R.id.adv_ViewPage);
		advIndicator = (AdvLineIndicator) rootView
				.findViewById(R.id.adv_Line_Indicator);

		// 广告图片资源添加
		advImages = new ArrayList<AdvImageView>();
		// 广告图片实例化
		AdvImageView firstAdvImage =  new AdvImageView(context);
		AdvImageView tweAdvImage = new AdvImageView(context);
		AdvImageView threeAdvImage = new AdvImageView(context);
		
		   firstAdvImage.setImageDrawable(R.drawable.h_zh_burst_money_bur_first);
		   tweAdvImage.setImageDrawable(R.drawable.h_zh_small_loan_first);
		   threeAdvImage.setImageDrawable(R.drawable.h_zh_telephone_fare);
		   //添加URL
		   firstAdvImage.setUrl("cxa';p .baidu1.com");
		   tweAdvImage.setUrl("www.baidu2.com");
		   threeAdvImage.setUrl("www.baidu3.com");
		   //添加广告图片组
		   advImages.add(firstAdvImage);
		   advImages.add(tweAdvImage);
		   advImages.add(threeAdvImage);
		
		advAdapter = new BannerPagerAdapter(this);
		advPager.setAdapter(advAdapter);

		advPager.setOnPageChangeListener(new PageChangeListener(this));
		// The indicator gets one mark per banner image, three here, and starts on the first.
		advIndicator.init(advImages.size());
		advIndicator.setCurrentItem(0);

		aptoticFinanceView = rootView.findViewById(R.id.aptotic_finance);
		morePraiseView = rootView.findViewById(R.id.more_wisdom_praise);
		varietyFinanceView = rootView.findViewById(R.id.variety_finance);
		insureBehoofView = rootView.findViewById(R.id.insure_behoof);
		boonAreaView = rootView.findViewById(R.id.boon_area);
		rechargeView = rootView.findViewById(R.id.user_recharge);
		transferView = rootView.findViewById(R.id.user_transfer);
		more = rootView.findViewById(R.id.more_wisdom_finance);
		wisdomFinanceView = rootView.findViewById(R.id.rl_wisdom_finance);
		yearReturnYield = (TextView) rootView.findViewById(R.id.year_income_rate);
		investDeadline = (TextView) rootView.findViewById(R.id.invest_date);
		financeIconImg = (ImageView) rootView.findViewById(R.id.finance_icon_1);

		// Every entry view shares this fragment as its listener, and onClick routes by view id.
		aptoticFinanceView.setOnClickListener(this);
		varietyFinanceView.setOnClickListener(this);
		insureBehoofView.setOnClickListener(this);
		boonAreaView.setOnClickListener(this);
		rechargeView.setOnClickListener(this);
		transferView.setOnClickListener(this);
		more.setOnClickListener(this);
		wisdomFinanceView.setOnClickListener(this);
		unloginLayout.setOnClickListener(this);
		morePraiseView.setOnClickListener(this);

		ll_praise2=(LinearLayout)rootView.findViewById(R.id.ll_praise2);
		ll_praise2.setOnClickListener(this);
		
		// refreshData does nothing unless both flags are true, so they must be set before the
		// first call.
		viewReady = true;
		visible = true;
		// With false it shows the logged-out layout and posts 1315 to load the product card;
		// message 0 then starts the banner, which WalletHandler reschedules through an
		// AutoScrollTask after 3000 ms.
		refreshData(false);
		// 启动广告轮播
		 walletHandler.sendEmptyMessage(0);

		return rootView;
	}

	/**
	 * 从登录信息中读取用户数据并刷新资产显示
	 */
	public final void refreshUserInfo() {

		// Every value comes from the MAP_USER_LOGINED entry of the string cache, so that map must
		// exist; message 1314 calls this. Inherited text fields hold the values: contentText the
		// login name, tipText AUTH_STATE, hintText USER_STATE, errorText ALL_ASSET and warningText
		// YESTDAY_PROFIT.
		userNo = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED").get("USER_NO");
		contentText = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED").get("LOGIN_NAME");
		tipText = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED").get("AUTH_STATE");
		hintText = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED").get("USER_STATE");
		balance = AndroidApplication.getInstance().getStringCache()
				.get("MAP_USER_LOGINED").get("BALANCE");
		errorText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("ALL_ASSET");
		warningText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("YESTDAY_PROFIT");

		// 总资产
		if (errorText == null || errorText.isEmpty()) {
			// Without ALL_ASSET, the total falls back to the balance formatted with thousands
			// separators, so the total asset then equals the balance.
			errorText = StringUtils.formatMoneyThousands(balance);
		}
		// 昨日收益
		if (warningText == null || warningText.isEmpty()) {
			// A missing or empty yesterday profit shows "0.00"; any other value is formatted the
			// same way as the total.
			warningText = "0.00";
		} else {
			warningText = StringUtils.formatMoneyThousands(warningText);
		}
		// 加载头像
		ImageLoader.getInstance().displayImage(avatarIcon,
				PayUiUtils.getImageUrl(userNo),
				R.drawable.h_zh_user_def_icon, false);
		// Both strings are already formatted above, so the views show them as they are.
		totalAssetText.setText(errorText);
		incomeText.setText(warningText);

	}

	// 查询理财产品列表
	void queryFinanceList(String type) {
		// Builds the common header with an empty login name and asks for page 1 with page size 1.
		// The type is passed on to the callback so it can choose the message arg1.
		RequestBuilder.buildCommonHeader(context, "");
		Map<String, String> body = new HashMap<String, String>();
		body.put("FUN_PRO_TYPE", type);
		body.put("PageNumber", "1");
		body.put("PageSize", "1");
		final JSONObject requestJson = RequestBuilder.buildRequestJson(ApiPaths.TxnApp5080015, body);
		HttpClient.getInstance().request(requestJson, new FinanceListCallback(this, type));
	}

	public final void setMoreClickListener(View.OnClickListener moreClickListener) {
		this.moreClickListener = moreClickListener;
	}

	public final void refreshData(boolean isAuto) {
		// Does nothing until createView has run and the fragment is marked visible.
		if (!viewReady || !visible)
			return;
		setLoginViewsVisible(isAuto);
		// true means logged in: the cached login name drives a user info fetch that is given
		// progressDialog and walletHandler, and any exception, including a missing login map, is
		// only printed. false posts 1315, which queries products without reloading user info.
		if (isAuto) {
			try {
				contentText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
				if(!TextUtils.isEmpty(contentText)) {
					PayUiUtils.fetchUserInfoForBase(this, context, progressDialog, contentText, walletHandler);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Message msg = walletHandler.obtainMessage();
			msg.what = 1315;
			walletHandler.sendMessage(msg);
		}
	}

	/**
	 * Only type 1 shows the card, and it is sent when the product type was "02"; any other value
	 * leaves the card unchanged. It reads the keys that FinanceListCallback wrote into
	 * financeBundle.
	 */
	protected final void showFinanceInfo(int type) {
		switch (type) {
		case 1: {
			wisdomFinanceView.setVisibility(View.VISIBLE);
			financeNamText.setText(financeBundle.getString("FINANCE_TITLE"));
			// The income rate also goes through the money formatter before display.
			yearReturnYield.setText(StringUtils.formatMoneyThousands(financeBundle
					.getString("FINANCE_INCOME_RATE")));
			investDeadline.setText(financeBundle.getString("INVEST_DEADLINE"));
		}
			break;
		}
	}

	@Override
	public final void onShow() {
		super.onShow();
		visible = true;
		// Reloads only when the host is MainActivity and this fragment is its current one; login
		// state picks the header layout and the refresh path.
		if (activity instanceof MainActivity
				&& MainActivity.currentFragment == this) 
		{
            if(PayUiUtils.isLoggedIn(context)) {
                contentText = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");  
				setLoginViewsVisible(true);
				refreshData(true);            
              }
	            else {
	        	   setLoginViewsVisible(false);
	        	   refreshData(false);           
	                }
		}
	}

	@Override
	public final void onClick(View v) {

		// Routes by view id; ids not listed here are ignored.
		switch (v.getId()) {
		case R.id.header_btn_lefticon:// 进入设置界面
			openActivity(SetActivity.class);
			break;

		case R.id.iv_common_title_right:
			showToast("敬请期待");
			break;

		case R.id.aptotic_finance:
			// FinanceAct gets FINANCE_TYPE 6 here and 8 for the variety entry, both in the shared
			// bundle.
			bundle.putInt("FINANCE_TYPE", 6);
			openActivityWithBundle(FinanceAct.class, bundle);
			break;

		case R.id.variety_finance:
			bundle.putInt("FINANCE_TYPE", 8);
			openActivityWithBundle(FinanceAct.class, bundle);
			break;

		case R.id.more_wisdom_finance:
			if (moreClickListener != null) {
				// Changes this view's id and hands the view to moreClickListener, so later taps go
				// straight to that listener and this case no longer runs for the view.
				v.setId(R.id.house_linearlayout);
				v.setOnClickListener(moreClickListener);
				moreClickListener.onClick(v);
			}
			break;

		case R.id.rl_wisdom_finance:
			// Opens the product detail with financeBundle, which holds the last product that
			// FinanceListCallback loaded.
			openActivityWithBundle(FinanceMsgAct.class, financeBundle);
			break;

		case R.id.hz_unlogin_ly:
			openActivity(LoginActivity.class);
			break;
			
			//保险保障
		case R.id.insure_behoof:
			// TITLE goes into financeBundle itself, so it sits beside the product keys that are
			// passed to later screens.
			financeBundle.putString("TITLE", getResources().getString(R.string.user_insure_behoof));
			openActivityWithBundle(NoDateActivity.class, financeBundle);
			;
			break;
			
			//惠民圈
		case R.id.boon_area:
			financeBundle.putString("TITLE", getResources().getString(R.string.user_boon_area));
			openActivityWithBundle(NoDateActivity.class, financeBundle);
     		break;
		case R.id.user_recharge:
			if (PayUiUtils.isLoggedIn(context)) {
				// hintText holds USER_STATE; state "8" shows a popup instead of starting the
				// recharge flow.
				if ("8".equals(hintText)) {
					DialogManager.getInstance().showSimplePopup(
							context,
							context.getString(R.string.hz_user_state_8),
							activity, new DialogToggleListener(this),
							new FragmentClickListener(this));
					break;
				}
				// 实名信息判断
				if (RealNameLevels.isUnregistered(tipText)) {// 未实名认证
					// When the AUTH_STATE in tipText counts as unregistered, the confirm dialog
					// offers authentication through AuthClickListener or a cancel.
					DialogManager.getInstance().showConfirm(
							activity,
							getString(R.string.hz_auth_msg),
							new AuthClickListener(this),
							new DialogCancelListener2(this));

				} else {// 开启充值界面
					// 查询是否有绑卡
					String loginName = AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("LOGIN_NAME");
					// Queries bound cards with CARD_TYPE "0" under the logged-in name;
					// CardQueryCallback2 then opens the recharge screen that matches the result.
					RequestBuilder.buildCommonHeader(context, loginName);
					Map<String, String> body = new HashMap<String, String>();
					body.put("CARD_TYPE", "0");
					final JSONObject requestBody = RequestBuilder
							.buildRequestJson(ApiPaths.TxnApp4080250, body); // 组装报文
					HttpClient.getInstance().request(requestBody,
							new CardQueryCallback2(this));
				}
			} else {
				// Logged-out users get the login prompt, for both recharge and transfer.
				PayUiUtils.showLoginPrompt(activity);
			}
			break;
		case R.id.user_transfer:
			if (PayUiUtils.isLoggedIn(context)) {
				// The same USER_STATE "8" block as recharge, with a different pair of popup
				// listeners.
				if ("8".equals(hintText)) {
					DialogManager
							.getInstance()
							.showSimplePopup(
									context,
									context.getString(R.string.hz_user_state_8),
									activity,
									new DialogDismissListener2(this),
									new NoopDialogClickListener(this));
					break;
				}

				// Transfer has no card query or real-name check here and opens with request code
				// 100.
				openActivityWithBundleForResult(
						TransferWaySelectActivity.class, bundle,
						100
);
			} else {
				PayUiUtils.showLoginPrompt(activity);
			}
			break;
		case R.id.more_wisdom_praise:
			openActivity(LuckDrawActivity.class);
			break;
			
		case R.id.ll_praise2:
			openActivity(LuckDrawActivity.class);
			break;
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clears every pending message and callback, which stops the banner loop and drops queued
		// product messages once the view is gone.
		if (null != walletHandler) {
			walletHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 登录成功刷新资产和未登录隐藏头布局隐藏
	 * 
	 * @param isAuto
	 */
	private void setLoginViewsVisible(boolean isAuto) {
		// true shows the logged-in title and asset rows and hides the three logged-out parts;
		// false does the reverse.
		if (isAuto) {
			title.setVisibility(View.VISIBLE);
			assetLayout.setVisibility(View.VISIBLE);
			unloginPart1.setVisibility(View.GONE);
			unloginLayout.setVisibility(View.GONE);
			unloginPart2.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.GONE);
			assetLayout.setVisibility(View.GONE);
			unloginPart1.setVisibility(View.VISIBLE);
			unloginLayout.setVisibility(View.VISIBLE);
			unloginPart2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Gate for refreshData: createView sets viewReady, and both createView and onShow set visible.
	 */
	protected boolean viewReady, visible;

	/**
	 * Shared product data: FinanceListCallback writes it, showFinanceInfo reads it, and it is
	 * passed to the product detail and placeholder screens.
	 */
	Bundle financeBundle = new Bundle();

	/**
	 * Created together with the fragment and shared with the callbacks and the user info fetch;
	 * onDestroyView empties its queue.
	 */
	public Handler walletHandler = new WalletHandler(this);

	
	private View.OnClickListener noopClickListener = new NoopClickListener(this);
}
