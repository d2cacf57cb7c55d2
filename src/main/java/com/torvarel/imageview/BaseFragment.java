/*
 * Both helpers reach the system through getContext() and skip their work when it is null. This
 * lets them be called from callbacks that arrive after the fragment has been detached.
 */
package com.torvarel.imageview;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * 图片查看 Fragment 的基类；未依附 Activity 时不提示、不发广播
 */
public class BaseFragment extends Fragment {

    protected void showToast(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    protected void sendBroadCast(Intent intent) {
        if (getContext() != null) {
            getContext().sendBroadcast(intent);
        }
    }
}
