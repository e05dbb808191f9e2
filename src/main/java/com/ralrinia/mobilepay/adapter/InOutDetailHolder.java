/*
 * Caches one income and expense row's root layout and its four text views so InOutDetailAdapter
 * can rebind recycled rows without looking them up again.
 */
package com.ralrinia.mobilepay.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class InOutDetailHolder {
    
    LinearLayout root;
    
    TextView wayText;
    
    TextView dateText;
    
    TextView moneyText;
    
    TextView balanceText;

    final InOutDetailAdapter owner;

    InOutDetailHolder(InOutDetailAdapter adapter) {
        this.owner = adapter;
    }

}
