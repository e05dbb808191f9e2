/*
 * Caches one bank card row's child views so BankCardAdapter.getView can rebind a recycled row
 * without searching the view tree again.
 */
package com.ralrinia.mobilepay.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class BankCardHolder {

    ImageView bankIcon;// 图片

    TextView bankName;// 银行

    TextView bankNumber;// 卡号

    RelativeLayout leftItem;

    RelativeLayout rightItem;

    final BankCardAdapter owner;

    BankCardHolder(BankCardAdapter adapter) {
        this.owner = adapter;
    }

}
