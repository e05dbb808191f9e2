/*
 * Parcelable bank card with bank name, card number, holder name and selected and verified flags.
 * BankCardEntityCreator rebuilds cards through the Parcel constructor. That constructor must read
 * fields in the same order writeToParcel writes them: three strings first, then the two flags as
 * ints.
 */
package com.ralrinia.mobilepay.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class CardInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new BankCardEntityCreator();

    public String bankName;
    public String cardNumber;
    public String holderName;
    public boolean selected = false;
    public boolean verified = false;

    public CardInfo() {
    }

    CardInfo(Parcel source) {
        bankName = source.readString();
        cardNumber = source.readString();
        holderName = source.readString();
        // Any nonzero int reads as true; writeToParcel writes 1 or 0.
        selected = source.readInt() != 0;
        verified = source.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(cardNumber);
        dest.writeString(holderName);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(verified ? 1 : 0);
    }
}
