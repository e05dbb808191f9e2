/*
 * Full-screen chooser for five fixed amounts: 100, 200, 300, 500 and 1000. Tapping a row marks its
 * check image, closes the popup and reports the amount as a string through MoneySelectListener.
 * selectAmount lets a caller pre-mark a row from a stored amount string. show dims the root
 * background and dismiss restores it, and a touch listener on the root closes the popup when a
 * touch reaches the root itself.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrinia.mobilepay.R;

/**
 * Implements OnClickListener itself, so a single onClick dispatches all five rows by view id.
 */
public final class MoneyChoosePopup extends BasePopup implements View.OnClickListener {
    
    private RelativeLayout rootLayout;
    /**
     * Row containers that receive clicks; the matching check images below mark the current choice.
     */
    private RelativeLayout money100Layout;
    private RelativeLayout money200Layout;
    private RelativeLayout money300Layout;
    private RelativeLayout money500Layout;
    private RelativeLayout money1000Layout;
    private ImageView check100;
    private ImageView check200;
    private ImageView check300;
    private ImageView check500;
    private ImageView check1000;
    private ImageView closeView;
    /**
     * Receives the chosen amount. It may stay null, in which case a selection only marks the row
     * and closes the popup.
     */
    private MoneySelectListener listener;

    public MoneyChoosePopup(Activity activity) {
        super(activity);
    }
    
    /**
     * Takes a check image id (R.id.choose_*), not a row id, and shows only that image. An unknown
     * id leaves every check unchanged.
     */
    private void highlightChoice(int id) {
        switch (id) {
        case R.id.choose_100:
            check100.setVisibility(View.VISIBLE);
            check200.setVisibility(View.GONE);
            check300.setVisibility(View.GONE);
            check500.setVisibility(View.GONE);
            check1000.setVisibility(View.GONE);
            break;
        case R.id.choose_200:
            check100.setVisibility(View.GONE);
            check200.setVisibility(View.VISIBLE);
            check300.setVisibility(View.GONE);
            check500.setVisibility(View.GONE);
            check1000.setVisibility(View.GONE);
            break;
        case R.id.choose_300:
            check100.setVisibility(View.GONE);
            check200.setVisibility(View.GONE);
            check300.setVisibility(View.VISIBLE);
            check500.setVisibility(View.GONE);
            check1000.setVisibility(View.GONE);
            break;
        case R.id.choose_500:
            check100.setVisibility(View.GONE);
            check200.setVisibility(View.GONE);
            check300.setVisibility(View.GONE);
            check500.setVisibility(View.VISIBLE);
            check1000.setVisibility(View.GONE);
            break;
        case R.id.choose_1000:
            check100.setVisibility(View.GONE);
            check200.setVisibility(View.GONE);
            check300.setVisibility(View.GONE);
            check500.setVisibility(View.GONE);
            check1000.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    @Override
    public void initView() {
        // Called from the BasePopup constructor, so these assignments happen before this class's
        // constructor body. The fields have no initializers, which keeps them from being reset
        // afterwards.
        contentView = View.inflate(activity, R.layout.pop_choose_money, null);
        money100Layout = (RelativeLayout) contentView.findViewById(R.id.money_100);
        money200Layout = (RelativeLayout) contentView.findViewById(R.id.money_200);
        money300Layout = (RelativeLayout) contentView.findViewById(R.id.money_300);
        money500Layout = (RelativeLayout) contentView.findViewById(R.id.money_500);
        money1000Layout = (RelativeLayout) contentView.findViewById(R.id.money_1000);
        check100 = (ImageView) contentView.findViewById(R.id.choose_100);
        check200 = (ImageView) contentView.findViewById(R.id.choose_200);
        check300 = (ImageView) contentView.findViewById(R.id.choose_300);
        check500 = (ImageView) contentView.findViewById(R.id.choose_500);
        check1000 = (ImageView) contentView.findViewById(R.id.choose_1000);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.RelativeLayout1);
        closeView = (ImageView) contentView.findViewById(R.id.pop_close);
    }
    
    @Override
    public void show(View view) {
        // The background is dimmed only while showing. dismiss swaps it back to R.color.white2, so
        // each show starts from the same state.
        rootLayout.setBackgroundResource(R.color.h_zh_66000000);
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    
    public void setOnMoneySelectListener(MoneySelectListener l) {
        listener = l;
    }
    
    /**
     * Marks the row matching a decimal amount string. Null or empty clears all checks, and "300"
     * shows only check300. "250" parses but matches no case, so it clears all. "abc" or "100.00"
     * throws NumberFormatException, which is swallowed and leaves the previous marks as they were.
     */
    public void selectAmount(String amount) {
        if (amount == null || amount.isEmpty()) {
            check100.setVisibility(View.GONE);
            check200.setVisibility(View.GONE);
            check300.setVisibility(View.GONE);
            check500.setVisibility(View.GONE);
            check1000.setVisibility(View.GONE);
            return;
        }
        
        try {
            int sum = Integer.parseInt(amount);
            
            // Only these five values mark a row; any other integer, including zero and negatives,
            // hides all checks.
            switch (sum) {
            case 100:
                check100.setVisibility(View.VISIBLE);
                check200.setVisibility(View.GONE);
                check300.setVisibility(View.GONE);
                check500.setVisibility(View.GONE);
                check1000.setVisibility(View.GONE);
                break;
            case 200:
                check100.setVisibility(View.GONE);
                check200.setVisibility(View.VISIBLE);
                check300.setVisibility(View.GONE);
                check500.setVisibility(View.GONE);
                check1000.setVisibility(View.GONE);
                break;
            case 300:
                check100.setVisibility(View.GONE);
                check200.setVisibility(View.GONE);
                check300.setVisibility(View.VISIBLE);
                check500.setVisibility(View.GONE);
                check1000.setVisibility(View.GONE);
                break;
            case 500:
                check100.setVisibility(View.GONE);
                check200.setVisibility(View.GONE);
                check300.setVisibility(View.GONE);
                check500.setVisibility(View.VISIBLE);
                check1000.setVisibility(View.GONE);
                break;
            case 1000:
                check100.setVisibility(View.GONE);
                check200.setVisibility(View.GONE);
                check300.setVisibility(View.GONE);
                check500.setVisibility(View.GONE);
                check1000.setVisibility(View.VISIBLE);
                break;
            default:
                check100.setVisibility(View.GONE);
                check200.setVisibility(View.GONE);
                check300.setVisibility(View.GONE);
                check500.setVisibility(View.GONE);
                check1000.setVisibility(View.GONE);
                break;
            }
        } catch (NumberFormatException ex) {}
    }

    @Override
    public void dismiss() {
        // Restoring the background before super.dismiss means every close path, including the root
        // touch listener, leaves the layout undimmed.
        rootLayout.setBackgroundResource(R.color.white2);
        super.dismiss();
    }
    
    @Override
    public void initListeners() {
        money100Layout.setOnClickListener(this);
        money200Layout.setOnClickListener(this);
        money300Layout.setOnClickListener(this);
        money500Layout.setOnClickListener(this);
        money1000Layout.setOnClickListener(this);
        // Any touch handed to the root layout's listener closes the popup. The listener returns
        // false, so the event is not consumed.
        rootLayout.setOnTouchListener(new MoneyPopupTouchListener(this));
    }

    @Override
    public void onClick(View v) {
        // Each row case marks the check, then dismisses, then calls the listener. The listener
        // therefore runs after the popup is closed, and the mark is already set for the next show.
        switch (v.getId()) {
        case R.id.pop_close:
            dismiss();
            break;
        case R.id.money_100:
            highlightChoice(R.id.choose_100);
            dismiss();
            if (listener != null) {
                // The amount is passed as text, in the same form selectAmount accepts.
                listener.onSelect("100");
            }
            break;
            
        case R.id.money_200:
            highlightChoice(R.id.choose_200);
            dismiss();
            if (listener != null) {
                listener.onSelect("200");
            }
            break;
            
        case R.id.money_300:
            highlightChoice(R.id.choose_300);
            dismiss();
            if (listener != null) {
                listener.onSelect("300");
            }
            break;
            
        case R.id.money_500:
            highlightChoice(R.id.choose_500);
            dismiss();
            if (listener != null) {
                listener.onSelect("500");
            }
            break;
            
        case R.id.money_1000:
            highlightChoice(R.id.choose_1000);
            dismiss();
            if (listener != null) {
                listener.onSelect("1000");
            }
            break;
            
        default:
            break;
        }
    }
}
