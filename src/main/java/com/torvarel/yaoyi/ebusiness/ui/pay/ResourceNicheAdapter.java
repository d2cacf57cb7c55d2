/*
 * Binds each entity in the ResourceNicheBean's entity list to a row whose SimpleDraweeView loads
 * the entity's content image URL. A tap on that image passes the view and the bound entity to the
 * click listener, if one has been set.
 */
package com.torvarel.yaoyi.ebusiness.ui.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.ebusiness.R;
import com.torvarel.yaoyi.ebusiness.model.ResourceNicheBean;
import com.torvarel.yaoyi.ebusiness.model.ResourceNicheEntityBean;

public class ResourceNicheAdapter extends RecyclerView.Adapter<ResourceNicheAdapter.ResourceNicheViewHolder> {
    private Context mContext;
    /**
     * Row source: getItemCount reports zero when this bean or its entity list is null, but
     * onBindViewHolder reads the list without that check.
     */
    private ResourceNicheBean mResourceNicheBean;
    /**
     * Null until setResourceNicheItemClickListener is called; until then, taps on images are
     * ignored.
     */
    public ResourceNicheItemClickListener mItemClickListener;
    public ResourceNicheAdapter(Context context,ResourceNicheBean resourceNicheBean) {
        mContext = context;
        mResourceNicheBean = resourceNicheBean;
    }
    public void setResourceNicheItemClickListener(ResourceNicheItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }
    @Override
    public ResourceNicheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row view to the RecyclerView itself.
        return new ResourceNicheViewHolder(LayoutInflater.from(mContext).inflate(  R.layout.list_pay_resource_nich_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ResourceNicheViewHolder holder, int position) {
        // position indexes the entity list directly, so it must be below getItemCount.
        final ResourceNicheEntityBean entityBean = mResourceNicheBean.getEntity().get(position);
        holder.ImageIcon.setImageURI(entityBean.getContent().getImageUrl());
        // The bound entity is stored on the view's tag, and the click handler reads it back from
        // there rather than from the local variable.
        holder.ImageIcon.setTag(entityBean);
        holder.ImageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceNicheEntityBean tentityBean = (ResourceNicheEntityBean)v.getTag();
                if (mItemClickListener != null){
                    mItemClickListener.onItemClick(v, tentityBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null bean or null entity list gives zero rows instead of a NullPointerException.
        if(mResourceNicheBean != null&&mResourceNicheBean.getEntity()!=null){
            return mResourceNicheBean.getEntity().size();
        }
        return 0;
    }

    class ResourceNicheViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ImageIcon;

        public ResourceNicheViewHolder(View itemView) {
            super(itemView);
            ImageIcon = (SimpleDraweeView) itemView.findViewById(R.id.resource_niche_image);
        }
    }

    public interface ResourceNicheItemClickListener {
        void onItemClick(View view, ResourceNicheEntityBean entityBean);
    }
}
