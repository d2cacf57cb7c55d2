/*
 * Wires a ChooseOrganFragment to its search layout: it looks up five required views by id, stores
 * each in the matching field, and routes their events to the fragment's methods. The search box
 * forwards editor actions to onEditAction and finished text edits to afterTextChange, the delete
 * icon calls clearEditText, and the search label calls searchOrgan. Unbind nulls every stored
 * field.
 */
package com.torvarel.yaoyi.ui.bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;

public class ChooseOrganFragment$$ViewBinder<T extends ChooseOrganFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and methods that depend on this view and is used in
    // the failure message if the layout lacks it.
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch', method 'onEditAction', and method 'afterTextChange'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's return value tells the text view whether the action was consumed.
        return target.onEditAction(v, actionId, event);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        target.afterTextChange(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'clearEditText'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // Click listeners are debouncing ones, so a burst of taps triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearEditText();
      }
    });
    // The result list and the empty-view label get no listeners; the fragment drives them from its
    // search callbacks.
    view = finder.findRequiredView(source, R.id.list_result, "field 'listResult'");
    target.listResult = finder.castView(view, R.id.list_result, "field 'listResult'");
    view = finder.findRequiredView(source, R.id.tv_search_organ, "field 'tvSearch' and method 'searchOrgan'");
    target.tvSearch = finder.castView(view, R.id.tv_search_organ, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchOrgan();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mTvEmptyView'");
    target.mTvEmptyView = finder.castView(view, R.id.empty_view, "field 'mTvEmptyView'");
  }

  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.ivDelete = null;
    target.listResult = null;
    target.tvSearch = null;
    target.mTvEmptyView = null;
  }
}
