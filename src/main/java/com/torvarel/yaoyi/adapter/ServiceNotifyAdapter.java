/*
 * Shows service notifications as list rows with a title, content and date, plus a detail link
 * whose visibility and target depend on the item's eventType. Event 1 opens the bind screen. Event
 * 3 goes through jump2ManageOrgan, which checks that the user is bound before opening the
 * qualification list. mContext must be a BaseActivity for both routes.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.ServiceNotifyTemplateYaoyi;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.bind.MyBindActivity;
import com.torvarel.yaoyi.ui.organization.QualificationListActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

public class ServiceNotifyAdapter extends YaoyiBaseAdapter {
    public ServiceNotifyAdapter(Context ctx) {
        super(ctx);
    }

    public ServiceNotifyAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_service_notify_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View ItemView) {
        return new ViewHolder(ItemView);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent, BaseViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every item must be a ServiceNotifyTemplateYaoyi or this cast fails.
        final ServiceNotifyTemplateYaoyi template = (ServiceNotifyTemplateYaoyi) getItem(position);
        viewHolder.tvServiceNotifyTitle.setText(template.title);
        viewHolder.tvServiceNotifyContent.setText(template.content);
        // Shows the date only, e.g. "03月05日".
        viewHolder.tvTime.setText(BaseUtil.formatDate(template.msgTime, "MM月dd日"));
        // Only types 1 and 3 show the detail link; 2 and any other value hide it. Each case sets
        // visibility explicitly because row views are reused.
        switch (template.eventType) {
            case 1:
                viewHolder.layoutCheckDetail.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.layoutCheckDetail.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.layoutCheckDetail.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.layoutCheckDetail.setVisibility(View.GONE);
                break;
        }
        viewHolder.layoutCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same cases as the visibility switch, so tapping a row of any other
                // type does nothing, which matches its hidden link.
                switch (template.eventType) {
                    case 1:
                        ((BaseActivity) mContext).ToActivity(MyBindActivity.class, false);
                        break;
                    case 3:
                        jump2ManageOrgan();
                        break;
                }
            }
        });
        return view;
    }

    /**
     * An unbound user only sees a toast. A bound user gets the qualification list in edit mode,
     * with the YPZDWUID value passed as a string under "torvarelID".
     */
    void jump2ManageOrgan() {
        if (!AppUtil.isUserBinded()) {
            ((BaseActivity) mContext).makeToast(mContext.getResources()
                    .getString(R.string.text_not_bind_can_not_manage_qualification));
        } else {
            Intent intent = new Intent();
            intent.putExtra("torvarelID", String.valueOf(AppUtil.getYPZDWUID()));
            intent.putExtra("isModify", true);
            ((BaseActivity) mContext).ToActivity(intent, QualificationListActivity.class, false);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_service_notify_title)
        TextView tvServiceNotifyTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_service_notify_content)
        TextView tvServiceNotifyContent;
        @Bind(R.id.tv_check_detail)
        TextView tvCheckDetail;
        @Bind(R.id.layout_check_detail)
        LinearLayout layoutCheckDetail;

        ViewHolder(View itemview) {
            ButterKnife.bind(this, itemview);
        }
    }
}
