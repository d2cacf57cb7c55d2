/*
 * Lets the user pick an organization, first from those near a location and then by name search
 * within one organization type. Setup reads organTypeId and locationInfo from the arguments and
 * starts a location search. The search label and the keyboard's search action both run the name
 * search on the current text. Both requests feed updateListView, which either fills one shared
 * ChooseOrganAdapter or empties it and shows a message label, and getOrgan hands the adapter's
 * checked organization to the host.
 */
package com.torvarel.yaoyi.ui.bind;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ChooseOrganAdapter;
import com.torvarel.yaoyi.model.LocationInfo;
import com.torvarel.yaoyi.model.Organ;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.BaseFragment;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseOrganFragment extends BaseFragment {

    @Bind(R.id.edt_search) EditText edtSearch;

    @Bind(R.id.iv_delete) ImageView ivDelete;

    @Bind(R.id.list_result) ListView listResult;

    @Bind(R.id.tv_search_organ) TextView tvSearch;

    @Bind(R.id.empty_view) TextView mTvEmptyView;

    ChooseOrganAdapter adapter;

    /**
     * Type read from the arguments in setUpData and reused for every name search.
     */
    int organizationType;

    public ChooseOrganFragment() {
    }

    public static ChooseOrganFragment newInstance() {
        ChooseOrganFragment fragment = new ChooseOrganFragment();
        return fragment;
    }

    /**
     * Null until a search has returned at least one organization, since only then is the adapter
     * created.
     */
    public Organ getOrgan() {
        return adapter != null ? adapter.getCheckedOrgan() : null;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_choose_organ;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        organizationType = getArguments().getInt("organTypeId");
        LocationInfo locationInfo = getArguments().getParcelable(
                "locationInfo");
        LogUtil.i(getTag(), "organizationType:" + organizationType);

        // With no location in the arguments nothing is requested, and the list stays empty until a
        // name search.
        doSearchOrganAroundAction(locationInfo);

    }

    @OnClick(R.id.tv_search_organ) void searchOrgan() {
        doSearchOrganAction(organizationType);
    }

    @OnClick(R.id.iv_delete) void clearEditText() {
        // Clearing the text also fires afterTextChange, which hides this icon again.
        edtSearch.setText("");
    }

    @OnTextChanged(value = R.id.edt_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChange(Editable s) {
        // The icon shows only while the box holds text, so there is nothing to clear when it is
        // hidden.
        if (StringUtil.isEmpty(s.toString())) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @OnEditorAction(R.id.edt_search) boolean onEditAction(TextView v,
            int actionId, KeyEvent event) {

        boolean handled = false;
        // Only the search action is consumed; returning false for other actions leaves their
        // default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearchOrganAction(organizationType);
            handled = true;
        }
        return handled;
    }

    private void doSearchOrganAroundAction(final LocationInfo locationInfo) {
        if (locationInfo != null) {
            api.bind_searchOrganizationWithLbs(locationInfo.latitude,
                    locationInfo.longitude, new API.ResponseListener() {
                        @Override
                        public void onResponse(Result result) {
                            if (result.code == 0) {
                                List<Organ> organs = JSON.parseArray(
                                        result.data, Organ.class);
                                // An empty string is passed, so an empty nearby result shows a
                                // blank empty label; a failure code just empties the list without
                                // a message.
                                updateListView(organs, "");
                            } else {
                                setEmptyData4ListView();
                            }
                        }

                        @Override
                        public void onErrorResponse(String error) {
                            makeToast(error);
                        }
                    });
        }
    }

    private void doSearchOrganAction(final int organizationType) {
        // Trimming first means a query of only spaces counts as empty and sends no request.
        if (StringUtil.isEmpty(edtSearch.getText().toString().trim())) {
            makeToast(getResources().getString(
                    R.string.text_please_enter_organ_name));
            return;
        }

        ((BaseActivity) getActivity()).hideSoftInput(edtSearch);

        // Searches by the given type and the trimmed text; success updates the list with a
        // no-result hint, while a failure code empties the list and shows the server message.
        api.bind_searchOrganization(organizationType,
                edtSearch.getText().toString().trim(), new API.ResponseListener() {
                    @Override
                    public void onResponse(Result result) {
                        if (result.code == 0) {
                            List<Organ> organs = JSON.parseArray(result.data,
                                    Organ.class);
                            updateListView(
                                    organs,
                                    getResources()
                                            .getString(
                                                    R.string.no_search_result_organ_hint));
                        } else {
                            setEmptyData4ListView();
                            makeToast(result.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        makeToast(error);
                    }
                }).showDialog(mActivity,
                getResources().getString(R.string.requesting));
    }

    private void updateListView(List<Organ> organs, String emptyMsg) {
        // A null or empty result clears old rows and points the list at the label holding
        // emptyMsg, which the list shows while it has no items.
        if (organs == null || organs.size() < 1) {
            setEmptyData4ListView();
            mTvEmptyView.setText(emptyMsg);
            listResult.setEmptyView(mTvEmptyView);
            return;
        }
        if (adapter == null) {
            adapter = new ChooseOrganAdapter(mActivity,
                    (ArrayList<Organ>) organs);
            listResult.setAdapter(adapter);
        } else {
            adapter.setData((ArrayList<Organ>) organs);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 为listview设置空数据
     */
    private void setEmptyData4ListView() {
        // Before the first successful fill there is no adapter, so there is nothing to clear.
        if (adapter != null) {
            adapter.setData(null);
            adapter.notifyDataSetChanged();
        }
    }
}
