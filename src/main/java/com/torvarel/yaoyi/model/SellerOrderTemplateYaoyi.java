/*
 * Represents an order message template on top of YaoyiBaseTemplate, carrying detail lines, an
 * order detail URL, subtitle, title and triggerId. Its parcel code writes the base data first
 * through super and then its own fields. The private Parcel constructor reads them in the same
 * order after super(in). parseMessageFlowEntry maps a stored message into the summary model used
 * by the message flow.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：订单模板
 */
public class SellerOrderTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable
{
    public List<String> detailArray;
    public String orderDetailUrl;
    public String subtitle;
    public String title;
    public int triggerId;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Write order differs from declaration order: msgTime, subtitle, title, orderDetailUrl,
        // triggerId, then detailArray. The Parcel constructor follows the same order.
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
        dest.writeString(this.orderDetailUrl);
        dest.writeInt(this.triggerId);
        dest.writeList(this.detailArray);
    }

    public SellerOrderTemplateYaoyi()
    {
    }

    private SellerOrderTemplateYaoyi(Parcel in)
    {
        super(in);
        this.subtitle = in.readString();
        this.title = in.readString();
        this.orderDetailUrl = in.readString();
        this.triggerId = in.readInt();
        // Creating the list before readList keeps detailArray non-null after reading.
        this.detailArray = new ArrayList<>();
        in.readList(this.detailArray, String.class.getClassLoader());
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message messageEntity) {
        MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();
        SellerOrderTemplateYaoyi sellerOrderTemplate = JSON.parseObject(messageEntity.getContent(),
                SellerOrderTemplateYaoyi.class);
        // The subtitle comes from the title parsed out of the message's JSON content. The title
        // comes from this instance's own title field, which is null on an instance made with the
        // no-argument constructor unless it is set.
        String subTitleStr = sellerOrderTemplate.title;
        String titleStr = this.title;
        baseTemplateModel4Parse.title = titleStr;
        baseTemplateModel4Parse.subTitle = subTitleStr;
        return baseTemplateModel4Parse;
    }
}
