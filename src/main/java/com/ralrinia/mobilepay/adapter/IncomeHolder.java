/*
 * Caches the child views of one income bar row, so IncomeBarAdapter can rebind a recycled row
 * without looking its views up again.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class IncomeHolder {

    public RelativeLayout bar;  //整个条条布局
	public View divider;	//分割线
	public View background;	//背景色
	public TextView dateText;	//时间
	public TextView incomeText;	//收益
	
	final IncomeBarAdapter adapter;
	
	IncomeHolder(IncomeBarAdapter adapter) {
		this.adapter = adapter;
	}

    
}
