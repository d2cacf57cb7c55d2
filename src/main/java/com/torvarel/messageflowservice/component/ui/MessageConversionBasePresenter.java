/*
 * Fetches pages of messages for a message-flow entry from the repository and drives the view's
 * loading indicator, error toast, list display and load-more state. loadData requests the page at
 * mPageIndex with a fixed page size of 15, and its callback hands each result to handleData, which
 * advances the page counter and decides whether more pages remain. refreshData resets the counter
 * to page 1 before loading, so the view receives the first page again.
 */
package com.torvarel.messageflowservice.component.ui;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.messageflowservice.R;
import com.torvarel.messageflowservice.component.subscription.data.MessageServiceRepository;
import com.torvarel.messageflowservice.component.subscription.data.RequestObserverCallback;
import com.torvarel.messageflowservice.component.ui.base.BasePresenter;
import com.torvarel.tools.L;

/**
 * 基类的Presenter，公用的方法定义于此
 */
public class MessageConversionBasePresenter<T extends BaseTemplate> extends BasePresenter
    implements IMessageBaseContract.IMessageConversionBasePresenter {
  private IMessageBaseContract.IMessageConversionBaseView mIMessageConversionBaseView;

  /**
   * One-based number of the next page to request; advanced after each successful load and reset by
   * refreshData.
   */
  private int mPageIndex = 1;

  public MessageConversionBasePresenter(Context context,
      LifecycleTransformer lifecycleTransformer,
      IMessageBaseContract.IMessageConversionBaseView iMessageConversionBaseView) {
    super(context, lifecycleTransformer);
    mIMessageConversionBaseView = iMessageConversionBaseView;
  }

  @Override
  public void loadData(MessageFlowEntry messageFlowEntry, StructureLevel structureLevel,
      Class<? extends BaseTemplate> clazz) {
    // The second level id comes from the structure level when one is given, otherwise from the
    // entry's own level id.
    MessageServiceRepository.getInstance(getContext()).getMessageFlowMsgEntry(
        messageFlowEntry.getLevelId(),
        (structureLevel != null ? structureLevel.getLevelId() : messageFlowEntry.getLevelId()),
        mPageIndex, 15, clazz,
        new RequestObserverCallback<MessageListResult<T>>() {

          @Override public void loadStart() {
            mIMessageConversionBaseView
                .setLoadingIndicator(R.string.loading, true);
          }

          @Override public void loadFinish() {
            mIMessageConversionBaseView.setLoadingIndicator(0, false);
          }

          // The indicator is hidden before the toast so a failed request does not leave it
          // showing; mPageIndex is not advanced, so the next call requests the same page again.
          @Override public void loadError(Throwable e) {
            mIMessageConversionBaseView.setLoadingIndicator(0, false);
            L.e(TAG, "load error->error message:" + e.getMessage());
            mIMessageConversionBaseView.toastMsg(e.getMessage());
          }

          @Override public void loadData(MessageListResult<T> messageListResult) {
            handleData(messageListResult);
            mIMessageConversionBaseView
                .setLoadingIndicator(0, false);
          }
        }
    );
  }

  @SuppressWarnings("unchecked")
  private void handleData(MessageListResult messageListResult) {
    L.d(TAG, "load message list: " + messageListResult.messageList);
    mIMessageConversionBaseView.showData(messageListResult.messageList);
    // Example: after page 1 of totalPage 3, mPageIndex becomes 2 and 2 <= 3, so load-more shows;
    // after page 3 it becomes 4 and load-more hides. A totalPage of 0 or 1 always hides it.
    int totalPage = messageListResult.totalPage;
    ++mPageIndex;
    if ((totalPage > 1 && mPageIndex <= totalPage)) {
      mIMessageConversionBaseView.showLoadMoreStatus(true);
    } else {
      mIMessageConversionBaseView.showLoadMoreStatus(false);
    }
  }


  @Override
  public void refreshData(MessageFlowEntry messageFlowEntry, StructureLevel structureLevel,
      Class<? extends BaseTemplate> clazz) {
    // Resetting first makes the following loadData request page 1.
    mPageIndex = 1;
    loadData(messageFlowEntry, structureLevel, clazz);
  }
}
