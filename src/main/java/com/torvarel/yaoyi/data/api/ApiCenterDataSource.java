/*
 * Holds two Retrofit services in one lazily created instance: one on the flavor's main API URL and
 * one on its article URL. Each method forwards to the matching service and returns the observable
 * as it is. Requests run only when an observable is subscribed.
 */
package com.torvarel.yaoyi.data.api;

import com.torvarel.basenet.model.Result;
import com.torvarel.yaoyi.data.ServiceGenerator;
import com.torvarel.yaoyi.model.AppInfoResult4Cart;
import com.torvarel.yaoyi.model.SampleGraphUrls;
import com.torvarel.yaoyi.model.TokenModel;
import com.torvarel.yaoyi.tools.ProductFlavorsManager;

import rx.Observable;

public class ApiCenterDataSource {

    private static ApiCenterDataSource sInstance;
    private IApiCenterService mService;

    private IApiArticleService mArticleService;

    /**
     * Each service gets its own URL because the shared Retrofit builder keeps whatever base URL
     * was set last.
     */
    private ApiCenterDataSource() {
        mService = ServiceGenerator.createService(IApiCenterService.class,
                ProductFlavorsManager.getInstance().CUR_API_BASE_URL);
        mArticleService = ServiceGenerator.createService(IApiArticleService.class,
                ProductFlavorsManager.getInstance().CUR_API_ARTICLE_URL);
    }

    /**
     * Builds both services on the first call; later calls return that same instance.
     */
    public static ApiCenterDataSource getInstance() {
        if (sInstance == null) {
            sInstance = new ApiCenterDataSource();
        }
        return sInstance;
    }

    /**
     * The only method that uses the article service.
     */
    public Observable<String> getArticleDetail(String articleId) {
        return mArticleService.getArticleDetail(articleId);
    }

    public Observable<String> getUserInfo() {
        return mService.getUserInfo();
    }

    public Observable<String> getUserTag() {
        return mService.getUserTag();
    }

    public Observable<String> logout(String phone) {
        return mService.logout(phone);
    }

    public Observable<Result<SampleGraphUrls>> getSampleGraph(String code) {
        return mService.getSampleGraph(code);
    }

    public Observable<Result<TokenModel>> getUserIMToken() {
        return mService.getUserIMToken();
    }

    public Observable<AppInfoResult4Cart> getAppInfo(int configType) {
        return mService.getAppConfig(configType);
    }
}
