/*
 * Shows a list of Work items in rows built from the work item layout. The adapter gives its base
 * the row layout id and a way to wrap a row view in a holder. getItemView then fills that holder
 * with the work's icon, loaded by Fresco from its URL, and the work's name. The new-work marker is
 * hidden on every row.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Work;

import java.util.List;

public class WorkAdapter extends YaoyiBaseAdapter {

    public WorkAdapter(Context ctx) {
        super(ctx);
    }

    public WorkAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override public int injectItemResId() {
        return R.layout.layout_item_work;
    }

    @Override public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Returns convertView as it was passed in, so the row view comes from the caller, and the
     * holder must already be bound to that view. getItem is cast to Work, so a list holding any
     * other Parcelable throws ClassCastException here.
     */
    @Override public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder)viewHolder;
        Work work = (Work)getItem(position);
        ControllerListener controllerListener =
                new BaseControllerListener<ImageInfo>(){
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                    }
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        super.onIntermediateImageFailed(id, throwable);
                    }
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                    }
                };
        // A new controller is built on every call, so a reused row swaps its previous image
        // request for one on this work's iconUrl.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener).setUri(Uri.parse(work.iconUrl)).build();
        holder.ivWork.setController(draweeController);
        holder.tvWork.setText(work.name);
        // INVISIBLE rather than GONE keeps the marker's space in the layout, so the row's size
        // does not change.
        holder.ivNewWork.setVisibility(View.INVISIBLE);
        return convertView;
    }

    /**
     * The fields are package-private so the generated binder in this package can assign them when
     * the constructor binds the view.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_work) SimpleDraweeView ivWork;
        @Bind(R.id.tv_work) TextView tvWork;
        @Bind(R.id.iv_new_work) ImageView ivNewWork;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
