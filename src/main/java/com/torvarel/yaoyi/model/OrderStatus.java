/*
 * Pairs an order status code with a count and maps that status to the data type number used for an
 * order list. Status and count are set through setters, and getDataType then reads only status.
 */
package com.torvarel.yaoyi.model;

/**
 * 订单状态
 *
 */
public class OrderStatus {
    public static final int ORDER_DATA_TYPE_ALL = 0; // 全部订单

    public static final int ORDER_TYPE_WAIT_PAY = 1; // 待付款
    public static final int ORDER_TYPE_WAIT_REECIVE = 2; // 待收货
    public static final int ORDER_TYPE_WAIT_DELIVERY = 5; // 待发货
    public static final int ORDER_TYPE_WAIT_INCREASE = 4; // 待加价

    private int status;
    private int count;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    // 将订单状态映射为订单列表的数据类型
    public int getDataType() {
        // Any status that matches no case, including ORDER_DATA_TYPE_ALL (0), falls through the
        // switch and keeps 0. For example, status 5 (ORDER_TYPE_WAIT_DELIVERY) gives 3, and status
        // 2 (ORDER_TYPE_WAIT_REECIVE) gives 5.
        int dataType = 0; // 默认全部订单
        switch (status) {
            case ORDER_TYPE_WAIT_PAY:
                dataType = 2;
                break;
            case ORDER_TYPE_WAIT_REECIVE:
                dataType = 5;
                break;
            case ORDER_TYPE_WAIT_DELIVERY:
                dataType = 3;
                break;
            case ORDER_TYPE_WAIT_INCREASE:
                dataType = 6;
                break;
        }
        return dataType;
    }

    @Override
    public String toString() {
        return "OrderStatus{" +
                "status=" + status +
                ", count=" + count +
                '}';
    }
}
