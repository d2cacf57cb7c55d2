/*
 * Stores and reads the message pull position in preferences. The key includes the user id, so each
 * user keeps a separate index.
 */
package com.torvarel.messageflow.pullcore;

import com.torvarel.messageflow.tools.PersistUtil;
import com.torvarel.messageflow.tools.PreferenceUtil;

/**
 * 读取索引的进度
 */

public class IndexService {
    public static void recordIndex(int index) {
        PreferenceUtil.putInt(PersistUtil.obtainUseId() + "_message_flow_req_message_index", index);
    }

    public static int getIndex() {
        // Defaults to 0 when nothing has been recorded for the current user.
        return PreferenceUtil.getInt(PersistUtil.obtainUseId() + "_message_flow_req_message_index", 0);
    }
}
