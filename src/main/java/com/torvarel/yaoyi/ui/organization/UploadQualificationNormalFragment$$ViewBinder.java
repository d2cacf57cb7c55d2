/*
 * Single-image screen binder. After super.bind has set the error text and confirm button, it binds
 * the file name row, the empty hint, the choose link, the image and the file name box. Clicks on
 * the image, the choose link and the confirm button go to the fragment's click method. unbind
 * clears only the fields bound here and leaves the two shared ones to super.unbind.
 */
package com.torvarel.yaoyi.ui.organization;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;

public class UploadQualificationNormalFragment$$ViewBinder<T extends UploadQualificationNormalFragment> extends UploadQualificationBaseFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.file_name_layout, "field 'mFileNameLayout'");
        target.mFileNameLayout = view;
        view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataLayout'");
        target.mNoDataLayout = view;
        view = finder.findRequiredView(source, R.id.choose_image, "field 'mTvChoosePic' and method 'click'");
        target.mTvChoosePic = finder.castView(view, R.id.choose_image, "field 'mTvChoosePic'");
        // ButterKnife's DebouncingOnClickListener drops a repeat tap that arrives before the
        // previous click has finished, so click is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.image, "field 'mImageView' and method 'click'");
        target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.file_name_value, "field 'mEdtFileName'");
        target.mEdtFileName = finder.castView(view, R.id.file_name_value, "field 'mEdtFileName'");
        // mBtnOk itself was already bound by super.bind, so only its click listener is attached
        // here.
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
        target.mFileNameLayout = null;
        target.mNoDataLayout = null;
        target.mTvChoosePic = null;
        target.mImageView = null;
        target.mEdtFileName = null;
    }
}
