/*
 * Shows one buyer order in a scroll view, with order, vendor, time, receiver and remark details
 * above a progress list. setUpData reads the entry and structure level from the intent and calls
 * loadData. loadData fetches the conversation's messages through MessageFlowManager, fills the
 * header from the first template and gives the whole list to the progress adapter; onUpdate
 * repeats loadData. A tap on the detail row, or an intent flag, opens a web page for the order
 * using the url and ids that setUpData4View stores in fields.
 */
package com.torvarel.yaoyi.ui.conversion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.appbase.tools.CopyToClipBoardUtil;
import com.torvarel.messageflow.MessageFlowManager;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.model.MessageListResult;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.BuyerOrderNotifyAdapter;
import com.torvarel.yaoyi.model.BuyerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyi.ui.common.ReceiveOrderWebViewActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.ExpandableHeightListView;

import java.util.List;

public class BuyerOrderNotifyFragment extends MessageFlowBaseFragment {
    /**
     * Created on the first non-empty load and reused after that, so a later onUpdate swaps its
     * data instead of setting a new adapter.
     */
    BuyerOrderNotifyAdapter buyerOrderNotifyAdapter;
    @Bind(R.id.iv_order_goods)
    SimpleDraweeView ivOrderGoods;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_vendor)
    TextView tvOrderVendor;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.layout_detail)
    RelativeLayout layoutOrderDetail;
    @Bind(R.id.tv_receiver)
    TextView tvReceiver;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.listview_order_progress)
    ExpandableHeightListView orderProgressListview;
    @Bind(R.id.tv_copy)
    TextView tvCopy;


    /**
     * Set from the latest shown template and read by jump2Detail; they stay null until a non-empty
     * load.
     */
    String orderDetailUrl;
    String orderId;
    String vendorId;


    public static BuyerOrderNotifyFragment newInstance() {
        BuyerOrderNotifyFragment fragment = new BuyerOrderNotifyFragment();
        return fragment;
    }

    @Override
    public int setUpView() {
        return R.layout.fragment_buyer_order_progress;
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        messageFlowEntry = mActivity.getIntent().getParcelableExtra("messageFlowEntry");
        structureLevel = mActivity.getIntent().getParcelableExtra("structureLevel");
        orderProgressListview.setExpanded(true);
        loadData();
    }

    @Override
    public Class<? extends YaoyiBaseTemplate> injectClass() {
        return BuyerOrderTemplateYaoyi.class;
    }

    private void loadData() {
        // The entry must have come from the intent. Without a structure level (opened from the
        // main list or a push without a fold) the conversation is the entry's own level.
        String conversationId = structureLevel == null ? messageFlowEntry.getLevelId() : structureLevel.getLevelId();
        MessageListResult messageListResult = MessageFlowManager.getInstance().loadMessageList(messageFlowEntry.getLevelId(), conversationId, injectClass());
        List<YaoyiBaseTemplate> templateList = messageListResult.messageList;
        // A null or empty message list changes nothing, so the views keep whatever the previous
        // load put there.
        if (templateList != null && !templateList.isEmpty()) {
            // The first template supplies the header fields; all templates, that one included, go
            // to the progress list.
            setUpData4View((BuyerOrderTemplateYaoyi) templateList.get(0));

            if (buyerOrderNotifyAdapter == null) {
                buyerOrderNotifyAdapter = new BuyerOrderNotifyAdapter(mActivity, templateList);
                orderProgressListview.setAdapter(buyerOrderNotifyAdapter);
            } else {
                buyerOrderNotifyAdapter.setData(templateList);
                buyerOrderNotifyAdapter.notifyDataSetChanged();
            }

            // Returns the scroll view to the top 200 ms after each non-empty load. The null check
            // covers the fragment being unbound before the delay ends, since unbind clears
            // scrollView.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (scrollView != null) {
                        scrollView.scrollTo(0, 0);
                    }
                }
            }, 200);
        }
    }

    @OnClick(R.id.layout_detail)
    void jump2Detail() {
        // With no detail url, only a toast is shown. Otherwise the order number goes both as
        // orderId and as the page title, with the vendor id and a flag marking the order-progress
        // origin.
        if(StringUtil.isEmpty(orderDetailUrl)){
            makeToast(getResources().getString(R.string.text_no_url_can_no_view));
        }else {
            Intent intent = new Intent();
            intent.putExtra("url", orderDetailUrl);
            intent.putExtra("orderId", orderId);
            intent.putExtra("title", orderId);
            intent.putExtra("vendorId", vendorId);        //卖家id
            intent.putExtra("fromOrderProgress", true);       //来自订单进度
            ToActivity(intent, ReceiveOrderWebViewActivity.class, false);
        }
    }
    /**
     * Replaces any earlier click listener on each load, so the copy button copies the order number
     * from the latest load.
     */
    void setCopyListener(TextView tv_copy, final String invitationMsg) {
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拷贝
                CopyToClipBoardUtil.copyToClipBoard(getContext(),invitationMsg);
                makeToast(getResources().getString(R.string.order_number_copy_success));
            }
        });
    }

    public void setUpData4View(BuyerOrderTemplateYaoyi buyerOrderTemplate) {
        if (buyerOrderTemplate != null) {
            orderDetailUrl = buyerOrderTemplate.orderDetailUrl;
            orderId = buyerOrderTemplate.orderNumber;
            vendorId = String.valueOf(buyerOrderTemplate.vendorId);
            if (!StringUtil.isEmpty(buyerOrderTemplate.imageUrl)) {
                ivOrderGoods.setImageURI(Uri.parse(buyerOrderTemplate.imageUrl));
            }
            tvOrderNo.setText(getResources().getString(R.string.text_order_no, "" + buyerOrderTemplate.orderNumber));
            tvOrderVendor.setText(getResources().getString(R.string.text_vendor_name, buyerOrderTemplate.vendorName));
            // A numeric orderGeneratedDate is formatted with the pattern. Any value that
            // Long.parseLong rejects, such as abc or null, is shown unchanged.
            try {        //转换时间戳
                long date = Long.parseLong(buyerOrderTemplate.orderGeneratedDate);
                tvOrderTime.setText(BaseUtil.formatDateSecond(date, "yyyy-MM-dd HH:mm:ss"));

            } catch (Exception e) {
                tvOrderTime.setText(buyerOrderTemplate.orderGeneratedDate);
            }

            tvReceiver.setText(getResources().getString(R.string.text_receiver_name, buyerOrderTemplate.receiverName));
            tvReceiverAddress.setText(getResources().getString(R.string.text_receiver_address, buyerOrderTemplate.receiverAddress));
            tvContact.setText(getResources().getString(R.string.text_contact_way, buyerOrderTemplate.receiverPhone));

            // Like the image above, the remark is set only when non-empty, so an empty remark
            // leaves the previous text in place.
            if (!StringUtil.isEmpty(buyerOrderTemplate.remark)) {
                tvRemark.setText(getResources().getString(R.string.text_remark, buyerOrderTemplate.remark));
            }
            setCopyListener(tvCopy, buyerOrderTemplate.orderNumber);        //设置复制按钮点击事件监听

            // Runs last, once the url and ids that the detail page needs have been stored.
            jump2OrderDetailActivity();
        }
    }
    private void jump2OrderDetailActivity() {
        boolean needJump2OrderDetail = mActivity.getIntent().getBooleanExtra("needJump2OrderDetail", false);
        if (needJump2OrderDetail) {
            // Removing the flag makes the automatic jump happen once per intent; without this,
            // every onUpdate reload would reopen the detail page.
            mActivity.getIntent().removeExtra("needJump2OrderDetail");
            jump2Detail();
        }
    }

    @Override
    public void onUpdate() {
        loadData();
    }

}
