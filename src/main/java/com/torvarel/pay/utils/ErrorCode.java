package com.torvarel.pay.utils;

/**
 * 定义请求错误原因
 *
 */
public enum ErrorCode {
    
    //初始化参数有错误
    NO_INIT_ARGUMENT,
    /**
     * Together with NO_INIT_ARGUMENT, this covers missing or faulty initialization arguments.
     */
    INIT_ARGUMENT_ERROR,

    NO_NEED_PAY, //不需要支付
    NO_PAY_ITEM_CAN_SELECT, //没有支付项目可选
    NO_PAY_ITEM_SELECT,     //没有选中支付项目
    OPERATE_REJECT,         //当前操作不允许
    SELECT_PAY_ITEM_COUNT_ERROR, //选中支付项目不合规则
    SELECT_PAY_ITEM_ERROR;       //支付项目不在支持范围内


}
