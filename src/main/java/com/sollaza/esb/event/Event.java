package com.sollaza.esb.event;

import com.sollaza.esb.exception.IllegalEventException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

/**
 * 事件实体<br>
 * 应用间发布与订阅的信息体<br>
 *
 */
public class Event {
	/**
	 * 事件类型：普通外部事件
	 */
	public final static int TYPE_APP_EVENT = 0;
	/**
	 * 事件类型：服务事件
	 */
	public final static int TYPE_SERVICE = 1;

	/**
	 * 无异常信息
	 */
	public final static int NO_EXCEPTION = 0;
	/**
	 * 有异常信息
	 */
	public final static int HAS_EXCEPTION = 1;
	/**
	 * 消息类型，决定路由规则<br>
	 * TYPE_APP_EVENT 事件<br>
	 * TYPE_SERVICE 服务<br>
	 */
	private int type;
	/**
	 * 消息标识 由EventService在发送事件时生成
	 *
	 */
	private String messageUuid;
	/**
	 * 事件的说明，帮助管理员监控生产运行中的系统<br>
	 */
	private String caption;
	/**
	 * 应用标识<br>
	 * 服务事件以该字段作为消息的目标<br>
	 */
	private String appKey;
	/**
	 * 事件标识<br>
	 */
	private String eventKey;
	/**
	 * 事件发生时间
	 */
	private Date createTime;
	/**
	 * 事件关联的服务节点实例id<br>
	 */
	private long sfNodeLogId;
	/**
	 * 事件所属的流程实例id<br>
	 */
	private long sfFlowLogId;
	/**
	 * 异常类型<br>
	 * 0 无异常 <br>
	 * 1 有异常<br>
	 */
	private int exceptionType;
	/**
	 * 业务数据<br>
	 * JsonArray [ {name,value},{name,value},......] <br>
	 */
	private JsonArray businessParams;
	/**
	 * 异常信息<br>
	 * 如果event中exceptionType字段不为0，保存异常详细信息<br>
	 */
	private String exceptionDetail;

	public Event(){
	}
	/**
	 * 由EventBuilder调用，根据构造器中的数据生成Event实体。
	 * @param b
	 */
	public Event(EventBuilder b) {
		// Copies builder state by reference; the businessParams array is shared with the builder,
		// so later addParam calls on the builder also change this event.
		this.createTime = b.createTime;
		this.caption = b.caption;
		this.eventKey = b.eventKey;
		this.sfNodeLogId = b.sfNodeLogId;
		this.sfFlowLogId = b.sfFlowLogId;
		this.exceptionType = b.exceptionType;
		this.businessParams = b.businessParams;
		this.exceptionDetail = b.exceptionDetail;
		this.appKey = b.appKey;
		this.type = b.type;
	}

	/**
	 * Event实体的构造器<br>
	 * 用于生成Event实体<br>
	 *
	 */
	public static class EventBuilder {
		private String eventKey;
		private String caption;
		private String appKey;
		private int type;
		private long sfNodeLogId;
		private long sfFlowLogId;
		/**
		 * Zero means no exception, so an event built without setException reports exceptionType 0
		 * and a null exceptionDetail.
		 */
		private int exceptionType = NO_EXCEPTION;
		private JsonArray businessParams;
		private String exceptionDetail;
		private Date createTime;

		/**
		 * 构造时必须传入事件标识和说明
		 * @param eventKey  事件标识
		 * @param caption   事件说明
		 */
		public EventBuilder(String eventKey, String caption) {
			this.eventKey = eventKey;
			this.caption = caption;
		}

		/**
		 * 设置发送该事件的应用标识<br>
		 * @param appKey 应用标识
		 * @return this
		 */
		public EventBuilder setAppKey(String appKey) {
			this.appKey = appKey;
			return this;
		}

		/**
		 * 传入与当前事件关联的服务节点和服务流程<br>
		 * 如果是服务事件必须调用该方法来传入服务流程信息<br>
		 *
		 * @param sfNodeLogId 服务节点id
		 * @param sfFlowLogId 服务流程id
		 * @return this
		 */
		public EventBuilder setServiceFlowInstance(long sfNodeLogId, long sfFlowLogId) {
			this.sfNodeLogId = sfNodeLogId;
			this.sfFlowLogId = sfFlowLogId;

			return this;
		}

		/**
		 * 设置异常参数<br>
		 * 可以传入异常类型和异常信息引导事件消费方进行补偿或其他处理<br>
		 * @param exceptionType  异常类型
		 * @param exceptionDetail  异常信息
		 * @return this
		 */
		public EventBuilder setException(int exceptionType, String exceptionDetail) {
			this.exceptionType = exceptionType;
			this.exceptionDetail = exceptionDetail;
			return this;
		}

		/**
		 * 把一个业务参数数组直接加入到 businessParams<br>
		 * 可以多次调用<br>
		 * @param params 业务数据
		 * @return this
		 */
		public EventBuilder addParams(JsonArray params) {
			// Lazily created so an event with no parameters keeps a null businessParams, which
			// pack then writes as a JSON null.
			if (this.businessParams == null)
				this.businessParams = new JsonArray();
			// Entries of params are appended in order; a null params throws, because addAll reads
			// its size.
			this.businessParams.addAll(params);
			return this;
		}

		/**
		 * 为businessParams加入一个单独的参数<br>
		 * @param name 参数名
		 * @param value 参数值
		 * @return this
		 */
		public EventBuilder addParam(String name, String value) {
			if (this.businessParams == null) {
				this.businessParams = new JsonArray();
			}
			JsonObject param = new JsonObject();
			param.addProperty("name", name);
			param.addProperty("value", value);
			this.businessParams.add(param);

			return this;
		}

		/**
		 * 构建服务事件<br>
		 * 服务事件必须要有 事件标识、应用标识、流程实例id、节点实例id<br>
		 * 事件类型被设为Event.TYPE_SERVICE<br>
		 * @return Event
		 * @throws IllegalEventException 构造对象必须的数据没有传入
		 */
		public Event buildService() throws IllegalEventException {
			if (this.eventKey == null) {
				throw new IllegalEventException("创建服务时必须指定事件标识");
			}
			if (this.appKey == null) {
				throw new IllegalEventException("创建服务时必须指定应用标识");
			}
			// Zero is the unset marker, so a real flow or node instance id of 0 cannot be used for
			// a service event.
			if (this.sfFlowLogId == 0 || this.sfNodeLogId == 0) {
				throw new IllegalEventException("创建服务时必须指定流程实例ID和流程节点实例的ID");
			}
			// Type and createTime are written into the builder before copying, so each build call
			// stamps a fresh time; calling buildService after buildAppEvent changes the type for
			// the later event only.
			this.type = TYPE_SERVICE;
			this.createTime = new Date();
			return new Event(this);
		}

		/**
		 * 构建外部应用程序的事件<br>
		 * 外部事件必须要有事件标识<br>
		 * 也可以带有异常信息参数或业务数据参数<br>
		 * @return Event
		 * @throws IllegalEventException 未指定事件标识
		 */
		public Event buildAppEvent() throws IllegalEventException {
			if (this.eventKey == null) {
				throw new IllegalEventException("创建应用事件时必须指定事件标识");
			}
			// An app event needs no appKey or flow ids; pack routes it by type, not by appKey.
			this.type = TYPE_APP_EVENT;
			this.createTime = new Date();
			return new Event(this);
		}
	}

	/**
	 * 获取事件类型<br>
	 * @return 事件类型
	 */
	public int getType() {
		return type;
	}

	/**
	 * 设置事件类型<br>
	 * @param type 事件类型
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 获取应用标识<br>
	 * @return 应用标识
	 */
	public String getAppKey() {
		return appKey;
	}

	/**
	 * 设置应用标识<br>
	 * @param appKey 应用标识
	 */
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * 获取事件标识<br>
	 * @return 事件标识
	 */
	public String getEventKey() {
		return eventKey;
	}

	/**
	 * 设置事件标识<br>
	 * @param eventKey 事件标识
	 */
	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	/**
	 * 获取创建时间<br>
	 * @return 创建时间
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * 设置创建时间<br>
	 * @param createTime 创建时间
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * 获取和本事件绑定的服务节点实例id<br>
	 * @return 服务节点实例id
	 */
	public long getSfNodeLogId() {
		return sfNodeLogId;
	}

	/**
	 * 设置和本实例绑定的服务节点实例id<br>
	 * @param sfNodeLogId 服务节点实例id
	 */
	public void setSfNodeLogId(long sfNodeLogId) {
		this.sfNodeLogId = sfNodeLogId;
	}

	/**
	 * 获取和本实例绑定的服务流程实例的id<br>
	 * @return 服务流程实例id
	 */
	public long getSfFlowLogId() {
		return sfFlowLogId;
	}

	/**
	 * 设置和本实例绑定的服务流程实例的id<br>
	 * @param sfFlowLogId 服务流程实例id
	 */
	public void setSfFlowLogId(long sfFlowLogId) {
		this.sfFlowLogId = sfFlowLogId;
	}

	/**
	 * 获得异常类型<br>
	 * 0:无异常 1:有异常<br>
	 * @return 异常类型
	 */
	public int getExceptionType() {
		return exceptionType;
	}

	/**
	 * 设置异常类型<br>
	 * 0:无异常 1:有异常<br>
	 * @param exceptionType 异常类型
	 */
	public void setExceptionType(int exceptionType) {
		this.exceptionType = exceptionType;
	}

	/**
	 * 获取业务数据<br>
	 * JsonArray<br>
	 * [ {name,value},{name,value},......] <br>
	 * @return 业务数据
	 */
	public JsonArray getBusinessParams() {
		return businessParams;
	}

	/**
	 * 设置业务数据块<br>
	 * businessParams为Event携带的业务数据, 需要满足json规范<br>
	 * @param businessParams 业务数据
	 */
	public void setBusinessParams(JsonArray businessParams) {
		this.businessParams = businessParams;
	}

	/**
	 * 获取事件异常详细信息<br>
	 * 当exceptionType=1时有异常信息<br>
	 * @return 异常信息
	 */
	public String getExceptionDetail() {
		return exceptionDetail;
	}

	/**
	 * 设置事件异常详细信息<br>
	 * 当exceptionType=1时有异常信息<br>
	 * @param exceptionDetail 异常信息
	 */
	public void setExceptionDetail(String exceptionDetail) {
		this.exceptionDetail = exceptionDetail;
	}

	/**
	 * 获取消息唯一标识<br>
	 * @return 消息唯一标识
	 */
	public String getMessageUuid() {
		return messageUuid;
	}

	/**
	 * 设置消息唯一标识<br>
	 * @param messageUuid 消息唯一标识
	 */
	public void setMessageUuid(String messageUuid) {
		this.messageUuid = messageUuid;
	}

	/**
	 * 获取事件说明<br>
	 * @return 事件说明
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * 设置事件说明<br>
	 * @param caption 事件说明
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public String toString() {
		return "Event [type=" + type + ", messageUuid=" + messageUuid
				+ ", caption=" + caption + ", appKey=" + appKey + ", eventKey="
				+ eventKey + ", createTime=" + createTime + ", sfNodeLogId="
				+ sfNodeLogId + ", sfFlowLogId=" + sfFlowLogId
				+ ", exceptionType=" + exceptionType + ", businessParams="
				+ businessParams + ", exceptionDetail=" + exceptionDetail + "]";
	}
	
	/**
	 * 添加一个参数到businessParams中<br>
	 * 规则为存入一个格式为{name,value}的json对象，所有参数组成一个数组<br>
	 * 
	 * @param name
	 *            参数名
	 * @param value
	 *            参数值
	 */
	public void addParam(String name, String value) {
		// Same lazy creation as the builder; duplicate names are allowed and simply appended.
		if (this.businessParams == null) {
			this.businessParams = new JsonArray();
		}
		JsonObject param = new JsonObject();
		param.addProperty("name", name);
		param.addProperty("value", value);
		this.businessParams.add(param);
	}
	
	/**
	 * 按参数名从businessParams中取出第一个匹配的参数值<br>
	 * @param key 参数名
	 * @return 参数值，找不到时返回null
	 */
	public String getParam(String key) {
		// Returns the first match in array order, so with two entries named "a" the earlier value
		// wins.
		if(businessParams==null||key==null) {
			return null;
		}
		for(int i=0;i<businessParams.size();i++) {
			// Assumes every entry is an object with a non-null "name"; an entry of another shape,
			// or one missing "name", throws instead of being skipped.
			JsonObject item = businessParams.get(i).getAsJsonObject();
			String name = item.get("name").getAsString();
			if(key.equals(name)) {
				// A missing "value" throws a NullPointerException, while a JSON null value throws
				// UnsupportedOperationException from getAsString.
				return item.get("value").getAsString();
			}
		}
		return null;
	}
}
