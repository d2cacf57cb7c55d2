/*
 * Builds an empty-data panel in code: an image, a first line, a second line, a centered third line
 * and a button, arranged in a RelativeLayout. The third line is centered in the parent; the second
 * line, first line and image are chained above it and the button sits below it, so the whole group
 * is anchored on that third line. show fills the first two lines and reveals the panel, while
 * showActionButton reveals the third line and the button and wires the button's click to a
 * callback.
 */
package com.torvarel.appbase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.appbase.R;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

/**
 * 无数据提示页
 */
public class NoDataLayout extends RelativeLayout {

	TextView tvTips;//第一行文字
	TextView tvAction;//第二行文字
	TextView tvTry;//第三行文字
	TextView tvDoAction;//操作按钮
	ImageView imageView;

	public NoDataLayout(Context context) {
		super(context);

		initView();
	}

	public NoDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	public NoDataLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView();
	}
	
	/**
	 * Creation order matters: each ABOVE or BELOW rule reads getId() of its anchor when the rule
	 * is added, so the anchor's setId must already have run or the rule would point at View.NO_ID.
	 */
	private void initView(){
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams params5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        params4.addRule(CENTER_IN_PARENT);
      //try again
    	tvTry = new TextView(getContext());
    	tvTry.setLayoutParams(params4);
    	tvTry.setTextColor(getResources().getColor(R.color.gray_base));
    	tvTry.setTextSize(16);
    	tvTry.setId(R.id.tv_try);
    	// INVISIBLE rather than GONE keeps tvTry measured at the center, so the views chained to
    	// it hold their places until showActionButton makes it visible.
    	tvTry.setVisibility(View.INVISIBLE);
    	
    	params5.addRule(RelativeLayout.BELOW, tvTry.getId());
    	params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	params5.setMargins(0, BaseUtil.dip2px(getContext(), 30), 0, 0);
    	//do action
    	tvDoAction = new TextView(getContext());
    	tvDoAction.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_red_bg));
    	tvDoAction.setPadding(BaseUtil.dip2px(getContext(), 20), BaseUtil.dip2px(getContext(), 10), 
    			BaseUtil.dip2px(getContext(), 20), BaseUtil.dip2px(getContext(), 10));
    	tvDoAction.setLayoutParams(params5);
    	tvDoAction.setTextColor(getResources().getColor(R.color.red));
    	tvDoAction.setTextSize(16);
    	tvDoAction.setId(R.id.tv_do_action);
    	// The button stays GONE until showActionButton is called.
    	tvDoAction.setVisibility(View.GONE);
        //action
    	params3.addRule(RelativeLayout.ABOVE, tvTry.getId());
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params3.setMargins(0, 0, 0, BaseUtil.dip2px(getContext(), 40));
    	tvAction = new TextView(getContext());
    	tvAction.setLayoutParams(params3);
    	tvAction.setTextColor(getResources().getColor(R.color.gray_base));
    	tvAction.setTextSize(16);
    	tvAction.setId(R.id.tv_action);

    	//tips
    	params2.addRule(RelativeLayout.ABOVE, tvAction.getId());
    	params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	// Bottom margins set the vertical gaps: 10dp below the first line, 40dp below the second
    	// line (above the anchor) and 30dp below the image.
    	params2.setMargins(0, 0, 0, BaseUtil.dip2px(getContext(), 10));
    	tvTips = new TextView(getContext());
    	tvTips.setLayoutParams(params2);
    	tvTips.setTextColor(getResources().getColor(R.color.black));
    	tvTips.setTextSize(18);
    	tvTips.setId(R.id.tv_tips);
    	//image
    	params.addRule(RelativeLayout.ABOVE, tvTips.getId());
    	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	params.setMargins(0, 0, 0, BaseUtil.dip2px(getContext(), 30));
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(params);
        imageView.setId(R.id.iv_no_bind);

        // The image is added first and the button last, which sets the drawing order. Passing each
        // params again only repeats what setLayoutParams already assigned.
        addView(imageView,params);
        addView(tvTips,params2);
        addView(tvAction,params3);
        addView(tvTry,params4);
        addView(tvDoAction,params5);
	}
	/**
	 * 替换无数据提示时的图片
	 * @param resId
	 */
	public void setImageRes(int resId){
		if(imageView != null){
			imageView.setImageResource(resId);
		}
	}
	
	/**
	 * 显示无数据提示信息
	 *
	 * @param textTips 第一行提示文字
	 * @param textAction 第二行提示文字
	 */
	public void show(String textTips,String textAction) {
		// No null checks are needed because every constructor runs initView, which creates all
		// five views.
		tvTips.setText(textTips);
		tvAction.setText(textAction);
		setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏提示1
	 */
	public void hideTips(){
		tvTips.setVisibility(View.GONE);
	}
	
	/**
	 * 隐藏提示2
	 */
	public void hideAction(){
		tvAction.setVisibility(View.GONE);
	}
	
	/**
	 * 显示操作按钮
	 * @param text4Try 第三行提示文字
	 * @param text4Button 按钮文字
	 * @param listener
	 */
	public void showActionButton(String text4Try,String text4Button ,final OnActionClickListener listener){
		// The third line's text is set and made visible together with the button, so both appear
		// at once under the centered anchor.
		tvTry.setText(text4Try);
		tvTry.setVisibility(View.VISIBLE);
		tvDoAction.setVisibility(View.VISIBLE);
		tvDoAction.setText(text4Button);
		// Each call installs a new click listener in place of the previous one, and the callback
		// is invoked without a null check, so listener must be non-null.
		tvDoAction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick();
			}
		});
	}
	
	public interface OnActionClickListener {
		public void onClick();
	}

	/**
	 * 隐藏
	 */
	public void hide() {
		// Only the panel's own visibility changes; texts and child visibilities are kept, so a
		// later show call restores the same layout with its new texts.
		setVisibility(View.GONE);
	}
}
