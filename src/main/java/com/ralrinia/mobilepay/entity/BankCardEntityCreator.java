package com.ralrinia.mobilepay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds BankCardEntity from a Parcel. newArray returns a typed array of the requested size.
 */
final class BankCardEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new BankCardEntity(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BankCardEntity[size];
    }
}
