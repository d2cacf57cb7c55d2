/*
 * Wraps one page of Order items together with its PageInfo. Both are parcelled as a typed list
 * followed by the paging object and read back in that same order.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.yaoyibaseLib.common.PageInfo;

import java.util.List;

public class UnReceivedOrderResult implements Parcelable
{
    // 订单集合
    public List<Order> orderList;
    // 分页的PageInfo
    public PageInfo pageInfo;

    public static final Creator<UnReceivedOrderResult> CREATOR = new Creator<UnReceivedOrderResult>()
    {
        @Override
        public UnReceivedOrderResult createFromParcel(Parcel source)
        {
            return new UnReceivedOrderResult(source);
        }

        @Override
        public UnReceivedOrderResult[] newArray(int size)
        {
            return new UnReceivedOrderResult[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeTypedList stores no class names, so each element must be an Order that the reader
        // rebuilds with Order.CREATOR.
        dest.writeTypedList(this.orderList);
        dest.writeParcelable(this.pageInfo, flags);
    }

    public UnReceivedOrderResult()
    {
    }

    protected UnReceivedOrderResult(Parcel in)
    {
        // Uses Order.CREATOR for every element; the list must come before pageInfo to mirror
        // writeToParcel.
        this.orderList = in.createTypedArrayList(Order.CREATOR);
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
    }
}
