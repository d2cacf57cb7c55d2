/*
 * A grid of tool entries on the "my" screen, shown through data binding. Each cell binds its bean
 * and this adapter and loads its icon from the bean's icon URL with a Fresco controller. A badge
 * is shown only for module 2, and a click listener is attached if one is set. getItem lets click
 * handlers look up the bean at a reported position.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.databinding.LayoutItemListMyToolsBinding;
import com.torvarel.yaoyi.model.CommonToolsBean;

import java.util.List;

/**
 * 我的界面 （万能岗，钱包，设置等）
 */

public class RecycleViewMyToolsGridAdapter extends RecycleViewBaseAdapter {

    /**
     * Set by the constructor or by setDataList as the same reference, not a copy; a null list
     * shows zero items.
     */
    private List<CommonToolsBean> gridBeanList;

    String uid;
    private Context mContext;

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Read at bind time, so only cells bound after the listener is set get click handling.
     */
    public MyItemClickListener myItemClickListener;

     public RecycleViewMyToolsGridAdapter(Context context) {
        super(context);
         this.mContext = context;
    }

    /**
     * Chains to the one-argument constructor, so the context is stored there as well.
     */
    public RecycleViewMyToolsGridAdapter(Context context, List<CommonToolsBean> data) {
        this(context);
        mContext = context;
        gridBeanList = data;
    }

    public void setDataList(List<CommonToolsBean> gridBeanList) {
        this.gridBeanList = gridBeanList;
        notifyDataSetChanged();
    }

    public void setUserId(String userId){
        this.uid = userId;
    }

    @Override
    public int setViewId() {
        return R.layout.layout_item_list_my_tools;
    }

    /**
     * Marked for API 16 because the badge below uses View.setBackground(Drawable), which that API
     * level added.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindViewHolderData(ViewDataBinding viewBiding, int position) {
        final LayoutItemListMyToolsBinding itemsBinding = (LayoutItemListMyToolsBinding) viewBiding;
        final CommonToolsBean commonToolsBean = gridBeanList.get(position);
        itemsBinding.setBean(commonToolsBean);
        itemsBinding.setAdapter(this);

        //加载图片
        ControllerListener listener = new BaseControllerListener<ImageInfo>() {

            // The three callbacks only call the BaseControllerListener versions, so load success
            // and failure add no behaviour of their own.
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                super.onIntermediateImageFailed(id, throwable);
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
            }
        };

        // A new controller is built on every bind, and the icon URL is parsed without an empty
        // check, so each bean is expected to carry one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(commonToolsBean.getIconUrl()))
                .build();
        // Setting the controller on the drawee replaces the request of whatever bean the recycled
        // cell showed before.
        itemsBinding.ivWork.setController(controller);


        // Only module 2 shows the coupon badge. Modules 1 and 3 to 9 hide it with INVISIBLE, which
        // keeps its space. Any other id leaves the badge as the recycled cell last had it.
        switch (commonToolsBean.getModuleId()) {
            case 1:

                itemsBinding.ivNewWork.setVisibility(View.INVISIBLE);

                break;
            case 2://discount coupon

                // The coupon image is set as the badge's background, not its image, before the
                // badge is made visible.
                itemsBinding.ivNewWork.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_discount_coupon));
                itemsBinding.ivNewWork.setVisibility(View.VISIBLE);

                break;
            case 3:

                itemsBinding.ivNewWork.setVisibility(View.INVISIBLE);

                break;
            case 4:
                itemsBinding.ivNewWork.setVisibility(View.INVISIBLE);

                break;
            case 5:
                itemsBinding.ivNewWork.setVisibility(View.INVISIBLE);

                break;
            case 6:
                itemsBinding.ivNewWork.setVisibility(View.INVISIBLE);

                break;
            case 7:
                itemsBinding.ivNewWork.setVisibility(View.INVISIBLE);

                break;
            case 8:
                itemsBinding.ivNewWork.setVisibility(View.INVISIBLE);

                break;
            case 9:
                itemsBinding.ivNewWork.setVisibility(View.INVISIBLE);

                break;
            default:
                break;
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

    /**
     * No bounds or null check: pos must index the current list.
     */
    public CommonToolsBean getItem(int pos) {
        return gridBeanList.get(pos);
    }

    public void setMyItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

}
