/*
 * Shows one user's binding to an organization and lets the viewer act on it. The "orgId" and "uid"
 * extras are kept in two fields and used both to fetch the binding info and as arguments for the
 * accept, reject and unbind calls. The fetched record fills the header, name, avatar and phone,
 * and its audit status decides which buttons and labels appear. A successful action broadcast
 * "yaoyi_broadcast_action_bind_state_change" so other screens can react, then closes this one. A
 * new intent delivered to a running instance replaces both ids and reloads.
 */
package com.torvarel.yaoyi.ui.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.tools.UmengUtil;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.OrganBindUserInfo;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.StringUtil;

public class OrganUserInfoActivity extends BaseActivity
{

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.iv_head)
    SimpleDraweeView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_organ)
    TextView tvOrgan;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_accept)
    TextView tvAccept;
    @Bind(R.id.tv_reject)
    TextView tvReject;
    @Bind(R.id.tv_unbind)
    TextView tvUnbind;
    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_organ_text)
    TextView tvOrganText;

    @Bind(R.id.tv_role_text)
    TextView tvRoleText;


    /**
     * Both ids come only from intent extras and are null when an extra is absent. The fetch and
     * all three actions read them, so they must be set before setUpData runs.
     */
    String organizationId;
    String uid;

    @Override
    public int setUpView()
    {
        return R.layout.activity_organ_user_info;
    }

    @Override
    public void initView() {
        organizationId = getIntent().getStringExtra("orgId");
        uid = getIntent().getStringExtra("uid");
        tvTitleMore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        getOrganUserBindInfos();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        organizationId = intent.getStringExtra("orgId");
        uid = intent.getStringExtra("uid");
        getOrganUserBindInfos();
    }

    private void getOrganUserBindInfos()
    {
        api.bind_getOrganizationUserBindingInfo(organizationId, uid, new API.ResponseListener()
        {
            @Override
            public void onResponse(Result result)
            {
                // Success requires both the OK code and a non-empty payload. An OK response with
                // empty data still shows result.message. The views keep whatever they showed
                // before.
                if (result.code == result.OK && !StringUtil.isEmpty(result.data))
                {
                    OrganBindUserInfo organBindUserInfo = JSONObject.parseObject(result.data, OrganBindUserInfo.class);
                    setData4Views(organBindUserInfo);
                } else
                {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error)
            {
                makeToast(error);
            }
        });
    }

    private void setData4Views(OrganBindUserInfo userInfo)
    {
        // A null record, such as from a payload that parses to nothing, leaves the screen
        // unchanged.
        if (userInfo != null)
        {
            tvTitleName.setText(userInfo.name);

            Drawable drawable = null;
            // The gender icon is only considered when a name exists. Gender 1 picks the male icon,
            // 2 the female icon, and any other value sets no icon.
            if (!StringUtil.isEmpty(userInfo.name))
            {
                tvName.setText(userInfo.name);

                if (1 == userInfo.gender)
                {
                    drawable = getResources().getDrawable(R.mipmap.ic_man);// 男
                } else if (2 == userInfo.gender)
                {
                    drawable = getResources().getDrawable(R.mipmap.ic_woman);// 女
                }
                if (drawable != null)
                {
                    // setCompoundDrawables draws using the drawable's own bounds. Without setting
                    // them first, the icon would have zero size and not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvName.setCompoundDrawables(drawable, null, null, null);
                }
            }

            setAuditStatus4View(userInfo);


            ivHead.setImageURI(userInfo.avatarUrl);
            tvPhone.setText(userInfo.phone);

        }
    }

    /**
     * AuditStatus	审核状态：1已通过 2审核中 3待审批 4可解绑
     */
    private void setAuditStatus4View(OrganBindUserInfo userInfo)
    {
        // Each case sets the visibility of all the buttons and the status label it uses, so a
        // reload after onNewIntent with another status does not leave earlier buttons showing.
        // Example: status 3 shows accept and reject and hides unbind and the status label. Status
        // 4 shows only unbind.
        switch (userInfo.auditStatus)
        {
            case 1:
                tvAccept.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                tvUnbind.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(getResources().getString(R.string.text_already_audit));
                tvOrgan.setText(userInfo.organizationName);
                tvRole.setText(userInfo.rolesString);

                tvOrganText.setText(getResources().getString(R.string.organ));
                tvRoleText.setText(getResources().getString(R.string.job));

                break;
            case 2:
                tvAccept.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                tvUnbind.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(getResources().getString(R.string.text_auditing));

                tvOrganText.setText(getResources().getString(R.string.text_attached_info));
                tvRoleText.setText(getResources().getString(R.string.text_apply_post));

                // text_apply_join is a format string; the organization name fills its placeholder.
                tvOrgan.setText(getResources().getString(R.string.text_apply_join, userInfo.organizationName));
                tvRole.setText(userInfo.rolesString);
                break;
            case 3:
                tvAccept.setVisibility(View.VISIBLE);
                tvReject.setVisibility(View.VISIBLE);
                tvUnbind.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);

                tvAccept.setText(getResources().getString(R.string.text_pass_audit));
                tvReject.setText(getResources().getString(R.string.text_reject_audit));

                tvOrganText.setText(getResources().getString(R.string.text_attached_info));
                tvRoleText.setText(getResources().getString(R.string.text_apply_post));

                tvOrgan.setText(getResources().getString(R.string.text_apply_join, userInfo.organizationName));
                tvRole.setText(userInfo.rolesString);
                break;
            case 4:
                tvAccept.setVisibility(View.GONE);
                tvReject.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvUnbind.setVisibility(View.VISIBLE);

                tvOrganText.setText(getResources().getString(R.string.organ));
                tvRoleText.setText(getResources().getString(R.string.job));

                tvOrgan.setText(userInfo.organizationName);
                tvRole.setText(userInfo.rolesString);
                break;
            // An unknown status changes nothing, so the views keep their layout defaults or the
            // values of an earlier load.
            default:
                break;
        }
    }

    @OnClick(
            {
                    R.id.tv_accept,
                    R.id.tv_unbind,
                    R.id.tv_reject
            })
    void doClickAction(View view)
    {
        // One handler serves all three buttons, and the view id chooses the request. Each request
        // uses the ids current at click time.
        switch (view.getId())
        {
            case R.id.tv_accept:
                approveBindRequest(uid, organizationId);
                break;
            case R.id.tv_reject:
                rejectBindRequest(uid, organizationId);
                break;
            case R.id.tv_unbind:
                unBindOrgan(uid, organizationId);
                break;
            default:
                break;
        }
    }


    /**
     * The server message is shown whether or not the call succeeded. Only an OK code broadcasts
     * the change and closes the screen, so a failure leaves the buttons available to retry.
     */
    void approveBindRequest(String uid, String organizationId)
    {
        api.bind_approveBindingRequest(uid, organizationId, new API.ResponseListener()
        {
            @Override
            public void onResponse(Result result)
            {
                makeToast(result.message);
                if (result.code == result.OK)
                {
                    sendBindStateChangeBroadCast();
                    finish();
                }
            }

            @Override
            public void onErrorResponse(String error)
            {
                makeToast(error);
            }
        });
    }

    /**
     * Mirrors approveBindRequest, with the reject endpoint; it has the same success and failure
     * handling.
     */
    void rejectBindRequest(String uid, String organizationId)
    {
        api.bind_rejectBindingRequest(uid, organizationId, new API.ResponseListener()
        {
            @Override
            public void onResponse(Result result)
            {
                makeToast(result.message);
                if (result.code == result.OK)
                {
                    sendBindStateChangeBroadCast();
                    finish();
                }
            }

            @Override
            public void onErrorResponse(String error)
            {
                makeToast(error);
            }
        });
    }

    /**
     * uid is final because the callback below compares it after the request returns.
     */
    void unBindOrgan(final String uid, String organizationId)
    {
        api.bind_unbindOrganization(uid, organizationId, new API.ResponseListener()
        {
            @Override
            public void onResponse(Result result)
            {
                makeToast(result.message);
                if (result.code == result.OK)
                {
                    sendBindStateChangeBroadCast();
                    finish();
                    // finish only schedules the close, so the analytics event is still recorded.
                    // Unbinding one's own id logs "unbind_self", any other id logs
                    // "unbind_others".
                    if (AppUtil.getUserId().equals(uid))
                    {
                        UmengUtil.onEvent(mContext, "unbind_self");
                    } else
                    {
                        UmengUtil.onEvent(mContext, "unbind_others");
                    }
                }
            }

            @Override
            public void onErrorResponse(String error)
            {
                makeToast(error);
            }
        });
    }

    /**
     * The broadcast carries no extras. Receivers learn only that some binding changed and must
     * reload on their own to see what.
     */
    private void sendBindStateChangeBroadCast()
    {
        Intent intent = new Intent();
        intent.setAction("yaoyi_broadcast_action_bind_state_change");
        mContext.sendBroadcast(intent);
    }
}
