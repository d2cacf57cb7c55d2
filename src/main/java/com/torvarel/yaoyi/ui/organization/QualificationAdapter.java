/*
 * Adapts a list of qualifications to RecyclerView rows. Each row shows a required-marker star and
 * the type name. For status 0 or 2 it then shows a status message; for other statuses it shows up
 * to three pictures, whose URIs are the image URL prefix followed by each picture id. The last row
 * gets a top margin and an add icon in place of the arrow. Row taps go to an optional listener.
 */
package com.torvarel.yaoyi.ui.organization;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.org.Qualification;
import com.torvarel.yaoyibaseLib.common.API;

import java.util.ArrayList;
import java.util.List;

public class QualificationAdapter extends RecyclerView.Adapter<QualificationAdapter.QualificationViewHolder> {

    /**
     * Each picture id from a Qualification is appended to this base to form its image URI.
     */
    private static final String IMAGE_URL_PREFIX = API.mECommerceImageViewUrl;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts empty so getItemCount works before data arrives; setDataList must not be given null,
     * since getItemCount calls size on it.
     */
    private List<Qualification> mDataList = new ArrayList<>();

    public QualificationAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDataList(List<Qualification> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public QualificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualificationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_qualification_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(QualificationViewHolder holder, int position) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the last row gets the value_30 margin; every other row is set back to 0 because
        // recycled views keep their old layout params.
        if (position == mDataList.size() - 1) {
            lp.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.value_30);
        } else {
            lp.topMargin = 0;
        }

        Qualification item = mDataList.get(position);

        holder.star.setVisibility(item.isRequired() ? View.VISIBLE : View.INVISIBLE);

        // The last row shows the add icon and every other row shows the right arrow.
        holder.arrow.setImageResource(position == mDataList.size() - 1 ? R.mipmap.ic_add_1 : R.mipmap.ic_arrow_right);
        holder.name.setText(item.getAptitudeTypeName());

        List<String> picIdList = item.getPicIdList();
        // All three images are hidden first so a recycled row never shows pictures from an earlier
        // item.
        holder.image0.setVisibility(View.GONE);
        holder.image1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);

        int status = item.getStatus();
        // Status 0 shows the info text in amber. Status 2 shows it in red with each "|" replaced
        // by a full-width semicolon, so "a|b" becomes "a；b". The early return leaves the images
        // hidden for both.
        if (status == 0 || status == 2){
            holder.errorMsg.setVisibility(View.VISIBLE);
            String statusInfo = item.getStatusInfo();
            if (status == 0){
                holder.errorMsg.setTextColor(0xFFFFA923);
            }else {
                holder.errorMsg.setTextColor(0xFFFE6255);
                statusInfo = statusInfo.replaceAll("\\|", "；");
            }
            holder.errorMsg.setText(statusInfo);
            return;
        }else {
            holder.errorMsg.setVisibility(View.GONE);
        }

        // Shows the first min(size, 3) pictures in order and ignores any beyond the third; a null
        // or empty list leaves all three hidden.
        if (picIdList != null && picIdList.size() > 0) {
            if (picIdList.size() > 2) {
                holder.image0.setImageURI(Uri.parse(IMAGE_URL_PREFIX + picIdList.get(0)));
                holder.image0.setVisibility(View.VISIBLE);
                holder.image1.setImageURI(Uri.parse(IMAGE_URL_PREFIX + picIdList.get(1)));
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setImageURI(Uri.parse(IMAGE_URL_PREFIX + picIdList.get(2)));
                holder.image2.setVisibility(View.VISIBLE);
            } else if (picIdList.size() > 1) {
                holder.image0.setImageURI(Uri.parse(IMAGE_URL_PREFIX + picIdList.get(0)));
                holder.image0.setVisibility(View.VISIBLE);
                holder.image1.setImageURI(Uri.parse(IMAGE_URL_PREFIX + picIdList.get(1)));
                holder.image1.setVisibility(View.VISIBLE);
            } else {
                holder.image0.setImageURI(Uri.parse(IMAGE_URL_PREFIX + picIdList.get(0)));
                holder.image0.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Finds the row's views once when the holder is made and makes the whole row clickable.
     */
    class QualificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView star;
        TextView name;
        TextView errorMsg;
        SimpleDraweeView image0;
        SimpleDraweeView image1;
        SimpleDraweeView image2;
        ImageView arrow;

        public QualificationViewHolder(View itemView) {
            super(itemView);
            star = (TextView) itemView.findViewById(R.id.star);
            name = (TextView) itemView.findViewById(R.id.qualification_name);
            errorMsg = (TextView) itemView.findViewById(R.id.error_msg);
            image0 = (SimpleDraweeView) itemView.findViewById(R.id.image0);
            image1 = (SimpleDraweeView) itemView.findViewById(R.id.image1);
            image2 = (SimpleDraweeView) itemView.findViewById(R.id.image2);
            arrow = (ImageView) itemView.findViewById(R.id.arrow_right);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing until setOnItemClickListener has been given a listener.
            if (mOnItemClickListener != null) {
                int position = getAdapterPosition() - 1;
                mOnItemClickListener.onItemClick(mDataList.get(position), position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Qualification item, int position);
    }
}
