/*
 * Bridges callers to the local data service. Each public method takes a cold Observable from the
 * service and subscribes on the IO scheduler, so the database read or write runs off the UI
 * thread. Results come back on the Android main thread to the given RequestObserverCallback. All
 * calls share one YaoyiLocalServiceImpl, held by the instance that getInstance creates lazily. The
 * methods return nothing, so results reach the caller only through the callback's loadData,
 * loadFinish or loadError.
 */
package com.torvarel.messageflowservice.component.subscription.data;

import android.content.Context;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.messageflow.model.StructureLevelListResult;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 读取消息配置和本地的消息内容
 */
public class MessageServiceRepository {

    private static MessageServiceRepository INSTANCE;

    private YaoyiLocalServiceImpl mYaoYiLocalService;

    /**
     * Synchronized so that two threads calling it first at the same moment cannot both create an
     * instance; once INSTANCE exists, the context passed on later calls is ignored.
     */
    public static synchronized MessageServiceRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MessageServiceRepository(context);
        }
        return INSTANCE;
    }

    public MessageServiceRepository(Context context) {
        mYaoYiLocalService = new YaoyiLocalServiceImpl();
    }

    // 获取消息流入口列表
    public void getMessageFlowEntryList(RequestObserverCallback<List<MessageFlowEntry>> observer) {
        // The callback's onStart, and so its loadStart, runs on the thread that calls this method
        // when subscribe is invoked; observeOn moves only the later onNext, onCompleted and
        // onError calls to the main thread.
        mYaoYiLocalService
                .getMessageFlowEntryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 写入消息流入口列表
    public void writeMessageFlowEntryList(List<MessageFlowEntry> messageFlowEntries, RequestObserverCallback<String> observer) {
        mYaoYiLocalService
                .writeMessageFlowEntryList(messageFlowEntries)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取结构树的下一层级
    public void getStructureLevelEnty(String levelId, int page, int pageSizes, RequestObserverCallback<StructureLevelListResult> observer) {
        mYaoYiLocalService
                .getStructureLevelEntry(levelId, page, pageSizes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取消息列表
    public <T> void getMessageFlowMsgEntry(
            String messageEntryLevelId, String structureLevelId, int page, int pageSize,
            Class<? extends BaseTemplate> clazz, RequestObserverCallback<MessageListResult<T>> observer) {
        mYaoYiLocalService
                .<T>getMessageFlowMsgEntry(messageEntryLevelId, structureLevelId, page, pageSize, clazz)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
