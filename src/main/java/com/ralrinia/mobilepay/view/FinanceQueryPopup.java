/*
 * Full-screen drop-down menu of finance filter options that reports the chosen option to an
 * IndexSelectListener as an integer code. The constructor used sets mode, and both initView and
 * initViews read it to pick one of two layouts and bind that layout's rows and check icons, so
 * mode must be set before they run. Each row click shows only its own check icon, passes its code
 * to the listener if one is set, and dismisses. showDropDown colours the background layout while
 * the menu is open, and dismiss clears that colour again.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

public final class FinanceQueryPopup extends PopupWindow implements View.OnClickListener {
	private LinearLayout llBackground;
	private final Context context;
	private View contentView;
	private View rlAllFinance;
	private View rlVarietyFinance;
	private View rlAptoticFinance;
	private ImageView allFinanceSelectedIcon;
	private ImageView varietyFinanceSelectedIcon;
	private ImageView aptoticFinanceSelectedIcon;
	private IndexSelectListener listener;
	private View rl1;
	private View rl2;
	private View rl3;
	private View rl4;
	private View rl5;
	private ImageView rl1SelectedIcon;
	private ImageView rl2SelectedIcon;
	private ImageView rl3SelectedIcon;
	private ImageView rl4SelectedIcon;
	private ImageView rl5SelectedIcon;
	/**
	 * 0 selects the three-row finance_query_list layout and 1 the five-row profit-total layout;
	 * only the byte constructor sets 1.
	 */
	private int mode = 0;

	/**
	 * initView must run before initViews, because initViews looks rows up inside the contentView
	 * that initView inflates.
	 */
	public FinanceQueryPopup(final Context context) {
		super(context, null, R.style.loading_dialog);
		this.context = context;
		initView();
		initViews();
	}

	/**
	 * 
	 * @Title: FinanceQueryPopup
	 * @Description: 使用收益汇总查询列表布局初始化，参数 mode 的值不参与判断
	 * @param context
	 * @param mode
	 */
	public FinanceQueryPopup(final Context context, final byte mode) {
		super(context, null, R.style.loading_dialog);
		this.context = context;
		// Set before initView so that the profit-total layout is the one inflated.
		this.mode = 1;
		initView();
		initViews();
	}

	/**
	 * Inflates the current mode's layout and makes the popup fill the screen, take focus, close on
	 * outside touches and open with no animation.
	 */
	private void initView() {
		if (1 == mode) {
			contentView = View.inflate(context, R.layout.finance_rofittotal_query_list, null);
		} else {
			contentView = View.inflate(context, R.layout.finance_query_list, null);
		}

		setContentView(contentView);
		setFocusable(true);
		setAnimationStyle(0);
		setOutsideTouchable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// The background drawable is fully transparent; visible colour comes from llBackground,
		// set in showDropDown.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	/**
	 * Binds only the views of the layout chosen by mode, so the other mode's fields stay null;
	 * onClick touches only fields of the bound layout, since only its rows get this listener.
	 */
	private void initViews() {
		if (1 == mode) {
			llBackground = (LinearLayout) contentView.findViewById(R.id.finance_rofittotal_query_list_bk);

			rl1 = contentView.findViewById(R.id.rl_1);
			rl2 = contentView.findViewById(R.id.rl_2);
			rl3 = contentView.findViewById(R.id.rl_3);
			rl4 = contentView.findViewById(R.id.rl_4);
			rl5 = contentView.findViewById(R.id.rl_5);

			rl1.setOnClickListener(this);
			rl2.setOnClickListener(this);
			rl3.setOnClickListener(this);
			rl4.setOnClickListener(this);
			rl5.setOnClickListener(this);

			rl1SelectedIcon = (ImageView) contentView.findViewById(R.id.rl_1_selected_icon);
			rl2SelectedIcon = (ImageView) contentView.findViewById(R.id.rl_2_selected_icon);
			rl3SelectedIcon = (ImageView) contentView.findViewById(R.id.rl_3_selected_icon);
			rl4SelectedIcon = (ImageView) contentView.findViewById(R.id.rl_4_selected_icon);
			rl5SelectedIcon = (ImageView) contentView.findViewById(R.id.rl_5_selected_icon);
		} else {
			llBackground = (LinearLayout) contentView.findViewById(R.id.finance_popwindow_bk);

			rlAllFinance = contentView.findViewById(R.id.rl_all_finance);
			rlVarietyFinance = contentView.findViewById(R.id.rl_variety_finance);
			// The variety row is hidden, so in mode 0 only the all and aptotic options can be
			// tapped.
			rlVarietyFinance.setVisibility(View.GONE);
			rlAptoticFinance = contentView.findViewById(R.id.rl_aptotic_finance);

			rlAllFinance.setOnClickListener(this);
			rlVarietyFinance.setOnClickListener(this);
			rlAptoticFinance.setOnClickListener(this);

			allFinanceSelectedIcon = (ImageView) contentView.findViewById(R.id.all_finance_selected_icon);
			varietyFinanceSelectedIcon = (ImageView) contentView.findViewById(R.id.variety_finance_selected_icon);
			aptoticFinanceSelectedIcon = (ImageView) contentView.findViewById(R.id.aptotic_finance_selected_icon);
		}
	}
	
	/**
	 * Shows the menu below the anchor with a 10 dp vertical offset converted to pixels, then
	 * applies the h_zh_66000000 colour to llBackground.
	 */
	public final void showDropDown(final View anchor) {
		int dpToPx = PayUiUtils.dpToPx(context, 10.0F);
		showAsDropDown(anchor, 0, dpToPx);
		llBackground.setBackgroundColor(context.getResources().getColor(R.color.h_zh_66000000));
	}

	public final void setOnSelectListener(final IndexSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public final void dismiss() {
		// Resets the colour to fully transparent before closing, so every call to dismiss,
		// including those from onClick, clears it.
		llBackground.setBackgroundColor(0x00FFFFFF);
		super.dismiss();
	}

	@Override
	public final void onClick(final View v) {

		// Codes sent per row are all 7, variety 8, aptotic 6, and rows one to five 11 to 15. The
		// icon is updated before the listener runs, and dismiss comes after it, so the listener is
		// called while the popup is still showing.
		switch (v.getId()) {
		case R.id.rl_all_finance:

			allFinanceSelectedIcon.setVisibility(View.VISIBLE);
			varietyFinanceSelectedIcon.setVisibility(View.GONE);
			aptoticFinanceSelectedIcon.setVisibility(View.GONE);
			if (null != listener) {
				listener.onIndexSelected(7);
			}

			// Dismissal happens whether or not a listener is set.
			dismiss();

			break;
		case R.id.rl_variety_finance:

			allFinanceSelectedIcon.setVisibility(View.GONE);
			varietyFinanceSelectedIcon.setVisibility(View.VISIBLE);
			aptoticFinanceSelectedIcon.setVisibility(View.GONE);
			if (null != listener) {
				listener.onIndexSelected(8);
			}

			dismiss();

			break;
		case R.id.rl_aptotic_finance:

			allFinanceSelectedIcon.setVisibility(View.GONE);
			varietyFinanceSelectedIcon.setVisibility(View.GONE);
			aptoticFinanceSelectedIcon.setVisibility(View.VISIBLE);
			if (null != listener) {
				listener.onIndexSelected(6);
			}

			dismiss();

			break;

		// Mode 1 rows follow the same pattern, showing one icon out of five.
		case R.id.rl_1:

			rl1SelectedIcon.setVisibility(View.VISIBLE);
			rl2SelectedIcon.setVisibility(View.GONE);
			rl3SelectedIcon.setVisibility(View.GONE);
			rl4SelectedIcon.setVisibility(View.GONE);
			rl5SelectedIcon.setVisibility(View.GONE);
			
			if (null != listener) {
				listener.onIndexSelected(11);
			}

			dismiss();
			break;
		case R.id.rl_2:

			rl1SelectedIcon.setVisibility(View.GONE);
			rl2SelectedIcon.setVisibility(View.VISIBLE);
			rl3SelectedIcon.setVisibility(View.GONE);
			rl4SelectedIcon.setVisibility(View.GONE);
			rl5SelectedIcon.setVisibility(View.GONE);
			
			if (null != listener) {
				listener.onIndexSelected(12);
			}

			dismiss();
			break;
		case R.id.rl_3:

			rl1SelectedIcon.setVisibility(View.GONE);
			rl2SelectedIcon.setVisibility(View.GONE);
			rl3SelectedIcon.setVisibility(View.VISIBLE);
			rl4SelectedIcon.setVisibility(View.GONE);
			rl5SelectedIcon.setVisibility(View.GONE);
			
			if (null != listener) {
				listener.onIndexSelected(13);
			}

			dismiss();
			break;
		case R.id.rl_4:

			rl1SelectedIcon.setVisibility(View.GONE);
			rl2SelectedIcon.setVisibility(View.GONE);
			rl3SelectedIcon.setVisibility(View.GONE);
			rl4SelectedIcon.setVisibility(View.VISIBLE);
			rl5SelectedIcon.setVisibility(View.GONE);
			
			if (null != listener) {
				listener.onIndexSelected(14);
			}

			dismiss();
			break;
		case R.id.rl_5:

			rl1SelectedIcon.setVisibility(View.GONE);
			rl2SelectedIcon.setVisibility(View.GONE);
			rl3SelectedIcon.setVisibility(View.GONE);
			rl4SelectedIcon.setVisibility(View.GONE);
			rl5SelectedIcon.setVisibility(View.VISIBLE);
			
			if (null != listener) {
				listener.onIndexSelected(15);
			}

			dismiss();
			break;
		}
	}


}
