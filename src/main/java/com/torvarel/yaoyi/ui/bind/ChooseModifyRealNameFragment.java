/*
 * Shows a selectable list of jobs for one organization type, loaded from the server when the
 * fragment sets up its data. The type comes from the fragment arguments under organTypeId. The
 * response is parsed into Job objects and fed to a ChooseJobAdapter, and a host reads the
 * adapter's current pick through getJob.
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

public class ChooseModifyRealNameFragment extends BaseFragment {

    ArrayList<Job> jobs = new ArrayList<Job>();

    @Bind(R.id.list_result) ListView listResult;

    ChooseJobAdapter adapter;

    public ChooseModifyRealNameFragment() {
    }

    public static ChooseModifyRealNameFragment newInstance() {
        ChooseModifyRealNameFragment fragment = new ChooseModifyRealNameFragment();
        return fragment;
    }

    /**
     * Returns null until the first non-empty job list has arrived, because the adapter is only
     * created then.
     */
    public Job getJob(){
        return adapter != null ? adapter.getChoosedJob() : null;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_choose_job;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Requires arguments holding organTypeId; getInt yields 0 when the key is absent.
        int organizationType = getArguments().getInt("organTypeId");
        LogUtil.i(getTag(), "organizationType:" + organizationType);
        api.bind_getJobList(organizationType,new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                // A code of 0 means success; any other code shows the server message and leaves
                // the list as it was.
                if (result.code == 0) {
                    List<Job> jobs = JSON.parseArray(result.data, Job.class);

                    if (jobs == null || jobs.size() < 1) {
                        makeToast(getResources().getString(R.string.text_no_job_find));
                        return;
                    }
                    // The adapter is created once and then reused, so later loads replace its data
                    // and redraw instead of setting a new adapter on the list.
                    if (adapter == null) {
                        adapter = new ChooseJobAdapter(mActivity,
                                (ArrayList<Job>) jobs);
                        listResult.setAdapter(adapter);
                    } else {
                        adapter.setData((ArrayList<Job>) jobs);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        }).showDialog(mActivity, getResources().getString(R.string.requesting));
    }

   
}
