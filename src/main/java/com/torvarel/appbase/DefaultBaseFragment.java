/*
 * Base fragment whose onCreateView inflates the setUpView layout, binds ButterKnife to it and
 * calls setUpData, then unbinds in onDestroyView. The host activity is stored in mActivity in
 * onCreate and again in onCreateView. The navigation and toast helpers do nothing while it is
 * null. containerId tells DefaultBaseActivity.addFragments which container the fragment goes into.
 */
package com.torvarel.appbase;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torvarel.yaoyibaseLib.util.StringUtil;

/**
 * 描述: 默认的Fragment
 */
public abstract class DefaultBaseFragment extends Fragment {
    public Activity mActivity;

    public int getContainerId() {
        return containerId;
    }

    /**
     * Stays 0 until setContainerId is called, and must be set before the fragment is passed to
     * addFragments.
     */
    public int containerId;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(setUpView(), container, false);
        ButterKnife.bind(this, view);
        // setUpData runs before the view is returned, so the view is not yet in its container.
        setUpData(savedInstanceState);
        return view;
    }

    public abstract int setUpView();

    public abstract void setUpData(Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void makeToast(String msg) {
        if (!StringUtil.isEmpty(msg) && mActivity != null)
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void ToActivity(Class<? extends Activity> clazz, boolean finish) {
        ToActivity(null, clazz, finish);
    }

    public void ToActivity(Intent intent, Class<? extends Activity> clazz, boolean finish) {
        // A null class also returns early, unlike the result-based helpers below.
        if(mActivity == null || clazz == null){
            return;
        }

        if (intent == null) {
            intent = new Intent(mActivity, clazz);
        } else {
            intent.setClass(mActivity, clazz);
        }
        startActivity(intent);
        if (finish) {
            mActivity.finish();
        }
    }

    /**
     * Starts the intent as given, with no class set on it.
     */
    public void ToActivity(Intent intent, boolean finish) {
        if(mActivity == null){
            return;
        }

        startActivity(intent);
        if (finish) {
            mActivity.finish();
        }
    }

    public void ToActivityForResult(Class<? extends Activity> clazz, int requestCode) {
        ToActivityForResult(null, clazz, requestCode);
    }

    public void ToActivityForResult(Intent intent, Class<? extends Activity> clazz, int requestCode) {
        if(mActivity == null){
            return;
        }

        if (intent == null) {
            intent = new Intent(mActivity, clazz);
        } else {
            intent.setClass(mActivity, clazz);
        }
        // Called on the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void ToActivityForResult(Intent intent, Class<? extends Activity> clazz, int requestCode,
            Bundle options) {
        if(mActivity == null){
            return;
        }

        if (intent == null) {
            intent = new Intent(mActivity, clazz);
        } else {
            intent.setClass(mActivity, clazz);
        }

        // Called on the activity, so the result goes to the activity's onActivityResult rather
        // than this fragment's.
        mActivity.startActivityForResult(intent, requestCode, options);
    }
}
