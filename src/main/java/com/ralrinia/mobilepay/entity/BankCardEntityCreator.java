package com.ralrinia.mobilepay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a bank card (CardInfo) from a Parcel. newArray returns a typed array of the requested size.
 */
final class BankCardEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new CardInfo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CardInfo[size];
    }
}
