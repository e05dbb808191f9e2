/*
 * Runs on every global layout pass of TransferToAccountResultAct and infers whether the soft
 * keyboard is up from how much shorter rootLayout is than its root view. It shows or hides
 * detailInputLayout and transferButton to match. When the keyboard is down, it also refreshes the
 * activity's amount field from amountInput.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘弹起收起检测监听器。
 * <p>监听 GlobalLayout 变化，当根视图高度与 rootLayout 高度差大于 100 时认为键盘弹起。
 * <p>键盘状态控制：
 * <ul>
 *   <li>弹起时显示 detailInputLayout 和转账按钮</li>
 *   <li>收起时隐藏 detailInputLayout，并根据金额输入框内容决定是否显示转账按钮</li>
 * </ul>
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TransferToAccountResultAct activity;

    KeyboardLayoutListener(TransferToAccountResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // For example, a root view of 1920 pixels and a rootLayout of 1200 gives 720, which is
        // over 100, so the keyboard counts as shown. A gap of 80 counts as hidden.
        int heightDifference = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
        boolean isShown = heightDifference > 100;

        if (isShown) {
            activity.detailInputLayout.setVisibility(View.VISIBLE);
            activity.transferButton.setVisibility(View.VISIBLE);
        } else {
            activity.detailInputLayout.setVisibility(View.GONE);

            // amount is overwritten with the trimmed text, so input of only spaces counts as empty
            // and hides the button.
            activity.amount = activity.amountInput.getText().toString().trim();
            if (activity.amount == null || activity.amount.isEmpty()) {
                activity.transferButton.setVisibility(View.GONE);
            } else {
                activity.transferButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
