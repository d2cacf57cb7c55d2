package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

/**
 * Fold list of the order conversations (templates 2 and 4): one row per order, shown and opened as
 * the public platforms' rows are. ext1 holds the order's latest raw message, whose goods image is
 * the head when the level has no avatar.
 */
public class MessageFoldOrderMessageAdapter extends MessageFoldPublicPlatformMessageAdapter {

    public MessageFoldOrderMessageAdapter(Context ctx) {
        super(ctx);
    }

    public MessageFoldOrderMessageAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    protected String getAvatarUrl(StructureLevel structureLevel) {
        String avatarUrl = structureLevel.getAvatarUrl();
        if (StringUtil.isEmpty(avatarUrl) && structureLevel.getExt1() != null) {
            JSONObject jsonObject = JSON.parseObject(structureLevel.getExt1());
            if (jsonObject != null) {
                avatarUrl = jsonObject.getString("imageUrl");
            }
        }
        return avatarUrl;
    }

    @Override
    protected int getDefaultHead() {
        return R.mipmap.ic_order_notify;
    }
}
