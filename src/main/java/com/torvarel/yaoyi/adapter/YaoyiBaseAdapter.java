/*
 * Extends the shared base adapter with getData, which returns the adapter's backing list mDatas
 * itself. Both constructors pass their arguments straight to the base.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.os.Parcelable;

import com.torvarel.appbase.DefaultBaseAdapter;

import java.util.List;

public abstract class YaoyiBaseAdapter extends DefaultBaseAdapter {

    public YaoyiBaseAdapter(Context ctx) {
        super(ctx);
    }

    public YaoyiBaseAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    public List<? extends Parcelable> getData() {
        return mDatas;
    }
}
