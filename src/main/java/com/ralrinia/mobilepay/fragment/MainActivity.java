/*
 * Hosts the main screen: a bottom bar of three tabs (wallet, house, settings) that swap fragments
 * in main_fragment_container. onCreate creates four fragments but adds only the wallet one, styles
 * the wallet tab as selected, and may show a VerifyInfoDialog built from the launch extras. A tab
 * click restyles the tabs through updateTabSelection, sets the bottom bar color and calls
 * switchFragment. switchFragment hides the current fragment and either adds the next one or, if it
 * was added before, refreshes and shows it. The static currentFragment tracks what is showing, and
 * a "BM" bitmap extra stays in the intent from onActivityResult until onDestroy recycles it.
 */
package com.ralrinia.mobilepay.fragment;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseFragment;
import com.ralrinia.mobilepay.base.BaseFragmentActivity;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.SharedPrefsStore;
import com.ralrinia.mobilepay.view.dialog.VerifyInfoDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页面Activity
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

	protected static final String TAG = MainActivity.class.getSimpleName();

	// 定义成员变量
	private BillDetailsFragment billDetailsFragment;// 账单Fragment
	private HouseFragment houseFragment;
	private WalletFragment walletFragment;// 我的钱包
	private SettingFragment settingFragment;// 设置
	/**
	 * The same Bundle object is passed to setBundle on every tab switch.
	 */
	private Bundle arguments = new Bundle();// 传递数据
	/**
	 * Static, so it is shared by every MainActivity instance. switchFragment compares against it
	 * and updates it, and onDestroy sets it back to null while it still holds one of this
	 * activity's fragments.
	 */
	public static BaseFragment currentFragment;// 当前显示的fragment
	private long timestamp = 0;// 时间戳
	private Map<String, String> params = new HashMap<String, String>();
	private FragmentTransaction fragmentTransaction;
	private int currentTabId = 0;

	private int selectedIndex = 0;

	private String tempUserId;

	/**
	 * tab每个选项卡定义
	 */
	private LinearLayout tfpayLayout, houseLayout, setLayout;
	private TextView tfpayText, houseText, setText;
	private ImageView tfpayIcon, houseIcon, setIcon, setRightDot;

	/**
	 * 重写onActivityResult方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code -11 is handled: the BM bitmap from the returned data is copied into
		// this activity's own intent, where onDestroy later recycles it. A null intent or null
		// data leaves the intent unchanged.
		if (resultCode == -11) {
			Intent intent = getIntent();
			if (intent == null || data == null)
				return;
			intent.putExtra("BM", (Bitmap) data.getParcelableExtra("BM"));
		}
	}

	/**
	 * 返回键监听
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * dialog
	 */
	private VerifyInfoDialog verifyInfoDialog;

	/**
	 * 位置监听
	 */
	LocationListener locationListener = new MainLocationListener(this);

	/**
	 * @see BaseFragmentActivity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.activity_main);

		ActivityStack.activities.add(this);

		// 初始化控件
		tfpayLayout = (LinearLayout) findViewById(R.id.tfpay_linearlayout);
		tfpayLayout.setOnClickListener(this);

		houseLayout = (LinearLayout) findViewById(R.id.house_linearlayout);
		houseLayout.setOnClickListener(this);

		setLayout = (LinearLayout) findViewById(R.id.set_linearlayout);
		setLayout.setOnClickListener(this);

		tfpayText = (TextView) findViewById(R.id.tfpay_linearlayout_tv);
		tfpayIcon = (ImageView) findViewById(R.id.tfpay_linearlayout_iv);
		houseText = (TextView) findViewById(R.id.house_linearlayout_tv);
		houseIcon = (ImageView) findViewById(R.id.house_linearlayout_iv);
		setText = (TextView) findViewById(R.id.set_linearlayout_tv);
		setIcon = (ImageView) findViewById(R.id.set_linearlayout_iv);

		// The screen starts with the wallet tab styled as selected, matching the wallet fragment
		// added below; the other tabs keep their layout defaults until updateTabSelection runs.
		tfpayIcon.setBackgroundResource(R.drawable.hz_mywallet_press);
		tfpayText.setTextColor(getResources().getColor(R.color.read_pro));

		bottomBar = (LinearLayout) findViewById(R.id.activitiy_main_bottom);

		setRightDot = (ImageView) findViewById(R.id.set_right_dot);
		setRightDot.setVisibility(View.GONE);

		// 创建Fragment，使用FragmentManager管理
		walletFragment = new WalletFragment();
		// The activity's onClick receives the wallet fragment's more-click events.
		walletFragment.setMoreClickListener(this);
		currentTabId = R.id.tfpay_linearlayout;

		billDetailsFragment = new BillDetailsFragment();
		houseFragment = new HouseFragment();
		settingFragment = new SettingFragment();

		// Only the wallet fragment is added now; the other fragments are added by switchFragment
		// the first time their tab is chosen.
		fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.main_fragment_container, walletFragment);
		currentFragment = walletFragment;
		fragmentTransaction.commit();

		Bundle bundle = getIntent().getExtras();
		// A missing extra, or no extras at all, throws a NullPointerException on
		// getString(...).trim(), and the catch then skips the dialog. This also happens when
		// CHECK_INFO is missing even though date and time are present. Example: LAST_LOG_DT "x",
		// LAST_LOG_TM "" and CHECK_INFO "y" reach the if but show nothing, because the time is
		// empty.
		try {
			String logintime = bundle.getString("LAST_LOG_TM").trim();
			String logindate = bundle.getString("LAST_LOG_DT").trim();
			String checkinfo = bundle.getString("CHECK_INFO").trim();

			if (!logindate.isEmpty() && !logintime.isEmpty()) {
				verifyInfoDialog = new VerifyInfoDialog(this, logindate, logintime, checkinfo);
				verifyInfoDialog.show();
			}
		} catch (Exception e) {
		}
		tempUserId = SharedPrefsStore.getSharedString(context, "tempUserId");
	}

	/**
	 * onSaveInstanceState
	 * 
	 * @param outState
	 * @see Activity#onSaveInstanceState(Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/** 设置选项卡选中时状态 */
	private void updateTabSelection(int index) {
		// 默认全部设为不选中
		tfpayIcon.setBackgroundResource(R.drawable.hz_mywallet);
		houseIcon.setBackgroundResource(R.drawable.hz_caifu_unpress);
		setIcon.setBackgroundResource(R.drawable.hz_setting_unpress);

		tfpayText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
		houseText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
		setText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));

		// 对选中的选项卡设为选中状态
		switch (index) {
		// index is a tab view id, not a position. Every tab has just been reset to unselected, so
		// an id other than the three tab ids leaves no tab highlighted. Each case sets the chosen
		// tab's icon and text to the pressed style.
		case R.id.tfpay_linearlayout:

			tfpayIcon.setBackgroundResource(R.drawable.hz_mywallet_press);
			houseIcon.setBackgroundResource(R.drawable.hz_caifu_unpress);
			setIcon.setBackgroundResource(R.drawable.hz_setting_unpress);

			tfpayText.setTextColor(getResources().getColor(R.color.read_pro));
			houseText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
			setText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));

			break;
		case R.id.house_linearlayout:

			tfpayIcon.setBackgroundResource(R.drawable.hz_mywallet);
			houseIcon.setBackgroundResource(R.drawable.hz_caifu_press);
			setIcon.setBackgroundResource(R.drawable.hz_setting_unpress);

			tfpayText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
			houseText.setTextColor(getResources().getColor(R.color.read_pro));
			setText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));

			break;
		case R.id.set_linearlayout:

			tfpayIcon.setBackgroundResource(R.drawable.hz_mywallet);
			houseIcon.setBackgroundResource(R.drawable.hz_caifu_unpress);
			setIcon.setBackgroundResource(R.drawable.hz_setting_press);

			tfpayText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
			houseText.setTextColor(getResources().getColor(R.color.please_call_kefu_textcolor));
			setText.setTextColor(getResources().getColor(R.color.read_pro));

			break;
		}
	}

	/** 底部导航栏 */
	private LinearLayout bottomBar;

	/**
	 * @see BaseFragmentActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * @see BaseFragmentActivity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * @see BaseFragmentActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		/** clear value */
		if (currentFragment == walletFragment || currentFragment == houseFragment
				|| currentFragment == settingFragment || currentFragment == billDetailsFragment)
			currentFragment = null;

		// Recycles the BM bitmap stored by onActivityResult and removes the extra, so the recycled
		// bitmap is not read from the intent again. Without a BM extra nothing is done.
		Intent intent = getIntent();
		if (intent == null)
			return;

		Bitmap bm = (Bitmap) intent.getParcelableExtra("BM");
		if (bm == null)
			return;
		bm.recycle();
		intent.removeExtra("BM");
	}

	/**
	 * switchFragment (fragment切换) 
	 * */
	private void switchFragment(BaseFragment oldFragment, BaseFragment nextFragment, Bundle arguments) {
		// A tap on the tab that is already showing does nothing, including no refresh.
		// currentFragment is updated before the transaction is committed.
		if (currentFragment != nextFragment) {
			currentFragment = nextFragment;
			FragmentTransaction fgTransaction = getFragmentManager().beginTransaction();
			// On first display the fragment is added and no refresh method is called here.
			if (!nextFragment.isAdded()) { // 先判断是否被add过
				fgTransaction.hide(oldFragment).add(R.id.main_fragment_container, nextFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				// Already-added fragments are refreshed by matching messageText substrings; a
				// fragment whose messageText matches none of the four is just shown. The wallet is
				// refreshed with the current login state, for example refreshData(false) when
				// logged out.
				if (nextFragment.messageText.contains("MywalletFragment")) {
					WalletFragment walletFragment = (WalletFragment) nextFragment;
					if (PayUiUtils.isLoggedIn(context)) {
						walletFragment.refreshData(true);
					} else {
						walletFragment.refreshData(false);
					}
				} else if (nextFragment.messageText.contains("HouseFragment")) {
					((HouseFragment)nextFragment).requestFinanceList();
				} else if(nextFragment.messageText.contains("BillDetailsFragment")){
					((BillDetailsFragment)nextFragment).resetTab();
				} else if (nextFragment.messageText.contains("SetingFragment")) {
					((SettingFragment)nextFragment).refreshData();
				}
				fgTransaction.hide(oldFragment).show(nextFragment).commit(); // 隐藏当前的fragment，显示下一个
			}
			// Every caller in onClick passes the arguments field, which is never null, so
			// setBundle runs on each real switch.
			if (arguments != null) {
				nextFragment.setBundle(arguments);
			}

		}
	}

	/**
	 * onClick
	 * 
	 * @param v
	 * @see View.OnClickListener#onClick(View)
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tfpay_linearlayout: {
			updateTabSelection(R.id.tfpay_linearlayout);
			// The wallet tab sets the bottom bar to ghostwhite2; the other tabs set it to white.
			bottomBar.setBackgroundColor(getResources().getColor(R.color.ghostwhite2));
			switchFragment(currentFragment, walletFragment, arguments);
			break;
		}

		case R.id.house_linearlayout: {
			bottomBar.setBackgroundColor(getResources().getColor(R.color.white));
			updateTabSelection(R.id.house_linearlayout);
			switchFragment(currentFragment, houseFragment, arguments);
			break;
		}

		// The wallet and house tabs always open. The settings tab requires login; otherwise it
		// shows the login prompt and leaves the tab styling and the fragment unchanged.
		case R.id.set_linearlayout: {
			if (PayUiUtils.isLoggedIn(context)) {
				bottomBar.setBackgroundColor(getResources().getColor(R.color.white));
				updateTabSelection(R.id.set_linearlayout);
				switchFragment(currentFragment, settingFragment, arguments);
			} else {
				PayUiUtils.showLoginPrompt(MainActivity.this);
			}
			break;
		}

		default: {
			break;
		}

		}
	}

}
