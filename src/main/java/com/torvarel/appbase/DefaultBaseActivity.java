/*
 * Base activity with a fixed order in onCreate: translucent status bar, token-invalid receiver,
 * content layout, ButterKnife binding, initView, setUpData, then wiring of an optional title back
 * view. The system back key and the title back view both go to onTitleBackPress, which finishes by
 * default. A local token-invalid broadcast finishes each live subclass activity unless its class
 * name contains LoginActivity; the receiver is released in onDestroy. The rest are helpers for
 * toasts, navigation, the soft keyboard and adding fragments, plus Umeng analytics calls in
 * onResume and onPause.
 */
package com.torvarel.appbase;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 默认的界面
 */
public abstract class DefaultBaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Holds the simple name of the concrete subclass, not of this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Set to this in onCreate; the receiver reads its class name to decide whether to finish.
     */
    public Context mContext;
    public TokenInvalidReceiver tokenInvalidReceiver;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        registerTokenInvalidReceiver();
        mContext = this;
        // setUpView is called twice here, so it must return the same id both times. A value of 0
        // or less skips setContentView.
        if (setUpView() > 0) {
            setContentView(setUpView());
        }

        // Binding runs after the content view is set, so bound views can be found; initView and
        // setUpData then run on bound fields.
        ButterKnife.bind(this);
        initView();
        setUpData(savedInstanceState);

        // The back view is optional; only layouts that contain it get the click handler.
        View tittleBack = findViewById(R.id.tv_title_back);
        if (tittleBack != null) {
            tittleBack.setOnClickListener(this);
        }
    }

    private void registerTokenInvalidReceiver() {
        tokenInvalidReceiver = new TokenInvalidReceiver();
        IntentFilter mFilter = new IntentFilter();
        // This action string must match the one used by the sender of the token-invalid broadcast.
        // It is sent in the app only, so no other app can reach the receiver.
        mFilter.addAction("yaoyi_login_token_invalid");
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenInvalidReceiver, mFilter);
    }

    private void unRegisterTokenInvalidReceiver(){
        // The field is set in onCreate and never cleared, so this guard only matters if onCreate
        // did not reach registration.
        if(tokenInvalidReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenInvalidReceiver);
        }
    }

    protected String getTag() {
        return this.getClass().getSimpleName();
    }

    protected void enableTranslucentStatus(boolean enableAlpha) {
        // Clears the translucent status flag set in onCreate.
        Window win = getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }


    /**
     * Returns the layout id for the content view; see onCreate for how it is used.
     */
    public abstract int setUpView();

    public abstract void initView();

    public abstract void setUpData(Bundle savedInstanceState);

    /**
     * Subclasses override this to change both the back key and the title back view behaviour.
     */
    public void onTitleBackPress() {
        finish();
    }

    public void setTitleText(int title) {
        // The layout must contain tv_title_name, or findViewById returns null and setText throws.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_name);
        tvTitle.setText(title);
    }

    public void setTitleText(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_name);
        tvTitle.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; onResume and onPause must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back handling only happens through
        // onTitleBackPress.
        onTitleBackPress();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_back) {
            onTitleBackPress();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, so a finished activity gets no more
        // broadcasts.
        unRegisterTokenInvalidReceiver();
        super.onDestroy();
    }

    public void makeToast(String msg) {
        // Null or empty messages are skipped silently.
        if (!StringUtil.isEmpty(msg))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void makeToast(int id) {
        // Only positive resource ids are shown.
        if (id > 0)
            Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    public void ToActivity(Class<? extends Activity> clazz, boolean finish) {
        ToActivity(null, clazz, finish);
    }

    /**
     * A given intent keeps its extras and flags; only its target class is replaced.
     */
    public void ToActivity(Intent intent, Class<? extends Activity> clazz, boolean finish) {
        if (intent == null) {
            intent = new Intent(this, clazz);
        } else {
            intent.setClass(this, clazz);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    public void ToActivityForResult(Class<? extends Activity> clazz, int requestCode) {
        ToActivityForResult(null, clazz, requestCode);
    }

    public void ToActivityForResult(Intent intent, Class<? extends Activity> clazz, int requestCode) {
        if (intent == null) {
            intent = new Intent(this, clazz);
        } else {
            intent.setClass(this, clazz);
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * The options bundle form of startActivityForResult needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void ToActivityForResult(Intent intent, Class<? extends Activity> clazz, int requestCode, Bundle bundle) {
        if (intent == null) {
            intent = new Intent(this, clazz);
        } else {
            intent.setClass(this, clazz);
        }
        startActivityForResult(intent, requestCode, bundle);
    }

    public void showSoftInput(View view){
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even when the user did not request it.
        inputMgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void hideSoftInput(View view){
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftInput(){
        // Changes only the window's soft input mode, with no target view.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Needs tv_title_more in the layout; INVISIBLE keeps its space in the title bar.
     */
    public void hideTitleMore() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title_more);
        tv_title.setVisibility(View.INVISIBLE);
    }

    public void hideTitleBack() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title_back);
        tv_title.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the fragment passed in, or the one already in its container, in which case the
     * passed one is not added.
     */
    public DefaultBaseFragment addFragment(DefaultBaseFragment fragment) {
        List<DefaultBaseFragment> fs = new ArrayList<>(1);
        fs.add(fragment);
        List<DefaultBaseFragment> list = addFragments(fs);

        return list.get(0);
    }

    /**
     * Adds all fragments in one transaction and returns a list in input order. For each fragment
     * whose container already holds a fragment, the existing one is returned instead. Uncommitted
     * adds are not found by findFragmentById, so two fragments with the same container id in one
     * list are both added.
     */
    public List<DefaultBaseFragment> addFragments(List<DefaultBaseFragment> fl) {

        List<DefaultBaseFragment> result = new ArrayList<>(fl.size());

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        boolean commit = false;
        for (int i = 0; i < fl.size(); i++) {
            DefaultBaseFragment fragment = fl.get(i);

            int containerId = fragment.getContainerId();
            // An existing fragment in the container must be a DefaultBaseFragment, or this cast
            // throws.
            DefaultBaseFragment bf = (DefaultBaseFragment) fm.findFragmentById(containerId);
            if (bf == null) {
                bf = fragment;
                ft.add(containerId, fragment);
                commit = true;
            }

            result.add(i, bf);
        }

        if (commit) {
            try {
                // Allows commits after the state is saved. Any exception is dropped, so the
                // returned fragments may not actually be added.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }

        return result;
    }

    private class TokenInvalidReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("DefaultBaseActivity", "mContext:" + mContext.getClass().getName());
            if (intent.getAction().equals("yaoyi_login_token_invalid")
                    && !mContext.getClass().getName().contains("LoginActivity")) {//token失效并且界面不是登录模块
                // Each live subclass instance has its own receiver, so one broadcast finishes all
                // of them except the login screen.
                finish();
            }
        }
    }
}
