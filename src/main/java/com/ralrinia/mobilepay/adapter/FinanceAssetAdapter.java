/*
 * Binds finance product records, each a String map, to item_finance_asset rows. Records enter
 * through addRecord and leave through clearRecords. Both write to one static list shared by every
 * instance and by the static getItemMap, and both call notifyDataSetChanged so the list redraws.
 * getView inflates or reuses a row, then fills its column headers, huo or ding badge, maturity
 * line and value cells from the map's keys.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.util.DateUtil;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FinanceAssetAdapter extends RecordBaseAdapter{
	
	/**
	 * Static, so a new FinanceAssetAdapter starts with whatever records an earlier instance left,
	 * until clearRecords runs.
	 */
	private static List<Map<String,String>> items = new ArrayList<Map<String,String>>();
	
	private BaseActivity activity;
	public FinanceAssetAdapter(BaseActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Public, so other code can read a row by position; List.get throws IndexOutOfBoundsException
	 * outside 0..getCount()-1.
	 */
	public static Map<String,String> getItemMap(int position){
		return items.get(position);
	}

	@Override
	public void clearRecords() {
		if(getCount() != 0){
			items.clear();
		}
		notifyDataSetChanged(); 
	}

	@Override
	public void addRecord(Map<String, String> record) {
		// List.contains compares maps by their entries, so an equal record is not added twice; the
		// view is notified either way.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		FinanceAssetViewHolder holder;
		Map<String, String> item = getItemMap(position);
		// With no view to recycle, the row is inflated once and its views are cached in a holder
		// stored as the tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new FinanceAssetViewHolder();
			convertView = View.inflate(activity, R.layout.item_finance_asset, null);
			holder.typeText = (TextView)convertView.findViewById(R.id.finance_type);//"活"或"定"标识
			holder.nameText = (TextView)convertView.findViewById(R.id.finance_name);//标题名
			holder.oneLineOneRowText = (TextView)convertView.findViewById(R.id.one_line_one_row);//投资金额
			holder.oneLineTwoRowText = (TextView)convertView.findViewById(R.id.one_line_two_row);//预计收益
			holder.oneLineThreeRowText = (TextView)convertView.findViewById(R.id.one_line_three_row);//昨日收益
			holder.twoLineOneRowText = (TextView)convertView.findViewById(R.id.two_line_one_row);//投资金额标题
			holder.twoLineTwoRowText = (TextView)convertView.findViewById(R.id.two_line_two_row);//第二列标题
			holder.twoLineThreeRowText = (TextView)convertView.findViewById(R.id.two_line_three_row);//第三列标题
			holder.dateMsgText = (TextView)convertView.findViewById(R.id.date_msg);//日期
			holder.rateText = (TextView)convertView.findViewById(R.id.item_finance_asset_rate);
			convertView.setTag(holder);
		}else {
			holder = (FinanceAssetViewHolder) convertView.getTag();
		}
		
		holder.nameText.setText(item.get("FINANCE_TITLE"));
		String mTYPE = item.get("FINANCE_TYPE");
		String productStatus=item.get("PRODUCT_Status");
		// The headers test PRODUCT_Status "2" first and then FINANCE_TYPE, while the value cells
		// below test PRODUCT_Status "1". So status "3" with type "02" gets the fixed-term headers,
		// but TotalProfit values and a hidden rate label.
		if("2".equals(productStatus)){
			holder.twoLineOneRowText.setText(R.string.tv_invest_money);//投资金额
			holder.twoLineTwoRowText.setText(activity.getString(R.string.tv_shuhui_money)+activity.getString(R.string.TV_YUAN));//回购金额 +元
			holder.twoLineThreeRowText.setText(activity.getString(R.string.profit)+activity.getString(R.string.TV_YUAN));//收益 +元
		}else{
			if("02".equals(mTYPE)){//"02"定期
				holder.twoLineOneRowText.setText(R.string.tv_invest_money);//投资金额
				holder.twoLineTwoRowText.setText(R.string.tv_expect_income);//预计收益
				holder.twoLineThreeRowText.setText(R.string.yq_nian_shouy);//收益率
			}else{
				holder.twoLineOneRowText.setText(R.string.tv_invest_money);
				holder.twoLineTwoRowText.setText(activity.getString(R.string.TV_PROFIT_YESTERDAY)+activity.getString(R.string.TV_YUAN));//昨日收益 +元
				holder.twoLineThreeRowText.setText(R.string.seven_day_year_income_rate);//七日年化收益率
			}
			
		}
		
		// Both branches set the visibility of dateMsgText, so a recycled row never keeps the other
		// type's maturity line; any type but "01", null included, gets the ding badge.
		if("01".equals(mTYPE)){//"01"活期，其他为定期
			holder.dateMsgText.setVisibility(View.GONE);
			holder.typeText.setText(R.string.huo);
		}else{
			holder.typeText.setText(R.string.ding);
			holder.dateMsgText.setVisibility(View.VISIBLE);
			holder.dateMsgText.setText("到期日"+DateUtil.formatCstDate(item.get("InterestEnd"))+"（到期后2-3个工作日到账）");
		}
		
		// Any status other than "1", null included, shows TotalProfit unformatted and hides
		// rateText; each branch sets all three colors, so recycled rows are repainted.
		if("1".equals(productStatus)){
			//投资金额
			holder.oneLineOneRowText.setText(StringUtils.formatMoneyThousands(item.get("ONE_LIEN_ONE_ROW")));
			holder.oneLineOneRowText.setTextColor(activity.getResources().getColor(R.color.general_textcolor));
			//预计收益
			holder.oneLineTwoRowText.setText(StringUtils.formatMoneyThousands(item.get("ONE_LIEN_TWO_ROW")));
			holder.oneLineTwoRowText.setTextColor(activity.getResources().getColor(R.color.read_pro));
			//昨日收益
			holder.oneLineThreeRowText.setText(StringUtils.formatMoneyThousands(item.get("ONE_LIEN_THREE_ROW")));
		  	holder.oneLineThreeRowText.setTextColor(activity.getResources().getColor(R.color.general_textcolor));
			holder.rateText.setVisibility(View.VISIBLE);
		}else{
			String totalProfit=item.get("TotalProfit");
			//投资金额
			holder.oneLineOneRowText.setText(StringUtils.formatMoneyThousands(item.get("ONE_LIEN_ONE_ROW")));
			holder.oneLineOneRowText.setTextColor(activity.getResources().getColor(R.color.general_textcolor));
			//回购金额
			holder.oneLineTwoRowText.setText(StringUtils.formatMoneyThousands(item.get("ONE_LIEN_TWO_ROW")));
			holder.oneLineTwoRowText.setTextColor(activity.getResources().getColor(R.color.general_textcolor));
			//总收益
			holder.oneLineThreeRowText.setText(totalProfit);
			holder.oneLineThreeRowText.setTextColor(activity.getResources().getColor(R.color.read_pro));
			holder.rateText.setVisibility(View.GONE);
		}
		return convertView;
	}
}
