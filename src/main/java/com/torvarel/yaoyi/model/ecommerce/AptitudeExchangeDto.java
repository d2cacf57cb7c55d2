/*
 * A Parcelable qualification exchange item that carries the buyer, the seller, creation and update
 * times and an audit state code between Android components. The parcel constructor and
 * writeToParcel must keep the same field order. Two helpers turn a state code and a millisecond
 * time into display text using app resources.
 */
package com.torvarel.yaoyi.model.ecommerce;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.model.Buyer;
import com.torvarel.yaoyi.model.Seller;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

/**
 * 资质Item
 */
public class AptitudeExchangeDto implements Parcelable {

	/**
	 * Parcelable requires this creator to rebuild instances and typed arrays from a parcel.
	 */
	public static final Creator<AptitudeExchangeDto> CREATOR = new Creator<AptitudeExchangeDto>() {
		@Override
		public AptitudeExchangeDto createFromParcel(Parcel in) {
			return new AptitudeExchangeDto(in);
		}

		@Override
		public AptitudeExchangeDto[] newArray(int size) {
			return new AptitudeExchangeDto[size];
		}
	};

	public Buyer buyer;// 买方
	public Seller seller;// 卖方
	public Long createTimestamp;// 创建时间
	public Long updateTimestamp;// 修改时间

	/**
	 * Read by no method here, since showAuditState takes the code as an argument.
	 */
	public int auditState;// 0:待付款，1:待确认，2确认通过，3：确认不通过

	public AptitudeExchangeDto() {
		super();
	}

	/**
	 * Reads in the order writeToParcel writes: auditState, createTimestamp, buyer, seller,
	 * updateTimestamp. Reordering one side without the other mixes up the values.
	 */
	protected AptitudeExchangeDto(Parcel in) {
		auditState = in.readInt();
		createTimestamp = in.readLong();
		buyer = in.readParcelable(Buyer.class.getClassLoader());
		seller = in.readParcelable(Seller.class.getClassLoader());
		updateTimestamp = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(auditState);
		// writeLong takes a primitive, so both timestamps must be non-null here, or unboxing
		// throws NullPointerException.
		dest.writeLong(createTimestamp);
		dest.writeParcelable(buyer, flags);
		dest.writeParcelable(seller, flags);
		dest.writeLong(updateTimestamp);
	}

	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * Codes outside 0 to 3 leave state empty, so only the qualification prefix is returned; for
	 * example, 2 gives the qualification text followed by the confirm-pass text.
	 */
	public String showAuditState(int auditState){

		StringBuilder sb = new StringBuilder();
		Context context = YaoyiApplication.getInstance().getApplicationContext();
		String audit = context.getString(R.string.text_qualification);

		sb.append(audit);

		String state = "";
		switch (auditState){
			case 0:
				state = context.getString(R.string.text_unpay);
				break;
			case 1:
				state = context.getString(R.string.text_unconfirm);
				break;
			case 2:
				state = context.getString(R.string.text_confirm_pass);
				break;
			case 3:
				state = context.getString(R.string.text_confirm_failed);
				break;
		}

		sb.append(state);

		return sb.toString();
	}

	/**
	 * Formats a millisecond timestamp with the year-month-day pattern through the base library
	 * helper.
	 */
	public String showSendDate(Long sendDate){
		String date = "";
		date = BaseUtil.formatDateMilliSecond(sendDate,"yyyy-MM-dd");
		return date;
	}
}
