/*
 * Binds audit notification records to list rows showing the user's avatar, real name, roles text
 * and subtitle, and opens the organization user information screen when a row is tapped. The base
 * adapter inflates the layout from injectItemResId and supplies the ViewHolder from
 * injectViewHolder before each getItemView call. Taps cast the context to BaseActivity, so the
 * adapter must be created from such an activity.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.AppConfig;
import com.torvarel.yaoyi.model.AuditNoticeTemplateYaoyi;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.user.OrganUserInfoActivity;

import java.util.List;

/**
 * 审核通知消息列表适配器
 */
public class AuditNotifyAdapter extends YaoyiBaseAdapter {


    /**
     * Only the two-argument constructor fills this, by parsing the app config JSON string into an
     * AppConfig; the one-argument constructor leaves it null.
     */
    AppConfig appConfig;

    public AuditNotifyAdapter(Context ctx) {
        super(ctx);
    }

    public AuditNotifyAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
        appConfig = JSON.parseObject(AppUtil.getAppConfig(), AppConfig.class);
    }

    @Override
    public BaseViewHolder injectViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_audit_notify_list;
    }

    /**
     * {@inheritDoc}
     * note：adapter 不处理网络请求和文字到图片的转换，傻瓜化
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // The item must be a non-null AuditNoticeTemplateYaoyi. A null avatarUrl clears the image.
        final AuditNoticeTemplateYaoyi auditNoticeTemplate = (AuditNoticeTemplateYaoyi) getItem(position);

        holder.ivHead.setImageURI(auditNoticeTemplate.avatarUrl);
        holder.tvName.setText(auditNoticeTemplate.realName);
        holder.tvRole.setText(auditNoticeTemplate.rolesString);
        holder.tvSubtitle.setText(auditNoticeTemplate.subtitle);
        // The listener is replaced on every bind, so a recycled row opens the user it now shows.
        setClickListener(convertView,auditNoticeTemplate);
        return convertView;
    }

    /**
     * 设置item的单击事件，跳转到机构用户信息页面
     *
     * @param itemLayout item整个布局
     */
    private void setClickListener(View itemLayout, final AuditNoticeTemplateYaoyi auditNoticeTemplate) {
        itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The organization id and user id of the captured notice travel to the new screen
                // as the orgId and uid extras.
                intent.putExtra("orgId",auditNoticeTemplate.organizationId);
                intent.putExtra("uid",auditNoticeTemplate.userId);
                ((BaseActivity) mContext).ToActivity(intent, OrganUserInfoActivity.class, false);
            }
        });
    }

    /**
     * Created once per inflated row; the constructor binds all four fields before getItemView uses
     * them.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_head)
        SimpleDraweeView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_subtitle)
        TextView tvSubtitle;
        @Bind(R.id.tv_role)
        TextView tvRole;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
