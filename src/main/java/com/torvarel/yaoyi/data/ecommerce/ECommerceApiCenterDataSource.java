/*
 * Builds one Retrofit service against the e-commerce base URL and hands back its RxJava
 * Observables as they are. Most methods forward their arguments unchanged, while
 * changeCertChangeStatus first wraps its two ids in a request body. Callers reach the object
 * through getInstance, which creates it on first use and keeps it in a static field.
 */
package com.torvarel.yaoyi.data.ecommerce;

import com.google.common.base.Preconditions;
import com.torvarel.yaoyi.data.ServiceGenerator;
import com.torvarel.yaoyi.model.ShopInvoice;
import com.torvarel.yaoyi.model.ecommerce.AptitudeExchange;
import com.torvarel.yaoyi.model.ecommerce.AptitudeExchangeDto;
import com.torvarel.yaoyi.model.ecommerce.AptitudeWrapper;
import com.torvarel.yaoyi.model.ecommerce.ECResult;
import com.torvarel.yaoyi.tools.ProductFlavorsManager;

import java.util.List;

import rx.Observable;

/**
 * <p/>
 * 说明：商家端服务集
 */
public class ECommerceApiCenterDataSource {

    private static ECommerceApiCenterDataSource sInstance = null ;

    private IECommerceApiCenterService mService ;

    private ECommerceApiCenterDataSource() {
        // The base URL is read only here, so later changes to CUR_E_COMMERCE_BASE_URL do not reach
        // an instance that already exists.
        mService = ServiceGenerator.createService(IECommerceApiCenterService.class,
                ProductFlavorsManager.getInstance().CUR_E_COMMERCE_BASE_URL);
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static ECommerceApiCenterDataSource getInstance() {
        if (null == sInstance) {
            sInstance = new ECommerceApiCenterDataSource() ;
        }
        return sInstance ;
    }

    public Observable<ECResult<List<AptitudeExchangeDto>>> getCertExchangeByUserId(int role, int userId) {
        return mService.getCertExchangeByUserId(role, userId) ;
    }

    /**
     * torvarelId and sellerTorvarelId go out as the buyerId and sellerId query parameters.
     */
    public Observable<ECResult<AptitudeWrapper>> getCertChangeSummary(int torvarelId, int sellerTorvarelId) {
        return mService.getCertChangeSummary(torvarelId, sellerTorvarelId) ;
    }

    public Observable<ECResult> changeCertChangeStatus(int buyerId, int sellerId) {
        // The status is always sent as 1 with an empty note, so callers cannot pick another status
        // or note through this method.
        return mService.changeCertChangeStatus(new AptitudeChangeBody(1, "", buyerId, sellerId)) ;
    }

    public Observable<ECResult<Integer>> addOrUpdateAptitude(AptitudeExchange aptitude) {
        // A null aptitude throws NullPointerException here, before any request is built.
        Preconditions.checkNotNull(aptitude);
        return mService.addOrUpdateAptitude(aptitude) ;
    }

    public Observable<ECResult<ShopInvoice>> getInvoicesByShop(int buyerId, int pageNo, int pageSize, int shopId) {
        // pageNo and pageSize are passed through without any range check at this layer.
        return mService.getInvoicesByShop(buyerId, pageNo, pageSize, shopId) ;
    }
}
