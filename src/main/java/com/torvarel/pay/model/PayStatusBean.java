/*
 * Maps the server's pay channel name strings to local integer channel ids and back, and carries
 * one channel's id and on/off status. The static map is built lazily by whichever lookup runs
 * first. The instance part is a plain serializable holder.
 */
package com.torvarel.pay.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * <p/>
 * 支付状态
 */
public class PayStatusBean implements Serializable {

    public static final int PAY_CHANNEL_YE = 0;
    public static final int PAY_CHANNEL_NH = 1;
    public static final int PAY_CHANNEL_ZFB = 2;
    public static final int PAY_CHANNEL_WX = 3;
    public static final int PAY_CHANNEL_PAWG = 4;
    public static final int PAY_CHANNEL_PAKJ = 5;

    // 存储服务号支付渠道id和本地服务号id的对应
    private static HashMap<String, Integer> sChannelsMap;

    private static void initChanelMap() {
        sChannelsMap = new HashMap<>();
        sChannelsMap.put("Channel_YuE", PAY_CHANNEL_YE);
        sChannelsMap.put("Channel_WeiXin", PAY_CHANNEL_WX);
        sChannelsMap.put("Channel_AliPay", PAY_CHANNEL_ZFB);
        sChannelsMap.put("Channel_Quick", PAY_CHANNEL_PAKJ);
        sChannelsMap.put("Channel_GateWay", PAY_CHANNEL_PAWG);
    }

    /**
     * Returns null for any name that is not one of the five keys, null included.
     */
    public static Integer getLocalChannelId(String serviceChanel) {
        if (sChannelsMap == null){
            initChanelMap();
        }
        return sChannelsMap.get(serviceChanel);
    }

    /**
     * Reverse lookup by a linear scan over the keys. The map's values are distinct, so at most one
     * key matches: 3 returns "Channel_WeiXin", while 1 (PAY_CHANNEL_NH) returns null.
     */
    public static String getServiceChannelId(int localChannel) {
        if (sChannelsMap == null){
            initChanelMap();
        }
        Iterator<String> iterator = sChannelsMap.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            if (localChannel == sChannelsMap.get(key)){
                return key;
            }
        }
        return null;
    }

    private int PayChannelId;
    private boolean PayChannelStatus;

    public PayStatusBean() {

    }

    public PayStatusBean(int payChannelId, boolean payChannelStatus) {
        PayChannelId = payChannelId;
        PayChannelStatus = payChannelStatus;
    }

    public int getPayChannelId() {
        return PayChannelId;
    }

    public void setPayChannelId(int payChannelId) {
        PayChannelId = payChannelId;
    }

    public boolean isPayChannelStatus() {
        return PayChannelStatus;
    }

    public void setPayChannelStatus(boolean payChannelStatus) {
        PayChannelStatus = payChannelStatus;
    }

    @Override
    public String toString() {
        return "PayStatusBean{" +
                "PayChannelId=" + PayChannelId +
                ", PayChannelStatus=" + PayChannelStatus +
                '}';
    }
}
