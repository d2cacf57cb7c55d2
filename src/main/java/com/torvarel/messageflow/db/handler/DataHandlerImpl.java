package com.torvarel.messageflow.db.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torvarel.messageflow.MessageDataChangeListener;
import com.torvarel.messageflow.NotifyHelper;
import com.torvarel.messageflow.db.DBManager;
import com.torvarel.messageflow.db.dao.Message;
import com.torvarel.messageflow.db.dao.MessageDao;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.MessageFlowEntryDao;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.db.dao.StructureLevelDao;
import com.torvarel.messageflow.model.MessageFlowEntryParseModel;
import com.torvarel.messageflow.model.MessageFlowUnReadCount;
import com.torvarel.messageflow.model.MessageModel;
import com.torvarel.messageflow.parser.MessageParserService;
import com.torvarel.messageflow.pullcore.IndexService;
import com.torvarel.messageflow.tools.PersistUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据处理类
 * 
 */
public class DataHandlerImpl implements IDataHandler
{
	private static final String TAG = "DataHandlerImpl";
	private Context	mContext;

	private List<String> messageChangedLevelIds = new ArrayList<String>();
	public DataHandlerImpl(Context mContext)
	{
		this.mContext = mContext;
	}

	@Override
	public boolean handleMessage(List<MessageModel> msgList)
	{
		// STEP 执行同步到数据库操作
		boolean hasMore = false;
		if (msgList != null && !msgList.isEmpty())
		{
			try
			{
				synData2DB(msgList);
			} catch (Exception e)
			{
				onError("synData2DB 发生错误！" + Log.getStackTraceString(e));
				return false;
			}

			// 数据处理完成，通知刷新界面
			handleFinish();

			// STEP 记录上次同步的索引下标
			int lastIndex = msgList.get(msgList.size() - 1).getIndex(); // 取出同步消息中最后一条记录的下标作为这次同步的下标
			// 放入缓存
			IndexService.recordIndex(lastIndex);

			// STEP 如果单次消息数量达到同步的数量，认为服务器可能还有数据，需要再次请求
			if (msgList.size() >= PersistUtil.obtainReqPageSize())
			{
				hasMore = true;
			}
		} else
		{
			hasMore = false;

			// 数据处理完成，通知刷新界面
			// 如果没有新数据，也执行handleFinish
			handleFinish();
		}

		return hasMore;
	}

	@Override
	public void handleMessageFlowEntryList(List<MessageFlowEntry> messageFlowEntryList)
	{
		MessageFlowEntryDao messageFlowEntryDao = DBManager.getInstance().getDaoSession().getMessageFlowEntryDao();
		
		for(MessageFlowEntry messageFlowEntry : messageFlowEntryList)
		{
			boolean success = true;
			try
			{
				messageFlowEntryDao.insert(messageFlowEntry);
			} catch (Exception e) 
			{
				success = false;
			}
			
			if (!success)
			{
				//如果插入失败，更新已存在的消息流
				List<MessageFlowEntry> messageFlowEntries = messageFlowEntryDao.queryBuilder()
						.where(MessageFlowEntryDao.Properties.LevelId.eq(messageFlowEntry.getLevelId()))
						.build()
						.list();
				MessageFlowEntry existMessageFlowEntry = messageFlowEntries.get(0);	
				if (null != existMessageFlowEntry)
				{
					existMessageFlowEntry.setTitle(messageFlowEntry.getTitle());
					existMessageFlowEntry.setSubTitle(messageFlowEntry.getSubTitle());
					existMessageFlowEntry.setTemplateId(messageFlowEntry.getTemplateId());
					existMessageFlowEntry.setTime(messageFlowEntry.getTime());
					existMessageFlowEntry.setAvatarUrl(messageFlowEntry.getAvatarUrl());
					existMessageFlowEntry.setUnReadCount(messageFlowEntry.getUnReadCount());
					try
					{
						messageFlowEntryDao.update(existMessageFlowEntry);
					}
					catch(Exception e)
					{
						onError("handleMessageFlowEntryList 处理失败！e:" + e.getMessage());
					}
				}
			}
		}
		handleFinish();
	}
	
	@Override
	public void handleFinish()
	{
		doNotifyAction(DBManager.getInstance().mDataChangeListener);
	}

	/** 执行同步消息完成通知动作
	 *  @param listener 同步消息通知接口对象
	 *  */
	private void doNotifyAction(MessageDataChangeListener listener)
	{
		// 回调在listener为空时跳过，广播总是发送
		//获得消息流会话变化的levelId数组，在上面的同步消息中，已经把消息有变化的消息流levelId加入到了该集合中
		String[] ids = new String[messageChangedLevelIds.size()];
		messageChangedLevelIds.toArray(ids);

		//获取所有消息流未读数和详细分布
		MessageFlowUnReadCount unReadCount = DBManager.getInstance().dataProvider.getUnReadCount4MessageFlowEntry();

		// 获取消息流列表
		NotifyHelper.callOnMessageFlowEntryBack(listener,
				DBManager.getInstance().dataProvider.loadMessageFlowEntryList());
		
		// 通知会话有变化
		NotifyHelper.callOnTypeOfMessageChangedBack(listener, ids);

		// 通知消息流消息数
		NotifyHelper.callOnMessageFlowUnReadCountBack(listener, unReadCount);

		// 同步消息完成广播
		NotifyHelper.sendSynDataCompleteMsg(mContext);
		
		// 同步会话到无数据持久化之后的广播
		NotifyHelper.sendSynConversationCompleteChangedMsg(mContext, ids);

		//同步消息流消息数到无数据持久化之后的广播
		NotifyHelper.sendSynMessageFlowNumberCompleteMsg(mContext,unReadCount);

		// 发送完成后，清空变化会话集合
		messageChangedLevelIds.clear();
	}

	@Override
	public void onError(String errorMsg)
	{
		MessageDataChangeListener listener = DBManager.getInstance().mDataChangeListener;
		if (null != listener)
		{
			listener.onError(errorMsg);
		}
	}

	@Override
	public void onKickOut(String msg)
	{
		// 发送踢出广播，并通知界面
		NotifyHelper.sendKickOutMsg(mContext, msg);
		MessageDataChangeListener listener = DBManager.getInstance().mDataChangeListener;
		NotifyHelper.callOnKickOut(listener, msg);
	}
		
	/** 同步数据到数据库
	 * 
	 * @throws Exception
	 */
	protected void synData2DB(List<MessageModel> msgList) throws Exception
	{
			Log.i(TAG, "开始同步数据到数据库，数据条数：" + msgList.size());
			MessageDao messageDao = DBManager.getInstance().getDaoSession().getMessageDao();
			MessageFlowEntryDao messageFlowEntryDao = DBManager.getInstance().getDaoSession().getMessageFlowEntryDao();
			StructureLevelDao structureLevelDao = DBManager.getInstance().getDaoSession().getStructureLevelDao();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			for(MessageModel newMsg : msgList)
			{
				 
				// 同步数据中包含组织结构化信息，所以在此处解析每条消息中的结构化信息，将消息流放入相应的消息流中
				StructureLevel structureLevel = newMsg.getStructureLevels();
				if(structureLevel == null)
				{
					// 如果组织机构对象为空，数据错误，跳出处理
					break;
				}
				
				Message msg = writeMessage2DB(newMsg, sdf, messageDao);
				if(msg==null)
					continue;
		 		
				MessageFlowEntry messageFlowEntry = writeMessageFlow2DB(newMsg, msg, messageFlowEntryDao);
				if(messageFlowEntry==null)
					continue;
				
				writeStructureLevel2DB(newMsg, structureLevel.getLevelId(), messageFlowEntry.getSubTitle(), msg.getSentDate(), structureLevel.getChildLevel(), structureLevelDao);
			}
	}

	protected Message writeMessage2DB(MessageModel newMsg, SimpleDateFormat sdf, MessageDao messageDao)
	{
		Message msg = new Message();

		String sentDateStr = newMsg.getSentDate();
		Date sentDate = null;
		long sendDateSeconds = 0;
		try
		{
			sentDate = sdf.parse(sentDateStr);
		} catch (ParseException e)
		{
			Log.d(TAG, "解析消息流时间出错！" + e.getMessage());
		}
		if(sentDate!=null)
		{
			sendDateSeconds = sentDate.getTime();
		}
		msg.setSentDate(sendDateSeconds);

		msg.setContent(newMsg.getContent());
		msg.setConversationId(newMsg.getConversationId());
		msg.setIndex(newMsg.getIndex());
		msg.setTemplateId(newMsg.getTemplateId());
		try
		{
			messageDao.insert(msg);
			messageChangedLevelIds.add(newMsg.getStructureLevels().getLevelId());
		}catch(Exception e)
		{
			Log.d(TAG, "插入消息失败，此条记录在message表中已存在！index:" + newMsg.getIndex());
			msg = null;
		}
		return msg;
	}


	protected MessageFlowEntry writeMessageFlow2DB(MessageModel newMsg, Message msg, MessageFlowEntryDao messageFlowEntryDao)
	{
		String title = getMessageFlowTitle(newMsg.getStructureLevels());
		String subTitle = "";
		String avataUrl  = "";
		if(!TextUtils.isEmpty(getMessageFlowAvatarUrl(newMsg.getStructureLevels())))
		{
			avataUrl = getMessageFlowAvatarUrl(newMsg.getStructureLevels());
		}
		
		{
			MessageFlowEntryParseModel messageFlowEntryParseModel = MessageParserService.getInstance().parseMessageFlowEntry(msg);
			if(messageFlowEntryParseModel!=null)
			{
				if(!TextUtils.isEmpty(messageFlowEntryParseModel.title))
				{	
					title = messageFlowEntryParseModel.title;
				}
				
				subTitle = messageFlowEntryParseModel.subTitle;				
				if(!TextUtils.isEmpty(messageFlowEntryParseModel.avatarUrl))
				{
					avataUrl = messageFlowEntryParseModel.avatarUrl;
				}
			}
		}
		
		MessageFlowEntry messageFlowEntry = new MessageFlowEntry();
		messageFlowEntry.setTemplateId(msg.getTemplateId());
		messageFlowEntry.setSubTitle(subTitle);
		messageFlowEntry.setTitle(title);
		messageFlowEntry.setTime(msg.getSentDate());
		messageFlowEntry.setAvatarUrl(avataUrl);
		messageFlowEntry.setHasChild(newMsg.getStructureLevels()==null ? false : newMsg.getStructureLevels().getChildLevel()==null ? false : true);
		messageFlowEntry.setUnReadCount(1);
				
		String levelId;
		{
			levelId = newMsg.getStructureLevels()!=null ? newMsg.getStructureLevels().getLevelId() : msg.getConversationId();
		}
		
		messageFlowEntry.setLevelId(levelId);	//	消息流会话的levelId，优先使用组织机构的levelId
		
		boolean insertFlag = true;
		try
		{
			messageFlowEntryDao.insert(messageFlowEntry);
		} catch (Exception e) {
			insertFlag = false;
		}
		
			//插入失败时，更新已存在消息流的内容和未读数
			if(!insertFlag)
			{
				List<MessageFlowEntry> existMessageFlowEntries = messageFlowEntryDao.queryBuilder()
						.where(MessageFlowEntryDao.Properties.LevelId.eq(levelId))
						.build()
						.list();
				Log.i(TAG, "existMessageFlowEntries:" + existMessageFlowEntries);
				messageFlowEntry = existMessageFlowEntries.get(0);
				if (null != messageFlowEntry)
				{
					int unReadCount = messageFlowEntry.getUnReadCount();
					messageFlowEntry.setTitle(title);
					messageFlowEntry.setSubTitle(subTitle);
					messageFlowEntry.setTemplateId(msg.getTemplateId());
					messageFlowEntry.setTime(msg.getSentDate()); 
					messageFlowEntry.setAvatarUrl(avataUrl);
					messageFlowEntry.setHasChild(newMsg.getStructureLevels()==null ? false : newMsg.getStructureLevels().getChildLevel()==null ? false : true);
					unReadCount++;
					messageFlowEntry.setUnReadCount(unReadCount);
					try
					{
						messageFlowEntryDao.update(messageFlowEntry);
					}
					catch(Exception e)
					{
						Log.e(TAG, "消息流entry更新失败--> LevelId:" + newMsg.getStructureLevels().getId() + "，失败信息：" + e.getMessage());
					}
				}
			}
		
		return messageFlowEntry;
	}

	protected void writeStructureLevel2DB(MessageModel newMessage, String parentId, String subTitle, long sendDate,
			StructureLevel structureLevel, StructureLevelDao structureLevelDao)
	{
		if (newMessage.getTemplateId() == 2)
		{
		}

		if (null != structureLevel)
		{
			StructureLevel mStructureLevel = new StructureLevel();
			boolean hasChild = structureLevel.getChildLevel()==null ? false : true;
			mStructureLevel.setAvatarUrl(structureLevel.getAvatarUrl());
			mStructureLevel.setParentId(parentId);
			mStructureLevel.setLevelId(structureLevel.getLevelId());
			mStructureLevel.setName(structureLevel.getName());
			mStructureLevel.setSubTitle(subTitle);
			mStructureLevel.setSentDate(sendDate);
			mStructureLevel.setUnReadCount(1);
			mStructureLevel.setHasChild(hasChild);
			mStructureLevel.setExt1(newMessage.getContent());
			boolean insertFlag = true;
			try
			{
				structureLevelDao.insert(mStructureLevel);
			} catch (Exception e)
			{
				insertFlag = false;
				Log.d(TAG, "writeStructureLevel2DB insert failed e:" + e.getMessage() + ", try to update -->");
			}
			if(!insertFlag)
			{
				List<StructureLevel> structureLevels = structureLevelDao.queryBuilder()
						.where(StructureLevelDao.Properties.LevelId.eq(structureLevel.getLevelId()))
						.build()
						.list();
				Log.i(TAG, "structureLevels:" + structureLevels);
				StructureLevel existStructureLevel = structureLevels.get(0);
				existStructureLevel.setAvatarUrl(mStructureLevel.getAvatarUrl());
				existStructureLevel.setParentId(parentId);
				existStructureLevel.setSubTitle(mStructureLevel.getSubTitle());
				existStructureLevel.setName(mStructureLevel.getName());
				existStructureLevel.setSentDate(sendDate);
				int unReadCount = existStructureLevel.getUnReadCount();
				existStructureLevel.setUnReadCount(unReadCount + 1);
				existStructureLevel.setHasChild(hasChild);
				existStructureLevel.setExt1(newMessage.getContent());
				try
				{
					structureLevelDao.update(existStructureLevel);
				}
				catch (Exception e)
				{
					Log.e(TAG, "writeStructureLevel2DB update failed e:" + e.getMessage() + ", existStructureLevel" + existStructureLevel);
				}
				
			}
			// 递归处理下一级组织机构
			writeStructureLevel2DB(newMessage, structureLevel.getLevelId(),subTitle, sendDate, structureLevel.getChildLevel(), structureLevelDao);
		}
		
	}

	/**
	 * 获取消息流的标题
	 * 
	 * @param structureLevel
	 * @return
	 */
	private String getMessageFlowTitle(StructureLevel structureLevel)
	{
		// 默认消息流标题为组织机构的名字
		String title = "";
		if (null != structureLevel)
		{
			title = structureLevel.getName();
		}
		return title;
	}
	
	/**
	 * 获取消息流头像url
	 * 
	 * @param structureLevel
	 * @return
	 */
	private String getMessageFlowAvatarUrl(StructureLevel structureLevel)
	{
		// 默认消息流头像为组织机构的头像
		String avatarUrl = "";
		if (null != structureLevel)
		{
			avatarUrl = structureLevel.getAvatarUrl();
		}
		return avatarUrl;
	}
}
