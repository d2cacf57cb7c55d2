/*
 * Pulls pages of messages from the server and hands them to MessageFlowManager's data handler.
 * pullMessage reads the saved index and page size, calls the Retrofit service on the io scheduler,
 * and passes the body to convertResult. A success code sends the parsed MessageModel list to
 * handleMessage, and a true result triggers another pull. Code 3 and other failures instead report
 * through onKickOut or onError, each followed by handleFinish.
 */
package com.torvarel.messageflow.pullcore.net;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.model.MessageModel;
import com.torvarel.messageflow.pullcore.IndexService;
import com.torvarel.messageflow.pullcore.model.Result;
import com.torvarel.messageflow.tools.PersistUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * 消息服务的唯一提供者
 */

public class ApiServiceRepository {
    private IPullService mService;
    /**
     * Created lazily on the first getInstance call and then reused. Contexts passed on later calls
     * are ignored.
     */
    private static ApiServiceRepository ourInstance;

    public static ApiServiceRepository getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new ApiServiceRepository(context);
        }
        return ourInstance;
    }

    private ApiServiceRepository(Context context) {
        mService = ServiceGenerator.createService(context, IPullService.class);
    }

    /**
     * The index and page size are read fresh on each call, so a chained pull from convertResult
     * uses whatever index has been recorded in the meantime.
     */
    public void pullMessage() {
        int index = IndexService.getIndex();
        int pageSize = PersistUtil.obtainReqPageSize();
        mService.pullMessage(index, pageSize).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or HTTP failures end the pull here with the exception message,
                        // through the same onError then handleFinish path.
                        convertResult4Error(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.d(ApiServiceRepository.class.getSimpleName(), "current thread:" + Thread.currentThread().getName());
                        convertResult(responseBody);
                    }
                });
    }

    private void convertResult(ResponseBody responseBody) {
        // Stays false on every failure branch, so only a successful page whose handler returns
        // true continues pulling.
        boolean continueRequest = false;
        try {
            String json = responseBody.string();
            Result result = JSON.parseObject(json, Result.class);
            if (result.code == Result.OK) {
                // data holds the message list as a JSON array string, which is parsed into
                // MessageModel objects.
                List<MessageModel> dataNewHandleResult = JSON.parseArray(result.data.toString(), MessageModel.class);
                continueRequest = MessageFlowManager.getInstance().getDataHandler().handleMessage(dataNewHandleResult);
            } else if (result.code == 3) {//被挤下线
                convertResult4KickOut(result.message);
            } else {
                convertResult4Error(result.message);
            }
        } catch (IOException e) {
            e.printStackTrace();
            convertResult4Error(e.getMessage());
        }
        // Continuing happens after the try block, so each further page is a new request started
        // from this callback rather than a loop.
        if (continueRequest) {
            pullMessage();
        }
    }

    private void convertResult4Error(String errorMsg) {
        MessageFlowManager.getInstance().getDataHandler().onError(errorMsg);
        MessageFlowManager.getInstance().getDataHandler().handleFinish();
    }

    private void convertResult4KickOut(String kickMsg) {
        MessageFlowManager.getInstance().getDataHandler().onKickOut(kickMsg);
        MessageFlowManager.getInstance().getDataHandler().handleFinish();
    }

}
