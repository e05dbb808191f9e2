/*
 * On every focus change, gained or lost, copies the trimmed card number text into cardNo and runs
 * checkCardNo(cardNo, false) once it has at least 15 characters and applySelectedType accepts
 * selectedType and pendingType.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;

import com.ralrinia.mobilepay.util.EditTextUtil;

/**
 * 焦点变化时读取卡号，满足条件时校验卡号
 */
final class CardNumberFocusListener implements View.OnFocusChangeListener {
    final TransferToBankCardInputAct owner;

    CardNumberFocusListener(final TransferToBankCardInputAct act) {
        owner = act;
    }

    @Override
    public final void onFocusChange(View itemBase, boolean hasFocus) {
        owner.cardNo = EditTextUtil.getTrimmedText(owner.cardNoEdit);
        // The && short-circuits, so applySelectedType runs only after the length test passes.
        if (owner.cardNo.length() >= 15 && TransferToBankCardInputAct.applySelectedType(owner, owner.selectedType, owner.pendingType)) {
            owner.checkCardNo(owner.cardNo, false);
        }
    }
}
