package com.torvarel.messageflow.db.handler;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.MessageModel;

import java.util.List;

/**
 * 消息处理接口
 */
public interface IDataHandler
{
    //消息拉取成功：
    /**
     * 消息处理
     *
     * @param msgList
     * @return
     */
    public boolean handleMessage(List<MessageModel> msgList);

    //消息流拉取成功：
    /**
     *  消息流处理
	 * @param messageFlowEntryList
     *  */
    public void handleMessageFlowEntryList(List<MessageFlowEntry> messageFlowEntryList);

    //消息添加完成告知：
    public void handleFinish();

    // 请求出错，调用错误回调接口
    /**
     * @param errorMsg
     */
    public void onError(String errorMsg);

    // 处理帐号登录信息失效
    /** 
     * @param msg 失效提示信息
     */
    public void onKickOut(String msg);
}
