/*
 * Callback through which a BaseFragment is reported as the selected fragment.
 */
package com.ralrinia.mobilepay.callback;

import com.ralrinia.mobilepay.base.BaseFragment;

/**
 * Fragment 后退处理接口
 * 
 */
public interface BackHandledListener {
	 void setSelectedFragment(BaseFragment fragment);
}
