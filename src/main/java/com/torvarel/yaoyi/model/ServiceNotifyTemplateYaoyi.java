/*
 * Represents a service notification message template with an event type, content, title and
 * timestamp. parseMessageFlowEntry parses the stored message's JSON content and puts its content
 * into the summary's subtitle. When the event type marks a bind message, it also sends an app-wide
 * broadcast so listeners can react to the binding change. The parcel code writes the base template
 * data first, then the four fields, and reads them back in the same order.
 */
package com.torvarel.yaoyi.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;
import com.torvarel.yaoyi.YaoyiApplication;

public class ServiceNotifyTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable {

    /**消息类型*/
    public int eventType ;
    /**消息内容*/
    public String content;
    /**消息标题*/
    public String title;
    /**消息的时间戳*/
    public long time;
    
    
    public ServiceNotifyTemplateYaoyi(){
        
    }

    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message messageEntity){

        MessageFlowEntryParseModel messageFlowEntryParseModel = new MessageFlowEntryParseModel();
        // Passing getClass() makes a subclass parse into its own type rather than this one.
        ServiceNotifyTemplateYaoyi serviceNotifyTemplateYaoyi =  JSONObject.parseObject(messageEntity.getContent(),getClass());
        messageFlowEntryParseModel.subTitle = serviceNotifyTemplateYaoyi.content;
        if(isBindMsg(serviceNotifyTemplateYaoyi)){
            sendBindStateChangeBroadCast();
        }

        
        return messageFlowEntryParseModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.eventType);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeLong(this.time);
    }

    private ServiceNotifyTemplateYaoyi(Parcel in) {
        super(in);
        this.eventType = in.readInt();
        this.content = in.readString();
        this.title = in.readString();
        this.time = in.readLong();
    }

    /**
     * 是否是绑定消息
     */
    private static boolean isBindMsg(ServiceNotifyTemplateYaoyi serviceNotifyTemplate){
        boolean isBind = false;
        // Only eventType 2 counts as a bind message; every other value returns false.
        if(serviceNotifyTemplate.eventType == 2){
            isBind = true;
        }
        return isBind;
    }
    
    /**
    * 发送绑定状态改变的广播 
     */
    private static void sendBindStateChangeBroadCast(){
        Intent intent = new Intent();  
        // The broadcast carries only this action string and no extras, so receivers must match on
        // the action alone.
        intent.setAction("yaoyi_broadcast_action_bind_state_change");
        YaoyiApplication.getInstance().sendBroadcast(intent);
    }
}
