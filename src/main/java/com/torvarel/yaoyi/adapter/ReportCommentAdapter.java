/*
 * Binds report comment rows in a list. Each row gets a strip of attachment thumbnails, plus either
 * a sender/time/content layout or a single system-message line, chosen by the model's sourceType.
 * The two overrides supply the row layout id and a ViewHolder whose fields ButterKnife fills.
 * getItemView reads the ReportCommentModel at the position and writes it into that holder. Tapping
 * a thumbnail opens PhotoPagerActivity on the full list of the row's image URLs.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.ReportAttackmentModel;
import com.torvarel.yaoyi.model.ReportCommentModel;
import com.torvarel.yaoyi.ui.common.PhotoPagerActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.ImageUitl;

import java.util.ArrayList;
import java.util.List;

public class ReportCommentAdapter extends YaoyiBaseAdapter{

    public ReportCommentAdapter( Context context) {
        super(context);
    }


    public ReportCommentAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public int injectItemResId() {
        return R.layout.activity_task_detail_comment_item;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            BaseViewHolder viewHolder) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // getItem is cast straight to ReportCommentModel, so the adapter's data must hold only
        // that type.
        final ReportCommentModel commentModel = (ReportCommentModel) getItem(position);

        List<ReportAttackmentModel> attachmentses = commentModel.imageAttachmentList;
        if (attachmentses != null){
            // The URL list is built once per bind and shared by every thumbnail's click listener,
            // so all thumbnails open the same photo set in attachment order.
            final ArrayList<String> paths = new ArrayList<String>();
            for (ReportAttackmentModel attackmentModel : attachmentses){
                paths.add(attackmentModel.imageUrl);
            }

            // Removes thumbnails added by an earlier bind of this holder; without it, binding
            // again would append a second set of images.
            holder.linearPics.removeAllViews();
            if (!attachmentses.isEmpty()) {
                holder.linearPics.setVisibility(View.VISIBLE);
            }


            // One thumbnail view is inflated per attachment, loaded from its imageUrl and appended
            // in list order.
            for (int i = 0;i < attachmentses.size();i++) {
                View img_item = LayoutInflater.from(mContext).inflate(R.layout.layout_item_comment_attachment_drawview, null);

                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) img_item.findViewById(R.id.img);

                ImageUitl.load(attachmentses.get(i).imageUrl,simpleDraweeView);

                // The anonymous listener can only capture a final local, so the current index is
                // copied. With three attachments, tapping the third sends current_item 2 along
                // with all three URLs.
                final int finalJ = i;

                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);

                        intent.putExtra("current_item", finalJ);
                        intent.putStringArrayListExtra("photos", paths);
                        mContext.startActivity(intent);
                    }
                });

                holder.linearPics.addView(img_item);
            }
        } else {
            holder.linearPics.setVisibility(View.GONE);
        }

        // sourceType 0 shows the sender name, the sent time as year-month-day hour:minute, and the
        // content text, and hides the system-message view; sourceType 1 does the reverse.
        if (commentModel.sourceType == 0){
            holder.name.setText(commentModel.senderName);
            holder.time.setText(BaseUtil.formatDateSecond(commentModel.sentDate,"yyyy-MM-dd HH:mm"));
            holder.content.setText(commentModel.content);

            holder.name.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.systemMsg.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
        } else if (commentModel.sourceType == 1){// 		来源 1. 系统消息

            holder.name.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.systemMsg.setVisibility(View.VISIBLE);
            holder.systemMsg.setText(commentModel.content);
            holder.content.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the comment row views. The constructor binds them with ButterKnife against the given
     * row view, so each field is set before getItemView uses it.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.name) TextView name;
        @Bind(R.id.system_msg) TextView systemMsg;
        @Bind(R.id.detail) TextView detail;
        @Bind(R.id.time) TextView time;
        @Bind(R.id.rel) RelativeLayout rel;
        @Bind(R.id.content) TextView content;
        @Bind(R.id.linear_pics) LinearLayout linearPics;
        @Bind(R.id.line1) View line1;
        @Bind(R.id.root) RelativeLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
