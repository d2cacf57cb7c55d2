/*
 * Concrete fold list. setUpData reads the entry and the order-detail jump flag, picks an adapter
 * by template id, and loads the first page through the base class. A finish listener runs after
 * each load and, when the flag is set, opens ConversionDetailActivity for the first level in the
 * list, then clears the flag so later loads do not open it again.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.MessageFoldNoticeMessageAdapter;
import com.torvarel.yaoyi.adapter.MessageFoldOrderMessageAdapter;
import com.torvarel.yaoyi.adapter.MessageFoldPublicPlatformMessageAdapter;
import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import java.util.List;

public class MessageFoldListFragment extends MessageFoldBaseFragment {

    @Bind(R.id.listView)
    DragListView listView;
    boolean needJump2OrderDetail;
    /**
     * One key is used for the intent extra, the arguments bundle and the extra passed on to the
     * detail screen.
     */
    private String EXTRA_FOR_NEED_JUMP = "needJump2OrderDetail";

    public static MessageFoldListFragment newInstance(){
        MessageFoldListFragment detailActivity = new MessageFoldListFragment();
        return detailActivity;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_message_fold_base_layout;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Entry and flag come from the hosting activity's current intent, which onNewIntent
        // updates with setIntent.
        messageFlowEntry = mActivity.getIntent().getParcelableExtra("messageFlowEntry");
        needJump2OrderDetail = mActivity.getIntent().getBooleanExtra(EXTRA_FOR_NEED_JUMP,false);
        // Arguments, when present, override the intent flag; a key missing from them gives false.
        Bundle args = getArguments();
        if (args != null)
            needJump2OrderDetail = args.getBoolean(EXTRA_FOR_NEED_JUMP);
        // Registered before the refreshListView call below, so the first load can already trigger
        // the jump.
        registerLoadDataFinishListener(new LoadDataFinishListener() {
            @Override
            public void loadFinish(List<StructureLevel>structureLevelList) {
                L.i("MessageFoldListFragment", "registerLoadDataFinishListener loadFinish!");
                jump2ConversionDetail(structureLevelList);
            }
        });
        setMessageFlowEntry(messageFlowEntry);
        setListView(listView);
        // The template id is unboxed here, so the entry needs one; the activity only attaches this
        // fragment when it has one. Ids other than 2, 4, 8 and 18 set no adapter class, so
        // refreshListView loads data but shows no rows.
        switch (messageFlowEntry.getTemplateId()){
            case 2:
            case 4:
                setAdapter(MessageFoldOrderMessageAdapter.class);
                break;
            case 8:
                setAdapter(MessageFoldPublicPlatformMessageAdapter.class);
                break;
            case 18:
                setAdapter(MessageFoldNoticeMessageAdapter.class);
                break;

        }
        refreshListView();

        // Statistics are recorded only for this one level id.
        if ("YWKJ_DD_201610200000".equals(messageFlowEntry.getLevelId()))
            StatisticsManager.onResume(mActivity, "messageOrder", "", "");
    }

    private void jump2ConversionDetail(List<StructureLevel> structureLevelList) {
        // The jump needs the flag and a non-empty list; it opens the first row.
        if (needJump2OrderDetail && structureLevelList != null && !structureLevelList.isEmpty()) {
            StructureLevel structureLevel = structureLevelList.get(0);
            if (structureLevel != null) {
                Intent intent = new Intent();
                intent.putExtra("structureLevel", structureLevel);
                intent.putExtra("needJump2OrderDetail", needJump2OrderDetail);
                intent.putExtra("messageFlowEntry", messageFlowEntry);
                intent.setClass(mActivity, ConversionDetailActivity.class);
                startActivity(intent);
                // Cleared after starting, so reloads from broadcasts or load-more do not reopen
                // the detail screen.
                needJump2OrderDetail = false;
            }
        }
    }
}
