/*
 * Keeps the client-side state of a chat room session and issues the chat module's HTTP requests. A
 * lazily created singleton holds per-room caches (messages in a 100-entry LruCache, users, room
 * user, notice), a manager-wide user list, pinned room ids and the current room info. Entering and
 * leaving a room are sent as Messages to the message service, which is bound first when it is not
 * ready. Most reads, and the static helpers used by same-package callbacks, find the cache through
 * MessageCenter's current id, not the id passed to enterRoom. Each network call hands a response
 * and an error listener to ImageConfig.request, and those listeners report outcomes as
 * GameListEvent notifications.
 */
package com.welvavan.module.chat;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.util.LruCache;

import com.welvavan.LocationHelper;
import com.welvavan.LocationProvider;
import com.welvavan.data.UserManager;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CodecUtils;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.EmptyModule;
import com.welvavan.module.GameListEvent;
import com.welvavan.service.message.MessageServiceClient;
import com.welvavan.service.message.center.MessageCenter;
import com.welvavan.service.message.protocol.request.TextRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天室管理类
 */
public final class ChatRoomManager {
	/**
	 * Manager-wide user list, separate from each RoomCache.users. Only addOrUpdateUser, putUser,
	 * putUsers and findUser work on it.
	 */
	List<ChatUserInfo> users = new ArrayList<>();
	
	/**
	 * Set by enterRoom and cleared to null by leaveRoom.
	 */
	private ChatRoomInfo room;
	
	/**
	 * Created on the first startRecord call, on recordThread's looper, so recording messages are
	 * handled off the main thread.
	 */
	private Handler recordHandler;
	private HandlerThread recordThread;
	Handler mainHandler;
	/**
	 * Volatile, so getCurrentId on any thread sees the latest write. It starts at 0.
	 */
	volatile long currentId = 0L;
	
	/**
	 * Registered with EventNotifyCenter under EmptyModule in the constructor, so it receives those
	 * events for as long as the singleton exists.
	 */
	private CallbackHandler eventHandler;

	// 最大录音限制时长
	long maxRecordDuration = 2 * 1000;
	
	/**
	 * Ids in insertion order. Duplicates are not checked, so adding the same id twice stores it
	 * twice.
	 */
	private List<Long> pinnedRooms;
	
	/**
	 * Synchronized, so concurrent first calls create one instance and every later call returns
	 * that same object.
	 */
	public static synchronized ChatRoomManager getInstance() {
		if (sInstance == null) {
			sInstance = new ChatRoomManager();
		}
		
		return sInstance;
	}
	
	private static ChatRoomManager sInstance;
	
	/**
	 * The record thread is built here but not started; startRecord starts it on first use.
	 */
	private ChatRoomManager() {
		recordThread = new HandlerThread("record-thread");
		mainHandler = new Handler(Looper.getMainLooper());
		
		eventHandler = new RoomEventHandler(this);
		EventNotifyCenter.add(EmptyModule.class, eventHandler);
		
		roomCaches = new HashMap<>();
		
		pinnedRooms = new ArrayList<>();
	}
	
	public final long getCurrentId() { return currentId; }
	
	/**
	 * Merges by equals. If an equal user is already listed, that entry is updated in place from
	 * newOne. Otherwise newOne itself is appended, so this method never adds a second equal entry.
	 */
	private void addOrUpdateUser(ChatUserInfo newOne) {
		int index = users.indexOf(newOne);
		if (index >= 0) {
			users.get(index).update(newOne);
		} else {
			users.add(newOne);
		}
	}
	
	public final ChatRoomInfo getRoom() { return room; }
	
	/**
	 * 加入聊天室
	 * @param id 加入的聊天室ID
	 */
	public final void enterRoom(long id, ChatRoomInfo info) {
		// Leaving first drops the cache of whatever room MessageCenter reports as current and
		// clears room. For that reason room must be assigned after this call, not before.
		leaveRoom();
		
		// Creates an empty cache for the new id ahead of time. The return value is ignored, and a
		// negative id only logs.
		getRoomCache(id);
		
		room = info;
		
		// what=1 with the room id as obj asks the message service to enter the room.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = id;
		sendMessage(message);
	}
	
	/**
	 * 离开聊天室
	 */
	public final void leaveRoom() {
		// what=2 with no payload asks the service to leave.
		Message message = Message.obtain();
		message.what = 2;
		sendMessage(message);
		
		// The removed cache is keyed by MessageCenter's current id, so its messages, users and
		// notice are all discarded on leave.
		roomCaches.remove(MessageCenter.getInstance().getCurrentId());
		
		room = null;
	}
	
	private void sendMessage(Message message) {
		// An IllegalArgumentException from this call hands the same Message to a
		// RetrySendCallback, whose execute sends it again, and then starts a bind. A
		// RemoteException is only logged and the message is dropped.
		try {
			MessageServiceClient.getInstance().getService().send(message);
		} catch (IllegalArgumentException ie) {
			// 如果发送message时候服务还没起来，先起服务
			MessageServiceClient.getInstance().addCallback(new RetrySendCallback(this, message));
			MessageServiceClient.getInstance().bind();
		} catch (RemoteException e) {
			Logger.error("ChatModule", "send message remote ex");
		}
	}
	
	/**
	 * Per-room caches keyed by room id. Entries are created on demand by getRoomCache, and in this
	 * class they are removed only by leaveRoom.
	 */
	final Map<Long, RoomCache> roomCaches;
	
	/**
	 * A negative key logs and returns null. Any other key returns the stored entry or creates,
	 * stores and returns an empty one. For example, the first call with 42 stores a RoomCache with
	 * roomId 42, and a second call returns that same object. Because the getters call this, even a
	 * read creates an entry.
	 */
	final RoomCache getRoomCache(long key) {
		if (key < 0) {
			Logger.error("ChatModule", "get chat room cache but roomid invalid");
			return null;
		}
		
		RoomCache cache = roomCaches.get(key);
		if (cache == null) {
			cache = new RoomCache();
			cache.roomId = key;
			roomCaches.put(cache.roomId, cache);
		}
		return cache;
	}
	
	// 缓存消息
	private synchronized void cacheMessages(List<ChatMessage> msgs) {
		// Targets the room MessageCenter reports as current, not a room passed in. Each message is
		// stored under its msgid, so a repeated msgid replaces the earlier entry.
		RoomCache roomCache = getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			// The LruCache is created lazily and holds at most 100 messages. Putting a 101st
			// distinct msgid evicts the least recently used one.
			if (roomCache.messages == null)
				roomCache.messages = new LruCache<>(100);
			
			for (ChatMessage msg : msgs) {
				roomCache.messages.put(msg.msgid, msg);
			}
		} else {
			Logger.error("ChatModule", "cacheMsg but cache not hit");
		}
	}
	
	/**
	 * 获得某个聊天室的消息缓存
	 * @param roomId 聊天室ID
	 * @return 消息缓存列表
	 */
	public final List<ChatMessage> getCachedMessages(long roomId) {
		// Starts as an empty list, so a negative id, an unknown room or a room with no messages
		// yet yields an empty list, never null.
		List<ChatMessage> copy = new ArrayList<>();

		RoomCache roomCache = getRoomCache(roomId);
		if (roomCache != null && roomCache.messages != null) {
			// snapshot copies the cache map, so the returned list does not change with later cache
			// updates, though the messages in it are the same objects. Sorting uses ChatMessage's
			// own compareTo.
			Map<Long, ChatMessage> map = roomCache.messages.snapshot();
			copy = new ArrayList<>(map.values());
			Collections.sort(copy);
		}
		
		return copy;
	}
	
	/**
	 * Single-message counterpart of cacheMessages. It is also keyed by msgid in MessageCenter's
	 * current room cache.
	 */
	private void cacheMessage(ChatMessage msg) {
		RoomCache roomCache = getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			if (roomCache.messages == null)
				roomCache.messages = new LruCache<>(100);
			roomCache.messages.put(msg.msgid, msg);
		} else {
			Logger.error("ChatModule", "updateCacheSendFailed cacheMsg but cache not hit");
		}
	}
	
	/**
	 * 发送文本消息到当前聊天室
	 * @param text 要发送的文本内容
	 * @return ChatMessage
	 */
	public final ChatMessage sendText(String text) {
		// Empty text returns null without sending or caching anything.
		if (CollectionUtils.isEmpty(text))
			return null;
		
		TextRequest textRequest = new TextRequest();
		textRequest.setText(text);

		com.welvavan.module.chat.MessageContent content = new com.welvavan.module.chat.MessageContent();
		content.mtype = 1;
		content.text = text;
		
		ChatMessage msg = new ChatMessage();
		msg.content = content;
		msg.createTime = System.currentTimeMillis();
		// The value returned by MessageCenter.send becomes the msgid and therefore the cache key.
		msg.msgid = MessageCenter.getInstance().send(textRequest);
		msg.userId = UserManager.getInstance().getUserId();
		// state starts at 2. markSendFailed later sets it to 3 on the cached message with the same
		// msgid.
		msg.state = 2;
		
		// Cached before any reply arrives, so getCachedMessages includes it at once.
		cacheMessage(msg);

		return msg;
	}

	/**
	 * 获得聊天室用户
	 */
	public final List<ChatUserInfo> getRoomUsers() {
		RoomCache cache = getRoomCache(MessageCenter.getInstance().getCurrentId());
		// Returns the cache's own list, so callers see and can change the live list. With no
		// cache, a new empty list is returned.
		return (cache == null) ? new ArrayList<ChatUserInfo>() : cache.users;
	}

	/**
	 * 获取聊天室用户信息
	 */
	public final ChatUserInfo getRoomUser() {
		RoomCache cache = getRoomCache(MessageCenter.getInstance().getCurrentId());
		return (cache == null) ? null : cache.roomUser;
	}
	
	/**
	 * 获取聊天室公告
	 */
	public final ChatNoticeInfo getRoomInfo() {
		RoomCache cache = getRoomCache(MessageCenter.getInstance().getCurrentId());
		return (cache == null) ? null : cache.notice;
	}
	
	/**
	 * 获取最大录音时长
	 */
	public final long getMaxRecordDuration() {
		return maxRecordDuration;
	}
	
	/**
	 * 开始录音
	 */
	public final ChatMessage startRecord() {
		long timestamp = System.currentTimeMillis();
		// The file name and the msgid share one millisecond timestamp, so the voice message's id
		// starts out as that value.
		File file = new File(ImageConfig.getInstance().getCacheDir(), String.valueOf(timestamp));
		// Any leftover file with the same name is deleted and an empty one created, so recording
		// always starts from an empty file.
		if (file.exists())
			file.delete();

		try {
			file.createNewFile();
			
			com.welvavan.module.chat.MessageContent content = new com.welvavan.module.chat.MessageContent();
			content.mtype = 5;
			content.localVoiceFile = file.getAbsolutePath();
			
			ChatMessage msg = new ChatMessage();
			msg.content = content;
			msg.createTime = System.currentTimeMillis();
			msg.msgid = timestamp;
			msg.userId = UserManager.getInstance().getUserId();
			msg.state = 2;
			
			// Only the first recording starts recordThread and builds the handler, since starting
			// a HandlerThread twice throws. getLooper waits until the thread's looper exists.
			if (recordHandler == null) {
				recordThread.start();
				recordHandler = new RecordHandler(this, recordThread.getLooper());
			}
			
			// what=1 carries the new message to RecordHandler. Unlike sendText, the message is not
			// cached here.
			Message message = recordHandler.obtainMessage(1, msg);
			recordHandler.sendMessage(message);

			return msg;
		} catch (IOException e) {
			Logger.error(this, "startRecord e = " + e);
			
			return null;
		}
	}
	
	/**
	 * 取消or发送录音
	 */
	public final void setRecording(boolean flag) {
		// Sends what=2 with the flag to the same handler. startRecord must have run first, because
		// recordHandler is only assigned there.
		Message message = recordHandler.obtainMessage(2, Boolean.valueOf(flag));
		recordHandler.sendMessage(message);
	}
	
	/**
	 * 新加关注聊天室
	 * @param roomId 房间ID
	 */
	public final void addPinnedRoom(long roomId) {
		pinnedRooms.add(new Long(roomId));
	}
	
	/**
	 * 获取已关注的所有聊天室ID
	 * @return ID列表
	 */
	public final List<Long> getPinnedRooms() {
		// Returns the internal list itself, so changes made by the caller alter the manager's
		// state.
		return pinnedRooms;
	}
	
	/**
	 * 删除已关注的聊天室ID
	 * @param roomId 要删除的聊天室ID
	 */
	public final void removePinnedRoom(long roomId) {
		// A Long object selects List.remove(Object), which removes the first equal id instead of
		// treating the value as an index. An absent id changes nothing.
		pinnedRooms.remove(new Long(roomId));
	}
	
	/**
	 * Linear scan of the manager-wide users list, not the room cache. Returns the first user with
	 * that id, or null.
	 */
	public final ChatUserInfo findUser(long userId) {
		for (ChatUserInfo user : users) {
			if (user.userid == userId) return user;
		}
		
		return null;
	}
	
	/**
	 * 申请聊天室分类
	 */
	public final void requestRoomList() {
		Map<String, String> params = new HashMap<>();
		// No parameters are sent; the result reaches the category list listeners.
		ImageConfig.getInstance().request(ApiUrls.chatCategoryListUrl, params, new CategoryListResponseListener(this), new CategoryListErrorListener(this));
	}
	
	/**
	 * 申请分类下的聊天室列表
	 * @param category 聊天室分类信息
	 */
	public final void requestChatListInfo(ChatCategory category) {
		// A null category only logs; no request is made and no event is sent.
		if (category == null) {
			Logger.error(this, "requestChatListInfo param invalid");
			return;
		}
		
		Logger.info("ChatModule", "requestChatListInfo key = " + category);
		
		Map<String, String> params = new HashMap<>();
		params.put("category_id", String.valueOf(category.categoryId));
		ImageConfig.getInstance().request(ApiUrls.chatListUrl, params, new ChatListResponseListener(this, category), new ChatListErrorListener(this));
	}
	
	/**
	 * 搜索聊天室
	 * @param key 搜索的字符串
	 */
	public final void searchChatRoom(String key) {
		// A null or empty keyword only logs and returns, with no event sent.
		if (CollectionUtils.isEmpty(key)) {
			Logger.error(this, "requestChatListInfo param invalid");
			return;
		}
		
		Logger.info("ChatModule", "searchChatRoom key = " + key);
		
		Map<String, String> params = new HashMap<>();
		params.put("keyword", key);
		ImageConfig.getInstance().request(ApiUrls.chatSearchUrl, params, new SearchResponseListener(this, key), new SearchErrorListener(this, key));
	}
	
	/**
	 * 加入指定的聊天室
	 * @param chatId 要加入的聊天室ID
	 * @param encodePasswd 聊天室密码（如果有的话）
	 */
	public final void joinRoom(final int chatId, String encodePasswd) {
		Logger.info("ChatModule", "joinRoom key = " + chatId);
		
		Map<String, String> params = new HashMap<>();
		params.put("chat_id", String.valueOf(chatId));
		// The password is passed through CodecUtils.encode and added only when it is non-empty.
		if (!CollectionUtils.isEmpty(encodePasswd))
			params.put("password", CodecUtils.encode(encodePasswd));
		
		String cityName = null;
		
		// The city is added only when a location provider exists and its location has a non-empty
		// city.
		LocationProvider provider = LocationHelper.getInstance().getProvider();
		if (provider != null) 
			cityName = provider.getLocation().city;
		
		if (!CollectionUtils.isEmpty(cityName))
			params.put("city", cityName);
		
		ImageConfig.getInstance().request(ApiUrls.chatInUrl, params, new JoinRoomResponseListener(this, chatId), new JoinRoomErrorListener(this, chatId));
	}
	
	/**
	 * 申请聊天室详细信息
	 * @param id 聊天室ID
	 */
	public final void requestRoomDetail(long id) {
		Logger.info("ChatModule", "joinRoomDetail key = " + id);
		
		final long roomId = id;
		
		Map<String, String> params = new HashMap<>();
		params.put("room_id", String.valueOf(roomId));
		// Both listeners receive the room id, so the code 787 events they send carry it back.
		ImageConfig.getInstance().request(ApiUrls.chatInfoUrl, params, new RoomDetailResponseListener(this, roomId), new RoomDetailErrorListener(this, roomId));
	}
	
	/**
	 * 申请增加or删除聊天室黑名单
	 * @param roomId 聊天室ID
	 * @param userId 成员ID
	 * @param isAdd 新加进黑名单 or 取消用户黑名单？
	 */
	public final void updateBlackList(final long roomId, final long userId, boolean isAdd) {
		Logger.info("ChatModule", "addBlackList key = " + roomId);
		
		Map<String, String> params = new HashMap<>();
		params.put("room_id", String.valueOf(roomId));
		params.put("black_user_id", String.valueOf(userId));

		// isAdd picks the add or remove endpoint. Both listeners carry roomId, userId and isAdd,
		// so event 788 identifies which change it answers.
		String url = (isAdd) ? ApiUrls.chatBlackAddUrl : ApiUrls.chatBlackRemoveUrl;
		ImageConfig.getInstance().request(url, params, new BlackListResponseListener(this, roomId, userId, isAdd), new BlackListErrorListener(this, roomId, userId, isAdd));
	}
	
	/**
	 * 调用关注接口
	 * @param userId 被关注的人ID
	 */
	public final void followPerson(final long userId) {
		Logger.info("ChatModule", "followPerson userid = " + userId);
		
		Map<String, String> params = new HashMap<>();

		// Only the target user id and a fixed app_version value are sent. The result comes back as
		// event 543 with userId.
		params.put("user_id", String.valueOf(userId));
		params.put("app_version", "2.0");
		ImageConfig.getInstance().request("http://social.example/friendship/follow", params, new FollowResponseListener(this, userId), new FollowErrorListener(this, userId));
	}
	
	/**
	 * 创建聊天室
	 * @param iconPath 聊天室图像的远程路径
	 * @param title 聊天标题
	 * @param intro 聊天室简述
	 */
	public final void createRoom(String iconPath, String title, String intro, int isOfficial, int cateogryId, int userLevel, int identityTitleFlag, double lng, double lat) {
		// A missing icon or title sends event 792 with false, -1 and a fixed text, and makes no
		// request.
		if (CollectionUtils.isEmpty(iconPath) || CollectionUtils.isEmpty(title)) {
			EventNotifyCenter.notifyEvent(GameListEvent.class, 792, false, -1, "参数非法");
			return;
		}
		
		Map<String, String> params = new HashMap<>();
		params.put("icon", iconPath);
		params.put("name", title);
		// intro is optional. The numeric fields are sent as their decimal strings; for example,
		// lng 116.4 becomes "116.4".
		if (!CollectionUtils.isEmpty(intro))
			params.put("chat_desc", intro);
		params.put("is_official", String.valueOf(isOfficial));
		params.put("category_id", String.valueOf(cateogryId));
		params.put("user_level", String.valueOf(userLevel));
		params.put("identity_title_flag", String.valueOf(identityTitleFlag));
		params.put("lng", String.valueOf(lng));
		params.put("lat", String.valueOf(lat));
		ImageConfig.getInstance().request(ApiUrls.chatAddUrl, params, new CreateRoomResponseListener(this), new CreateRoomErrorListener(this));
	}
	
	/**
	 * Uses the same validation, event code 792 and parameters as createRoom, plus the room id
	 * under "id". A success reaches UpdateRoomResponseListener with roomId.
	 */
	public final void updateRoom(final long roomId, String iconPath, String title, String intro, int isOfficial, int cateogryId, int userLevel, int identityTitleFlag, double lng, double lat) {
		if (CollectionUtils.isEmpty(iconPath) || CollectionUtils.isEmpty(title)) {
			EventNotifyCenter.notifyEvent(GameListEvent.class, 792, false, -1, "参数非法");
			return;
		}
		
		Map<String, String> params = new HashMap<>();
		params.put("id", String.valueOf(roomId));
		params.put("icon", iconPath);
		params.put("name", title);
		if (!CollectionUtils.isEmpty(intro))
			params.put("chat_desc", intro);
		params.put("is_official", String.valueOf(isOfficial));
		params.put("category_id", String.valueOf(cateogryId));
		params.put("user_level", String.valueOf(userLevel));
		params.put("identity_title_flag", String.valueOf(identityTitleFlag));
		params.put("lng", String.valueOf(lng));
		params.put("lat", String.valueOf(lat));
		ImageConfig.getInstance().request(ApiUrls.chatUpdateUrl, params, new UpdateRoomResponseListener(this, roomId), new UpdateRoomErrorListener(this));
	}
	
	/**
	 * 发布公告
	 * @param title 公告标题
	 * @param content 公告内容
	 * @param iconPaths 公告内的图像
	 */
	public final void publishRoomNotice(long roomId, String title, String content, List<String> iconPaths, int appShow) {
		// Empty title or content sends event 793 with null and -1 instead of making a request.
		if (CollectionUtils.isEmpty(title) || CollectionUtils.isEmpty(content)) {
			EventNotifyCenter.notifyEvent(GameListEvent.class, 793, null, -1);
			return;
		}
		
		Map<String, String> params = new HashMap<>();
		params.put("title", title);
		params.put("notice", content);
		params.put("chat_id", String.valueOf(roomId));
		// status is always sent as "1".
		params.put("status", String.valueOf(1));

		// Image paths are joined with commas and the trailing comma is cut off. For example, ["a",
		// "b"] builds "a,b," and is sent as "a,b".
		if (!CollectionUtils.isEmpty(iconPaths)) {
			StringBuilder builder = new StringBuilder();
			for (String iconPath : iconPaths)
				builder.append(iconPath).append(",");
			params.put("images", builder.toString().substring(0, builder.toString().length() - 1));
		}
		
		ImageConfig.getInstance().request(ApiUrls.chatNoticeAddUrl, params, new PublishNoticeResponseListener(this, roomId), new PublishNoticeErrorListener(this, roomId));
	}
	
	/**
	 * Works like publishRoomNotice but also sends the notice id as "id". Invalid input sends event
	 * 794 with the notice id.
	 */
	public final void editRoomNotice(long noticeId, long roomId, String title, String content, List<String> iconPaths, int appShow) {
		if (CollectionUtils.isEmpty(title) || CollectionUtils.isEmpty(content)) {
			EventNotifyCenter.notifyEvent(GameListEvent.class, 794, null, noticeId);
			return;
		}
		
		Map<String, String> params = new HashMap<>();
		params.put("title", title);
		params.put("notice", content);
		params.put("id", String.valueOf(noticeId));
		params.put("chat_id", String.valueOf(roomId));
		params.put("status", String.valueOf(1));
		
		if (!CollectionUtils.isEmpty(iconPaths)) {
			StringBuilder builder = new StringBuilder();
			for (String iconPath : iconPaths)
				builder.append(iconPath).append(",");
			params.put("images", builder.toString().substring(0, builder.toString().length() - 1));
		}
		
		ImageConfig.getInstance().request(ApiUrls.chatNoticeUpdateUrl, params, new EditNoticeResponseListener(this, noticeId), new EditNoticeErrorListener(this, noticeId));
	}
	
	/**
	 * The room id is sent as chat_id, and the reply reaches RoomMembersResponseListener with that
	 * id.
	 */
	public final void requestRoomMembers(long id) {
		Map<String, String> params = new HashMap<>();
		final long roomId = id;
		params.put("chat_id", String.valueOf(roomId));
		ImageConfig.getInstance().request(ApiUrls.chatNoticeListUrl, params, new RoomMembersResponseListener(this, roomId), new RoomMembersErrorListener(this, roomId));
	}
	
	// 以下方法供同包的回调类操作当前聊天室的缓存
	
	static void replaceCachedMessageId(ChatRoomManager manager, long oldId, long newId) {
		// Moves the entry from oldId to newId. An uncached oldId changes nothing, because
		// LruCache.put rejects a null value.
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			if (roomCache.messages == null)
				roomCache.messages = new LruCache<>(100);
			ChatMessage msg = roomCache.messages.remove(oldId);
			if (msg != null)
				roomCache.messages.put(newId, msg);
		} else {
			Logger.error("ChatModule", "cacheMsg but cache not hit");
		}
	}
	
	/**
	 * Copies only audioHTTP onto the cached message with the same msgid. Iterating the snapshot
	 * reaches the very objects in the cache without calling get, so LRU order is unchanged. A
	 * msgid that is not cached changes nothing.
	 */
	static void updateCachedAudioUrl(ChatRoomManager manager, ChatMessage msg) {
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			if (roomCache.messages == null)
				roomCache.messages = new LruCache<>(100);
			for (ChatMessage cached : roomCache.messages.snapshot().values()) {
				if (cached.msgid == msg.msgid) {
					cached.content.audioHTTP = msg.content.audioHTTP;
					return;
				}
			}
			return;
		}
		Logger.error("ChatModule", "updaateCacheMsgUrl cacheMsg but cache not hit");
	}
	
	/**
	 * Replaces the current room's notice. With no cache, nothing happens and nothing is logged.
	 */
	static void updateRoomNotice(ChatRoomManager manager, ChatNoticeInfo notice) {
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			roomCache.notice = notice;
		}
	}
	
	/**
	 * Works on the manager-wide users list, not a room cache.
	 */
	static void putUser(ChatRoomManager manager, ChatUserInfo user) {
		manager.addOrUpdateUser(user);
	}
	
	/**
	 * The list object from userList becomes the cache's users, so later addRoomUser and
	 * removeRoomUser change that same list.
	 */
	static void setRoomUsers(ChatRoomManager manager, ChatRoomUsers userList) {
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			roomCache.users = userList.userList;
			roomCache.roomUser = userList.roomUser;
		}
	}
	
	static void putUsers(ChatRoomManager manager, List<ChatUserInfo> list) {
		for (ChatUserInfo user : list) {
			manager.addOrUpdateUser(user);
		}
	}
	
	// member 为 1 或 3 的用户不改状态
	static void blockUser(ChatRoomManager manager, long userId) {
		// Sets member to 4 on the first matching user in the current room cache and stops. An
		// absent user changes nothing.
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			for (ChatUserInfo user : roomCache.users) {
				if (user.userid == userId && user.member != 1 && user.member != 3) {
					user.member = 4;
					return;
				}
			}
		}
	}
	
	/**
	 * Sets state 3 on the cached message with the same msgid, found by scanning the snapshot as
	 * updateCachedAudioUrl does.
	 */
	static void markSendFailed(ChatRoomManager manager, ChatMessage msg) {
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			if (roomCache.messages == null)
				roomCache.messages = new LruCache<>(100);
			for (ChatMessage cached : roomCache.messages.snapshot().values()) {
				if (cached.msgid == msg.msgid) {
					cached.state = 3;
					return;
				}
			}
			return;
		}
		Logger.error("ChatModule", "updateCacheSendFailed cacheMsg but cache not hit");
	}
	
	/**
	 * contains uses equals, so a user equal to one already listed is not added a second time.
	 */
	static void addRoomUser(ChatRoomManager manager, ChatUserInfo user) {
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null && !roomCache.users.contains(user)) {
			roomCache.users.add(user);
		}
	}
	
	/**
	 * Only users already in the cache are updated; new ones in userList are not added. Afterwards
	 * roomUser is refreshed from the entry in userList equal to it, if there is one.
	 */
	static void updateRoomUsers(ChatRoomManager manager, ChatRoomUsers userList) {
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			for (ChatUserInfo user : userList.userList) {
				int index = roomCache.users.indexOf(user);
				if (index >= 0) {
					roomCache.users.get(index).update(user);
				}
			}
			int index = userList.userList.indexOf(roomCache.roomUser);
			if (index >= 0) {
				roomCache.roomUser.update(userList.userList.get(index));
			}
		}
	}
	
	/**
	 * Goes through the synchronized cacheMessages.
	 */
	static void cacheMessageList(ChatRoomManager manager, List<ChatMessage> msgs) {
		manager.cacheMessages(msgs);
	}
	
	/**
	 * Only a user whose member is 4, the value blockUser sets, goes back to 0. Any other value is
	 * left alone.
	 */
	static void unblockUser(ChatRoomManager manager, long userId) {
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			for (ChatUserInfo user : roomCache.users) {
				if (user.userid == userId && user.member == 4) {
					user.member = 0;
					return;
				}
			}
		}
	}
	
	static void putMessage(ChatRoomManager manager, ChatMessage msg) {
		manager.cacheMessage(msg);
	}
	
	/**
	 * List.remove(Object) drops the first equal user; an absent user changes nothing.
	 */
	static void removeRoomUser(ChatRoomManager manager, ChatUserInfo user) {
		RoomCache roomCache = manager.getRoomCache(MessageCenter.getInstance().getCurrentId());
		if (roomCache != null) {
			roomCache.users.remove(user);
		}
	}
}
