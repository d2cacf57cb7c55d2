/*
 * Binds the error message text and the confirm button onto the fragment's fields and clears them
 * on unbind. Both subclass binders shown call super.bind and super.unbind before handling their
 * own views, so these two fields are set up first.
 */
package com.torvarel.yaoyi.ui.organization;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class UploadQualificationBaseFragment$$ViewBinder<T extends UploadQualificationBaseFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.error_msg, "field 'mTvErrorMsg'");
        target.mTvErrorMsg = finder.castView(view, R.id.error_msg, "field 'mTvErrorMsg'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
        target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    }

    @Override
    public void unbind(T target) {
        target.mTvErrorMsg = null;
        target.mBtnOk = null;
    }
}
