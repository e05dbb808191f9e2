/*
 * Binds the finance product list, a static list of String maps, to item_finance rows and wires
 * each row's taps. getView fills the title, rate and minimum amount, then either earnings per ten
 * thousand (type "01") or the term with a progress bar. For PRODUCT_TYPE "01" or "02", it packs
 * the row's fields into a Bundle that it gives to a detail listener and an invest listener. The
 * invest listeners call startInvest, which checks the cached logged-in user map and then either
 * shows a popup, asks for real-name authentication, or opens PreparePaymentAct for a result.
 */
package com.ralrinia.mobilepay.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.finance.PreparePaymentAct;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.util.PayUiUtils;
import com.ralrinia.mobilepay.util.RealNameLevels;
import com.ralrinia.mobilepay.util.StringUtils;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FinanceListAdapter extends RecordBaseAdapter{
	
	/**
	 * Shared by all instances and kept apart from FinanceAssetAdapter's list; in this class only
	 * addRecord and clearRecords change it.
	 */
	private static List<Map<String,String>> items = new ArrayList<Map<String,String>>();
	/**
	 * Package-private so that the click listeners in this package can start activities and show
	 * dialogs from it.
	 */
	BaseActivity activity;
	private Bundle extras = new Bundle();
	
	public FinanceListAdapter(BaseActivity activity,Bundle extras){
		this.activity = activity;
		this.extras = extras;
	}
	
	private static Map<String,String> getItemMap(int position){
		return items.get(position);
	}

	/** 根据用户状态和实名认证状态决定是否进入购买页面 */
	static void startInvest(FinanceListAdapter adapter, Bundle bundle) {
		// Precondition: MAP_USER_LOGINED must be in the string cache, or the chained get throws
		// NullPointerException; the invest listeners call this only after PayUiUtils.isLoggedIn.
		// USER_STATE "8" is tested before AUTH_STATE, so such a user gets the popup whatever the
		// auth state.
		if("8".equals(AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("USER_STATE"))){
			DialogManager.getInstance().showSimplePopup(adapter.activity, adapter.activity.getString(R.string.hz_user_state_8), adapter.activity, new AuthDialogCancelListener(adapter), new NoopClickListener(adapter));
		}else if(RealNameLevels.isUnregistered(AndroidApplication.getInstance().getStringCache().get("MAP_USER_LOGINED").get("AUTH_STATE"))){//需要实名认证时提示认证
			DialogManager.getInstance().showConfirm(adapter.activity, adapter.activity.getString(R.string.hz_auth_msg), new RealNameClickListener(adapter, bundle), new DialogDismissListener(adapter));
		}else{
			// Request code 1024 lets the hosting activity pick out this result in
			// onActivityResult; the bundle built in getView goes on unchanged.
			adapter.activity.openActivityWithBundleForResult(PreparePaymentAct.class, bundle, 1024);
		}
	}

	@Override
	public void clearRecords() {
		// The size check only skips clearing an empty list; notifyDataSetChanged runs in every
		// case.
		if(getCount() != 0){
			items.clear();
		}
		notifyDataSetChanged(); 
	}

	@Override
	public void addRecord(Map<String, String> record) {
		// Records equal by entries are skipped, so a reload of the same data does not duplicate
		// rows.
		if(!items.contains(record)){
			items.add(record);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FinanceListViewHolder holder;
		final Map<String, String> item = getItemMap(position);
		// Inflate and cache the views in a holder only when there is no view to recycle; otherwise
		// reuse the holder stored in the tag.
		if (convertView == null) {
			holder = new FinanceListViewHolder();
			convertView = View.inflate(activity, R.layout.item_finance, null);
			holder.progressLayout =(LinearLayout)convertView.findViewById(R.id.progress_ly);//进度布局
			holder.progressRateText =(TextView) convertView.findViewById(R.id.hz_progress_rate);//百分比
			holder.progressBar =(ProgressBar)convertView.findViewById(R.id.hz_progressbar);
			holder.wisdomLayout =(RelativeLayout)convertView.findViewById(R.id.rl_wisdom_finance);//条目布局
			holder.titleText = (TextView)convertView.findViewById(R.id.finance_title);//理财产品名称
			holder.iconImage = (ImageView)convertView.findViewById(R.id.finance_icon_1);//图标
			holder.oneLineOneRowText = (TextView)convertView.findViewById(R.id.one_line_one_row);//收益率
			holder.oneLineTwoRowText = (TextView)convertView.findViewById(R.id.one_line_two_row);//起投金额
			holder.oneLineThreeRowText = (TextView)convertView.findViewById(R.id.one_line_three_row);//每万份收益或投资期限
			holder.oneLineFourRowText = (TextView)convertView.findViewById(R.id.one_line_four_row);//单位：元或日
			holder.twoLineOneRowText = (TextView)convertView.findViewById(R.id.two_line_one_row);//收益率标题
			holder.twoLineTwoRowText = (TextView)convertView.findViewById(R.id.two_line_two_row);
			holder.twoLineThreeRowText = (TextView)convertView.findViewById(R.id.two_line_three_row);//每万份收益或投资期限标题
			holder.investButton = (Button)convertView.findViewById(R.id.finance_btn);//购买按钮
			convertView.setTag(holder);
		}else {
			holder = (FinanceListViewHolder) convertView.getTag();
		}
		//产品名称
		holder.titleText.setText(item.get("FINANCE_TITLE"));
		
		// Each branch sets the same set of properties (layout visibility, headers, unit, third
		// value), so a recycled row of the other type is fully overwritten.
		if("01".equals(item.get("FINANCE_TYPE"))){//活期
			holder.progressLayout.setVisibility(View.GONE);
			holder.twoLineOneRowText.setText(activity.getText(R.string.seven_day_income_rate));//七日年化收益率
			holder.twoLineThreeRowText.setText(activity.getText(R.string.MILLION_COPIES_INCOME));//每万份收益
			holder.oneLineFourRowText.setText(activity.getText(R.string.yuan));//元
			holder.oneLineThreeRowText.setText(item.get("EARN_MONEY"));//每万份的钱数
		}else{//定期
			String percent = item.get("PERCENT");
			
			holder.progressLayout.setVisibility(View.VISIBLE);
			
			// A missing or empty PERCENT shows "0%" and progress 0. The cast truncates, e.g. "67.8"
			// gives 67 and "67%".
			int percentValue = (int) StringUtils.toDoubleSafe(percent);
			holder.progressBar.setProgress(percentValue);
			holder.progressRateText.setText(new StringBuilder().append(percentValue).append("%").toString());
			
			holder.twoLineOneRowText.setText(activity.getText(R.string.yq_nian_shouy));//预期年收益率
			holder.twoLineThreeRowText.setText(activity.getText(R.string.touzi_date));//投资计息期限
			holder.oneLineFourRowText.setText(activity.getText(R.string.day_sign));//日
			holder.oneLineThreeRowText.setText(item.get("FINANCE_INCOME"));//投资期限
			
		}
		// Both types fill these two cells, and FINANCE_INCOME_RATE is formatted with the same
		// money formatter as the amount.
		holder.oneLineTwoRowText.setText(StringUtils.formatMoneyThousands(item.get("FINANCE_INVEST_AMOUNT")));//起投金额
		holder.oneLineOneRowText.setText(StringUtils.formatMoneyThousands(item.get("FINANCE_INCOME_RATE")));//年化收益率
		"FINANCE_GOLD".equals(item.get("FINANCE_GOLD"));
		// The listeners are chosen by PRODUCT_TYPE, while the cells above were chosen by
		// FINANCE_TYPE; the two keys are read separately.
		String mTYPE = item.get("PRODUCT_TYPE");
		String mOPERTYPE = item.get("FINANCE_OPER_TYPE");
		PayUiUtils.setButtonStatus(activity, holder.investButton, mTYPE, mOPERTYPE);//重新设置按钮的显示状态
		// Only "01" and "02" get listeners; for other types the row's listeners are cleared.
		if ("01".equals(mTYPE)) {
			// A new Bundle on each bind ties the listeners to this row's current data, so a
			// recycled view cannot launch the product it showed before. INVEST_DEADLINE carries
			// FINANCE_INCOME, the value shown as the term for fixed products.
			Bundle bundle = new Bundle();
			bundle.putString("FINANCE_TYPE", mTYPE);
			bundle.putString("FINANCE_TITLE", item.get("FINANCE_TITLE"));
			bundle.putString("FINANCE_INVEST_AMOUNT", item.get("FINANCE_INVEST_AMOUNT"));
			bundle.putString("INVEST_DEADLINE",item.get("FINANCE_INCOME"));
			bundle.putString("BALANCE_ACCOUNT", item.get("BALANCE_ACCOUNT"));
			bundle.putString("FINANCE_INCOME_RATE", item.get("FINANCE_INCOME_RATE"));
			bundle.putString("INVEST_SUP_TYPE", item.get("INVEST_SUP_TYPE"));
			bundle.putString("PRODUCT_EXPLAIN", item.get("PRODUCT_EXPLAIN"));
			bundle.putString("REMARK", item.get("REMARK"));
			bundle.putString("EARN_MONEY", item.get("EARN_MONEY"));//每万份的钱数
			bundle.putString("PRODUCT_ID", item.get("PRODUCT_ID"));//产品ID
			bundle.putString("FINANCE_OPER_TYPE", mOPERTYPE);
			bundle.putString("PRODUCT_TYPE", item.get("PRODUCT_TYPE"));//产品类型   01:活期  02:定期
			holder.wisdomLayout.setOnClickListener(new FinanceMsgClickListener(this, bundle));
			holder.investButton.setOnClickListener(new InvestClickListener(this, bundle));
		}else if ("02".equals(mTYPE)) {
			// The keys are the same as in the "01" branch; only the listener classes differ.
			Bundle bundle = new Bundle();
			bundle.putString("FINANCE_TYPE", mTYPE);
			bundle.putString("FINANCE_TITLE", item.get("FINANCE_TITLE"));
			bundle.putString("FINANCE_INVEST_AMOUNT", item.get("FINANCE_INVEST_AMOUNT"));
			bundle.putString("INVEST_DEADLINE",item.get("FINANCE_INCOME"));
			bundle.putString("BALANCE_ACCOUNT", item.get("BALANCE_ACCOUNT"));
			bundle.putString("FINANCE_INCOME_RATE", item.get("FINANCE_INCOME_RATE"));
			bundle.putString("INVEST_SUP_TYPE", item.get("INVEST_SUP_TYPE"));
			bundle.putString("PRODUCT_EXPLAIN", item.get("PRODUCT_EXPLAIN"));
			bundle.putString("REMARK", item.get("REMARK"));
			bundle.putString("EARN_MONEY", item.get("EARN_MONEY"));
			bundle.putString("PRODUCT_ID", item.get("PRODUCT_ID"));
			bundle.putString("FINANCE_OPER_TYPE", mOPERTYPE);
			bundle.putString("PRODUCT_TYPE", item.get("PRODUCT_TYPE"));//产品类型   01:活期  02:定期
			holder.wisdomLayout.setOnClickListener(new FinanceMsgClickListenerTwo(this, bundle));
			holder.investButton.setOnClickListener(new InvestClickListenerTwo(this, bundle));
		}else {
			holder.wisdomLayout.setOnClickListener(null);
			holder.investButton.setOnClickListener(null);
		}
		return convertView;
	}
	
}
