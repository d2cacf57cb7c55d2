/*
 * Holds a list of StructureLevel items for a RecyclerView adapter and reports its size as the item
 * count, while subclasses supply the binding type and views. setDatas replaces the list and
 * addAllDatas appends to it, both triggering a full redraw.
 */
package com.torvarel.messageflowservice.component.ui;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflowservice.component.ui.base.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 展开的基类
 */
public abstract class MessageFoldBaseAdapter<T extends ViewDataBinding> extends
    BaseRecycleViewAdapter<T> {

  private List<StructureLevel> mDatas;

  public MessageFoldBaseAdapter(Context context, List<StructureLevel> datas) {
    super(context);
    mDatas = datas;
  }

  public List<StructureLevel> getDatas() {
    return mDatas;
  }

  public void setDatas(List<StructureLevel> datas) {
    mDatas = datas;
    notifyDataSetChanged();
  }

  /**
   * Appends into the held list object itself; when no list is held yet, the given list is adopted
   * as is.
   */
  public void addAllDatas(List<StructureLevel> datas) {
    if (mDatas != null) {
      mDatas.addAll(datas);
      notifyDataSetChanged();
    } else {
      setDatas(datas);
    }
  }

  /**
   * Returns null when no list is held or the position is past the end.
   */
  public StructureLevel getItem(int position) {
    return mDatas != null && getItemCount() > position ? mDatas.get(position) : null;
  }

  @Override public int setItemCount() {
    return mDatas != null ? mDatas.size() : 0;
  }
}
