package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 加载结果类
 */
public class LoadResultModel implements Parcelable {

    /**
     * 总页数
     */
    public int totalPage;

    /**
     * 结果数据
     */
    public List<YaoyiBaseTemplate> resultData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPage);
        // totalPage comes first, then the list, each element written with its class name so the
        // read side rebuilds it with its own creator. A null list is written as -1 and read back as null.
        dest.writeList(this.resultData);
    }

    public LoadResultModel() {
    }

    protected LoadResultModel(Parcel in) {
        this.totalPage = in.readInt();
        this.resultData = in.readArrayList(YaoyiBaseTemplate.class.getClassLoader());
    }

    public static final Creator<LoadResultModel> CREATOR = new Creator<LoadResultModel>() {
        @Override
        public LoadResultModel createFromParcel(Parcel source) {
            return new LoadResultModel(source);
        }

        @Override
        public LoadResultModel[] newArray(int size) {
            return new LoadResultModel[size];
        }
    };
}
