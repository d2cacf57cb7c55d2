/*
 * Process-wide lookup that turns a message's template id and JSON body into an instance of a
 * BaseTemplate subclass. init supplies the id-to-class map and has to run before any lookup.
 * getTemplateById parses the body with fastjson into the mapped class. parseMessageFlowEntry
 * chains that lookup with the template's own entry parsing.
 */
package com.torvarel.messageflow.parser;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

import java.util.Map;

/**
 * 解析Parser的统一服务提供者
 * <p>
 * 使用MessageParserService.getInstance()获取唯一依赖单例，并调用{@link MessageParserService#getTemplateById(int, String)
 * }方法，通过指定的TemplateId,和消息体(content)
 * 获取对应的模板对象。
 */

public class MessageParserService {

    private Map<Integer, Class<? extends BaseTemplate>> mParseInjections;

    private MessageParserService() {

    }

    public static MessageParserService getInstance() {
        return MessageParserServiceHolder.instance;
    }

    public void init(Map<Integer, Class<? extends BaseTemplate>> parseInjections) {
        mParseInjections = parseInjections;
    }


    /**
     * Returns null and logs a warning when the id has no registered class. For example, with {1:
     * MyBaseTemplate} registered, id 1 yields a MyBaseTemplate built from the body, while id 2
     * yields null.
     */
    public BaseTemplate getTemplateById(int templateId, String messageBody) {
        BaseTemplate baseTemplate = null;
        if (mParseInjections.get(templateId) == null) {
            Log.w(MessageParserService.class.getSimpleName(), "解析服务警告! 未找到模板对应的对象，请确认是否在MessageFlowConfig中写入，templateId:" + templateId);
        } else {
            baseTemplate = JSON.parseObject(messageBody, mParseInjections.get(templateId));
        }
        return baseTemplate;
    }

    public MessageFlowEntryParseModel parseMessageFlowEntry(Message messageModel) {
        BaseTemplate baseTemplate = getTemplateById(messageModel.getTemplateId(), messageModel.getContent());
        // A missing template gives null here instead of an exception, so callers have to handle a
        // null entry.
        return baseTemplate != null ? baseTemplate.parseMessageFlowEntry(messageModel) : null;

    }


    /**
     * The holder class loads on the first getInstance call, so the singleton is created lazily and
     * JVM class initialization creates it once.
     */
    private final static class MessageParserServiceHolder {
        private final static MessageParserService instance = new MessageParserService();
    }
}
