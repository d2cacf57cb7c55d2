/*
 * A ListView adapter base that counts and returns items from a list of Parcelables and recycles
 * row views. getView inflates the subclass's row layout only for a new row, asks the subclass for
 * a holder and stores it as the view's tag. Recycled rows get their holder back from that tag, and
 * the subclass's getItemView binds the data. setData only swaps the list, so callers notify the
 * adapter themselves.
 */
package com.torvarel.appbase;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 描述: 默认的列表适配器。子类给出行布局、ViewHolder 和每行的绑定；行视图按 ViewHolder 复用。
 */
public abstract class DefaultBaseAdapter extends BaseAdapter {

    public Context mContext;
    public List<? extends Parcelable> mDatas;
    protected LayoutInflater mInflater;

    public DefaultBaseAdapter(Context context) {
        this(context, null);
    }

    public DefaultBaseAdapter(Context context, List<? extends Parcelable> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 为新建的行视图创建 ViewHolder
     */
    public abstract BaseViewHolder injectViewHolder(View convertView);

    /**
     * 行布局的资源 id
     */
    public abstract int injectItemResId();

    /**
     * 绑定一行的数据
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder holder);

    public void setData(List<? extends Parcelable> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list, as left by the one-argument constructor, counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position below getCount().
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position and not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; parent is passed so
            // the layout's params resolve.
            convertView = mInflater.inflate(injectItemResId(), parent, false);
            holder = injectViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Any recycled row was inflated in the branch above, so its tag holds its holder.
            holder = (BaseViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, parent, holder);
    }
}
