/*
 * Shows an H5 page chosen by the "path" extra, with an optional title bar and share button.
 * onCreate reads the title, share and path extras and sets up the title bar, and getRequestUrl
 * later turns the stored path into a full URL. An empty path shows a toast and closes the screen.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torvarel.basewebview.interaction.Native2JsCaller;
import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.yaoyi.ebusiness.R;

/**APP公共webview，需传入path：h5下的完整路径
 */
public class AppCommonWebViewActivity extends BaseWebViewActivity {
    /**
     * Set before super.onCreate in both branches of onCreate, and never left null, so
     * getRequestUrl can call startsWith on it.
     */
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        boolean showShare = intent.getBooleanExtra("share", false);
        mPath = intent.getStringExtra("path");//必传参数
        // An empty path still stores "" and calls super.onCreate, as Android requires, before the
        // toast and finish.
        if (TextUtils.isEmpty(mPath)) {
            mPath = "";
            super.onCreate(savedInstanceState);
            Toast.makeText(this, "Path is empty!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            super.onCreate(savedInstanceState);
            // Without a title, the status bar stays and the whole title layout is hidden, so the
            // share and back buttons below are never wired.
            if (TextUtils.isEmpty(title)) {//标题为空，不显示标题栏
                statusBar.setVisibility(View.VISIBLE);
                layoutTitle.setVisibility(View.GONE);
            } else {//标题不为空，即有标题
                statusBar.setVisibility(View.GONE);
                layoutTitle.setVisibility(View.VISIBLE);
                tvTitleName.setText(title);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to the
                // intrinsic size here; without bounds the icon would draw at zero size.
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_title_share_more);
                rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                // The share icon is shown only when the "share" extra is true; otherwise the right
                // drawable is cleared.
                tvTitleMore.setCompoundDrawables(null, null, showShare ? rightDrawable : null, null);
                if (showShare) {
                    tvTitleMore.setOnClickListener(new View.OnClickListener() {//分享
                        @Override
                        public void onClick(View v) {
                            Native2JsCaller.requestShareContent(mBaseWebView);
                        }
                    });
                }
                tvTitleBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public String getRequestUrl() {
        String url;
        // Example: "http…" or "www…" is used as it is; "/html/a.html" goes straight to getH5Dir;
        // "order" and "order.html" both become "/html/order.html".
        if (mPath.startsWith("http") || mPath.startsWith("www")) {
            url = mPath;
        } else if (mPath.startsWith("/html")) {
            url = buildFullRequestUrl(mPath);
        } else {
            String wholePath = "/html/" + mPath + (mPath.endsWith(".html") ? "" : ".html");
            url = buildFullRequestUrl(wholePath);
        }
        return url;
    }

    private String buildFullRequestUrl(String suffix) {
        StringBuilder sb = getH5Dir(suffix);
        return sb.toString();
    }

    /**
     * Back always finishes the activity and does not call the superclass handler.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
