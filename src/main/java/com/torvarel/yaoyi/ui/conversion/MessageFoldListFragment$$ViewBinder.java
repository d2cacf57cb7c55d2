/*
 * Binds the list fragment's listView field to the required R.id.listView view through ButterKnife,
 * casting it to DragListView; unbind sets the field back to null.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

public class MessageFoldListFragment$$ViewBinder<T extends com.torvarel.yaoyi.ui.conversion.MessageFoldListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
