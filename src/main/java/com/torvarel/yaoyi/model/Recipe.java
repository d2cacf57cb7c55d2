/*
 * Holds one prescription's department, diagnosis, doctor, hospital, patient and validity fields
 * plus its drug list, and passes it between Android components as a Parcelable. A Parcel carries
 * no field names, so writeToParcel and the private Parcel constructor must handle the fields in
 * exactly the same sequence. CREATOR is the entry point the platform calls to rebuild an instance,
 * and it hands the Parcel to that constructor.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类描述：处方单数据
 */
public class Recipe implements Parcelable
{
    /**处方科室*/
    public String department;
    
    /**处方诊断*/
    public String diagnose;
    
    /**医生姓名*/
    public String doctorName;
    
    /**医院名称*/
    public String hospitalName;
    
    /**处方中的发病*/
    public String pathogeny;
    
    /**病人年龄*/
    public String patientAge;
    
    /**病人证件信息*/
    public String patientCard;
    
    /**病人证件类型*/
    public String patientCardType;
    
    /**病人姓名*/
    public String patientName;
    
    /**病人性别*/
    public String patientSex;
    
    /**处方有效期*/
    public String recipeTerm;
    
    /**开具处方时间*/
    public String recipeTime;
    
    /**处方药品*/
    public List<Drug> drugs;
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.department);
        dest.writeString(this.diagnose);
        dest.writeString(this.doctorName);
        dest.writeString(this.hospitalName);
        dest.writeString(this.pathogeny);
        dest.writeString(this.patientAge);
        dest.writeString(this.patientCard);
        dest.writeString(this.patientCardType);
        dest.writeString(this.patientName);
        dest.writeString(this.patientSex);
        // The drug list goes out between patientSex and recipeTerm, not last as in the
        // declarations. writeTypedList records the list length and then each Drug, so the reading
        // side must call createTypedArrayList at this same position.
        dest.writeTypedList(this.drugs);
        dest.writeString(this.recipeTerm);
        dest.writeString(this.recipeTime);
    }
    
    public Recipe() {
    }
    
    private Recipe(Parcel in) {
        this.department = in.readString();
        this.diagnose = in.readString();
        this.doctorName = in.readString();
        this.hospitalName = in.readString();
        this.pathogeny = in.readString();
        this.patientAge = in.readString();
        this.patientCard = in.readString();
        this.patientCardType = in.readString();
        this.patientName = in.readString();
        this.patientSex = in.readString();
        this.drugs = in.createTypedArrayList(Drug.CREATOR);
        this.recipeTerm = in.readString();
        this.recipeTime = in.readString();
    }
    
    /**
     * Required by Parcelable; newArray only allocates an array of nulls of the requested size for
     * the platform to fill.
     */
    public static final Parcelable.Creator<Recipe> CREATOR = new Parcelable.Creator<Recipe>() {
        public Recipe createFromParcel(Parcel source) {
            return new Recipe(source);
        }
        
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };
}
