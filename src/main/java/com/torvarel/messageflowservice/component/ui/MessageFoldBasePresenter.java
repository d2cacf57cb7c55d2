/*
 * A presenter that loads StructureLevel pages for a MessageFlowEntry and forwards them to its
 * view. It keeps a 1-based cursor of the next page to request. loadData asks
 * MessageServiceRepository for that page, 15 items at a time, and maps the request callbacks onto
 * the view's loading indicator, toast and data methods. handleData advances the cursor and decides
 * whether more pages remain, and refreshData rewinds the cursor to page 1.
 */
package com.torvarel.messageflowservice.component.ui;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.StructureLevelListResult;
import com.torvarel.messageflowservice.R;
import com.torvarel.messageflowservice.component.subscription.data.MessageServiceRepository;
import com.torvarel.messageflowservice.component.subscription.data.RequestObserverCallback;
import com.torvarel.messageflowservice.component.ui.base.BasePresenter;
import com.torvarel.tools.L;

public class MessageFoldBasePresenter extends BasePresenter implements IMessageBaseContract.IMessageBasePresenter{

    /**
     * Next page to request; it starts at 1 and rises by one after each successful page.
     */
    private int mPageIndex=1;
    private IMessageBaseContract.IMessageFoldBaseView mIMessageFoldBaseView;
    public MessageFoldBasePresenter(Context context, LifecycleTransformer lifecycleTransformer,IMessageBaseContract.IMessageFoldBaseView iMessageFoldBaseView) {
        super(context, lifecycleTransformer);
        mIMessageFoldBaseView = iMessageFoldBaseView;
    }

    @Override
    public void loadData(MessageFlowEntry messageFlowEntry) {
        // The level id comes from the entry; the page size is fixed at 15.
        MessageServiceRepository.getInstance(getContext()).getStructureLevelEnty(messageFlowEntry.getLevelId(), mPageIndex,15, new RequestObserverCallback<StructureLevelListResult>() {
            @Override
            public void loadStart() {
                mIMessageFoldBaseView.setLoadingIndicator(R.string.loading, true);
            }

            @Override
            public void loadFinish() {
                mIMessageFoldBaseView.setLoadingIndicator(0, false);
            }

            @Override
            public void loadError(Throwable e) {
                // On error the indicator is hidden, the error is logged, and its message is
                // toasted to the user.
                mIMessageFoldBaseView.setLoadingIndicator(0, false);
                L.e(MessageFoldBasePresenter.this.TAG, "load error->error message:" + e.getMessage());
                mIMessageFoldBaseView.toastMsg(e.getMessage());
            }

            @Override
            public void loadData(StructureLevelListResult structureLevelListResult) {
                // Data is delivered before the indicator is hidden.
                handleData(structureLevelListResult);
                mIMessageFoldBaseView.setLoadingIndicator(0, false);
            }
        });
        // This runs once the repository call returns. The fragment's showData ignores null, so
        // only the load-more call has an effect there.
        mIMessageFoldBaseView.showData(null);
        mIMessageFoldBaseView.showLoadMoreStatus(true);
    }

    private void handleData(StructureLevelListResult structureLevelListResult) {
        mIMessageFoldBaseView.showData(structureLevelListResult.structureLevelList);
        int pageCount = structureLevelListResult.totalPage;
        mPageIndex++;
        // For example, with totalPage 3, page 1 moves the cursor to 2 and more is allowed (2 ≤ 3).
        // After page 3 the cursor is 4, so load-more turns off. A totalPage of 1 or less always
        // turns it off.
        if (pageCount > 1 && mPageIndex <= pageCount) {
            mIMessageFoldBaseView.showLoadMoreStatus(true);
        }else {
            mIMessageFoldBaseView.showLoadMoreStatus(false);
        }
    }

    @Override
    public void refreshData(MessageFlowEntry messageFlowEntry) {
        // The cursor is rewound so the reload starts again from the first page.
        mPageIndex = 1;
        loadData(messageFlowEntry);
    }
}
