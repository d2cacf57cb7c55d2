/*
 * Collects what is submitted for a prescription: the cashRecorderUrl and prescriptionPhotoUrl
 * strings, disease, prescribing doctor, patient name and phone, and the medicine list. It extends
 * YaoyiBaseTemplate and overrides its parcel methods, writing the base data first through super
 * and then its own seven fields. The protected Parcel constructor reads them back in the same
 * order after super(in).
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;

import com.torvarel.yaoyi.ebusiness.model.MedicineModle;

import java.util.List;

/**
 * 开特处方信息
 */
public class SubmitPrescriptionsModel extends YaoyiBaseTemplate {

    /** 处方签名的现金记录器 */
    public String cashRecorderUrl;

    /** 疾病 */
    public String disease;

    /** 开处方医师 */
    public Doctor doctor;

    /** 患者开处方所需药品 */
    public List<MedicineModle> medicine;

    /** 患者手机号 */
    public String mobileNo;

    /** 患者姓名 */
    public String name;

    /** 处方单的签名图片地址(数字证书的，生成图片) */
    public String prescriptionPhotoUrl;

    public SubmitPrescriptionsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.cashRecorderUrl);
        dest.writeString(this.disease);
        // writeParcelable records the Doctor's class name ahead of its data, so the reading side
        // passes Doctor's class loader to readParcelable.
        dest.writeParcelable(this.doctor, flags);
        dest.writeTypedList(this.medicine);
        dest.writeString(this.mobileNo);
        dest.writeString(this.name);
        dest.writeString(this.prescriptionPhotoUrl);
    }

    protected SubmitPrescriptionsModel(Parcel in) {
        super(in);
        this.cashRecorderUrl = in.readString();
        this.disease = in.readString();
        this.doctor = in.readParcelable(Doctor.class.getClassLoader());
        // This pairs with writeTypedList, and each MedicineModle element is rebuilt through its
        // own CREATOR.
        this.medicine = in.createTypedArrayList(MedicineModle.CREATOR);
        this.mobileNo = in.readString();
        this.name = in.readString();
        this.prescriptionPhotoUrl = in.readString();
    }

    public static final android.os.Parcelable.Creator<SubmitPrescriptionsModel> CREATOR = new android.os.Parcelable.Creator<SubmitPrescriptionsModel>() {
        @Override
        public SubmitPrescriptionsModel createFromParcel(Parcel source) {
            return new SubmitPrescriptionsModel(source);
        }

        @Override
        public SubmitPrescriptionsModel[] newArray(int size) {
            return new SubmitPrescriptionsModel[size];
        }
    };
}
