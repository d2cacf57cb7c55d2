/*
 * Describes one unpaid order with amount, order time, seller, paging info, a manual-selection flag
 * and a vendor id. All seven fields are parcelled in a fixed order that the Parcel constructor
 * reads back identically.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.yaoyibaseLib.common.PageInfo;

import java.math.BigDecimal;

public class UnPayOrderModel implements Parcelable
{
	public String		orderId;			// 订单号
	public BigDecimal	payAmount;		// 付款金额
	public String		placeOrderDate;	// 下单时间
	public String		sellerName;		// 商家名称
	// 订单Id的pageInfo bean
	public PageInfo		pageInfo;
	// 订单是否手动选（默认false）
	public boolean					checked					= false;
	//订单的供应商id
	public int 		vendorId;



	public static final Creator<UnPayOrderModel> CREATOR = new Creator<UnPayOrderModel>()
	{
		@Override
		public UnPayOrderModel createFromParcel(Parcel source)
		{
			return new UnPayOrderModel(source);
		}
		
		@Override
		public UnPayOrderModel[] newArray(int size)
		{
			return new UnPayOrderModel[size];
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
		dest.writeString(this.orderId);
		// BigDecimal has no Parcel primitive, so it travels through Java serialization and is cast
		// back on read.
		dest.writeSerializable(this.payAmount);
		dest.writeString(this.placeOrderDate);
		dest.writeString(this.sellerName);
		dest.writeParcelable(this.pageInfo, flags);
		// checked is stored as one byte, 1 for true and 0 for false; reading treats any nonzero
		// byte as true.
		dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
		dest.writeInt(this.vendorId);
	}
	
	public UnPayOrderModel()
	{
	}

	protected UnPayOrderModel(Parcel in)
	{
		this.orderId = in.readString();
		this.payAmount = (BigDecimal) in.readSerializable();
		this.placeOrderDate = in.readString();
		this.sellerName = in.readString();
		// PageInfo's own class loader is passed so its CREATOR can be found when unparcelling.
		this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
		this.checked = in.readByte() != 0;
		this.vendorId = in.readInt();
	}
	
}
