/*
 * Wraps synchronous calls on the MessageFlowManager singleton in RxJava Observables, so nothing
 * touches storage until something subscribes, and the subscriber's scheduler decides which thread
 * does the work. On subscription, each Observable makes one manager call, emits its result once
 * with onNext, then calls onCompleted. Nothing is cached, so every new subscription repeats the
 * manager call.
 */
package com.torvarel.messageflowservice.component.subscription.data;

import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.messageflow.model.StructureLevelListResult;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 读取本地数据库
 */
public class YaoyiLocalServiceImpl implements IYaoyiLocalService {

    // 获取消息流入口列表
    @Override
    public Observable<List<MessageFlowEntry>> getMessageFlowEntryList() {
        return Observable.create(
                new Observable.OnSubscribe<List<MessageFlowEntry>>() {
                    @Override
                    public void call(Subscriber<? super List<MessageFlowEntry>> subscriber) {
                        // onCompleted follows a single onNext, so a subscriber's loadData runs
                        // once per subscription and is then followed by loadFinish.
                        subscriber.onNext(MessageFlowManager.getInstance().loadMessageFlowEntryList());
                        subscriber.onCompleted();
                    }
                });
    }

    // 写入消息流入口列表
    @Override
    public Observable<String> writeMessageFlowEntryList(final List<MessageFlowEntry> messageFlowEntries) {
        // The list reference is captured and read only when something subscribes, so any changes
        // made to it between this call and the subscription are what get written.
        return Observable.create(
                new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onNext(doWriteAction(messageFlowEntries));
                        subscriber.onCompleted();
                    }
                }
        );
    }

    // 读取结构树的下一层
    @Override
    public Observable<StructureLevelListResult> getStructureLevelEntry(final String levelId, final int page, final int pageSize) {
        return Observable.create(
                new Observable.OnSubscribe<StructureLevelListResult>() {
                    @Override
                    public void call(Subscriber<? super StructureLevelListResult> subscriber) {
                        // page and pageSize are passed through unchanged, so their meaning and any
                        // handling of out-of-range values rest with the manager.
                        subscriber.onNext(MessageFlowManager.getInstance().loadStructureLevelListByPage(levelId, page, pageSize));
                        subscriber.onCompleted();
                    }
                });
    }

    // 读取消息列表
    @Override
    public <T> Observable<MessageListResult<T>> getMessageFlowMsgEntry(
            final String messageEntryLevelId, final String structureLevelId,
            final int page, final int pageSize, final Class<? extends BaseTemplate> clazz) {

        return Observable.create(
                new Observable.OnSubscribe<MessageListResult<T>>() {
                    @Override
                    public void call(Subscriber<? super MessageListResult<T>> subscriber) {
                        // The manager's result is emitted as MessageListResult<T>; clazz is the
                        // only type information passed down, and the caller chooses T.
                        subscriber.onNext(
                                MessageFlowManager.getInstance()
                                        .loadMessageListByPage(messageEntryLevelId, structureLevelId, page, pageSize, clazz)
                        );
                        subscriber.onCompleted();
                    }
                });
    }

    // 写入数据库
    private String doWriteAction(List<MessageFlowEntry> messageFlowEntries) {
        // The returned text is a fixed message produced after the manager call returns, and it
        // carries nothing from the write itself.
        MessageFlowManager.getInstance().WriteMessageFlowEntries(messageFlowEntries);
        return "write success !";
    }

}
