/*
 * Binder for the screen taking several images and a registered address. After super.bind it binds
 * the recycler view and the address box, and sends confirm button clicks to the fragment's click
 * method. unbind clears these fields after super.unbind.
 */
package com.torvarel.yaoyi.ui.organization;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.views.LoadMoreRecyclerView;

public class UploadQualificationWithAddressFragment$$ViewBinder<T extends UploadQualificationWithAddressFragment> extends UploadQualificationBaseFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The fragment declares its own mTvErrorMsg, hiding the base field. This assignment fills
        // the subclass field, while super.bind filled the base one that setUpData writes to.
        view = finder.findRequiredView(source, R.id.error_msg, "field 'mTvErrorMsg'");
        target.mTvErrorMsg = finder.castView(view, R.id.error_msg, "field 'mTvErrorMsg'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.register_address_value, "field 'mEdtRegisterAddress'");
        target.mEdtRegisterAddress = finder.castView(view, R.id.register_address_value, "field 'mEdtRegisterAddress'");
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTvErrorMsg = null;
        target.mRecyclerView = null;
        target.mEdtRegisterAddress = null;
    }
}
