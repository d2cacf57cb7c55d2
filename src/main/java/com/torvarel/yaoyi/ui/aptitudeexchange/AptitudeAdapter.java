/*
 * Feeds a RecyclerView with qualification entries, each shown as a name plus up to three images
 * loaded from ids appended to the e-commerce image URL prefix. setDataList replaces the backing
 * list and refreshes the whole view; onBindViewHolder fills a recycled holder from that list. Taps
 * on a row go through the holder to the listener set by setOnItemClickListener, if any.
 */
package com.torvarel.yaoyi.ui.aptitudeexchange;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.ecommerce.AptitudeExchange;
import com.torvarel.yaoyibaseLib.common.API;

import java.util.ArrayList;
import java.util.List;

public class AptitudeAdapter extends RecyclerView.Adapter<AptitudeAdapter.AptitudeViewHolder> {

    /**
     * Each picture id is appended directly to this prefix to form the image URI.
     */
    private static final String IMAGE_URL_PREFIX = API.mECommerceImageViewUrl;

    private Context mContext;
    private List<AptitudeExchange> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public AptitudeAdapter(Context context) {
        mContext = context;
    }

    /**
     * The given list is used directly rather than copied; it must not be null, because
     * getItemCount calls size on it.
     */
    public void setDataList(List<AptitudeExchange> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public AptitudeAdapter.AptitudeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AptitudeAdapter.AptitudeViewHolder viewHolder = new AptitudeAdapter.AptitudeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_qualification_item_view, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AptitudeAdapter.AptitudeViewHolder holder, int position) {
        final AptitudeExchange data = mDataList.get(position);
        holder.name.setText(data.getAptitudeName());

        List<String> imageList = data.getPicIdList();
        // All three images are hidden first because a recycled holder keeps the visibility left by
        // the item it showed before.
        holder.image0.setVisibility(View.GONE);
        holder.image1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);
        // Images are filled in list order up to three: e.g. two ids show image0 and image1 with
        // image2 hidden, and five ids show only the first three; a null or empty list leaves all
        // three hidden.
        if (imageList != null && imageList.size() > 0) {
            if (imageList.size() > 2) {
                holder.image0.setImageURI(Uri.parse(IMAGE_URL_PREFIX + imageList.get(0)));
                holder.image0.setVisibility(View.VISIBLE);

                holder.image1.setImageURI(Uri.parse(IMAGE_URL_PREFIX + imageList.get(1)));
                holder.image1.setVisibility(View.VISIBLE);

                holder.image2.setImageURI(Uri.parse(IMAGE_URL_PREFIX + imageList.get(2)));
                holder.image2.setVisibility(View.VISIBLE);
            } else if (imageList.size() > 1) {
                holder.image0.setImageURI(Uri.parse(IMAGE_URL_PREFIX + imageList.get(0)));
                holder.image0.setVisibility(View.VISIBLE);

                holder.image1.setImageURI(Uri.parse(IMAGE_URL_PREFIX + imageList.get(1)));
                holder.image1.setVisibility(View.VISIBLE);
            } else {
                holder.image0.setImageURI(Uri.parse(IMAGE_URL_PREFIX + imageList.get(0)));
                holder.image0.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds one row's name view and three image views and receives clicks on the whole row.
     */
    class AptitudeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        SimpleDraweeView image0;
        SimpleDraweeView image1;
        SimpleDraweeView image2;

        public AptitudeViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.qualification_name);
            image0 = (SimpleDraweeView) itemView.findViewById(R.id.image0);
            image1 = (SimpleDraweeView) itemView.findViewById(R.id.image1);
            image2 = (SimpleDraweeView) itemView.findViewById(R.id.image2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, row clicks are ignored.
            if(mOnItemClickListener != null) {
                int position = getAdapterPosition();
                mOnItemClickListener.onItemClick(mDataList.get(position - 1));
            }
        }
    }

    /**
     * Receives the AptitudeExchange item chosen by a row click.
     */
    public interface OnItemClickListener {
        public void onItemClick(AptitudeExchange data);
    }
}
