/*
 * Holds one page of report preview items together with its paging info. It flattens both into a
 * Parcel and back: the list first as a typed list, then the PageInfo as a nested parcelable.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvarel.yaoyibaseLib.common.PageInfo;

import java.util.List;

/**
 * 获取报单预览结果类
 */
public class GetReportPreviewResult implements Parcelable {

    /**
     * 检查项目信息
     */
    public List<ReportPreviewModel> previewModelList;

    /**
     * 分页工具类
     */
    public PageInfo pageInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.previewModelList);
        dest.writeParcelable(this.pageInfo, flags);
    }

    public GetReportPreviewResult() {
    }

    protected GetReportPreviewResult(Parcel in) {
        // createTypedArrayList uses ReportPreviewModel.CREATOR for each element and yields null
        // when a null list was written. readParcelable needs PageInfo's class loader to find the
        // creator by the class name stored on write.
        this.previewModelList = in.createTypedArrayList(ReportPreviewModel.CREATOR);
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
    }

    public static final Creator<GetReportPreviewResult> CREATOR = new Creator<GetReportPreviewResult>() {
        @Override
        public GetReportPreviewResult createFromParcel(Parcel source) {
            return new GetReportPreviewResult(source);
        }

        @Override
        public GetReportPreviewResult[] newArray(int size) {
            return new GetReportPreviewResult[size];
        }
    };
}
