/*
 * Collects the string identifiers used in analytics reports: page-load names in the ONLOAD group,
 * and click or popup event names in the ONCLICK and POPUP groups. Values are not unique across
 * constants. For example, register, cart and goodsDetail each appear in both the load and click
 * groups, and airDrugDetailInputPrice appears three times. Within the click group,
 * clickSubmitRegister and clickGetCoupon are each defined twice, so a report cannot tell those
 * constants apart by value. Every member is a static final String literal, so the compiler inlines
 * it into callers, and changing a value means recompiling every class that uses it.
 */
package com.torvarel.appbase.tools;

/** 
 * 统计常量
 */
public class StatisticConstants {

	
	//页面的唯一ID
	// onload点击进入事件点击：{"pageName":"changePassword","type":"onClick","target":"idCode"} 注：	target触发对象
	/**
	 * 注册页面(悬浮一般不需要添加凭证)
	 */
	public static final String STATISTICS_ONLOAD_REGISTER="register";
	
	/**
	 * 悬浮：启动页面
	 */
	public static final String STATISTICS_ONLOAD_LAUNCH="launch";
	
	/**
	 * 绑定帐号
	 */
	public static final String STATISTICS_ONLOAD_VERIFYBINDACCOUNT="verifyBindAccount";
	/**
	 * 购物车
	 */
	public static final String STATISTICS_ONLOAD_CARTL="cart";
	/**
	 * 商品列表
	 */
	public static final String STATISTICS_ONLOAD_GOODSLIST="goodsList";
	/**
	 * 提交订单
	 */
	public static final String STATISTICS_ONLOAD_CONFIRMORDER="confirmOrder";
	/**
	 * 在线支付或货到付款
	 */
	public static final String STATISTICS_ONLOAD_CONFIRMPAY="confirmPay";
	/**
	 * 打包下单
	 */
	public static final String STATISTICS_ONLOAD_PREPAREPAY="preparePay";
	/**
	 * 待收货
	 */
	public static final String STATISTICS_ONLOAD_PREPARERECEIVE="prepareReceive";
	/**
	 * 商品详情
	 */
	public static final String STATISTICS_ONLOAD_GOODSDETAIL="goodsDetail";
	/**
	 * 店铺首页
	 */
	public static final String STATISTICS_ONLOAD_SHOPINDEX="shopIndex";
	/**
	 * 选择绑定方式
	 */
	public static final String STATISTICS_ONLOAD_SELECTBINDINGSTYLE="selectBindingStyle";
	/**
	 * 快捷绑定
	 */
	public static final String STATISTICS_ONLOAD_QUICKBIND="quickBind";
	/**
	 * 普通绑定
	 */
	public static final String STATISTICS_ONLOAD_NORMALBIND="normalBind";
	
	/**
	 * 赚钱
	 */
	public static final String STATISTICS_ONLOAD_MAKEMONEY="makeMoney";
	
	/**
	 * 职位详情
	 */
	public static final String STATISTICS_ONLOAD_JOBDEFINEDETAIL="jobDefineDetail";
	
	/**
	 * 消息-招商信息
	 */
	public static final String STATISTICS_ONLOAD_MESSAGESERVICE="messageService";
	/**
	 * 消息-帮优惠
	 */
	public static final String STATISTICS_ONLOAD_MESSAGECOUPON="messageCoupon";
	/**
	 * 消息-密招有料
	 */
	public static final String STATISTICS_ONLOAD_MESSAGECAPITAL="messageCapital";
	/**
	 * 消息-密招促销
	 */
	public static final String STATISTICS_ONLOAD_MESSAGEPROMOTION="messagePromotion";
	/**
	 * 消息-密招文章列表
	 */
	public static final String STATISTICS_ONLOAD_MESSAGEWORKERARTICLES="messageWorkerArticles";
	/**
	 * 消息- 密招任务
	 */
	public static final String STATISTICS_ONLOAD_MESSAGETASK="messageTask";
	/**
	 * 消息-行业精粹
	 */
	public static final String STATISTICS_ONLOAD_MESSAGEINDUSTRY="messageIndustry";
	/**
	 * 消息-订单&物流
	 */
	public static final String STATISTICS_ONLOAD_MESSAGEORDER="messageOrder";
	/**
	 * 消息-商品推荐结果
	 */
	public static final String STATISTICS_ONLOAD_MESSAGE_GOODS_RECOMMEND="messageGoodsRecommend";
	/**
	 * 消息-发票列表
	 */
	public static final String STATISTICS_ONLOAD_MESSAGE_INVOICE_LIST="messageInvoiceList";
	
	
	/**
	 * 密招-文章详情
	 */
	public static final String STATISTICS_ONLOAD_MESSAGEARTICLEDETAIL="messageArticleDetail";
	
	/**
	 * 密招-我的密招
	 */
	public static final String STATISTICS_ONLOAD_MY_MAKER="myMaker";
	
	/**
	 * 密招-toMaker
	 */
	public static final String STATISTICS_ONLOAD_TO_MAKER="toMaker";
	
	/**
	 * 密招-我的优惠券页面
	 */
	public static final String STATISTICS_ONLOAD_MYCOUPON="myCoupon";
	/**
	 * 我的发票 
	 */
	public static final String STATISTICS_ONLOAD_MY_INVOICE = "myInvoice";
	
	/**
	 * 发票详情
	 */
	public static final String STATISTICS_ONLOAD_EINVOICE = "eInvoice";
	
	/**
	 * 药店发票列表
	 */
	public static final String STATISTICS_ONLOAD_SHOPINVOICELIST = "shopInvoiceList";
	
	/**
	 * Page-load identifier for the invoice detail page. STATISTICS_ONCLICK_EINVOICEDETAIL uses the
	 * same string, so a load report and a click report for this page carry the same value.
	 */
	public static final String STATISTICS_ONLOAD_EINVOICEDETAIL = "eInvoiceDetail";

	/**
	 * 我的空中药房
	 */
	public static final String STATISTICS_ONLOAD_MY_AIR_DRUG = "myAirDrug";
	
	/**
	 * 空中药店 
	 */
	public static final String STATISTICS_ONLOAD_AIR_DRUG_STORE = "airDrugStore";
	
	/**
	 * 空中药房详情
	 */
	public static final String STATISTICS_ONLOAD_AIR_DRUG_DETAIL = "airDrugDetail";
	
	/**
	 * 空中药房详情填写价格 
	 */
	public static final String STATISTICS_ONLOAD_AIR_DRUG_DETAIL_INPUT_PRICE = "airDrugDetailInputPrice";
	
	/**
	 * 服务条款
	 */
	public static final String STATISTICS_ONLOAD_AGREEMENT = "agreement";	
	
	/**
	 * 注册页面(悬浮一般不需要添加凭证)
	 */
	public static final String STATISTICS_ONLOAD_REGISTERINFORMATION="registerInformation";
	
	/**
	 * 工人-商品推荐
	 */
	public static final String STATISTICS_ONLOAD_GOODS_RECOMMEND = "goodsRecommend";
	
	/**
	 * 工人联系人列表
	 */
	public static final String STATISTICS_ONLOAD_CONTACT_LIST = "contactList";
	
	/**
	 * 主页-购物右下角小助手
	 */
	public static final String STATISTICS_ONLOAD_HELPER = "helper";
	
	/**
	 * 主页-购货
	 */
	public static final String STATISTICS_ONLOAD_TAB_PURCHASE_ROOT = "purchaseRoot";
	
	/**
	 * 主页-工作
	 */
	public static final String STATISTICS_ONLOAD_TAB_WORK_ROOT = "workRoot";
	
	
	/**
	 * 主页-密招
	 */
	public static final String STATISTICS_ONLOAD_TAB_MAKER_ROOT = "makerRoot";
	
	/**
	 * 主页-消息
	 */
	public static final String STATISTICS_ONLOAD_TAB_MESSAGE_ROOT = "messageRoot";
	
	/**
	 * 主页-我的
	 */
	public static final String STATISTICS_ONLOAD_TAB_MINE_ROOT = "mineRoot";
	
	
	/**
	 * 执业资格
	 */
	public static final String STATISTICS_ONLOAD_APTITUDEMANAGEMENT = "aptitudeManagement";
	
	/**
	 * 注册工人填写商家码
	 */
	public static final String STATISTICS_ONLOAD_REGISERAPTITUDE = "registerAptitude";
	
	/**
	 * 执业资格置换商家-商家列表
	 */
	public static final String STATISTICS_ONLOAD_APTITUDEEXCHANGESELLER_LIST = "aptitudeExchangeSellerList";
	
	/**
	 * 执业资格置换商家-商家详情
	 */
	public static final String STATISTICS_ONLOAD_APTITUDEEXCHANGESELLER_DETAIL = "aptitudeExchangeSellerDetail";
	
	/**
	 * 开屏广告
	 */
	public static final String STATISTICS_ONLOAD_APP_SCREEN_ADVERTISEMENT = "openAppScreenAdvertisement";
	
	//event事件  onClick点击：{"pageID":"selectBindingStyle","type":"normal","target":"button_quickBind"} 		注：	target触发对象，即页面中用于触发的控件对象
	/**
	 * 跳转注册页面
	 */
	public static final String STATISTICS_ONCLICK_REGISTER="register";
	
	/**
	 * 注册信息页面
	 */
	public static final String STATISTICS_ONCLICK_REGISTERINFORMATION="registerInformation";
	
	/**
	 * 绑定帐号
	 */
	public static final String STATISTICS_ONCLICK_VERIFYBINDACCOUNT="verifyBindAccount";
	/**
	 * 购物车
	 */
	public static final String STATISTICS_ONCLICK_CART="cart";
	
	/**
	 * 商品详情
	 */
	public static final String STATISTICS_ONCLICK_GOODSDETAIL="goodsDetail";
	/**
	 *提交订单下单
	 */
	public static final String STATISTICS_ONCLICK_CONFIRMORDER="confirmOrder";
	/**
	 * 在线支付或货到付款
	 */
	public static final String STATISTICS_ONCLICK_CONFIRMPAY="confirmPay";
	
	/**
	 * 支付结果页面
	 */
	public static final String STATISTICS_ONCLICK_PAYMENTRESULT="paymentResult";
	
	
	/**
	 * 快捷绑定
	 */
	public static final String STATISTICS_ONCLICK_QUICKBIND="quickBind";
	/**
	 * 普通绑定
	 */
	public static final String STATISTICS_ONCLICK_NORMALBIND="normalBind";
	
	/**
	 * 主页-购物右下角小助手
	 */
	public static final String STATISTICS_ONCLICK_HELPER="helper";
	
	/**
	 * 主页-购货
	 */
	public static final String STATISTICS_ONCLICK_PURCHASEROOT="purchaseRoot";
	
	/**
	 * 主页-我的
	 */
	public static final String STATISTICS_ONCLICK_MINEROOT="mineRoot";
	
	/**
	 * 密招-我的密招
	 */
	public static final String STATISTICS_ONCLICK_MY_MAKER="myMaker";
	
	/**
	 * 执业资格置换商家-商家列表
	 */
	public static final String STATISTICS_ONCLICK_APTITUDEEXCHANGESELLER_LIST="aptitudeExchangeSellerList";
	
	/**
	 * 执业资格置换商家-商家详情
	 */
	public static final String STATISTICS_ONCLICK_APTITUDEEXCHANGESELLER_DETAIL="aptitudeExchangeSellerDetail";
	
	/**
	 * 返回
	 */
	public static final String STATISTICS_ONCLICK_CLICK_BACK="clickback";
	
	/**
	 * 扫描
	 */
	public static final String STATISTICS_ONCLICK_SCAN="scan";
	
	/**
	 * 扫描结果
	 */
	public static final String STATISTICS_ONCLICK_EVENT_SCANBARCODERESULT="scanBarcodeResult";
	
	/**
	 * 语音输入
	 */
	public static final String STATISTICS_ONCLICK_VOICEINPUT="voiceInput";
	
	/**
	 * 搜索结果
	 */
	public static final String STATISTICS_ONCLICK_EVENT_SEARCHRESULT="searchResult";
	/**
	 * 语音输入
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKVOICEINPUT="clickVoiceInput";
	
	/**
	 * 提交绑定
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKSUBMITBIND="clickSubmitBind";
	
	
	/**
	 * 加入购物车商品列表
	 */
	public static final String STATISTICS_ONCLICK_EVENT_ADDCARTGOODS="addCartGoods";
	
	/**
	 * 加入购物车结果选择列表
	 */
	public static final String STATISTICS_ONCLICK_EVENT_ADDCARTRESULTLIST="addCartResultList";

	
	/**
	 * 搜索商家名称
	 */
	public static final String STATISTICS_ONCLICK_SEARCH="search";

	/**
	 * 提交订单-提交订单结果
	 */
	public static final String STATISTICS_ONCLICK_EVENT_SUBMITCONFIRMORDER="submitConfirmOrder";

	/**
	 * 提交订单-完成支付
	 */
	public static final String STATISTICS_ONCLICK_EVENT_SUBMITCONFIRMPAY="submitConfirmPay";

	/**
	 * 搜索结果列表
	 */
	public static final String STATISTICS_ONCLICK_SEARCHRESULTLIST="searchResultList";
	
	/**
	 * 更多
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKMOREGOODS="clickMoreGoods";
	
	/**
	 * 普通绑定
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKNORMALBIND="clickNormalBind";
	
	/**
	 * 提交注册
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKSUBMITREGISTER="clickSubmitRegister";

	
	/**
	 * 注册普通绑定页闭商家信息 
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKSUBMITINFORMATION="clickSubmitInformation";
	
	
	/**
	 * 选购 埋点
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKPURCHASEITEM="clickPurchaseItem";
	
	/**
	 * 消息页面 查看详情 
	 */
	public static final String STATISTICS_ONCLICK_EVENT_MESSAGE_CLICK_DETAIL="clickDetail";
	
	/**
	 * 消息页面 去使用掉（用券）
	 */
	public static final String STATISTICS_ONCLICK_EVENT_MESSAGE_CLICK_USE_COUPON="clickUseCoupon";
	
	/**
	 * 消息页面 领取优惠券 
	 */
	public static final String STATISTICS_ONCLICK_EVENT_MESSAGE_CLICK_GET_COUPON="clickGetCoupon";
	
	/**
	 * 消息页面——发票列表
	 */
	public static final String STATISTICS_ONCLICK_EVENT_MESSAGE_INVOICE_LIST="clickMessageInvoice";
	
	
	/**
	 * 消息页面 选购选购
	 */
	public static final String STATISTICS_ONCLICK_EVENT_MESSAGE_CLICK_MINE_ITEM="clickMineItem";
	
	/**
	 * 消息页面 执业资格置换确认
	 */
	public static final String STATISTICS_ONCLICK_EVENT_MESSAGE_CLICK_SUBMIT_SWAP="clickSubmitSwap";
	
	
	
	/**
	 * 密招——密招对象
	 */
	public static final String STATISTICS_ONCLICK_EVENT_MESSAGE_CLICK_MAKER="clickMaker";

	
	/**
	 * 领取优惠券页面领取优惠券
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKGETCOUPON="clickGetCoupon";
	/**
	 * 领取优惠券页面去使用优惠券
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKSHOPCOUPON="clickShopCoupon";
	
	/**
	 * 空中药房详情填写价格
	 */
	public static final String STATISTICS_ONCLICK_AIR_DRUG_DETAIL_INPUT_PRICE  = "airDrugDetailInputPrice";
	
	/**
	 * 选择密招
	 */
	public static final String STATISTICS_ONCLICK_CLICK_CHOOSE_MAKER="clickChooseMaker";
	
	/**
	 * 职位详情页点击邀请加入按钮
	 */
	public static final String STATISTICS_ONCLICK_JOBDEFINEDETAIL="jobDefineDetail";
	
	/**
	 * 看优惠券
	 */
	public static final String STATISTICS_ONCLICK_MESSAGECOUPON="messageCoupon";
	
	/**
	 * 提交岗位界面点击提交岗位按钮
	 */
	public static final String STATISTICS_ONCLICK_EVENT_SUBMITJOB="submitJob";
	
	/**
	 * 我的发票
	 */
	public static final String STATISTICS_ONCLICK_EINVOICE = "eInvoice";
	
	/**
	 * 重新申请空中药房 
	 */
	public static final String STATISTICS_POPUP_EVENT_SUBMIT_RESIGN_AIR_DRUG = "submitResignAirDurg";
	
	/**
	 * 我的空中药房->详情->填写央票   
	 */
	public static final String STATISTICS_POPUP_PAGE_NAME_AIR_DRUG_DETAIL_INPUT_PRICE = "airDrugDetailInputPrice";

	/**
	 * 发票列表点击发票详情  
	 */ 
	public static final String STATISTICS_ONCLICK_EINVOICEDETAIL = "eInvoiceDetail";
	
	
	/**
	 * 直接到达密招页
	 */
	public static final String STATISTICS_ONCLICK_PROMOTION = "toExtend";
	
	/**
	 * 点击执业资格申请
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICK_SUBMIT_APTITUDE = "clickSubmitAptitude";
	
	/**
	 * 点击注册
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICK_SUBMIT_REGISTER = "clickSubmitRegister";
	
	/**
	 * 执业资格签约
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICK_SUBMIT_SIGN = "clickSubmitSign";
	
	/**
	 * 消息-发票列表
	 */
	public static final String STATISTICS_ONCLICK_MESSAGE_INVOICE_LIST = "messageInvoiceList";

	/**
	 * 屏幕广告
	 */
	public static final String STATISTICS_ONCLICK_EVENT_SCREEN_ADVERTISEMENT = "clickScreenAdvertisement";
	
	/**
	 * 开通电子发票
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICK_INVOICE_TYPE = "clickInvoiceType";
	
	/**
	 * 点击发票
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKINVOICE = "clickInvoice";
	
	/**
	 * 药店发票详情
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKSHOPINVOICE = "clickShopInvoice";
	/**
	 * 发票详情或者里面的立即订购
	 */
	public static final String STATISTICS_ONCLICK_EVENT_CLICKINVOICEDETAIL = "clickInvoiceDetail";
	
}
