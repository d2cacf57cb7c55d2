package com.torvarel.messageflowservice.component;

import com.torvarel.tools.ActivityRegistry;

/**
 * Keeps the open message flow screens, so logging out can close them all at once.
 */
public class MessageFlowActivityManager extends ActivityRegistry {

    private static final MessageFlowActivityManager sInstance = new MessageFlowActivityManager();

    private MessageFlowActivityManager() {
    }

    public static MessageFlowActivityManager getInstance() {
        return sInstance;
    }
}
