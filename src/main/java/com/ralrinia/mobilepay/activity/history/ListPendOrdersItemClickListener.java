/*
 * Opens the details screen for a tapped pending order, passing the row's data and the user's
 * identifiers.
 */
package com.ralrinia.mobilepay.activity.history;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralrinia.mobilepay.activity.details.DetailsPendOrdersQueryActivity;

import java.util.Map;

final class ListPendOrdersItemClickListener implements AdapterView.OnItemClickListener  {
    final ListPendOrdersQueryActivity activity;

    ListPendOrdersItemClickListener(ListPendOrdersQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> p, View v, int pos, long l) {
        @SuppressWarnings("unchecked")
        Map<String, String> iteMap = (Map<String, String>) p.getItemAtPosition(pos);
        // The user id and user number are written into the map returned for the row before it is
        // handed on as extras.
        iteMap.put("USRID",activity.userId);
        iteMap.put("USRNO",activity.userNo);
        Log.v("app--iteMap--", iteMap.toString());
        // Uses request code 24. A result code of 12 from the details screen is relayed by the list
        // activity's onActivityResult.
        activity.openActivityForResultWithExtra(DetailsPendOrdersQueryActivity.class, null,iteMap,24);
    }
}
