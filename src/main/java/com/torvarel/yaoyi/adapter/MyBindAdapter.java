/*
 * Shows the organizations a user is bound to as a list, each item holding a nested column of
 * member rows that can be approved, rejected or unbound. getItemView fills the organization header
 * and calls buildUsersView, which inflates one row per OrganUserInfo, picks its buttons from
 * auditStatus and attaches the click listeners. Reject and approve call the API and, on code 0,
 * only broadcast a bind-state change. Unbind asks for confirmation first, then also removes the
 * organization from the adapter data and logs an analytics event. Every action casts mContext to
 * BaseActivity, so the adapter must be created with one.
 */
package com.torvarel.yaoyi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.torvarel.appbase.tools.UmengUtil;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.OrganBindInfo;
import com.torvarel.yaoyi.model.OrganUserInfo;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.user.OrganUserInfoActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;

import java.util.ArrayList;
import java.util.List;

public class MyBindAdapter extends YaoyiBaseAdapter {

    /**
     * Only read inside buildUsersView, right after each inflate; between calls it keeps the last
     * row inflated.
     */
    View usersLayout;

    public MyBindAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_mybind_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    public MyBindAdapter(Context ctx, ArrayList<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final OrganBindInfo bindInfo = (OrganBindInfo) getItem(position);
        // isDefaultOrg is checked for null first because comparing it with 1 unboxes it; null, 0
        // or any other value hides the tag. Both branches set visibility so a reused item view
        // does not keep the previous organization's state.
        if (bindInfo.isDefaultOrg != null && bindInfo.isDefaultOrg == 1) {
            holder.tvDefaultOrgan.setVisibility(View.VISIBLE);
        } else {
            holder.tvDefaultOrgan.setVisibility(View.GONE);
        }
        holder.tvOrganName.setText(bindInfo.orgName);

        // Member rows are rebuilt from scratch each time the item is shown, including when its
        // view is reused.
        buildUsersView(bindInfo, holder.layoutContent);

        return convertView;
    }

    /**
     * Clears layoutContent first so a reused item never keeps rows from the organization it showed
     * before; a null users list leaves it empty, and an empty list adds nothing.
     */
    private void buildUsersView(OrganBindInfo bindInfo, LinearLayout layoutContent) {
        List<OrganUserInfo> organUsers = bindInfo.users;
        layoutContent.removeAllViews();

        if (organUsers == null) return;
        for (int i = 0; i < organUsers.size(); i++) {
            OrganUserInfo organUser = organUsers.get(i);
            // Inflating with a null parent drops the row root's layout_ attributes; addView below
            // then gives the row the container's default LinearLayout params.
            usersLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_item_mybind_list_user2, null);
            // Each row gets a fresh holder that is not kept after this pass; the listeners capture
            // the row's views, not the holder.
            UserItemViewHolder itemViewHolder = new UserItemViewHolder(usersLayout);
            itemViewHolder.tvRole.setText(organUser.rolesString);
            itemViewHolder.tvName.setText(organUser.name);
            // Uri.parse rejects null, so a missing avatar URL becomes an empty string; this also
            // writes the empty string back into the model object.
            if (organUser.avatarUrl == null) {
                organUser.avatarUrl = "";
            }
            itemViewHolder.ivHead.setImageURI(Uri.parse(organUser.avatarUrl));
            // auditStatus picks the row's controls: 1 shows a grey label with the already-joined
            // text, 2 a green auditing label, 3 the approve and reject buttons, 4 only the unbind
            // button. Any other value leaves the visibility the freshly inflated layout starts
            // with.
            switch (organUser.auditStatus) {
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
                default:
                    break;
            }

            // Only the last row hides its divider; with three members i runs 0 to 2 and only i ==
            // 2 hides line.
            if (i == organUsers.size() - 1) {
                itemViewHolder.line.setVisibility(View.GONE);
            }

            // All three buttons get listeners whatever the status; a hidden button simply cannot
            // be tapped.
            setRejectListener(itemViewHolder.tvReject, bindInfo, organUser);
            setAdoptListener(itemViewHolder.tvAdopted, bindInfo, organUser);
            setUnbindListener(itemViewHolder.tvUnbind, bindInfo, organUser);
            layoutContent.addView(usersLayout);
            // Tapping elsewhere on the row opens that member's details for this organization.
            setUsersLayoutClickListener(usersLayout, bindInfo.orgId, organUser.id);
        }
    }

    /**
     * Sends a reject request for this member and organization. On success the adapter does not
     * change its own data, it only broadcasts; on failure it toasts the server message or the
     * error text.
     */
    private void setRejectListener(TextView tvReject, final OrganBindInfo bindInfo, final OrganUserInfo organUser) {
        tvReject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).api.bind_rejectBindingRequest(organUser.id, bindInfo.orgId, new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {
                        // Only code 0 counts as success; every other code is shown to the user as
                        // the returned message.
                        if (result.code == 0) {
                            sendBindStateChangeBroadCast();
                        } else {
                            ((BaseActivity) mContext).makeToast(result.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        ((BaseActivity) mContext).makeToast(error);
                    }
                }).showDialog(mContext, mContext.getResources().getString(R.string.requesting));
            }
        });
    }

    /**
     * Same flow as setRejectListener but calls the approve endpoint; success again only broadcasts
     * the state change.
     */
    private void setAdoptListener(TextView tvAdopt, final OrganBindInfo bindInfo, final OrganUserInfo organUser) {
        tvAdopt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).api.bind_approveBindingRequest(organUser.id, bindInfo.orgId, new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {
                        if (result.code == 0) {
                            sendBindStateChangeBroadCast();
                        } else {
                            ((BaseActivity) mContext).makeToast(result.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        ((BaseActivity) mContext).makeToast(error);
                    }
                }).showDialog(mContext, mContext.getResources().getString(R.string.requesting));
            }
        });
    }

    /**
     * Opens a confirmation dialog; only the positive button calls unbindOrgan, and the negative
     * button has a null listener, so it just closes the dialog.
     */
    private void setUnbindListener(TextView tvUnbind, final OrganBindInfo bindInfo, final OrganUserInfo organUser) {
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(mContext.getResources().getString(R.string.sure_to_unbind));
                builder.setPositiveButton(mContext.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unbindOrgan(bindInfo, organUser);
                    }
                });

                builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), null);
                builder.create().show();
            }
        });
    }

    /**
     * Opens OrganUserInfoActivity with the organization id under the extra orgId and the member id
     * under uid.
     */
    private void setUsersLayoutClickListener(View usersLayout, final String organizationId, final String uid) {
        usersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("orgId", organizationId);
                intent.putExtra("uid", uid);
                ((BaseActivity) mContext).ToActivity(intent, OrganUserInfoActivity.class, false);
            }
        });
    }

    /**
     * Unlike reject and approve, the server message is toasted on success too. On code 0 it
     * broadcasts, drops the organization from the list and logs unbind_self when the unbound
     * member is the current user, unbind_others otherwise.
     */
    private void unbindOrgan(final OrganBindInfo bindInfo, final OrganUserInfo bindUser) {
        ((BaseActivity) mContext).api.bind_unbindOrganization(bindUser.id, bindInfo.orgId, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                ((BaseActivity) mContext).makeToast(result.message);
                if (result.code == 0) {
                    sendBindStateChangeBroadCast();
                    // Removes the whole organization entry bindInfo, not just the one member row,
                    // then redraws the list.
                    getData().remove(bindInfo);
                    notifyDataSetChanged();
                    // equals is called on AppUtil.getUserId(), so the current user id must be
                    // non-null at this point.
                    if (AppUtil.getUserId().equals(bindUser.id)) {
                        UmengUtil.onEvent(mContext, "unbind_self");
                    } else {
                        UmengUtil.onEvent(mContext, "unbind_others");
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                ((BaseActivity) mContext).makeToast(error);
            }
        }).showDialog(mContext, mContext.getResources().getString(R.string.unbinding));
    }

    /**
     * The broadcast carries only the action and no extras, so receivers learn that some binding
     * changed but not which organization or member.
     */
    private void sendBindStateChangeBroadCast() {
        Intent intent = new Intent();
        intent.setAction("yaoyi_broadcast_action_bind_state_change");
        mContext.sendBroadcast(intent);
    }

    /**
     * Holds the organization header views; ButterKnife.bind fills the annotated fields by id from
     * the item view in the constructor.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_organ_name)
        TextView tvOrganName;
        @Bind(R.id.tv_default_organ)
        TextView tvDefaultOrgan;
        @Bind(R.id.layout_content)
        LinearLayout layoutContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not a BaseViewHolder: buildUsersView creates one per member row and keeps none of them once
     * the row is set up.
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
        /**
         * Divider under each member row, hidden for the last row.
         */
        @Bind(R.id.line)
        View line;

        UserItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
