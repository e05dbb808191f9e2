/*
 * A banner view that stacks a stretched full-size image under a centred grey text view. The image
 * shows a placeholder drawable until replaced, and clicks on it go to an AdvImageClickListener
 * that is given this view. Setting a bitmap hides the text unless told otherwise.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

public class AdvImageView extends RelativeLayout{
	
	private ImageView imageView;//图片容器
	private TextView textView;//文本容器
    String url;

	public AdvImageView(Context context) {
		super(context);
		init(context);
	}
	
	public AdvImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context _context) {
		this.setGravity(Gravity.CENTER);
		
		imageView = new ImageView(getContext());
		RelativeLayout.LayoutParams imageViewLp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(imageViewLp);
		
		Drawable drawableLogo =_context.getResources().getDrawable(R.drawable.home_sale_show_picture1);
		imageView.setImageDrawable(drawableLogo);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		textView = new TextView(getContext());
		RelativeLayout.LayoutParams textViewLp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// For this boolean rule any nonzero value means true; MATCH_PARENT is -1, the same value
		// as RelativeLayout.TRUE.
		textViewLp.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.MATCH_PARENT);	// 文本居中显示
		textView.setLayoutParams(textViewLp);
		textView.setTextColor(getResources().getColor(R.color.h_zh_999999));
		
		// The text is added second, so it draws above the image.
		addView(imageView);
		addView(textView);
        
        imageView.setOnClickListener(new AdvImageClickListener(this));
	}

	/*
	 * 获取图片容器
	 */
	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * Only swaps the field: the given view is not added to this layout, yet later setImageBitmap
	 * and setImageDrawable calls draw into it.
	 */
	public void setBankground(ImageView imageView) {
		this.imageView = imageView;
	}
	
	public void setImageBitmap(Bitmap bitmap) {
		this.setImageBitmap(bitmap,true);
	}
	
	/**
	 * With hasContent false the text keeps its current visibility; nothing in this class shows it
	 * again once hidden.
	 */
	public void setImageBitmap(Bitmap bitmap, boolean hasContent) {
		imageView.setImageBitmap(bitmap);
		
		if (hasContent) {
			textView.setVisibility(View.GONE);
		}
	}
	
	public void setImageDrawable(int resId) {
		imageView.setImageDrawable(getContext().getResources().getDrawable(resId));
	}
	
	public void setUrl(String url){
		this.url=url;
	}
	
}
