/*
 * Bundles a prescription with its audit into one Parcelable, so both can pass between components
 * together; each part is written as a nested Parcelable and rebuilt by its own creator.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 处方详情: the prescription and its audit.
 */
public class Recipes implements Parcelable {

    public Recipe recipe;
    public AuditRecipe auditRecipe;

    public Recipes() {
    }

    protected Recipes(Parcel in) {
        // writeParcelable records each part's class name, and these class loaders let that class
        // be found when reading; a null part is written as a null marker and reads back as null.
        this.recipe = in.readParcelable(Recipe.class.getClassLoader());
        this.auditRecipe = in.readParcelable(AuditRecipe.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.recipe, flags);
        dest.writeParcelable(this.auditRecipe, flags);
    }

    public static final Parcelable.Creator<Recipes> CREATOR = new Parcelable.Creator<Recipes>() {
        @Override
        public Recipes createFromParcel(Parcel source) {
            return new Recipes(source);
        }

        @Override
        public Recipes[] newArray(int size) {
            return new Recipes[size];
        }
    };
}
