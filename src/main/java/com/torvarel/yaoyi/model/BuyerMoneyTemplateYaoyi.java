/*
 * Buyer money template holding an amount, detail lines, a title and a trigger id. It is parcelable
 * on top of YaoyiBaseTemplate and supplies a list subtitle from a stored message.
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

public class BuyerMoneyTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable {
    public BigDecimal amount;
    public List<String> detailArray;
    public String title;
    public int triggerId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes msgTime, amount, detailArray, title and triggerId. The Parcel constructor reads exactly
     * these five in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The BigDecimal goes through Java serialization and is cast back on read, and a null
        // amount round-trips as null.
        dest.writeSerializable(this.amount);
        dest.writeList(this.detailArray);
        dest.writeString(this.title);
        dest.writeInt(this.triggerId);
    }

    public BuyerMoneyTemplateYaoyi() {
    }

    private BuyerMoneyTemplateYaoyi(Parcel in) {
        super(in);
        this.amount = (BigDecimal) in.readSerializable();
        this.detailArray = new ArrayList<String>();
        // The list is read into a freshly created ArrayList, so detailArray is never null after
        // unparcelling even if it was null when written.
        in.readList(this.detailArray, String.class.getClassLoader());
        this.title = in.readString();
        this.triggerId = in.readInt();
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message message) {
        final MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();
        // The content is parsed into a new object, and its title becomes the subtitle unchanged,
        // so a message without a title gives a null subtitle.
        final BuyerMoneyTemplateYaoyi buyerMoneyTemplate = JSON.parseObject(message.getContent(), BuyerMoneyTemplateYaoyi.class);
        final String content = buyerMoneyTemplate.title;
        baseTemplateModel4Parse.subTitle = content;
        return baseTemplateModel4Parse;
    }
}
