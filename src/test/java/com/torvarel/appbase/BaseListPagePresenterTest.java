/*
 * Checks that a list presenter pages data into a DragListView's adapter. TwoPagePresenter answers
 * each fetchData synchronously with pageSize rows, and it reports a next page only while the
 * requested page is below 2. Scrolling to the end therefore loads page 2 and then stops. A later
 * onUpdate starts again from page 1, and the count falls back to one page, so a refresh replaces
 * rows instead of appending them.
 */
package com.torvarel.appbase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.torvarel.appbase.model.BaseModel;
import com.torvarel.appbase.model.PageInfo;
import com.torvarel.appbase.model.ResultPageModel;
import com.torvarel.appbase.presenter.BaseListPagePresenter;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListPagePresenterTest {

    /**
     * Minimal adapter handed to the presenter by class. It reuses a title layout as the row and
     * returns the recycled view unchanged, since only the row count is checked.
     */
    public static class RowAdapter extends DefaultBaseAdapter {
        public RowAdapter(Context context, List<? extends Parcelable> datas) {
            super(context, datas);
        }

        @Override
        public BaseViewHolder injectViewHolder(View convertView) {
            return new BaseViewHolder() {
            };
        }

        @Override
        public int injectItemResId() {
            return R.layout.layout_title_white;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder holder) {
            return convertView;
        }
    }

    /** Serves 2 pages of 2 rows, as a subclass would after its API call. */
    static class TwoPagePresenter extends BaseListPagePresenter {
        /**
         * Page numbers in the order fetchData saw them, read from the inherited page field.
         */
        final List<Integer> requestedPages = new ArrayList<>();

        TwoPagePresenter(Context context) {
            super(context, null);
            // Two rows per page, so page 1 alone gives 2 rows and pages 1 and 2 together give 4.
            pageSize = 2;
        }

        @Override
        public void fetchData() {
            requestedPages.add(page);
            ResultPageModel result = new ResultPageModel();
            result.pageInfo = new PageInfo();
            // Page 1 reports hasNext true and page 2 reports false, which is what stops a third
            // load.
            result.pageInfo.hasNext = page < 2;
            List<BaseModel> rows = new ArrayList<>();
            for (int i = 0; i < pageSize; i++) {
                rows.add(new BaseModel());
            }
            result.resultData = rows;
            // Handing the result back inside fetchData completes each load before onScroll or
            // onUpdate returns, so the assertions need no waiting.
            updateListView(result);
        }
    }

    @Test
    public void pagesAreAppendedUntilTheServerHasNoNextPage() {
        Application app = RuntimeEnvironment.getApplication();
        DragListView listView = new DragListView(app);
        TwoPagePresenter presenter = new TwoPagePresenter(app);
        presenter.setAdapter(RowAdapter.class);
        presenter.setListView(listView);

        presenter.onUpdate();
        assertEquals(2, presenter.getAdapter().getCount());

        // Scrolled to the end: the list asks for more while the server reported another page.
        int total = listView.getAdapter().getCount();
        // A first-visible index of 0 with a visible count equal to the total marks the list end.
        // The second call re-reads the total, which now includes page 2, and must not request page
        // 3.
        listView.onScroll(listView, 0, total, total);
        total = listView.getAdapter().getCount();
        listView.onScroll(listView, 0, total, total);

        assertEquals(4, presenter.getAdapter().getCount());
        assertEquals(Arrays.asList(1, 2), presenter.requestedPages);

        // Refresh: the page counter goes back to 1, and the two loaded pages are replaced by one.
        presenter.onUpdate();
        assertEquals(2, presenter.getAdapter().getCount());
        assertEquals(Arrays.asList(1, 2, 1), presenter.requestedPages);
    }
}
