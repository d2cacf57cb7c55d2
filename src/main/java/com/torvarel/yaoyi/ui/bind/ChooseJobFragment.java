/*
 * Loads the roles for the organisation type in its "organTypeId" argument and lists them for
 * selection. The adapter is created on the first non-empty response and reused afterwards. The
 * host reads the selection through getJob or getJobs.
 */
package com.torvarel.yaoyi.ui.bind;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ChooseJobAdapter;
import com.torvarel.yaoyi.model.Job;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:选择岗位
 */
public class ChooseJobFragment extends BaseFragment {
  @Bind(R.id.list_result) ListView listResult; // 结果列表
  ChooseJobAdapter adapter;
  ArrayList<Job> jobs = new ArrayList<>();

  public static ChooseJobFragment newInstance() {
    ChooseJobFragment fragment = new ChooseJobFragment();
    return fragment;
  }

  /**
   * Both getters return null until a response has created the adapter.
   */
  public Job getJob() {
    return adapter != null ? adapter.getChoosedJob() : null;
  }

  public List<Job> getJobs() {
    return adapter != null ? adapter.getChoosedJobs() : null;
  }

  @Override
  public int setUpView() {
    return R.layout.fragment_choose_job;
  }

  @Override
  public void setUpData(Bundle savedInstanceState) {
    int organizationTypeId = getArguments().getInt("organTypeId");
    LogUtil.i(getTag(), "organizationTypeId:" + organizationTypeId);
    api.bind_getOrganizationTypeRoles(organizationTypeId, new API.ResponseListener() {
      @Override
      public void onResponse(Result result) {
        // Skips all UI work once the host activity is finishing, since the reply can arrive after
        // the user has left.
        if (!getActivity().isFinishing()) {
          if (result.code == 0) {
            List<Job> jobs = JSON.parseArray(result.data, Job.class);
            // An empty or missing list only shows a toast, leaving any earlier list and adapter as
            // they were.
            if (jobs == null || jobs.size() < 1) {
              makeToast(getResources().getString(R.string.text_no_job_find));
              return;
            }
            // Later replies swap their data into the existing adapter and refresh the list instead
            // of creating a new adapter.
            if (adapter == null) {
              adapter = new ChooseJobAdapter(mActivity, (ArrayList<Job>) jobs);
              listResult.setAdapter(adapter);
            } else {
              adapter.setData((ArrayList<Job>) jobs);
              adapter.notifyDataSetChanged();
            }
          } else {
            makeToast(result.message);
          }
        }
      }

      @Override
      public void onErrorResponse(String error) {
        makeToast(error);
      }
    }).showDialog(mActivity, getResources().getString(R.string.requesting));

  }
}
