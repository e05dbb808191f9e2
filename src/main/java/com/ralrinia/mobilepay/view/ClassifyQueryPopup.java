/*
 * A full-width popup that drops a grid of six fixed transaction categories below an anchor view,
 * keeps one selected ClassifyItem and reports each new pick through
 * OnClassifyItemSelectedListener. The constructor wires up ClassifyGridAdapter,
 * ClassifyItemClickListener and PopupDismissListener, which read and write the package-visible
 * fields context, selected, listener and dismiss. showAt and dismiss each send a message to
 * BillDetailsActivity.handler, with what 2 on show and 1 on dismiss. Each also switches a tint on
 * the background layout, so that handler must exist before either one is called.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.details.BillDetailsActivity;
import com.ralrinia.mobilepay.util.PayUiUtils;

/**
 * 账单查询弹出界面
 */
public final class ClassifyQueryPopup extends PopupWindow {


    /**
     * This is the root layout whose background is dimmed while the popup shows and cleared on
     * dismiss.
     */
    private LinearLayout backgroundLayout;
    /**
     * 分类数据
     */
    static final ClassifyItem[] CATEGORIES = new ClassifyItem[]{
            new ClassifyItem("充值", 2),
            new ClassifyItem("提现", 7),
            new ClassifyItem("转账", 6),
            new ClassifyItem("支付", 1),
            new ClassifyItem("退款", 8),
            new ClassifyItem("赎回", 9)
    };
    /**
     * 上下文
     */
    final Context context;
    /**
     * 当前popup的contentView
     */
    View contentView;

    /**
     * grid类别下拉列表
     */
    GridView gridView;
    /**
     * 列表内容适配器
     */
    ClassifyGridAdapter adapter;
    /**
     * 当前选择内容
     */
    ClassifyItem selected;
    /**
     * 回调接口：选择后通知
     */
    OnClassifyItemSelectedListener listener;

    /**
     * Inflates the content view and makes the window focusable and outside-touchable, so it takes
     * input and closes on outside taps. It also sets a transparent background drawable.
     */
    @SuppressWarnings("deprecation")

    public ClassifyQueryPopup(Context context) {
        super(context, null, R.style.loading_dialog);
        this.context = context;
        contentView = View.inflate(this.context, R.layout.layout_classify_qurey, null);
        backgroundLayout = (LinearLayout) contentView.findViewById(R.id.layout_classify_query_bkg);
        gridView = (GridView) contentView.findViewById(R.id.gv_classify_query);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.takePhotoAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //初始化列表内容
        adapter = new ClassifyGridAdapter(this);
        gridView.setAdapter(adapter);
        // A touch that reaches the content view itself, rather than being handled by the grid,
        // dismisses the popup.
        contentView.setOnTouchListener(new PopupDismissListener(this));
        gridView.setOnItemClickListener(new ClassifyItemClickListener(this));
    }


    /**
     * 清除选项
     */
    public final void clearSelection() {
        // Clearing both the item's flag and the reference means a later tap on that same item
        // counts as a change and fires the listener again.
        if (selected != null) {
            selected.selected = false;
            selected = null;
        }
    }

    /**
     * 在指定view下方弹出
     *
     * @param anchor 锚点
     */
    public final void showAt(View anchor) {
        backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.h_zh_66000000));
        Message msg = BillDetailsActivity.handler.obtainMessage();
        msg.what = 2;
        BillDetailsActivity.handler.sendMessage(msg);
        // Shows the popup left-aligned with the anchor and offset 9 dp below it.
        showAsDropDown(anchor, 0, PayUiUtils.dpToPx(context, 9.0F));
    }

    /**
     * 设置监听器
     *
     * @param listener The listener.
     */

    public final void setOnItemSelectedListener(OnClassifyItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void dismiss() {
        Message msg = BillDetailsActivity.handler.obtainMessage();
        msg.what = 1;
        BillDetailsActivity.handler.sendMessage(msg);
        // 0x00FFFFFF has zero alpha, so this removes the tint that showAt applied before the
        // window closes.
        backgroundLayout.setBackgroundColor(0x00FFFFFF);
        super.dismiss();
    }
}
