/*
 * Carries a task message's content, task type, task item id and title, and moves them across an
 * Android Parcel after the base template's msgTime. It also turns a stored message's JSON content
 * into a message-flow entry model whose subtitle is that content.
 */
package com.torvarel.yaoyi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;

public class TaskTemplateYaoyi extends YaoyiBaseTemplate implements Parcelable {

    public String content; //内容
    public String taskDefineType; //任务类型
    public String taskItemId; //任务id
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.taskDefineType);
        dest.writeString(this.taskItemId);
        dest.writeString(this.title);
    }

    public TaskTemplateYaoyi() {
    }

    /**
     * Reads in the same order writeToParcel writes: super(in) consumes msgTime first, then the
     * four strings follow. Reordering either side shifts every later field.
     */
    protected TaskTemplateYaoyi(Parcel in) {
        super(in);
        this.content = in.readString();
        this.taskDefineType = in.readString();
        this.taskItemId = in.readString();
        this.title = in.readString();
    }

    public static final Creator<TaskTemplateYaoyi> CREATOR = new Creator<TaskTemplateYaoyi>() {
        @Override
        public TaskTemplateYaoyi createFromParcel(Parcel source) {
            return new TaskTemplateYaoyi(source);
        }

        @Override
        public TaskTemplateYaoyi[] newArray(int size) {
            return new TaskTemplateYaoyi[size];
        }
    };


    @Override
    public MessageFlowEntryParseModel parseMessageFlowEntry(Message message){
        MessageFlowEntryParseModel baseTemplateModel4Parse = new MessageFlowEntryParseModel();

        TaskTemplateYaoyi taskTemplate = JSON.parseObject(message.getContent(), TaskTemplateYaoyi.class);

        String content = taskTemplate.content;

        baseTemplateModel4Parse.subTitle = content;
        return baseTemplateModel4Parse;
    }

}
