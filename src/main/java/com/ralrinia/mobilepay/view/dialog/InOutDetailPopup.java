/*
 * Drop-down filter with three rows (all, in, out) and a check mark on the selected row. Every
 * state change is posted as a Message to the static InOutDetailActivity.handler: 6, 4 or 5 for a
 * selection, 1 when shown and 2 when dismissed. That handler must therefore exist before the popup
 * is constructed. The views are built once in the constructor, so the chosen check mark stays in
 * place between shows.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.details.InOutDetailActivity;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 交易明细弹框
 * */
public final class InOutDetailPopup extends PopupWindow implements View.OnClickListener {

    private LinearLayout popupBackground;
    private RelativeLayout allLayout;
    private RelativeLayout inLayout;
    private RelativeLayout outLayout;
    private ImageView allCheck, inCheck, outCheck;

    private final Context context;
    private View contentView;

    public InOutDetailPopup(Context context) {
        super(context, null, R.style.loading_dialog);
        this.context = context;
        contentView = View.inflate(this.context, R.layout.inoutdetail_popwindow, null);
        this.setContentView(contentView);
        this.setFocusable(true);
        // Outside touches dismiss the popup through the overridden dismiss, so the handler
        // receives 2 in that case too.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.takePhotoAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupBackground = (LinearLayout) contentView.findViewById(R.id.inoutdetail_popwindow_bk);
        allLayout = (RelativeLayout) contentView.findViewById(R.id.inoutdetail_all);
        inLayout = (RelativeLayout) contentView.findViewById(R.id.inoutdetail_in);
        outLayout = (RelativeLayout) contentView.findViewById(R.id.inoutdetail_out);
        allCheck = (ImageView) contentView.findViewById(R.id.inoutdetail_popwindow_all_yes);
        inCheck = (ImageView) contentView.findViewById(R.id.inoutdetail_popwindow_in_yes);
        outCheck = (ImageView) contentView.findViewById(R.id.inoutdetail_popwindow_out_yes);

        allLayout.setOnClickListener(this);
        inLayout.setOnClickListener(this);
        outLayout.setOnClickListener(this);
        // The background strip takes clicks as well, and a tap on it only closes the popup.
        popupBackground.setOnClickListener(this);

        // Starts with all selected and posts that selection (6) right away, before the popup is
        // ever shown.
        inCheck.setVisibility(View.GONE);
        outCheck.setVisibility(View.GONE);
        allCheck.setVisibility(View.VISIBLE);

        Message msg = InOutDetailActivity.handler.obtainMessage();
        msg.what = 6;
        InOutDetailActivity.handler.sendMessage(msg);

    }//end of InOutDetailPopup

    /**
     * 在锚点视图下方显示弹层
     * */
    public final void showAtAnchor(View anchor) {

        Message msg = InOutDetailActivity.handler.obtainMessage();
        msg.what = 1;
        InOutDetailActivity.handler.sendMessage(msg);

        // The backdrop is dimmed only while the popup is shown; dismiss sets it back to
        // transparent.
        popupBackground.setBackgroundColor(context.getResources().getColor(R.color.h_zh_66000000));

        // Placed 15 dp below the anchor, converted to pixels for the screen density.
        this.showAsDropDown(anchor, 0, PayUiUtils.dpToPx(context, 15.0F));
    }//end of showAtAnchor

    /**
     * 判断弹窗是否正在展示
     * */
    public final boolean isPopupShowing(){
        // Thin wrapper over isShowing.
        return this.isShowing();
    }

    /**
     * 关闭弹层
     * */
    @Override
    public final void dismiss() {

        // Posted before super.dismiss, so the handler hears of the close however the dismissal
        // started.
        Message msg = InOutDetailActivity.handler.obtainMessage();
        msg.what = 2;
        InOutDetailActivity.handler.sendMessage(msg);

        // 0x00FFFFFF has zero alpha, so the backdrop becomes fully transparent.
        popupBackground.setBackgroundColor(0x00FFFFFF);

        super.dismiss();
    }//end of dismiss

    @Override
    public final void onClick(View v) {
        // A row click moves the check mark, posts its selection code and then dismisses, so the
        // handler gets the selection first and 2 after it; a background click posts only 2.
        switch (v.getId()) {
            case R.id.inoutdetail_all:
                inCheck.setVisibility(View.GONE);
                outCheck.setVisibility(View.GONE);
                allCheck.setVisibility(View.VISIBLE);

                Message msg_all = InOutDetailActivity.handler.obtainMessage();
                msg_all.what = 6;
                InOutDetailActivity.handler.sendMessage(msg_all);
                dismiss();
                break;
            case R.id.inoutdetail_in:
                inCheck.setVisibility(View.VISIBLE);
                outCheck.setVisibility(View.GONE);
                allCheck.setVisibility(View.GONE);

                Message msg_in = InOutDetailActivity.handler.obtainMessage();
                msg_in.what = 4;
                InOutDetailActivity.handler.sendMessage(msg_in);
                dismiss();
                break;
            case R.id.inoutdetail_out:
                inCheck.setVisibility(View.GONE);
                outCheck.setVisibility(View.VISIBLE);
                allCheck.setVisibility(View.GONE);

                Message msg_out = InOutDetailActivity.handler.obtainMessage();
                msg_out.what = 5;
                InOutDetailActivity.handler.sendMessage(msg_out);
                dismiss();
                break;
            case R.id.inoutdetail_popwindow_bk:
                dismiss();
                break;
            default:
                break;
        }
    }//end of onClick
}//end of InOutDetailPopup
