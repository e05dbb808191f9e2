/*
 * Base class for list adapters whose rows are string maps; it adds clear and append operations to
 * BaseAdapter.
 */
package com.ralrinia.mobilepay.adapter;

import android.widget.BaseAdapter;

import java.util.Map;

/**
 * 基础适配器
 */
public abstract class RecordBaseAdapter extends BaseAdapter {

	private final String tag = "AbsBaseAdapter";

	public abstract void clearRecords();

	public abstract void addRecord(Map<String, String> map);
	
}
