/*
 * Defines payment options as enum constants that also carry mutable per-screen state: available
 * amount, tip texts, enabled and cancelable flags, and links to other options. Each constant is a
 * single JVM-wide instance, so every setting is shared by all callers until clear() resets it. The
 * linking methods keep compatibility and incompatibility symmetric. getCancelPreferSelectItems
 * falls back to the incompatibility links when no explicit preference is set.
 */
package com.torvarel.pay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public enum PayItems implements Serializable {

    NET_YE(0), //余额支付
    BANK_NH(1), //农行支付
    NET_ZFB(2), //支付宝
    NET_WX(3), //微信
    BANK_PAWG(4), //平安网关
    BANK_PAKJ(5), //平安快捷
    PAY_TIP(-1); //支付提示

    /**
     * Code compared with PayStatusBean's local channel ids when mapping to and from server
     * channels.
     */
    private int id;

    /**
     * 兼容支付条目
     */
    private List<PayItems> mCompatibleItems;

    /**
     * 不兼容支付条目
     */
    private List<PayItems> mIncompatibleItems;

    /**
     * 附加信息
     */
    private String mExtraTipMsg;

    /**
     * 标题额外信息
     */
    private String mExtraTitleMsg;

    /**
     * 是否附加提示信息
     */
    private boolean mAttachTip;

    /**
     * 该条目是否启用（用户是否可操作）
     */
    private boolean mIsEnable;

    /**
     * 该条目支付渠道下可用积分、余额
     */
    private BigDecimal count;

    /**
     * 用户是否可选择取消该选项（默认为 false 为强制使用）
     */
    private boolean mCancelableSelect;

    /**
     * 取消选择该选项后首选的支付条目
     */
    private List<PayItems> mCancelPreferSelectItems;

    /**
     * Lists start empty but non-null, so contains and add never meet null; clear later restores
     * these same defaults.
     */
    PayItems(int id) {
        this.id = id;
        mCompatibleItems = new ArrayList<>();
        mIncompatibleItems = new ArrayList<>();
        mCancelPreferSelectItems = new ArrayList<>();
        mCancelableSelect = false;
        mIsEnable = true;
    }

    public int getCode() {
        return id;
    }

    /**
     * Sets whether the tip is attached, as given by the argument.
     */
    public PayItems attachTip(boolean tip) {
        this.setAttachTip(tip);
        return this;
    }

    /**
     * 支持某个支付条目
     *
     * @param item 兼容的支付条目
     * @return 支付条目本身
     */
    public PayItems compatibleWith(PayItems item) {

        // Links both ways: a.compatibleWith(b) also runs b.compatibleWith(a), whose own check
        // finds a already listed, so the recursion stops after one hop with no duplicates.
        if (!mCompatibleItems.contains(item)) {
            mCompatibleItems.add(item);
        }

        if (!item.isCompatibleWith(this)) {
            item.compatibleWith(this);
        }

        return this;
    }

    /**
     * 不支持某个支付条目
     *
     * @param item 不兼容的支付条目
     * @return 支付条目本身
     */
    public PayItems incompatibleWith(PayItems item) {

        // Same symmetric linking as compatibleWith, for exclusions.
        if (!mIncompatibleItems.contains(item)) {
            mIncompatibleItems.add(item);
        }

        if (!item.isIncompatibleWith(this)) {
            item.incompatibleWith(this);
        }

        return this;
    }

    /**
     * 查看支持支付条目集合
     *
     * @param item 查询的支付条目
     */
    public boolean isCompatibleWith(PayItems item) {
        return mCompatibleItems.contains(item);
    }

    /**
     * 查看不支持支付条目集合
     *
     * @param item 查询的支付条目
     */
    public boolean isIncompatibleWith(PayItems item) {
        return mIncompatibleItems.contains(item);
    }

    /**
     * Returns the live list, so a caller's edits change this item's shared state.
     */
    public List<PayItems> getCompatibleItems() {
        return mCompatibleItems;
    }

    public List<PayItems> getIncompatibleItems() {
        return mIncompatibleItems;
    }

    public String getExtraTipMsg() {
        return mExtraTipMsg;
    }

    public PayItems setExtraTipMsg(String mExtraTipMsg) {
        this.mExtraTipMsg = mExtraTipMsg;
        return this;
    }

    public String getExtraTitleMsg() {
        return mExtraTitleMsg;
    }

    public PayItems setExtraTitleMsg(String mExtraTitleMsg) {
        this.mExtraTitleMsg = mExtraTitleMsg;
        return this;
    }

    public boolean isAttachTip() {
        return mAttachTip;
    }

    private void setAttachTip(boolean mAttachTip) {
        this.mAttachTip = mAttachTip;
    }

    public boolean isEnable() {
        return mIsEnable;
    }

    public PayItems setEnable(boolean mEnable) {
        this.mIsEnable = mEnable;
        return this;
    }

    public BigDecimal getCount() {
        return count;
    }

    public PayItems setCount(BigDecimal count) {
        this.count = count;
        return this;
    }

    public boolean isCancelableSelect() {
        return mCancelableSelect;
    }

    public void setCancelableSelect(boolean mCancelableSelect) {
        this.mCancelableSelect = mCancelableSelect;
    }

    /**
     * Explicit preferences win. Without them, one incompatible item returns the live incompatible
     * list itself, several return a new list holding only the first, and none returns null.
     * Example: NET_WX excluded only with NET_ZFB and no preference gives [NET_ZFB].
     */
    public List<PayItems> getCancelPreferSelectItems() {

        List<PayItems> ret = null;
        if (mCancelPreferSelectItems.size() == 0) {
            if (getIncompatibleItems().size() == 1) {
                ret = getIncompatibleItems();
            } else if (getIncompatibleItems().size() > 1) {
                ret = new ArrayList<>();
                ret.add(getIncompatibleItems().get(0));
            }
        } else {
            ret = mCancelPreferSelectItems;
        }
        return ret;
    }

    /**
     * Replaces the list reference; add and clear then act on the caller's list.
     */
    public void setCancelPreferSelectItems(List<PayItems> mCancelPreferSelectItems) {
        this.mCancelPreferSelectItems = mCancelPreferSelectItems;
    }

    public void addCancelPreferSelectItems(PayItems items) {
        this.mCancelPreferSelectItems.add(items);
    }

    /**
     * 清空之前已经初始化过的配置
     */
    public void clear() {
        // Lists are emptied in place, so lists earlier returned by the getters see the reset too.
        mCompatibleItems.clear();
        mIncompatibleItems.clear();
        mCancelPreferSelectItems.clear();
        mCancelableSelect = false;
        mIsEnable = true;
        mExtraTipMsg = null;
        mExtraTitleMsg = null;
        mAttachTip = false;
        count = null;
    }

}
