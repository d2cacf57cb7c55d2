/*
 * Feeds qualification images to a RecyclerView grid. The final list entry is never read as an
 * image and is drawn as the add cell. Every other entry is a local path or a server id; its cell
 * shows the picture and, unless CAN_TRANS is set, a delete mark. Taps on a cell or its delete mark
 * reach the OnClickListener with the adapter position.
 */
package com.torvarel.yaoyi.ui.organization;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyibaseLib.common.API;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadQualificationWithAddressAdapter extends RecyclerView.Adapter<UploadQualificationWithAddressAdapter.ImageViewHolder> {
    private Context mContext;
    private OnClickListener mOnItemClickListener;
    /**
     * setDataList stores the caller's list by reference, so the caller's later edits appear once
     * notifyDataSetChanged runs.
     */
    private List<String> mDataList = new ArrayList<>();
    private final static String IMAGE_URL_PREFIX = API.mECommerceImageViewUrl;

    public UploadQualificationWithAddressAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setDataList(List<String> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_upload_qulication_recycler_item_view, null));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // With [a, b, add_btn], positions 0 and 1 show images and position 2 shows the add cell.
        if (position == mDataList.size() - 1) { //最后一个显示为添加按钮
            holder.delete.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        } else {
            Uri uri;
            // Anything not ending in jpg is taken as a server id, so 'abc' loads IMAGE_URL_PREFIX
            // + 'abc'.
            if (mDataList.get(position).endsWith("jpg")) { //本地图片文件
                uri = Uri.fromFile(new File(mDataList.get(position)));
            } else {
                uri = Uri.parse(IMAGE_URL_PREFIX + mDataList.get(position));
            }
            holder.imageView.setImageURI(uri);
            if (AppUtil.CAN_TRANS) {
                holder.delete.setVisibility(View.GONE);
            } else {
                holder.delete.setVisibility(View.VISIBLE);
            }
            holder.imageView.setVisibility(View.VISIBLE);
            holder.add.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SimpleDraweeView imageView;
        View delete;
        View add;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.delete);
            add = itemView.findViewById(R.id.add_image_layout);
            itemView.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This can be RecyclerView.NO_POSITION (-1) when the holder is no longer bound; it is
            // passed on unchanged.
            int position = getAdapterPosition();
            if (mOnItemClickListener != null) {
                // The delete mark has its own listener, so tapping it reports only onDeleteClick;
                // a tap elsewhere in the cell reports onItemClick.
                if (view == itemView) {
                    mOnItemClickListener.onItemClick(position);
                } else if (view.getId() == R.id.delete) {
                    mOnItemClickListener.onDeleteClick(position);
                }
            }
        }
    }
}
