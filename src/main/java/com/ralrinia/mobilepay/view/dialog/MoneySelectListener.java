/*
 * Callback through which MoneyChoosePopup reports the tapped amount as decimal text such as "500".
 */
package com.ralrinia.mobilepay.view.dialog;

public interface MoneySelectListener {
    
    void onSelect(String moneyText);
    
}
