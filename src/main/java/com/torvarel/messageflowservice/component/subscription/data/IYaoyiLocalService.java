package com.torvarel.messageflowservice.component.subscription.data;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.messageflow.model.StructureLevelListResult;

import java.util.List;

import rx.Observable;

/**
 * 本地数据请求实现接口
 */
public interface IYaoyiLocalService {


    // 读取消息流入口列表
    Observable<List<MessageFlowEntry>> getMessageFlowEntryList();

    // 写入消息流入口列表到数据库
    Observable<String> writeMessageFlowEntryList(List<MessageFlowEntry> messageFlowEntries);

    // 分页读取结构树的下一层
    Observable<StructureLevelListResult> getStructureLevelEntry(String levelId, int page, int pageSize);

    // 分页读取消息列表
    <T> Observable<MessageListResult<T>> getMessageFlowMsgEntry(
            final String messageEntryLevelId, final String structureLevelId,
            int page, int pageSize, final Class<? extends BaseTemplate> clazz);
}
