/*
 * Represents a withdrawal message template built on YaoyiBaseTemplate. It parcels the base
 * template's data first through super, then amount, detail lines, title and triggerId. Its Parcel
 * constructor calls super(in) before reading those four fields in the same order.
 * parseMessageFlowEntry turns a stored message into the message-flow summary model and fills only
 * its subtitle.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：提现模板
 */
public class SellerMoneyTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable
{
    public BigDecimal amount;
    public List<String> detailArray;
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
        dest.writeSerializable(this.amount);
        dest.writeList(this.detailArray);
        dest.writeString(this.title);
        dest.writeInt(this.triggerId);
    }

    public SellerMoneyTemplateYaoyi()
    {
    }

    private SellerMoneyTemplateYaoyi(Parcel in)
    {
        super(in);
        this.amount = (BigDecimal)in.readSerializable();
        // A fresh list is created before readList fills it, so detailArray is never left null
        // after reading.
        this.detailArray = new ArrayList<>();
        in.readList(this.detailArray, String.class.getClassLoader());
        this.title = in.readString();
        this.triggerId = in.readInt();
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message messageEntity) {
        MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();
        // The message content is parsed as JSON into a new instance, and this object's own fields
        // are not used. Only the parsed title is copied, as the subtitle.
        SellerMoneyTemplateYaoyi sellerMoneyTemplate = JSON.parseObject(messageEntity.getContent(),
                SellerMoneyTemplateYaoyi.class);
        String subTitleStr = sellerMoneyTemplate.title;
        baseTemplateModel4Parse.subTitle = subTitleStr;
        return baseTemplateModel4Parse;
    }
}
