/*
 * Base for full-screen popup windows. The constructor has the subclass build its views, installs
 * them as content, makes the window focusable, transparent and match-parent, and then wires
 * listeners; show centers the popup over the anchor's window.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow {

    protected Activity activity;
    protected View contentView;
    
    public BasePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // initView runs before any subclass constructor body or field initializer, so it must
        // assign contentView, and a subclass field initializer would overwrite views set here.
        initView();
        setContentView(contentView);
        this.setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        initListeners();
    }
    
    public abstract void initView();
    
    public void show(View view){
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    
    public abstract void initListeners();
}
