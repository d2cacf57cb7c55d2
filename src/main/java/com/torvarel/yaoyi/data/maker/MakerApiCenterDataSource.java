/*
 * Builds one Retrofit service against the maker base URL and forwards each call to it unchanged,
 * so callers get the service's Observables directly. The single instance is created lazily by
 * getInstance and kept in a static field.
 */
package com.torvarel.yaoyi.data.maker;

import com.torvarel.yaoyi.data.ServiceGenerator;
import com.torvarel.yaoyi.model.Result;
import com.torvarel.yaoyi.model.promotion.PromotionMakerModel;
import com.torvarel.yaoyi.tools.ProductFlavorsManager;

import rx.Observable;

/**
 * <p/>
 * 说明：市场推广服务集
 */
public class MakerApiCenterDataSource {

    private static MakerApiCenterDataSource sInstance = null ;

    private IMakerApiCenterService mService ;

    private MakerApiCenterDataSource() {
        // The base URL is read only when the instance is first built.
        mService = ServiceGenerator.createService(IMakerApiCenterService.class,
                ProductFlavorsManager.getInstance().CUR_MAKER_BASE_URL);
    }

    /**
     * The first call creates the instance, and later calls return the same one.
     */
    public static MakerApiCenterDataSource getInstance() {
        if (null == sInstance) {
            sInstance = new MakerApiCenterDataSource() ;
        }
        return sInstance ;
    }

    /**
     * 是否参加了推广员计划
     * */
    public Observable<Result<Boolean>> hasJoinedMakerPlan(String personId) {
        return mService.hasJoinedMakerPlan(personId) ;
    }

    /**
     * 热销商家列表
     * */
    public Observable<Result<PromotionMakerModel>> getPromotionMakerList(int areaCode,
                                                                         String buyerId,
                                                                         int page,
                                                                         int size) {
        // The arguments go out in the same order as the interface's areaCode, buyerId, page and
        // size query parameters.
        return mService.getPromotionMakerList(areaCode, buyerId, page, size) ;
    }
}
