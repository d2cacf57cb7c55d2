/*
 * Shows a paged list of invoice templates for one shop, fetched for the current user. setUpData
 * reads the shop from the intent, sets up the list with a load-more listener and requests the
 * first page; later requests come from the list's load-more callback. getListInvoice sends mPage
 * and mPageSize, appends each page's items to invoices and hands the whole list to the adapter. It
 * advances mPage only after a full page, and an empty first page shows the empty layout instead of
 * the list.
 */
package com.torvarel.yaoyi.ui.invoice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ShopInvoiceListAdapter;
import com.torvarel.yaoyi.model.Shop;
import com.torvarel.yaoyi.model.ShopInvoice;
import com.torvarel.yaoyi.model.ShopInvoiceTemplateYaoyi;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.InvoiceResult;
import com.torvarel.yaoyibaseLib.common.Result;

import java.util.ArrayList;
import java.util.List;

public class ShopInvoiceActivity extends BaseActivity {

  @Bind({R.id.tv_title_name}) TextView tvTitleName;
  @Bind({R.id.tv_title_more}) TextView tvTitleMore;
  @Bind({R.id.recycler_view}) GloriousRecyclerView mRecyclerView;
  @Bind(R.id.layout_empty) View layoutEmpty;

  Shop shop;
  int mUid;
  private ShopInvoiceListAdapter mAdapter;

  /**
   * Collects items from every page loaded so far; the adapter is always given this whole list, not
   * just the latest page.
   */
  List<ShopInvoiceTemplateYaoyi> invoices = new ArrayList<ShopInvoiceTemplateYaoyi>();
  /**
   * 1-based number of the next page to request; only getListInvoice advances it.
   */
  int mPage = 1;
  int mPageSize = 15;

  @Override
  public int setUpView() {
    return R.layout.activity_shop_invoice;
  }

  @Override
  public void initView() {
    tvTitleMore.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setUpData(Bundle savedInstanceState) {
    // Requires a Parcelable "shop" extra; shop.shopId is sent with every request and shop.shopName
    // becomes the title.
    shop = getIntent().getExtras().getParcelable("shop");
    mUid = AppUtil.getYPZDWUID();

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mRecyclerView.setLoadMoreListener(new GloriousRecyclerView.AutoLoadMoreListener() {
      @Override
      public void onLoadMore() {
        getListInvoice();
      }
    });
    mAdapter = new ShopInvoiceListAdapter(mContext);
    mRecyclerView.setAdapter(mAdapter);
    getListInvoice();
    tvTitleName.setText(shop.shopName);
  }

  private void showEmptyView(boolean show){
    if(show){
      layoutEmpty.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
    }else{
      layoutEmpty.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
    }

  }

  @Override protected void onResume() {
    super.onResume();
    // mAdapter is null until setUpData has created it, so the refresh is skipped before then.
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
  }

  private void getListInvoice() {
    API.getInstance(this).invoice_getShopInvoiceList(mPage, mPageSize, mUid, shop.shopId, new API.ResponseListener() {
      @Override
      public void onResponse(Result result) {
        if (result instanceof InvoiceResult) {
          InvoiceResult dataResult = (InvoiceResult) result;
          if(dataResult.status==1) {
            // data is a JSON string mapped onto ShopInvoice; its list may be null, which is
            // counted as zero items.
            JSONObject jsonObject = JSON.parseObject(dataResult.data);
            ShopInvoice shopInvoice = JSONObject.toJavaObject(jsonObject, ShopInvoice.class);
            int itemSize = shopInvoice.list == null ? 0 : shopInvoice.list.size();
            List<ShopInvoiceTemplateYaoyi> shopInvoiceTemplates = shopInvoice.list;
            showEmptyView(false);
            // On the first page, an empty result is logged with resultCode=0 and shows the empty
            // layout, returning before load-more state and the adapter are touched; a non-empty
            // first page is logged with resultCode=-1.
            if(mPage==1){
              if(shopInvoice.list==null||shopInvoice.list.isEmpty()){
                StatisticsManager.onResume(mContext,"shopInvoiceList","{buyerid:"+mUid+"&sellerId:"+shop.shopId
                                + "}","resultCode=0");
                showEmptyView(true);
                return;
              }else{
                StatisticsManager.onResume(mContext,"shopInvoiceList","{buyerid:"+mUid+"&sellerId:"+shop.shopId
                        + "}","resultCode=-1");
              }
            }
            // With mPageSize 15, a page of 15 items moves mPage to 2 and keeps load-more on, while
            // 14 items end paging and leave mPage as it is.
            if (itemSize == 1 || itemSize < mPageSize) {//如果只有一项或者小于pageSize，则没有更多
              mRecyclerView.notifyLoadMoreSuccessful(false);
            } else {
              mPage++;
              mRecyclerView.notifyLoadMoreSuccessful(true);
            }

            if (shopInvoiceTemplates != null) {
              invoices.addAll(shopInvoiceTemplates);
            }
            mAdapter.setDataList(invoices);
            mAdapter.notifyDataSetChanged();

          }else{
            // A status other than 1 marks the load as failed and shows the server's error text;
            // mPage is unchanged.
            mRecyclerView.notifyLoadMoreFailed();
            makeToast(dataResult.error);
          }
        }
      }

      @Override
      public void onErrorResponse(String error) {
        mRecyclerView.notifyLoadMoreFailed();
        makeToast(error);
      }
    });
  }
}
