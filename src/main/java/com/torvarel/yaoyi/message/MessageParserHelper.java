/*
 * Turns a stored template message into display data. Each Message carries a numeric template id
 * and a JSON content string. getTemplateById reads that content into the model class matching an
 * id, while parse sends the message to one helper per id, which reads the same content and fills a
 * BaseTemplateModel4Parse with a title, a one-line content string and an icon URL. Each helper
 * uses the caller's officialName as the title when it is non-empty, and otherwise falls back to a
 * string resource or a payload field. Parsing a service notice with event type 2 also sends an
 * app-wide broadcast.
 */
package com.torvarel.yaoyi.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.model.ArticleTemplateYaoyi;
import com.torvarel.yaoyi.model.AuditNoticeTemplateYaoyi;
import com.torvarel.yaoyi.model.BuyerMoneyTemplateYaoyi;
import com.torvarel.yaoyi.model.BuyerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.CouponTemplateYaoyi;
import com.torvarel.yaoyi.model.CredentialNotifyTemplate;
import com.torvarel.yaoyi.model.InvoiceTemplateYaoyi;
import com.torvarel.yaoyi.model.MemberSpecialSupply;
import com.torvarel.yaoyi.model.PointsTemplateYaoyi;
import com.torvarel.yaoyi.model.PromotionSku;
import com.torvarel.yaoyi.model.PromotionTemplateYaoyi;
import com.torvarel.yaoyi.model.SellerMoneyTemplateYaoyi;
import com.torvarel.yaoyi.model.SellerOrderTemplateYaoyi;
import com.torvarel.yaoyi.model.ServiceNotifyTemplateYaoyi;
import com.torvarel.yaoyi.model.TaskTemplateYaoyi;
import com.torvarel.yaoyi.model.Template5Yaoyi;
import com.torvarel.yaoyi.model.WalletTemplateYaoyi;
import com.torvarel.yaoyi.model.YaoyiBaseTemplate;
import com.torvarel.yaoyi.model.dbmodel.Message;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

/**
 * Holds only static methods and no fields, so calls from different places share no state.
 */
public class MessageParserHelper {
	
	/**
	 * Private so the class cannot be instantiated; every entry point is static.
	 */
	private MessageParserHelper() { }
	
	/**
	 * Reads the message content with fastjson into the class chosen by templateId and returns it
	 * as the common base type. Ids with no case, for example 13, 15 or 24, leave the result null.
	 * The id is passed in rather than read from the message, so the caller decides which class the
	 * content is read as. There is no try block here, so an exception thrown by JSON.parseObject
	 * reaches the caller.
	 */
	public static YaoyiBaseTemplate getTemplateById(int templateId, Message message) {
		YaoyiBaseTemplate baseTemplate = null;
		// Id 9 has a case here but none in parse, so for id 9 this method returns a model while
		// parse returns null.
		switch (templateId) {
		case 1:
			baseTemplate = JSON.parseObject(message.getContent(), ServiceNotifyTemplateYaoyi.class);
			break;
		case 2:
			baseTemplate = JSON.parseObject(message.getContent(), BuyerOrderTemplateYaoyi.class);
			break;
		case 3:
			baseTemplate = JSON.parseObject(message.getContent(), BuyerMoneyTemplateYaoyi.class);
			break;
		case 4:
			baseTemplate = JSON.parseObject(message.getContent(), SellerOrderTemplateYaoyi.class);
			break;
		case 5:
			baseTemplate = JSON.parseObject(message.getContent(), Template5Yaoyi.class);
			break;
		case 6:
			baseTemplate = JSON.parseObject(message.getContent(), SellerMoneyTemplateYaoyi.class);
			break;
		case 7:
			baseTemplate = JSON.parseObject(message.getContent(), AuditNoticeTemplateYaoyi.class);
			break;
		case 8:
			baseTemplate = JSON.parseObject(message.getContent(), ArticleTemplateYaoyi.class);
			break;
		case 9:
			baseTemplate = JSON.parseObject(message.getContent(), PointsTemplateYaoyi.class);
			break;
		case 10:
			baseTemplate = JSON.parseObject(message.getContent(), TaskTemplateYaoyi.class);
			break;
		case 11:
			baseTemplate = JSON.parseObject(message.getContent(), PromotionTemplateYaoyi.class);
			break;
		case 12:
			baseTemplate = JSON.parseObject(message.getContent(), WalletTemplateYaoyi.class);
			break;
		case 14:
			baseTemplate = JSON.parseObject(message.getContent(), CouponTemplateYaoyi.class);
			break;
		case 16:
			baseTemplate = JSON.parseObject(message.getContent(), InvoiceTemplateYaoyi.class);
			break;
		case 17:
			baseTemplate = JSON.parseObject(message.getContent(), CredentialNotifyTemplate.class);
			break;
		case 23:
			baseTemplate = JSON.parseObject(message.getContent(), MemberSpecialSupply.class);
			break;
		}
		return baseTemplate;
	}
	
	/**
	 * Dispatches on message.getTemplateId() and has three outcomes. An unsupported id returns
	 * null. A helper that throws, for example on malformed JSON or a null field it dereferences,
	 * is logged, and the unfilled model created on the first line is returned. Otherwise the
	 * helper's filled model comes back. Callers must therefore handle both null and a model whose
	 * fields were never set.
	 */
	public static BaseTemplateModel4Parse parse(Context mContext, Message message, String officialName, String imageUrl) {
		// Created before the try so that it is still the return value when a helper throws before
		// the assignment completes.
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		try {
			switch (message.getTemplateId()) {
			case 1:
				baseTemplateModel4Parse = parseServiceNotifyTemplate(mContext, message, officialName, imageUrl);
				break;
			case 2:
				baseTemplateModel4Parse = parseBuyerOrderTemplate(mContext, message, officialName, imageUrl);
				break;
			case 3:
				baseTemplateModel4Parse = parseBuyerMoneyTemplate(mContext, message, officialName, imageUrl);
				break;
			case 4:
				baseTemplateModel4Parse = parseSellerOrderTemplate(mContext, message, officialName, imageUrl);
				break;
			case 5:
				baseTemplateModel4Parse = parseTemplate5(mContext, message, officialName, imageUrl);
				break;
			case 6:
				baseTemplateModel4Parse = parseSellerMoneyTemplate(mContext, message, officialName, imageUrl);
				break;
			case 7:
				baseTemplateModel4Parse = parseAuditNoticeTemplate(mContext, message, officialName, imageUrl);
				break;
			case 8:
				baseTemplateModel4Parse = parseArticleTemplate(message, officialName, imageUrl);
				break;
			case 10:
				baseTemplateModel4Parse = parseTaskTemplate(mContext, message, officialName, imageUrl);
				break;
			case 11:
				baseTemplateModel4Parse = parsePromotionTemplate(mContext, message, officialName, imageUrl);
				break;
			case 12:
				baseTemplateModel4Parse = parseWalletTemplate(mContext, message, officialName, imageUrl);
				break;
			case 14:
				baseTemplateModel4Parse = parseCouponTemplate(mContext, message, officialName, imageUrl);
				break;
			case 16:
				baseTemplateModel4Parse = parseInvoiceTemplate(mContext, message, officialName, imageUrl);
				break;
			case 17:
				baseTemplateModel4Parse = parseCredentialsTemplate(mContext, message, officialName, imageUrl);
				break;
			case 23:
				baseTemplateModel4Parse = parseMemberSpecialSupply(mContext, message, officialName, imageUrl);
				break;
			default:
				// Reached by id 9, by gaps between the listed ids such as 15 or 20, and by any id
				// above 23.
				baseTemplateModel4Parse = null;
				break;
			}
		} catch (Exception e) {
			// Only the exception message is logged, not the stack trace. The exception goes no
			// further than this catch.
			LogUtil.e("MessageParserHelper", "MessageParserHelper parse exception " + e.getMessage());
		}
		return baseTemplateModel4Parse;
	}
	
	/** 判断是否为绑定消息  */
	private static boolean isBindMsg(ServiceNotifyTemplateYaoyi serviceNotifyTemplate) {
		// True only for event type 2; any other value makes the message count as not a bind
		// message.
		return serviceNotifyTemplate.eventType == 2;
	}
	
	/** 发送绑定状态改变广播  */
	private static void sendBindStateChangeBroadCast() {
		// An intent with only an action set, so receivers registered for this exact action string
		// get it. It is sent through the application instance, not through the caller's Context.
		Intent intent = new Intent();
		intent.setAction("yaoyi_broadcast_action_bind_state_change");
		YaoyiApplication.getInstance().sendBroadcast(intent);
	}
	
	/** 解析服务通知模板消息 */
	private static BaseTemplateModel4Parse parseServiceNotifyTemplate(Context mContext, Message easeMobMessage, String officialName, String imageUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();

		// If the content is not valid JSON for this class, the library throws and parse catches
		// the exception. If the result is null, the field read below throws, and parse catches
		// that as well.
		ServiceNotifyTemplateYaoyi serviceNotifyTemplate = JSON.parseObject(
				easeMobMessage.getContent(), ServiceNotifyTemplateYaoyi.class);

		// 未传入标题时使用默认标题
		String title = officialName;
		// TextUtils.isEmpty treats both null and "" as empty, so only a non-empty officialName
		// replaces the resource title.
		if(TextUtils.isEmpty(title))
			title =  mContext.getResources().getString(R.string.text_service_notify);

		String content = serviceNotifyTemplate.content;
		// 绑定消息需通知绑定状态改变
		if(isBindMsg(serviceNotifyTemplate)) {
			// Nothing records that the broadcast was already sent, so every parse of the same bind
			// message sends it again.
			sendBindStateChangeBroadCast();
		}

		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		// The icon is the caller's imageUrl unchanged, even when empty; this template has no
		// payload fallback for the icon.
		baseTemplateModel4Parse.iconUrl = imageUrl;

		return baseTemplateModel4Parse;
	}
	
	/** 解析买家订单模板消息 */
	private static BaseTemplateModel4Parse parseBuyerOrderTemplate(Context mContext, Message easeMobMessage, String officialName, String imageUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		BuyerOrderTemplateYaoyi buyerOrderTemplate = JSON.parseObject(easeMobMessage.getContent(), BuyerOrderTemplateYaoyi.class);

		// 未传入标题时拼接商家名称与订单号
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			// Joins vendorName, the R.string.order text and orderNumber with no separators. For
			// example, vendorName "ShopA" and orderNumber "1001" give "ShopA", then the order
			// text, then "1001", as one string. String.concat throws on a null receiver or
			// argument, so a missing vendorName or orderNumber ends in parse's catch. This runs
			// only when officialName is empty.
			title = buyerOrderTemplate.vendorName
                    .concat(mContext.getResources().getString(R.string.order))
                    .concat(buyerOrderTemplate.orderNumber);
		}
		// The subtitle is copied as-is and is not checked for null.
		String content = buyerOrderTemplate.subtitle;
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = imageUrl;
		
		return baseTemplateModel4Parse;
	}
	
	/** 解析买家资金模板消息 */
	private static BaseTemplateModel4Parse parseBuyerMoneyTemplate(Context mContext, Message easeMobMessage, String officialName, String imageUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		BuyerMoneyTemplateYaoyi moneyTemplate = JSON.parseObject(easeMobMessage.getContent(), BuyerMoneyTemplateYaoyi.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.text_money_manage);
		}
		// The payload's own title becomes the content line, while the row title is officialName or
		// the money-management resource. Templates 3 and 6 share this resource default but read
		// different model classes.
		String content = moneyTemplate.title;
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = imageUrl;
		
		return baseTemplateModel4Parse;
	}

	/** 解析卖家订单模板消息 */
	private static BaseTemplateModel4Parse parseSellerOrderTemplate(Context mContext, Message easeMobMessage, String officialName, String imageUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		SellerOrderTemplateYaoyi sellerOrderTemplate = JSON.parseObject(easeMobMessage.getContent(), SellerOrderTemplateYaoyi.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.order_manage);
		}
		// As with the money templates, the payload title is shown as content, not as the row
		// title.
		String content = sellerOrderTemplate.title;
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = imageUrl;
		
		return baseTemplateModel4Parse;
	}

	/** 解析模板5消息 */
	private static BaseTemplateModel4Parse parseTemplate5(Context mContext, Message easeMobMessage, String officialName, String imageUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		Template5Yaoyi t5 = JSON.parseObject(easeMobMessage.getContent(), Template5Yaoyi.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.report);
		}
		// The brief field is copied unchanged as the content line.
		String content = t5.brief;
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = imageUrl;
		
		return baseTemplateModel4Parse;
	}

	/** 解析卖家资金模板消息 */
	private static BaseTemplateModel4Parse parseSellerMoneyTemplate(Context mContext, Message easeMobMessage, String officialName, String imageUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		SellerMoneyTemplateYaoyi moneyTemplate = JSON.parseObject(easeMobMessage.getContent(), SellerMoneyTemplateYaoyi.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.text_money_manage);
		}
		String content = moneyTemplate.title;
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = imageUrl;
		
		return baseTemplateModel4Parse;
	}
	
	/** 解析审核通知模板消息 */
	private static BaseTemplateModel4Parse parseAuditNoticeTemplate(Context mContext, Message easeMobMessage, String officialName, String imageUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		AuditNoticeTemplateYaoyi auditnoticeTemplate = JSON.parseObject(easeMobMessage.getContent(), AuditNoticeTemplateYaoyi.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.text_audit_notice);
		}
		// Joined with no separator, for example realName "Li" plus subtitle " passed" gives "Li
		// passed". A null field counts as empty.
		String content = (auditnoticeTemplate.realName == null ? "" : auditnoticeTemplate.realName)
				.concat(auditnoticeTemplate.subtitle == null ? "" : auditnoticeTemplate.subtitle);
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = imageUrl;
		
		return baseTemplateModel4Parse;
	}

	
	/** 解析文章模板消息，内容取第一篇文章的标题 */
	private static BaseTemplateModel4Parse parseArticleTemplate(Message easeMobMessage, String officialName, String portraitUrl) {
		// Takes no Context because neither fallback needs a resource: both the title and the icon
		// fall back to fields of the payload's articleAccount.
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		ArticleTemplateYaoyi articleTemplate = JSON.parseObject(easeMobMessage.getContent(), ArticleTemplateYaoyi.class);

		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			// articleAccount is dereferenced only when a fallback is needed. A payload without it
			// still parses when officialName and portraitUrl are both non-empty; otherwise the
			// NullPointerException ends in parse's catch.
			title = articleTemplate.articleAccount.accountName;
		}
		String iconUrl = portraitUrl;
		// Mirrors the title fallback: the caller's portraitUrl wins, and otherwise the account
		// portrait from the payload is used.
		if(StringUtil.isEmpty(iconUrl)) {
			iconUrl  = articleTemplate.articleAccount.portraitUrl;
		}
		// Starts as "" so that a null or empty article list gives an empty content string. With
		// two or more articles, only the first title is shown.
		String content = "";
		if(articleTemplate.articleList != null && !articleTemplate.articleList.isEmpty()) {
			content = articleTemplate.articleList.get(0).title;
		}
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = iconUrl;
		
		return baseTemplateModel4Parse;
	}
	
	/** 解析任务模板消息 */
	private static BaseTemplateModel4Parse parseTaskTemplate(Context mContext, Message easeMobMessage, String officialName, String imageUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		TaskTemplateYaoyi taskTemplate = JSON.parseObject(easeMobMessage.getContent(), TaskTemplateYaoyi.class);
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.text_task_message);
		}
		String content = taskTemplate.content;
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = imageUrl;
		
		return baseTemplateModel4Parse;
	}
	
	/** 解析促销模板消息 */
	private static BaseTemplateModel4Parse parsePromotionTemplate(Context mContext, Message easeMobMessage, String officialName, String portraitUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		// Title and icon fall back to messageFlowTitle and messageFlowIconUrl from the payload.
		// The resource bundle is used here only to format the content.
		PromotionTemplateYaoyi articleTemplate = JSON.parseObject(easeMobMessage.getContent(), PromotionTemplateYaoyi.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = articleTemplate.messageFlowTitle;
		}
		String iconUrl = portraitUrl;
		if(StringUtil.isEmpty(iconUrl)) {
			iconUrl  = articleTemplate.messageFlowIconUrl;
		}
		
		// Stays "" when promotionSKUList is null or empty. Otherwise the content is formatted from
		// the first SKU only: its skuName, its currentPrice and its startDate, rendered with the
		// month, day and hour pattern, all passed to text_message_content_for_promotion. A list of
		// three SKUs still yields text about only the first one.
		String content = "";
		if(articleTemplate.promotionSKUList != null && !articleTemplate.promotionSKUList.isEmpty()) {
			for (int i = 0; i < articleTemplate.promotionSKUList.size(); i++) {
				PromotionSku sku = articleTemplate.promotionSKUList.get(0);
				content = mContext.getResources().getString(R.string.text_message_content_for_promotion, sku.skuName, sku.currentPrice, BaseUtil.formatDateString(sku.startDate, "MM月dd日HH点"));
			}
		}
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = iconUrl;
		
		return baseTemplateModel4Parse;
	}
	
	/** 解析钱包模板消息 */
	private static BaseTemplateModel4Parse parseWalletTemplate(Context mContext, Message easeMobMessage, String officialName, String portraitUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		
		WalletTemplateYaoyi walletTemplate = JSON.parseObject(easeMobMessage.getContent(), WalletTemplateYaoyi.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.text_personal_wallet);
		}
		// Passes title, amountName and the amount's string form to the resource format.
		// amount.toString() throws if amount is null, which parse turns into an unfilled model.
		// Title and amountName are passed through without checks.
		String content = mContext.getResources().getString(R.string.text_wallet_message_conversation_title, walletTemplate.title, walletTemplate.amountName, walletTemplate.amount.toString());
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = portraitUrl;
		
		return baseTemplateModel4Parse;
	}
	
	/**
	 * Handles id 14. Only the coupon amount is read from the payload and formatted into the
	 * content. The title falls back to the coupon resource, and the icon is the caller's URL
	 * unchanged.
	 */
	private static BaseTemplateModel4Parse parseCouponTemplate(Context mContext, Message easeMobMessage, String officialName, String portraitUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		CouponTemplateYaoyi couponTemplate = JSON.parseObject(easeMobMessage.getContent(), CouponTemplateYaoyi.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.coupon);
		}
		String content = mContext.getResources().getString(R.string.text_message_flow_coupon_content, couponTemplate.amount);
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = portraitUrl;
		
		return baseTemplateModel4Parse;
	}
	
	/**
	 * Handles id 16. Only createShop is read from the invoice payload and inserted into
	 * text_invoice_message_flow_content. The title falls back to the invoice resource.
	 */
	private static BaseTemplateModel4Parse parseInvoiceTemplate(Context mContext, Message easeMobMessage, String officialName, String portraitUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		InvoiceTemplateYaoyi invoiceTemplate = JSON.parseObject(easeMobMessage.getContent(), InvoiceTemplateYaoyi.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.text_invoice);
		}
		String content = mContext.getResources().getString(R.string.text_invoice_message_flow_content, invoiceTemplate.createShop);
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = portraitUrl;
		
		return baseTemplateModel4Parse;
	}
	
	/**
	 * Handles id 17. The credential payload's title becomes the content line, and the icon is the
	 * caller's URL unchanged.
	 */
	private static BaseTemplateModel4Parse parseCredentialsTemplate(Context mContext, Message easeMobMessage, String officialName, String portraitUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		CredentialNotifyTemplate credentialNotifyTemplate = JSON.parseObject(easeMobMessage.getContent(), CredentialNotifyTemplate.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.text_invoice);
		}
		String content = credentialNotifyTemplate.title;
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = portraitUrl;
		
		return baseTemplateModel4Parse;
	}
	
	/**
	 * Handles id 23. The payload's content field is copied as the content line, with the member
	 * special supply resource as the fallback title.
	 */
	private static BaseTemplateModel4Parse parseMemberSpecialSupply(Context mContext, Message easeMobMessage, String officialName, String portraitUrl) {
		BaseTemplateModel4Parse baseTemplateModel4Parse = new BaseTemplateModel4Parse();
		MemberSpecialSupply memberSpecialSupply = JSON.parseObject(easeMobMessage.getContent(), MemberSpecialSupply.class);
		
		String title = officialName;
		if(TextUtils.isEmpty(title)) {
			title = mContext.getResources().getString(R.string.text_member_special_supply);
		}
		String content = memberSpecialSupply.content;
		
		baseTemplateModel4Parse.title = title;
		baseTemplateModel4Parse.content = content;
		baseTemplateModel4Parse.iconUrl = portraitUrl;
		
		return baseTemplateModel4Parse;
	}
}
