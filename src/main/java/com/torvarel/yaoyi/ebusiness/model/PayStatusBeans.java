/*
 * Holds a list of PayStatusBean entries, each pairing a pay channel id with a boolean status. The
 * getters and setters hand out and store the list reference itself, and toString prints the list
 * through each bean's toString.
 */
package com.torvarel.yaoyi.ebusiness.model;

import java.io.Serializable;
import java.util.List;

public class PayStatusBeans implements Serializable {

    /**
     * The setter stores the caller's list and the getter returns that same list, so changes on
     * either side are shared.
     */
    private List<PayStatusBean> PayStatusBeansList;

    public List<PayStatusBean> getPayStatusBeansList() {
        return PayStatusBeansList;
    }

    public void setPayStatusBeansList(List<PayStatusBean> payStatusBeansList) {
        PayStatusBeansList = payStatusBeansList;
    }

    @Override
    public String toString() {
        return "PayStatusBeans{" +
                "PayStatusBeansList=" + PayStatusBeansList +
                '}';
    }

    /**
     * Pairs one channel id, expected to be one of the PAY_CHANNEL constants, with a status flag.
     */
    public static class PayStatusBean implements Serializable {
        //nh	1	农行
        public static final int PAY_CHANNEL_NH = 1;
        //ali	2
        public static final int PAY_CHANNEL_ZFB = 2;
        //wx	3
        public static final int PAY_CHANNEL_WX = 3;
        /**
         * Channel ids run from 1 to 5, but setPayChannelId stores any int without checking it
         * against these constants.
         */
        public static final int PAY_CHANNEL_PAWG = 4;

        public static final int PAY_CHANNEL_PAKJ = 5;


        private int PayChannelId;
        private boolean PayChannelStatus;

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

        /**
         * Produces text such as "PayStatusBean{PayChannelId=2, PayChannelStatus=true}".
         */
        @Override
        public String toString() {
            return "PayStatusBean{" +
                    "PayChannelId=" + PayChannelId +
                    ", PayChannelStatus=" + PayChannelStatus +
                    '}';
        }
    }
}
