/*
 * Recycler adapter base that holds a list of templates for one message-flow entry, leaving the row
 * binding to subclasses. Item count and item lookup treat a null list as empty, and setData swaps
 * the list and redraws every row.
 */
package com.torvarel.messageflowservice.component.ui;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflowservice.component.ui.base.BaseRecycleViewAdapter;

import java.util.List;

public abstract class MessageConversionBaseAdapter<T extends ViewDataBinding> extends BaseRecycleViewAdapter<T> {
    /**
     * A wildcard type, so setData accepts lists of any BaseTemplate subtype.
     */
    private List<? extends BaseTemplate> mData;
    private MessageFlowEntry mMessageFlowEntry;

    public MessageConversionBaseAdapter(Context context, List<BaseTemplate> data, MessageFlowEntry messageFlowEntry) {
        super(context);
        mMessageFlowEntry = messageFlowEntry;
        mData = data;
    }

    public List<? extends BaseTemplate> getData() {
        return mData;
    }

    public void setData(List<? extends BaseTemplate> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int setItemCount() {
        // A null list counts as zero rows rather than failing.
        return mData != null ? mData.size() : 0;
    }

    public BaseTemplate getItem(int position) {
        // Returns null when the list is null or the position is at or past getItemCount(). With 3
        // items, position 3 gives null.
        return mData != null && getItemCount() > position ? mData.get(position) : null;
    }

    public MessageFlowEntry getMessageFlowEntry() {
        return mMessageFlowEntry;
    }
}
