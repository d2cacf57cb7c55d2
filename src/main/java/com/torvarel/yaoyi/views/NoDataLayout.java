/*
 * An empty-state view that builds an image, a tip line and an action line in code and stacks them
 * around the centre of the RelativeLayout. The action text is centred, the tip sits 10dip above it
 * and the image 30dip above the tip, linked through ABOVE rules. show fills both texts and makes
 * the view visible; hide sets it GONE.
 */
package com.torvarel.yaoyi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

public class NoDataLayout extends RelativeLayout {

    ImageView imageView;
    TextView tvTips;
    TextView tvAction;

    public NoDataLayout(Context context) {
        super(context);
        initView();
    }

    public NoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){

        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams tvTipsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams tvActionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Only the action text is anchored to the parent; the other two are placed relative to it,
        // so it acts as the base of the stack.
        tvActionParams.addRule(CENTER_IN_PARENT);


        tvAction = new TextView(getContext());
        tvAction.setLayoutParams(tvActionParams);
        tvAction.setTextColor(getResources().getColor(R.color.gray_base));
        tvAction.setTextSize(16);
        // The id must be set before tvTipsParams reads it with getId for the ABOVE rule; without
        // an id the rule would have nothing to anchor to.
        tvAction.setId(R.id.tv_action);

        tvTipsParams.addRule(ABOVE,tvAction.getId());
        tvTipsParams.addRule(CENTER_HORIZONTAL);
        // The bottom margin is the 10dip gap between the tip and the action text below.
        tvTipsParams.setMargins(0,0,0, BaseUtil.dip2px(getContext(),10));
        tvTips = new TextView(getContext());
        tvTips.setLayoutParams(tvTipsParams);
        tvTips.setTextColor(getResources().getColor(R.color.black));
        tvTips.setTextSize(18);
        tvTips.setId(R.id.tv_tips);

        // Same pattern one level up: the image sits above the tip, which in turn sits above the
        // action text.
        ivParams.addRule(ABOVE,tvTips.getId());
        ivParams.addRule(CENTER_HORIZONTAL);
        ivParams.setMargins(0,0,0, BaseUtil.dip2px(getContext(),30));
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(ivParams);
        imageView.setImageResource(R.mipmap.ic_no_bind);
        imageView.setId(R.id.iv_no_bind);

        addView(imageView,ivParams);
        addView(tvTips,tvTipsParams);
        addView(tvAction,tvActionParams);

    }

    public void setImageRes(int resId){
        // imageView is created in initView, which every constructor calls, so this check passes
        // once construction has finished.
        if(imageView != null){
            imageView.setImageResource(resId);
        }
    }

    public void show(String textTips,String textAction){
        tvTips.setText(textTips);
        tvAction.setText(textAction);
        setVisibility(VISIBLE);
    }

    public void hide(){
        setVisibility(GONE);
    }

}
