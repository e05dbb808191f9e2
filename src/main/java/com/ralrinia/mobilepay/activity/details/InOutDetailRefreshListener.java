/*
 * Drives paging for InOutDetailActivity. Pulling down clears the adapter, hides both no-data views
 * and requests page 1; pulling up requests the next page. Both use the static defaultType and an
 * empty last argument.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;
import android.widget.ListView;

import com.ralrinia.mobilepay.view.PullCallback;

final class InOutDetailRefreshListener implements PullCallback<ListView> {

	final InOutDetailActivity activity;
	
	InOutDetailRefreshListener(InOutDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullBegin() {
		this.activity.adapter.clearRecords();
		this.activity.noDataImage.setVisibility(View.GONE);
		this.activity.noDataText.setVisibility(View.GONE);
		// pageIndex is static, so it is shared by every InOutDetailActivity instance.
		InOutDetailActivity.pageIndex = 1;
		this.activity.queryBillDetails(Integer.toString(InOutDetailActivity.pageIndex),
				this.activity.pageSize, 
				InOutDetailActivity.defaultType, 
				"");
	}
	
	@Override
	public final void onPullEnd() {
		// The index rises before the request, so from page 1 a pull-up asks for page 2.
		InOutDetailActivity.pageIndex++;
		this.activity.queryBillDetails(Integer.toString(InOutDetailActivity.pageIndex),
				this.activity.pageSize,
				InOutDetailActivity.defaultType, 
				"");
	}

}
