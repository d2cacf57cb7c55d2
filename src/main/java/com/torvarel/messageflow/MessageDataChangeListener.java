/*
 * Callback interface through which the message flow library reports pushed data to the app: login
 * kick-outs, refreshed entry lists, changed message types or structure levels, unread counts and
 * errors.
 */
package com.torvarel.messageflow;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.MessageFlowUnReadCount;

import java.util.List;

public interface MessageDataChangeListener {

    void onKickOut(String msg);

    void onMessageFlowEntryBack(List<MessageFlowEntry> messageFlowEntries);

    void onTypeOfMessageChangedBack(String[] typeOfMessages);

    void onStructureLevelDataChangeBack(String structureLevel);

    void onMessageFlowUnReadCountBack(MessageFlowUnReadCount unReadCount);

    void onError(String errorMsg);
}
