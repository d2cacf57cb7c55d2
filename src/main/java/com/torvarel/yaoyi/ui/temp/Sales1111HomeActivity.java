/*
 * Opens a promotional web page chosen by the user's residence region and shows a custom title bar.
 * onCreate sends guests to LoginActivity without stopping, fills mAreaHomeMap, and then runs the
 * base setup. getRequestUrl divides the residence code by 10000, and getAreaHomeAddress looks the
 * result up, falling back to the entry under "51". Back presses open MainActivity or LoginActivity
 * depending on login state.
 */
package com.torvarel.yaoyi.ui.temp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chenenyu.router.annotation.Route;
import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.login.LoginActivity;
import com.torvarel.yaoyi.ui.main.MainActivity;
import com.torvarel.ywuser.YWUser;

import java.util.HashMap;
import java.util.Map;

/**
 * @title 双11抽奖主页
 */
@Route("com.torvarel.zdb://double11_Home")
public class Sales1111HomeActivity extends BaseWebViewActivity {

    private final String TAG = "Sales1111HomeActivity";
    // 不同地区定制的双11主场地址
    private Map<String, String> mAreaHomeMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //检查是否登录
        if (!YWUser.isLogined()) {
            //游客身份，跳转登录界面
            Intent intent = new Intent();
            // The login screen opens on top, but this activity is not finished, so it still loads
            // its page underneath.
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);

        }

        // 获取地区与主页的mapping关系
        createAreaHomeMap();

        // mAreaHomeMap is filled before this call, so it already exists if the base class requests
        // the URL during its own onCreate.
        super.onCreate(savedInstanceState);

        //显示标题栏，不显示状态栏
        layoutTitle.setVisibility(View.VISIBLE);
        tvTitleName.setText("双十一主会场");
        statusBar.setVisibility(View.GONE);


        Drawable d = getResources().getDrawable(R.mipmap.ic_title_share_more);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        tvTitleMore.setCompoundDrawables(null, null, null, null);

        //点击标题返回按钮关闭此activity
        tvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //finish Activity
                Sales1111HomeActivity.this.finish();
            }
        });


    }

    /**
     * 创建地区和双11主页地址的映射关系
     */
    private void createAreaHomeMap() {
        mAreaHomeMap = new HashMap<>();
        mAreaHomeMap.put("51", "https://static.shop.example/topic/11.11H5-sc/");
        mAreaHomeMap.put("50", "https://static.shop.example/topic/11.11H5-cq/");
        mAreaHomeMap.put("44", "https://static.shop.example/topic/11.11H5-gd/");
        mAreaHomeMap.put("34", "https://static.shop.example/topic/11.11H5-ah/");
        mAreaHomeMap.put("41", "https://static.shop.example/topic/11.11H5-hn/");
        mAreaHomeMap.put("42", "https://static.shop.example/topic/11.11H5-hb/");
        mAreaHomeMap.put("35", "https://static.shop.example/topic/11.11H5-fj/");
        mAreaHomeMap.put("14", "https://static.shop.example/topic/11.11H5-sx/");
    }

    /**
     * 地区代码解析,若无当地区地址则返回四川地址
     */
    private String getAreaHomeAddress(String pArea) {
        L.d(TAG , "getRequestUrl areaCode : " + pArea);
        //根据地区代码查找对应的地址
        String address = mAreaHomeMap.get(pArea);
        //没有则为四川地址
        if (TextUtils.isEmpty(address)) {
            // HashMap returns null both for a missing key and for a null pArea, so any region
            // outside the eight keys lands here.
            address = mAreaHomeMap.get("51");
        }
        L.d(TAG , "getRequestUrl area address : " + address);

        return address;
    }

    @Override
    public String getRequestUrl() {

        //获取用户地区
        int areaCode = AppUtil.getTORVARELResidenceCode();
        // Example: a residence code of 440300 becomes 44 after integer division, so key "44" is
        // used; a code of 0 gives "0", which has no entry and falls back.
        L.d(TAG, "getRequestUrl areaCode : " + areaCode);
        //得到双11主会场网址
        return getAreaHomeAddress(String.valueOf(areaCode / 10000));
    }

    @Override
    public void onBackPressed() {
        // Neither branch finishes this activity or calls super, so it stays on the back stack
        // under the screen it starts.
        Intent intent = new Intent();
        // 检查用户是否登陆
        if (YWUser.isLogined()) {
            //已登录
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        } else {
            //游客模式
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
