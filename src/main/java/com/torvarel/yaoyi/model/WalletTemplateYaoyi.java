/*
 * Carries a wallet message's amount, amount label, title, time and a list of detail lines. These
 * are parcelled after the base template's msgTime. It also builds a one-line subtitle for the
 * message-flow entry from the title, label and amount in a stored message's JSON content.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

import java.math.BigDecimal;
import java.util.List;

public class WalletTemplateYaoyi extends YaoyiBaseTemplate {

    public BigDecimal amount;    //额度
    public String amountName;
    public String title;
    public String time;
    public List<String> detailArray;


    public WalletTemplateYaoyi() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The BigDecimal amount goes through Java serialization because Parcel has no decimal
        // writer, and the constructor casts it back.
        dest.writeSerializable(this.amount);
        dest.writeString(this.amountName);
        dest.writeString(this.title);
        dest.writeString(this.time);
        // Written last; createStringArrayList in the Parcel constructor reads it back as an
        // ArrayList in the same position.
        dest.writeStringList(this.detailArray);
    }

    protected WalletTemplateYaoyi(Parcel in) {
        super(in);
        this.amount = (BigDecimal) in.readSerializable();
        this.amountName = in.readString();
        this.title = in.readString();
        this.time = in.readString();
        this.detailArray = in.createStringArrayList();
    }

    public static final Parcelable.Creator<WalletTemplateYaoyi> CREATOR = new Parcelable.Creator<WalletTemplateYaoyi>() {
        @Override
        public WalletTemplateYaoyi createFromParcel(Parcel source) {
            return new WalletTemplateYaoyi(source);
        }

        @Override
        public WalletTemplateYaoyi[] newArray(int size) {
            return new WalletTemplateYaoyi[size];
        }
    };

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message message){
        MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();

        WalletTemplateYaoyi walletTemplate = JSON.parseObject(message.getContent(), WalletTemplateYaoyi.class);

        // Joins title, a full-width comma, amountName, the amount's toString and the 元。 suffix.
        // For example, title "Refund", amountName "amount " and amount 12.50 give "Refund，amount
        // 12.50元。". title, amountName and amount must all be present, because concat and toString
        // are called on each.
        String string = walletTemplate.title.concat("，").concat(walletTemplate.amountName)
                .concat(walletTemplate.amount.toString()).concat("元。");



        baseTemplateModel4Parse.subTitle = string;


        return baseTemplateModel4Parse;
    }
}
