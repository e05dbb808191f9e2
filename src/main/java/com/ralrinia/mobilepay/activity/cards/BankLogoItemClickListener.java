/*
 * Turns a tap on a bank row into this activity's result. The row's map supplies BANK_NAME and
 * BANK_NO, which are stored on the activity and returned in an Intent with result code 15 before
 * the activity finishes.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class BankLogoItemClickListener implements AdapterView.OnItemClickListener {
    final BankLogoActivity activity;

    BankLogoItemClickListener(BankLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object object = (Object) activity.bankAdapter.getBank(position);
        Map<String, String> map = (Map<String, String>) object;
        activity.selectedBank = map.get("BANK_NAME").toString();
        activity.extraValue = map.get("BANK_NO").toString();

        Intent i = new Intent();
        i.putExtra("BANK_NAME", activity.selectedBank);
        i.putExtra("BANK_NO", activity.extraValue);
        // setResult comes before finish so that the Intent and code 15 are delivered to the
        // activity that started this one.
        this.activity.setResult(15, i);
        this.activity.finish();
    }
}
