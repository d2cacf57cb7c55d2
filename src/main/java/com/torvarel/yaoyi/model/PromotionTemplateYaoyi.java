/*
 * Message template for promotions that turns a stored message into a flow entry subtitle and can
 * be sent through a Parcel. parseMessageFlowEntry parses the message content as JSON into a fresh
 * instance. From that copy it builds either a shop activity subtitle or one sentence per promoted
 * SKU. Parcelling writes the base template state first and then this class's own fields, and the
 * Parcel constructor reads them in the same order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

import java.util.List;

/**
 * 爆品特价模板
 *
 */
public class PromotionTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable {

    public static final int PROMOTIONSKU_TYPE = 0x0;
    public static final int SELLERACTIVITIES_TYPE = 0x1;

    public String messageFlowIconUrl;
    public String messageFlowTitle;
    public List<PromotionSku> promotionSKUList;
    public SellerActivities sellerActivities;

    /**
     * Defaults to PROMOTIONSKU_TYPE (0). Only SELLERACTIVITIES_TYPE (1) selects the activity
     * subtitle in parseMessageFlowEntry.
     */
    public int type = PROMOTIONSKU_TYPE;

    public PromotionTemplateYaoyi() {
    }

    /**
     * 解析详细数据
     *
     * @param message 消息
     * @return 返回解析之后的消息体
     */
    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message message) {
        MessageFlowEntryParseModel model = new MessageFlowEntryParseModel();
        PromotionTemplateYaoyi promotionTemplateYaoyi = JSON.parseObject(message.getContent(),
                PromotionTemplateYaoyi.class);
        String subTitle = "";
        // The branch is chosen by this object's own type, while the activity and SKU data come
        // from the copy parsed from the message. When the activity branch does not apply, the SKU
        // branch is tried, and when neither applies the subtitle stays empty.
        if (type == SELLERACTIVITIES_TYPE
                && promotionTemplateYaoyi != null
                && promotionTemplateYaoyi.sellerActivities != null) {
            SellerActivities activities = promotionTemplateYaoyi.sellerActivities;
            if (!TextUtils.isEmpty(activities.title)) {
                subTitle = subTitle.concat(activities.title);
            } else {
                subTitle = subTitle.concat("店铺特价");
            }

        } else if (promotionTemplateYaoyi != null
                && promotionTemplateYaoyi.promotionSKUList != null
                && !promotionTemplateYaoyi.promotionSKUList.isEmpty()) {
            for (int i = 0; i < promotionTemplateYaoyi.promotionSKUList.size(); i++) {
                PromotionSku promotionSku = promotionTemplateYaoyi.promotionSKUList.get(i);
                // Each SKU appends its name, price and formatted start date, with no separator
                // between SKUs. For skuName A and price 9.9, the piece starts A,爆品价9.9元， and ends
                // with 开抢！. A null skuName adds an empty string.
                subTitle = subTitle.concat(promotionSku.skuName == null ? "" : promotionSku.skuName)
                        .concat(",爆品价")
                        .concat(String.valueOf(promotionSku.currentPrice))
                        .concat("元，")
                        .concat(BaseUtil.formatDateString(promotionSku.startDate, "MM月dd日HH点"))
                        .concat("开抢！");
            }
        }
        model.subTitle = subTitle;
        return model;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base template's fields take the start of the Parcel. The base must therefore be
        // written here first and read first in the constructor, before this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.messageFlowIconUrl);
        dest.writeString(this.messageFlowTitle);
        dest.writeTypedList(this.promotionSKUList);
        dest.writeParcelable(this.sellerActivities, flags);
        dest.writeInt(this.type);
    }

    protected PromotionTemplateYaoyi(Parcel in) {
        super(in);
        this.messageFlowIconUrl = in.readString();
        this.messageFlowTitle = in.readString();
        this.promotionSKUList = in.createTypedArrayList(PromotionSku.CREATOR);
        this.sellerActivities = in.readParcelable(SellerActivities.class.getClassLoader());
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<PromotionTemplateYaoyi> CREATOR = new Parcelable.Creator<PromotionTemplateYaoyi>() {
        @Override
        public PromotionTemplateYaoyi createFromParcel(Parcel source) {
            return new PromotionTemplateYaoyi(source);
        }

        @Override
        public PromotionTemplateYaoyi[] newArray(int size) {
            return new PromotionTemplateYaoyi[size];
        }
    };
}
