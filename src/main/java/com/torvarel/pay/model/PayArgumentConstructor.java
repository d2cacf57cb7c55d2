/*
 * Builds the shared set of payment options a payment screen reads: which PayItems are offered,
 * which are preselected, and whether a pay limit applies. PayItems constants are enum singletons,
 * so every setup step writes into global state. initSelectItems wipes that state with clear()
 * before filling it, so it must run before initZDBPaySelectRule, or it would erase that rule's
 * settings. initSupportPayItems and initDefaultPayItems give a second path driven by server
 * channel lists. Results live in one lazily created instance.
 */
package com.torvarel.pay.model;

import com.torvarel.pay.db.PaymentChannelItem;
import com.torvarel.tools.L;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: {初始化支付选项参数配置}
 */

public class PayArgumentConstructor {

    /**
     * Created on the first getInstance call; the synchronized getter keeps racing first calls from
     * making two instances.
     */
    private static PayArgumentConstructor INSTANCE;

    /**
     * Options offered, in display order; each setup path replaces this list as a whole rather than
     * merging into it.
     */
    private List<PayItems> supportPayItems;

    /**
     * Options preselected when the screen opens; every path that reaches setDefaultPayItems stores
     * a non-null, possibly empty, list.
     */
    private List<PayItems> defaultPayItems;

    private boolean supportPayLimit;

    public static synchronized PayArgumentConstructor getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new PayArgumentConstructor();
        }
        return INSTANCE;
    }

    /**
     * 设置当前可用的支付选项
     *
     * @param appId 宿主定义
     */
    public void initSelectItems(int appId) {
        L.d("sdk-pay", "initSelectItems appId:" + appId + " clear all pay Item");
        // Only PayItems state is reset here; the supportPayItems and defaultPayItems fields keep
        // their earlier values when the app id has no case.
        clearAllPayItem();
        switch (appId) {

            // Only app id 15 has a configuration; any other id leaves every item at its reset
            // defaults.
            case 15:
                initZDBPaySelectItems();
                break;
            default:
                break;
        }
    }

    /* 重置配置之前，先把上次配置信息彻底清除 */
    private void clearAllPayItem() {
        for (PayItems item : PayItems.values()) {
            item.clear();
        }
    }

    /**
     * 初始化 ZDB 配置参数
     */
    private void initZDBPaySelectItems() {
        // PAY_TIP is placed straight after NET_YE, so the tip entry follows the balance entry in
        // list order.
        List<PayItems> supportPayItems = new ArrayList<>();
        supportPayItems.add(PayItems.NET_YE);
        supportPayItems.add(PayItems.PAY_TIP);
        supportPayItems.add(PayItems.NET_WX);
        supportPayItems.add(PayItems.NET_ZFB);
        // Balance is optional here: after it is deselected, getCancelPreferSelectItems returns
        // WeChat as the replacement.
        PayItems.NET_YE.attachTip(true);
        PayItems.NET_YE.setCancelableSelect(true); //不强制使用余额
        PayItems.NET_YE.addCancelPreferSelectItems(PayItems.NET_WX); //取消后，首选使用微信支付
        setSupportPayItems(supportPayItems);

        setSupportPayLimit(true);
    }

    /**
     * Picks defaults from the order total and balance. Total 50 and balance 20 gives balance count
     * 20 and defaults [NET_YE, NET_WX]. Total 50 and balance 0 disables balance and defaults to
     * [NET_WX]. Total 50 and balance 80 makes balance exclusive of WeChat and Alipay, with default
     * [NET_YE]. Total 0 disables every supported item, sets empty defaults and returns false. A
     * negative balance below the total matches neither branch and ends with empty defaults and
     * true.
     */
    public boolean initZDBPaySelectRule(BigDecimal bTotalCount, BigDecimal bBalanceCount) {
        boolean ret = false;

        // WeChat and Alipay are made mutually exclusive in every case; incompatibleWith links both
        // ways and ignores repeats.
        PayItems.NET_WX.incompatibleWith(PayItems.NET_ZFB);
        List<PayItems> defaultPayItems = new ArrayList<>();

        if (bTotalCount.compareTo(bBalanceCount) > 0 && bBalanceCount.compareTo(BigDecimal.ZERO) >= 0) {
            PayItems.NET_YE.setExtraTipMsg(String.valueOf(bBalanceCount)).setCount(bBalanceCount); //余额不足以支付全部
            // The outer check already ensures the balance is at least zero, so this branch means a
            // balance of exactly zero.
            if (bBalanceCount.compareTo(BigDecimal.ZERO) <= 0) { //余额为0时只默认选中微信
                PayItems.NET_YE.setEnable(false); //余额不可用
                defaultPayItems.add(PayItems.NET_WX);

            } else {
                defaultPayItems.add(PayItems.NET_YE);
                defaultPayItems.add(PayItems.NET_WX);
            }

        } else if (bTotalCount.compareTo(bBalanceCount) <= 0) { //默认余额支付
            PayItems.NET_YE.setExtraTipMsg(String.valueOf(bBalanceCount)).incompatibleWith(PayItems.NET_ZFB).incompatibleWith(PayItems.NET_WX)
                    .setCount(bBalanceCount);
            if (bTotalCount.compareTo(BigDecimal.ZERO) <= 0) { //0元支付
                // Acts on the current supported list, so initSelectItems or initSupportPayItems
                // must have set it; with no list set, nothing is disabled.
                disableAllPayItems();
                setDefaultPayItems(defaultPayItems);
                return ret;
            }
            defaultPayItems.add(PayItems.NET_YE);
        }
        setDefaultPayItems(defaultPayItems);

        ret = true;
        return ret;
    }

    /**
     * Maps server channels to PayItems through PayStatusBean.getLocalChannelId, skipping null
     * entries and unmapped ids, and stores each channel's amount on the matching item. The result
     * is built fresh and replaces the supported list; a null input gives an empty list.
     */
    public List<PayItems> initSupportPayItems(List<PaymentChannelItem> paymentChannelItemList) {

        List<PayItems> supportPayItems = new ArrayList<>();

        if (paymentChannelItemList != null) {
            for (PaymentChannelItem paymentChannelItem : paymentChannelItemList) {
                Integer localChannelId = paymentChannelItem != null
                        ? PayStatusBean.getLocalChannelId(paymentChannelItem.getPaymentChannelId()) : null;
                if (paymentChannelItem != null && localChannelId != null) {
                    for (PayItems item : PayItems.values()) {
                        if (item.getCode() == localChannelId) {
                            supportPayItems.add(item);
                            if (paymentChannelItem.getPaymentAmount() != null) {
                                // Amounts arrive in fen and are stored in yuan, e.g. 1234 becomes
                                // 12.34; division by 100 always terminates, so divide without a
                                // scale cannot throw here.
                                item.setCount(paymentChannelItem.getPaymentAmount().divide(new BigDecimal(100))); //分转元
                            } else {
                                item.setCount(new BigDecimal(0));
                            }
                        }
                    }
                }
            }
        }

        setSupportPayItems(supportPayItems);

        return supportPayItems;
    }

    /**
     * Derives defaults from a supported list and edits that list. If NET_YE is present, PAY_TIP is
     * inserted right after it, and balance becomes optional with its count as tip text. The size
     * check runs after that insertion, so a list holding only NET_YE has two entries by then and
     * gets no default. Any other single-item list has that item preselected.
     */
    public List<PayItems> initDefaultPayItems(List<PayItems> supportPayItems) {

        List<PayItems> defaultPayItems = new ArrayList<>();

        if (supportPayItems != null) {

            // WeChat and Alipay are linked as exclusive only when both are offered.
            if (supportPayItems.contains(PayItems.NET_WX) && supportPayItems.contains(PayItems.NET_ZFB)) {
                PayItems.NET_WX.incompatibleWith(PayItems.NET_ZFB);
            }

            if (supportPayItems.contains(PayItems.NET_YE)) {
                supportPayItems.add(supportPayItems.indexOf(PayItems.NET_YE) + 1, PayItems.PAY_TIP);
                PayItems.NET_YE.attachTip(true).setExtraTipMsg(String.valueOf(PayItems.NET_YE.getCount())).setCancelableSelect(true);
            }

            //若只有一个可用，则默认添加该标签
            if (supportPayItems.size() == 1) {
                defaultPayItems.add(supportPayItems.get(0));
            }

            setDefaultPayItems(defaultPayItems);

        } else {
            setDefaultPayItems(defaultPayItems);
        }

        return defaultPayItems;
    }

    /**
     * 禁用全部支持的支付条目
     */
    public void disableAllPayItems() {
        if (getSupportPayItems() != null) {
            for (PayItems items : getSupportPayItems()) {
                items.setEnable(false);
            }
        }
    }

    public void setSupportPayItems(List<PayItems> supportPayItems) {
        this.supportPayItems = supportPayItems;
    }

    public void setDefaultPayItems(List<PayItems> defaultPayItems) {
        this.defaultPayItems = defaultPayItems;
    }

    public void setSupportPayLimit(boolean supportPayLimit) {
        this.supportPayLimit = supportPayLimit;
    }

    public List<PayItems> getSupportPayItems() {
        return supportPayItems;
    }

    public List<PayItems> getDefaultPayItems() {
        return defaultPayItems;
    }

    public boolean isSupportPayLimit() {
        return supportPayLimit;
    }
}
