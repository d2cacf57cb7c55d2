package com.torvarel.messageflowservice.component.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.torvarel.messageflowservice.component.ui.IBaseContract;

/**
 * MVP Fragment基类: the presenter comes from initPresenter when the fragment is created and is
 * detached when it is destroyed.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends Fragment implements IBaseContract.IBaseView {

    protected T mPresenter;
    private ProgressDialog mProgressDialog;

    public abstract T initPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(@StringRes int resId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(@StringRes int msgId) {
        if (getActivity() == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setMessage(getString(msgId));
        mProgressDialog.show();
    }

    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void toastMsg(@StringRes int resId) {
        showToast(resId);
    }

    @Override
    public void toastMsg(String text) {
        showToast(text);
    }

    @Override
    public void setLoadingIndicator(@StringRes int msgId, boolean active) {
        if (active) {
            showProgressDialog(msgId);
        } else {
            dismissDialog();
        }
    }
}
