package com.torvarel.messageflow.db.provider;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageFlowUnReadCount;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.messageflow.model.StructureLevelListResult;

import java.util.List;

/**
 * 数据读取接口
 */
public interface IDataProvider {

    // 消息流入口列表，按时间倒序
    List<MessageFlowEntry> loadMessageFlowEntryList();

    // 入口下一级的分组列表
    StructureLevelListResult loadStructureLevelList(String parentId);

    // 入口下一级的分组列表分页，page从1开始
    StructureLevelListResult loadStructureLevelListByPage(String parentId, int page, int size);

    // 会话内所有消息，解析为模板对象
    <T> MessageListResult<T> loadMessageList(String typeOfMessage, String structureLevelId, Class<? extends BaseTemplate> clazz);

    // 会话内消息分页，page从1开始
    <T> MessageListResult<T> loadMessageListByPage(String typeOfMessage, String structureLevelId, int page, int size, Class<? extends BaseTemplate> clazz);

    // 删除消息流入口及其分组和消息
    void deleteMessageFlowEntry(MessageFlowEntry messageFlowEntry);

    // 所有入口的未读数；dotConfig中的入口计入dotMap
    MessageFlowUnReadCount getUnReadCount4MessageFlowEntry();

    // 清空消息流所有数据
    void clear();
}
