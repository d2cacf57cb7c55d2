/*
 * Renders one list row per organisation binding, holding the organisation name and one member row
 * for each user under it. Each member row gets a status label or action buttons depending on that
 * user's audit status. Approve, reject and unbind go through the api of the hosting activity, so
 * mContext must be a BaseActivity for the casts in the click handlers to succeed. A successful
 * action sends the bind-state broadcast for other screens to refresh; a successful unbind also
 * drops the whole organisation from this adapter's data and redraws the list.
 */
package com.torvarel.yaoyi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.OrganBindInfo;
import com.torvarel.yaoyi.model.OrganUserInfo;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的绑定列表实现类
 */
public class MyBindAdapter2 extends YaoyiBaseAdapter {

    /**
     * Shared scratch field: each pass of buildUsersView overwrites it with the member row it just
     * inflated, so it only ever holds the most recent one.
     */
    View usersLayout;

    public MyBindAdapter2(Context ctx) {
        super(ctx);
    }

    public MyBindAdapter2(Context ctx, ArrayList<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_mybind_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        // The holder binds its two fields from the item view through ButterKnife.
        return new ViewHolder(view);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        // The holder passed in is expected to be the ViewHolder made by injectViewHolder; the data
        // item is expected to be an OrganBindInfo.
        ViewHolder holder = (ViewHolder) viewHolder;
        final OrganBindInfo bindInfo = (OrganBindInfo) getItem(position);

        //机构名
        holder.tvOrganName.setText(bindInfo.organizationName);

        //用户
        buildUsersView(bindInfo, holder.layoutContent);

        // The holder's views are filled in place, so the row handed in is returned as is.
        return convertView;
    }

    /**
     * 构建用户行
     */
    private void buildUsersView(final OrganBindInfo bindInfo, LinearLayout layoutContent) {
        final List<OrganUserInfo> organUsers = bindInfo.users;
        // A reused row may still contain the member rows of another organisation, so the container
        // is emptied before it is rebuilt.
        layoutContent.removeAllViews();

        // A null user list leaves the container empty, with only the organisation name shown.
        if (organUsers != null) {
            for (int i = 0; i < organUsers.size(); i++) {
                final OrganUserInfo organUser = organUsers.get(i);

                // A new member row is inflated for every user on every render; with a null parent,
                // the row root's layout_* attributes are not applied.
                usersLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_item_mybind_list_user2, null);
                UserItemViewHolder itemViewHolder = new UserItemViewHolder(usersLayout);

                itemViewHolder.tvRole.setText(organUser.rolesString);
                itemViewHolder.tvName.setText(organUser.name);
                itemViewHolder.ivHead.setImageURI(organUser.avatarUrl);

                //按审核状态切换状态文字和操作按钮
                switch (organUser.auditStatus) {
                    // 1 shows a grey "already joined" label with no buttons, 2 a green "auditing"
                    // label, 3 the approve and reject buttons, and 4 only the unbind button. Any
                    // other status leaves every view as the layout inflates it.
                    case 1:
                        itemViewHolder.tvState.setVisibility(View.VISIBLE);
                        itemViewHolder.tvUnbind.setVisibility(View.GONE);
                        itemViewHolder.tvAdopted.setVisibility(View.GONE);
                        itemViewHolder.tvReject.setVisibility(View.GONE);

                        itemViewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.gray_hit_color));
                        itemViewHolder.tvState.setText(mContext.getResources().getString(R.string.text_already_join));
                        break;
                    case 2:
                        itemViewHolder.tvState.setVisibility(View.VISIBLE);
                        itemViewHolder.tvUnbind.setVisibility(View.GONE);
                        itemViewHolder.tvAdopted.setVisibility(View.GONE);
                        itemViewHolder.tvReject.setVisibility(View.GONE);

                        itemViewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.green));
                        itemViewHolder.tvState.setText(mContext.getResources().getString(R.string.auditing));
                        break;
                    case 3:
                        itemViewHolder.tvState.setVisibility(View.GONE);
                        itemViewHolder.tvUnbind.setVisibility(View.GONE);
                        itemViewHolder.tvAdopted.setVisibility(View.VISIBLE);
                        itemViewHolder.tvReject.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        itemViewHolder.tvState.setVisibility(View.GONE);
                        itemViewHolder.tvUnbind.setVisibility(View.VISIBLE);
                        itemViewHolder.tvAdopted.setVisibility(View.GONE);
                        itemViewHolder.tvReject.setVisibility(View.GONE);
                        break;
                }

                //最后一行不显示分割线
                if (i == organUsers.size() - 1) {
                    // Example: with 3 users only the row at i == 2 hides its divider; the other
                    // rows keep the divider visibility they were inflated with.
                    itemViewHolder.line.setVisibility(View.GONE);
                }

                //设置监听器
                setRejectListener(itemViewHolder.tvReject, bindInfo, organUser);
                // Listeners are attached to all three buttons even when the current status hides
                // them.
                setAdoptListener(itemViewHolder.tvAdopted, bindInfo, organUser);
                setUnbindListener(itemViewHolder.tvUnbind, bindInfo, organUser);

                // Rows are added in list order, so the members appear in the same order as
                // bindInfo.users.
                layoutContent.addView(usersLayout);
            }
        }

    }

    /**
     * 设置拒绝动作监听器
     */
    private void setRejectListener(TextView tvReject, final OrganBindInfo bindInfo, final OrganUserInfo organUser) {
        // Sends the reject request for this user and organisation, showing a "requesting" dialog
        // on the object the call returns.
        tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).api.bind_rejectBindingRequest(organUser.id, bindInfo.organizationId
                        , new API.ResponseListener() {
                            @Override
                            public void onResponse(Result result) {
                                // Code 0 counts as success and triggers the broadcast; any other
                                // code shows the server's message as a toast.
                                if (result.code == 0) {
                                    sendBindStateChangeBroadCast();//拒绝后刷新界面
                                } else {
                                    ((BaseActivity) mContext).makeToast(result.message);
                                }
                            }

                            // Transport-level failures only show the error text; the list stays
                            // unchanged.
                            @Override
                            public void onErrorResponse(String str) {
                                ((BaseActivity) mContext).makeToast(str);
                            }
                        }).showDialog(mContext, mContext.getResources().getString(R.string.requesting));
            }
        });
    }

    /**
     * 设置同意动作监听器
     */
    private void setAdoptListener(TextView tvAdopt, final OrganBindInfo bindInfo, final OrganUserInfo organUser) {
        // Same flow as reject, but calls the approve endpoint.
        tvAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).api.bind_approveBindingRequest(organUser.id, bindInfo.organizationId
                        , new API.ResponseListener() {
                            @Override
                            public void onResponse(Result result) {
                                if (result.code == 0) {
                                    sendBindStateChangeBroadCast();//同意后刷新界面
                                } else {
                                    ((BaseActivity) mContext).makeToast(result.message);
                                }
                            }

                            @Override
                            public void onErrorResponse(String str) {
                                ((BaseActivity) mContext).makeToast(str);
                            }
                        }).showDialog(mContext, mContext.getResources().getString(R.string.requesting));
            }
        });
    }

    /**
     * 设置解绑动作监听器
     */
    private void setUnbindListener(TextView tvUnbind, final OrganBindInfo bindInfo, final OrganUserInfo organUser) {
        // Unbinding asks for confirmation first; only the positive button reaches unbindOrgan.
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(mContext.getResources().getString(R.string.sure_to_unbind));

                builder.setPositiveButton(
                        mContext.getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unbindOrgan(bindInfo, organUser);
                            }
                        });
                // A null listener means cancel only dismisses the dialog.
                builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), null);
                builder.create().show();
            }
        });
    }

    /**
     * 解绑用户
     */
    private void unbindOrgan(final OrganBindInfo bindInfo, final OrganUserInfo bindUser) {
        ((BaseActivity) mContext).api.bind_unbindOrganization(bindUser.id, bindInfo.organizationId,
                new API.ResponseListener() {
                    // The server message is shown whether or not the unbind succeeded.
                    @Override
                    public void onResponse(Result result) {
                        ((BaseActivity) mContext).makeToast(result.message);
                        // On success the whole OrganBindInfo is removed, not just the one user;
                        // notifyDataSetChanged then redraws the rows without it.
                        if (result.code == 0) {
                            sendBindStateChangeBroadCast();
                            getData().remove(bindInfo);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onErrorResponse(String str) {
                        ((BaseActivity) mContext).makeToast(str);
                    }
                }).showDialog(mContext, mContext.getResources().getString(R.string.unbinding));
    }

    /**
     * 广播绑定状态改变
     */
    private void sendBindStateChangeBroadCast() {
        // A broadcast with this bare action string reaches any receiver registered for it; this
        // adapter only sends it.
        Intent intent = new Intent();
        intent.setAction("yaoyi_broadcast_action_bind_state_change");
        mContext.sendBroadcast(intent);
    }

    /**
     * Holds the two item views, filled by its generated ViewBinder when ButterKnife.bind runs in
     * the constructor.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_organ_name)
        TextView tvOrganName;
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not a BaseViewHolder; a new one is made for each inflated member row and only lives while
     * that row is being set up.
     */
    static class UserItemViewHolder {
        @Bind(R.id.iv_head)
        SimpleDraweeView ivHead;
        @Bind(R.id.tv_role)
        TextView tvRole;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_unbind)
        TextView tvUnbind;
        @Bind(R.id.tv_adopted)
        TextView tvAdopted;
        @Bind(R.id.tv_reject)
        TextView tvReject;
        @Bind(R.id.line)
        View line;

        UserItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
