/*
 * Grid adapter showing one picture per list entry, with a delete button on each item unless the
 * audit state is 2. Entries ending in "jpg" are loaded as local files; all others are treated as
 * server strings appended to the image view URL. Item and delete clicks are reported by adapter
 * position to the OnClickListener set by the activity, which edits its list and calls setDatas
 * again.
 */
package com.torvarel.yaoyi.ui.aptitudeexchange;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.common.API;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadAptitudeAdapter extends RecyclerView.Adapter<UploadAptitudeAdapter.ImageViewHolder> {

    /**
     * Starts empty. setDatas then stores the caller's list itself, so items added or removed by
     * the caller appear after the next notify.
     */
    private List<String> mDataList;
    private OnClickListener mOnItemClickListener;
    private int mAuditState;  //审核状态
    private static final String IMAGE_URL_PREFIX = API.mECommerceImageViewUrl;

    public interface OnClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    private Context mContext;

    public UploadAptitudeAdapter(Context context) {
        mDataList = new ArrayList<>();
        mContext = context;
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces both the list and the audit state, then redraws every item, since the state
     * controls delete visibility on all of them.
     */
    public void setDatas(List<String> datas, int auditState) {
        mDataList = datas;
        mAuditState = auditState;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.layout_upload_qulication_recycler_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        //图片地址处理
        Uri uri;
        // The suffix alone picks the source: "a/b.jpg" loads from the file system, while "abc123"
        // loads from the URL prefix followed by "abc123".
        if (mDataList.get(position).endsWith("jpg")) {
            uri = Uri.fromFile(new File(mDataList.get(position)));
        }else {
            uri = Uri.parse(IMAGE_URL_PREFIX+mDataList.get(position));
        }
        holder.imageView.setImageURI(uri);
        // State 2 hides delete on every item, so delete clicks can only occur in the other states.
        if (mAuditState == 2) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }
        holder.imageView.setVisibility(View.VISIBLE);
        // Every adapter item is a picture, so the add area in the item layout is always hidden.
        holder.add.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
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
            // With no listener set, clicks are ignored. A tap on the item body reports
            // onItemClick; a tap on the delete view reports onDeleteClick.
            final int position = getAdapterPosition();
            if (mOnItemClickListener != null) {
                if (view == itemView) {
                    mOnItemClickListener.onItemClick(position);
                } else if (view.getId() == R.id.delete) {
                    mOnItemClickListener.onDeleteClick(position);
                }
            }
        }
    }
}
