/*
 * When a payee row is tapped, returns its BANK_NO, BANK_NAME, CARD_NO and USER_NAME to the caller
 * with result code 1010 and closes the page. If getEntry returns null for the position, nothing
 * happens and the page stays open. CARD_NO is the decrypted value that the query callbacks put in
 * the row.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralrinia.mobilepay.adapter.PayeeAdapter;

import java.util.Map;

/**
 * 收款人列表监听器
 */
final class PayeeItemClickListener implements AdapterView.OnItemClickListener {

    final TransferPayeeAct owner;

    PayeeItemClickListener(final TransferPayeeAct act) {
        owner = act;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayeeAdapter adapter = owner.payeeAdapter;
        Map<String, String> entry = adapter.getEntry(position);
        if (entry != null) {
            Intent intent = new Intent();
            intent.putExtra("BANK_NO", entry.get("BANK_NO"));
            intent.putExtra("BANK_NAME", entry.get("BANK_NAME"));
            intent.putExtra("CARD_NO", entry.get("CARD_NO"));
            intent.putExtra("USER_NAME", entry.get("USER_NAME"));
            owner.setResult(1010, intent);
            owner.finish();
        }
    }
}
