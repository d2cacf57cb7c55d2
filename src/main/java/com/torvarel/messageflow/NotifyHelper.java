/*
 * Static helpers that tell the host app about sync events in two ways. The send methods post
 * broadcast Intents limited to the app's own package, each with a fixed action string and an
 * optional extra. The call methods invoke one MessageDataChangeListener callback if a listener is
 * present. Every method returns quietly when its context or listener is null, so callers can pass
 * values that are not yet set.
 */
package com.torvarel.messageflow;

import android.content.Context;
import android.content.Intent;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.MessageFlowUnReadCount;

import java.util.List;

public class NotifyHelper {
    /**
     * Private constructor: the class only holds static methods and is never instantiated.
     */
    private NotifyHelper() {

    }

    /**
     * 发送未读数同步完成通知
     */
    public static void sendSynMessageFlowNumberCompleteMsg(Context context, MessageFlowUnReadCount unReadCount) {
        // A null context makes the call do nothing instead of throwing, and the same guard appears
        // in every send method.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The unread count goes under key_message_flow_unread_count, which receivers must use to
        // read it back.
        intent.putExtra("key_message_flow_unread_count", unReadCount);
        intent.setAction("yaoyi_broadcast_action_syn_conversion_no_completed");
        // Limiting the broadcast to this package means only receivers inside the same app get it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 发送会话已经修改通知
     */
    public static void sendSynConversationCompleteChangedMsg(Context context, String[] changedIds) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The changed ids travel as a String array under key_conversation_changed_ids; null or
        // empty arrays are passed on unchanged.
        intent.putExtra("key_conversation_changed_ids", changedIds);
        intent.setAction("yaoyi_broadcast_action_syn_conversation_change");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 数据同步完成
     */
    public static void sendSynDataCompleteMsg(Context context) {
        if (context == null) {
            return;
        }
        // Only the action is set, with no extra, so receivers learn that a sync finished but not
        // what changed.
        Intent intent = new Intent();
        intent.setAction("yaoyi_broadcast_action_syn_data_completed");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 同步分组消息完成
     */
    public static void sendSynStructureLevelNoCompleteMsg(Context context,String structureLevelId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The id is stored under the plain key structureLevelId, unlike the key_ prefixed names
        // used by the other methods.
        intent.putExtra("structureLevelId",structureLevelId);
        intent.setAction("yaoyi_broadcast_action_syn_message_fold_no_completed");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Broadcasts the kick-out text under key_kick_out_msg; callOnKickOut delivers the same event
     * to a listener.
     */
    public static void sendKickOutMsg(Context context, String msg) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_kick_out_msg", msg);
        intent.setAction("message_flow_kick_out");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void callOnMessageFlowEntryBack(MessageDataChangeListener listener, List<MessageFlowEntry> messageFlowEntries) {
        // A null listener means no one has registered, and the event is dropped.
        if (listener != null)
            listener.onMessageFlowEntryBack(messageFlowEntries);
    }

    public static void callOnTypeOfMessageChangedBack(MessageDataChangeListener listener, String[] types) {
        if (listener != null)
            listener.onTypeOfMessageChangedBack(types);
    }

    public static void callOnStructureLevelDataChangeBack(MessageDataChangeListener listener, String structrueLevelId) {
        if (listener != null)
            listener.onStructureLevelDataChangeBack(structrueLevelId);
    }

    public static void callOnMessageFlowUnReadCountBack(MessageDataChangeListener listener, MessageFlowUnReadCount messageFlowUnReadCount) {
        if (listener != null)
            listener.onMessageFlowUnReadCountBack(messageFlowUnReadCount);
    }

    public static void callOnKickOut(MessageDataChangeListener listener, String msg) {
        if (listener != null) {
            listener.onKickOut(msg);
        }
    }
}
