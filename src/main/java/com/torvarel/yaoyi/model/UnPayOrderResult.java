/*
 * Wraps one page of unpaid orders together with its PageInfo. Both are parcelled as a typed list
 * of UnPayOrderModel followed by the paging object.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.yaoyibaseLib.common.PageInfo;

import java.util.List;

public class UnPayOrderResult implements Parcelable
{
    // 订单集合
    public List<UnPayOrderModel> orderList;
    // 分页的PageInfo
    public PageInfo pageInfo;

    public static final Creator<UnPayOrderResult> CREATOR = new Creator<UnPayOrderResult>()
    {
        @Override
        public UnPayOrderResult createFromParcel(Parcel source)
        {
            return new UnPayOrderResult(source);
        }

        @Override
        public UnPayOrderResult[] newArray(int size)
        {
            return new UnPayOrderResult[size];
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
        // writeTypedList writes each order through its own writeToParcel without class names, so
        // the reader must supply UnPayOrderModel.CREATOR explicitly.
        dest.writeTypedList(this.orderList);
        dest.writeParcelable(this.pageInfo, flags);
    }

    public UnPayOrderResult()
    {
    }

    protected UnPayOrderResult(Parcel in)
    {
        // Must match writeToParcel: the list is read first, then pageInfo.
        this.orderList = in.createTypedArrayList(UnPayOrderModel.CREATOR);
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
    }
}
