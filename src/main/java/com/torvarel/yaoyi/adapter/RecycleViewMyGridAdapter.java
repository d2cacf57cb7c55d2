/*
 * A grid on the "my" screen that lists CommonToolsBean entries through data binding. Each cell
 * gets its bean and this adapter bound. A text colour, and for some method keys an icon, is chosen
 * from the bean's method string. If a listener was set before binding, the cell also gets a click
 * handler that reports the view and its position. setDataList replaces the whole list.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.view.View;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.databinding.LayoutItemListMyBinding;
import com.torvarel.yaoyi.model.CommonToolsBean;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

/**
 * 我的界面 （万能岗，钱包，设置等）
 */

public class RecycleViewMyGridAdapter extends RecycleViewBaseAdapter {

    private List<CommonToolsBean> gridBeanList;
    /**
     * Holds the same context as the base class; used here to load drawables.
     */
    private Context mContext;

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Read at bind time, so a listener set after cells are bound only reaches cells bound later.
     */
    public MyItemClickListener myItemClickListener;

     public RecycleViewMyGridAdapter(Context context) {
        super(context);
         this.mContext = context;
    }

    /**
     * Chains to the one-argument constructor, so the context is stored there as well.
     */
    public RecycleViewMyGridAdapter(Context context, List<CommonToolsBean> data) {
        this(context);
        mContext = context;
        gridBeanList = data;
    }

    /**
     * Keeps the given list reference rather than a copy; a null list shows zero items.
     */
    public void setDataList(List<CommonToolsBean> gridBeanList) {
        this.gridBeanList = gridBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int setViewId() {
        return R.layout.layout_item_list_my;
    }

    @Override
    public void bindViewHolderData(ViewDataBinding viewBiding, int position) {
        final LayoutItemListMyBinding itemsBinding = (LayoutItemListMyBinding) viewBiding;
        final CommonToolsBean commonToolsBean = gridBeanList.get(position);
        itemsBinding.setBean(commonToolsBean);
        itemsBinding.setAdapter(this);

        // Only beans with a method key get a colour and an icon; without one, the cell keeps
        // whatever the layout binding or an earlier use set.
        if (StringUtil.isNotEmpty(commonToolsBean.getMethod())){
            // Three keys give white text, for example "myWallet"; any other non-empty key, such as
            // "waitPay", gives black text.
            if (commonToolsBean.getMethod().equals("myWallet")
                    || commonToolsBean.getMethod().equals("myCa")
                    || commonToolsBean.getMethod().equals("myTask")){
                itemsBinding.tvWork.setTextColor(Color.WHITE);
            }else {
                itemsBinding.tvWork.setTextColor(Color.BLACK);
            }

            // Four keys pick a bundled icon; any other key leaves ivWork unchanged here.
            switch (commonToolsBean.getMethod()) {
                case "waitPay":
                    itemsBinding.ivWork.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_setting_wait_pay));
                    break;
                case "waitOutStore":
                    itemsBinding.ivWork.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_setting_wait_out_store));
                    break;
                case "waitReceive":
                    itemsBinding.ivWork.setImageDrawable(mContext.getResources().getDrawable(
                            R.mipmap.ic_setting_wait_receive));
                    break;
                case "waitConfirmRed":
                    itemsBinding.ivWork.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_setting_wait_confirm_red));
                    break;
                default:
                    break;
            }
        }

        if (myItemClickListener != null) {
            itemsBinding.layoutWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is reported as it is.
                    myItemClickListener.onItemClick(itemsBinding.layoutWork, position);
                }
            });
        }
    }

    @Override
    public int setItemCount() {
        return gridBeanList != null ? gridBeanList.size() : 0;
    }

    public void setMyItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

}
