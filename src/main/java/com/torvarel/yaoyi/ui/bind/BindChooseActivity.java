/*
 * Lets the user pick between two binding paths and passes the isFromRegister flag and
 * bindOrganList from its own intent on to FastBindActivity or AddBindActivity. In the registration
 * flow, a back press goes to LoginActivity with the registered phone instead of taking the default
 * back action.
 */
package com.torvarel.yaoyi.ui.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.OrganBindInfo;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.login.LoginActivity;

import java.util.ArrayList;

/**
 * @描述:绑定选择界面
 */
public class BindChooseActivity extends BaseActivity {

  @Bind(R.id.tv_title_name) TextView tvTitleName;// 标题
  @Bind(R.id.tv_title_more) TextView tvTitleMore;

  /**
   * Read in setUpData and passed on unchanged to whichever screen is chosen; it may be null when
   * the intent has none.
   */
  public ArrayList<OrganBindInfo> bindOrganList;

  @Override public int setUpView() {
    return R.layout.activity_bind_choose;
  }

  @Override public void initView() {
    tvTitleMore.setVisibility(View.INVISIBLE);
    tvTitleName.setText(getResources().getString(R.string.text_please_choose_user_type));
    // Records the screen under the "selectBindingStyle" name with empty extra values.
    StatisticsManager.onResume(this, "selectBindingStyle", "", "");
  }

  @OnClick(R.id.layout_terminal) void terminalUserBind() {
        /* '我是终端用户' */
    Intent intent = new Intent();
    intent.putExtra("isFromRegister", isFromRegister);
    intent.putExtra("bindOrganList", bindOrganList);
    ToActivity(intent, FastBindActivity.class, false);
  }

  /**
   * Defaults to false when the extra is absent, which keeps the normal back behaviour.
   */
  boolean isFromRegister;

  @OnClick(R.id.layout_user) void newUserBind() {
        /* '我是机构用户' */
    Intent intent = new Intent();
    intent.putExtra("isFromRegister", isFromRegister);
    intent.putExtra("bindOrganList", bindOrganList);
    ToActivity(intent, AddBindActivity.class, false);
  }

  @Override
  public void setUpData(Bundle savedInstanceState) {
    bindOrganList = getIntent().getParcelableArrayListExtra("bindOrganList");
    isFromRegister = getIntent().getBooleanExtra("isFromRegister", false);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    if (isFromRegister) {
      Intent intent = new Intent();
      intent.putExtra("phone", AppUtil.getRegisterPhone());
      ToActivity(intent, LoginActivity.class, true);
    } else {
      super.onBackPressed();
    }
  }
}
