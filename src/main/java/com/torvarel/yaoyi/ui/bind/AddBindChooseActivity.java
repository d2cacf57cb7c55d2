/*
 * Hosts one chooser screen whose mode comes from the "type" extra: TYPE_ORGLIST lists
 * organisations and gives a title button that opens registration, and TYPE_JOBS lists jobs and
 * gives a confirm button. setUpData builds three fragments sharing one argument bundle and places
 * only the one that matches type. Selections return to the caller through setResult, from
 * doConfirmAction or from a finished registration in onActivityResult. type, organTypeId and
 * bindOrganList survive recreation through onSaveInstanceState.
 */
package com.torvarel.yaoyi.ui.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Job;
import com.torvarel.yaoyi.model.LocationInfo;
import com.torvarel.yaoyi.model.Organ;
import com.torvarel.yaoyi.model.OrganBindInfo;
import com.torvarel.yaoyi.tools.AreaCodeManager;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.organization.RegisterOrgActivity;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;

/**
 * @描述:添加机构新建和选类型
 */
public class AddBindChooseActivity extends BaseActivity {
  @Bind(R.id.content) FrameLayout content;
  @Bind(R.id.tv_title_back) TextView tvTitleBack;
  @Bind(R.id.tv_title_name) TextView tvTitleName;
  @Bind(R.id.tv_title_more) TextView tvTitleMore;
  /**
   * 加入机构
   * */
  public static final int TYPE_ORGLIST = 1;
  /**
   * 选择岗位
   * */
  public static final int TYPE_JOBS = 2;

  /**
   * Any value other than TYPE_ORGLIST or TYPE_JOBS hides the title button, places no fragment and
   * makes title clicks do nothing.
   */
  int type;
  int organTypeId;
  private ChooseOrganTypeFragment chooseOrganTypeFragment;
  private ChooseOrganFragment chooseOrganFragment;
  private ChooseJobFragment chooseJobFragment;
  private LocationInfo mLocationInfo;
  public ArrayList<OrganBindInfo> bindOrganList;

  @Override
  public int setUpView() {
    return R.layout.activity_add_bind_choose;
  }

  @Override
  public void initView() {
    type = getIntent().getIntExtra("type", 0);
    mLocationInfo = getIntent().getParcelableExtra("locationInfo");
    String title = getIntent().getStringExtra("title");

    setTitleMoreText();

    AreaCodeManager.getInstance().loadAllData(this, null);

    tvTitleName.setText(title);
  }

  private void setTitleMoreText() {
    tvTitleMore.setVisibility(View.VISIBLE);
    tvTitleMore.setCompoundDrawables(null, null, null, null);
    switch (type) {
      case TYPE_ORGLIST:
        tvTitleMore.setTextColor(getResources().getColor(R.color.blue));
        tvTitleMore.setText(getResources().getString(R.string.text_build_new_organ));
        break;
      case TYPE_JOBS:
        tvTitleMore.setText(R.string.confirm);
        break;
      default:
        tvTitleMore.setVisibility(View.INVISIBLE);
        break;
    }
  }

  /**
   * For TYPE_ORGLIST it opens registration for a result that comes back in onActivityResult. For
   * TYPE_JOBS it confirms the selection, and other types do nothing.
   */
  @OnClick(R.id.tv_title_more) void onTitleMoreClick() {
    switch (type) {
      case TYPE_ORGLIST:
        ToActivityForResult(RegisterOrgActivity.class, REQ_CODE_REGISTER);
        break;
      case TYPE_JOBS:
        doConfirmAction();
        break;
    }
  }

  /**
   * Returns the current selection and leaves through onTitleBackPress. With TYPE_ORGLIST the
   * organ's id and name are set only when one is chosen, but the screen is left either way. With
   * TYPE_JOBS an empty selection shows a toast and stays, while a null list (no adapter yet) sends
   * an empty list with result code TYPE_JOBS (2).
   */
  public void doConfirmAction() {
    Intent intent = new Intent();
    switch (type) {
      case TYPE_ORGLIST:
        if (chooseOrganFragment.getOrgan() != null) {
          Organ organ = chooseOrganFragment.getOrgan();
          intent.putExtra("organId", organ.id);
          intent.putExtra("organName", organ.name);
          setResult(REQ_CODE_REGISTER, intent);
        }
        break;
      case TYPE_JOBS:
        ArrayList<Job> jobs = new ArrayList<>();
        if (chooseJobFragment.getJobs() != null) {
          jobs = (ArrayList<Job>) chooseJobFragment.getJobs();
          if (jobs.isEmpty()) {
            makeToast(getResources().getString(R.string.text_please_choose_role));
            return;
          }
        }
        intent.putExtra("jobs", jobs);
        setResult(TYPE_JOBS, intent);
        break;
    }
    onTitleBackPress();
  }

  @Override
  public void onTitleBackPress() {
    super.onTitleBackPress();
  }

  @Override
  public void setUpData(Bundle savedInstanceState) {

    // The intent extra wins over the saved list, and the saved copy is used only when the intent
    // carries none.
    bindOrganList = getIntent().getParcelableArrayListExtra("bindOrganList");
    if (bindOrganList == null && savedInstanceState != null) {
      bindOrganList = savedInstanceState.getParcelableArrayList("bindOrganList");
    }

    organTypeId = getIntent().getIntExtra("organTypeId", 0);

    // Unlike bindOrganList, the saved type and organTypeId override the intent values whenever the
    // activity is recreated.
    if (savedInstanceState != null) {
      type = savedInstanceState.getInt("type");
      organTypeId = savedInstanceState.getInt("organTypeId");
    }
    chooseOrganTypeFragment = ChooseOrganTypeFragment.newInstance();
    chooseOrganFragment = ChooseOrganFragment.newInstance();
    chooseJobFragment = ChooseJobFragment.newInstance();

    // One Bundle instance is handed to all three fragments, so each reads the same organTypeId and
    // locationInfo.
    Bundle bundle = new Bundle();
    bundle.putInt("organTypeId", organTypeId);
    bundle.putParcelable("locationInfo", mLocationInfo);

    chooseOrganTypeFragment.setArguments(bundle);
    chooseOrganFragment.setArguments(bundle);
    chooseJobFragment.setArguments(bundle);

    // Only the fragment for the current type is placed, and replace drops whatever the content
    // frame held before.
    switch (type) {
      case TYPE_ORGLIST:
        getSupportFragmentManager().beginTransaction().replace(R.id.content, chooseOrganFragment)
            .commit();
        break;
      case TYPE_JOBS:
        getSupportFragmentManager().beginTransaction().replace(R.id.content, chooseJobFragment)
            .commit();
        break;
    }
  }

  /**
   * Returns true when some entry's orgId equals orgId; an empty orgId or a null or empty list
   * gives false. Example: orgId "12" against entries "7" and "12" stops at the second entry and
   * returns true.
   */
  public boolean isOrganBind(String orgId, ArrayList<OrganBindInfo> bindOrganList) {
    if (StringUtil.isEmpty(orgId) || bindOrganList == null || bindOrganList.isEmpty()) {
      return false;
    }

    boolean flag = false;
    for (OrganBindInfo organBindInfo : bindOrganList) {
      if (organBindInfo.orgId.equals(orgId)) {
        flag = true;
        break;
      }
    }
    return flag;
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("type", type);
    outState.putInt("organTypeId", organTypeId);
    if (bindOrganList != null) {
      outState.putParcelableArrayList("bindOrganList", bindOrganList);
    }
  }

  /**
   * Serves as the request code for RegisterOrgActivity and also as the result code this screen
   * returns with an organ.
   */
  private final int REQ_CODE_REGISTER = 1;

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards only a successful registration that came back with data. The organ id, name and
    // contact name pass on with result code REQ_CODE_REGISTER, and then the screen is left.
    if (REQ_CODE_REGISTER == requestCode && resultCode == RESULT_OK && data != null) {
      //注册成功
      String organId = data.getStringExtra("organId");
      String organName = data.getStringExtra("organName");
      String contactName = data.getStringExtra("contactName");
      Intent intent = new Intent();
      intent.putExtra("organId", organId);
      intent.putExtra("organName", organName);
      intent.putExtra("contactName", contactName);
      setResult(REQ_CODE_REGISTER, intent);
      onTitleBackPress();
    }
  }
}
