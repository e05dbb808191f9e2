/*
 * Singleton front for the app's message popups. Each show method builds a fresh HintMessagePopup
 * or VerifyInfoDialog, sets its text, colors and two click listeners, and centers it on the
 * activity's decor view. The newest instance replaces the stored field, so the dismiss and
 * isShowing methods act only on the most recently shown one.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ralrinia.mobilepay.R;

public final class DialogManager {

    private static DialogManager instance;
    private static Object lock = new Object();
    // 普通弹出框
    private HintMessagePopup popup;
    // 二次确认弹出框
    private VerifyInfoDialog confirmDialog;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 二次确认
     */
    public void showConfirm(Activity context, String dialogMsg,
            View.OnClickListener leftGroup, View.OnClickListener rightGroup) {
        // Replaces any earlier confirm dialog reference, so an older dialog still on screen is no
        // longer reachable through dismissConfirm.
        confirmDialog = new VerifyInfoDialog(context, dialogMsg, leftGroup,
                rightGroup);
        confirmDialog.show();
    }

    public void showSimplePopup(Context context, String dialogMsg, Activity activity,
            View.OnClickListener leftGroup, View.OnClickListener rightGroup) {
        popup = new HintMessagePopup(context);
        popup.reset();
        popup.showMessage(dialogMsg, 1);
        popup.setSureClickListener(leftGroup);
        popup.setCancelClickListener(rightGroup);
        // Every popup here is anchored on the activity's decor view, so an Activity is required
        // even though the popup itself is built from the context argument.
        popup.showAtCenter(activity.getWindow().getDecorView());
    }

    public void showOffsetPopup(Context context, String dialogMsg, Activity activity,
            View.OnClickListener leftGroup, View.OnClickListener rightGroup,
            int leftColor, int rightColor) {
        popup = new HintMessagePopup(context);
        popup.reset();
        popup.showDualButtons(dialogMsg);
        popup.setSureClickListener(leftGroup);
        popup.setCancelClickListener(rightGroup);
        popup.setSureTextColor(leftColor);
        popup.setCancelTextColor(rightColor);
        popup.showAtCenter(activity.getWindow().getDecorView());
    }

    /**
     * 充值提示，按钮文字为“取消”和“充值”
     */
    public void showRechargePopup(Context context, String dialogMsg, Activity activity, int leftColor,
            int rightColor, View.OnClickListener leftGroup,
            View.OnClickListener rightGroup) {
        popup = new HintMessagePopup(context);
        popup.reset();
        popup.showMessage(dialogMsg, 2);
        popup.setSureClickListener(leftGroup);
        popup.setCancelClickListener(rightGroup);
        // The left listener goes to the sure button, which is relabeled cancel here, and the right
        // listener goes to the cancel button, which is relabeled recharge.
        popup.setSureText(R.string.cancel);
        popup.setCancelText(R.string.TV_RECHARGE);
        popup.setSureTextColor(leftColor);
        popup.setCancelTextColor(rightColor);
        popup.showAtCenter(activity.getWindow().getDecorView());
    }

    public void showIconPopup(Context context, int types, String dialogMsg,
            int leftGroupIndex, int rightGroupIndex, Activity activity,
            View.OnClickListener leftGroup, View.OnClickListener rightGroup) {
        popup = new HintMessagePopup(context);
        popup.reset();
        popup.showMessage(dialogMsg, types);
        popup.setSureClickListener(leftGroup);
        popup.setCancelClickListener(rightGroup);
        // leftGroupIndex and rightGroupIndex go to the same setters that take R.string ids in
        // showRechargePopup.
        popup.setSureText(leftGroupIndex);
        popup.setCancelText(rightGroupIndex);
        popup.showAtCenter(activity.getWindow().getDecorView());
    }

    public void dismissConfirm() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public void dismissPopup() {
        // Unlike dismissConfirm, this skips the isShowing check.
        if (popup != null) {
            popup.dismiss();
        }
    }

    public boolean isPopupShowing() {
        return popup != null ? popup.isShowing() : false;
    }
}
