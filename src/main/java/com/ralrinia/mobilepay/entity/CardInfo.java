package com.ralrinia.mobilepay.entity;

/**
 * Plain mutable holder. selected and verified both start false.
 */
public final class CardInfo {

    public String bankName;
    public String cardNumber;
    public String holderName;
    public boolean selected = false;
    public boolean verified = false;

}
