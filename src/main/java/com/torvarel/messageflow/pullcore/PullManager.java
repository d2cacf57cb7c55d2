/*
 * Singleton entry point that starts message pulling by handing the context to ApiServiceRepository
 * and triggering one pull.
 */
package com.torvarel.messageflow.pullcore;

import android.content.Context;

import com.torvarel.messageflow.pullcore.net.ApiServiceRepository;

/**
 * 消息拉取Manager
 */

public class PullManager {

    private PullManager() {

    }

    public static PullManager getInstance() {
        return PullManagerHolder.instance;
    }

    /**
     * The context is used only the first time, when ApiServiceRepository builds its service. Later
     * calls reuse that instance.
     */
    public void start(Context context) {
        ApiServiceRepository.getInstance(context).pullMessage();
    }

    private static class PullManagerHolder {
        private static final PullManager instance = new PullManager();
    }

}
