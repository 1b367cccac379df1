/*
 * Converts between Event objects and EsbMessage payloads. pack chooses the routing target from the
 * event type and writes every Event field into a JSON object serialized by the shared Gson. unPack
 * parses that string back and copies each field it finds. Both EventService directions use the one
 * lazily created instance.
 */
package com.sollaza.esb.message;

import com.sollaza.esb.event.Event;
import com.sollaza.esb.exception.IllegalEventException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;

/**
 * 事件解析器<br>
 * 用于事件对象和JSon之间的转换<br>
 * 
 *
 */
public class EventParser {
	/**
	 * Only pack uses this, to turn the built JsonObject into the message string; setGson replaces
	 * it for later calls.
	 */
	private Gson gson = new Gson();
	private static EventParser singleton = null;

	public static EventParser instance() {
		if (singleton == null) {
			singleton = new EventParser();
		}
		return singleton;
	}

	private EventParser() {
	}

	public EsbMessage pack(Event event) {
		EsbMessage esbMessage = new EsbMessage();
		// Service events go to the lower-cased appKey, so appKey must be non-null here
		// (buildService enforces this); every other type goes to the fixed target "ascesb".
		if (event.getType() == Event.TYPE_SERVICE) {
			esbMessage.setTarget(event.getAppKey().toLowerCase());
		} else {
			esbMessage.setTarget("ascesb");
		}
		JsonObject msg = new JsonObject();
		msg.addProperty("type", event.getType());
		msg.addProperty("messageUuid", event.getMessageUuid());
		msg.addProperty("caption", event.getCaption());
		msg.addProperty("appKey", event.getAppKey());
		msg.addProperty("eventKey", event.getEventKey());
		// Written as epoch milliseconds and read back in unPack with getAsLong. The event must
		// have a createTime, which both builder methods set.
		msg.addProperty("createTime", event.getCreateTime().getTime());
		msg.addProperty("sfNodeLogId", event.getSfNodeLogId());
		msg.addProperty("sfFlowLogId", event.getSfFlowLogId());
		msg.addProperty("exceptionType", event.getExceptionType());
		// The array is stored as is, so its {name, value} objects travel unchanged and unPack
		// restores them as one JsonArray.
		msg.add("businessParams", event.getBusinessParams());
		msg.addProperty("exceptionDetail", event.getExceptionDetail());
		esbMessage.setMsg(gson.toJson(msg));
		return esbMessage;
	}

	public Event unPack(EsbMessage msg) throws IllegalEventException {
		Event event = new Event();
		JsonObject message = null;
		try {
			// Any parse failure, including valid JSON that is not an object, is rethrown as
			// IllegalEventException with the original cause attached.
			message = new JsonParser().parse(msg.getMsg()).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalEventException("收到的message无法转换为Event对象", e);
		}
		// Each field is copied only when its key exists and is not JSON null, so a missing field
		// keeps the default of a new Event. For example, a message without sfFlowLogId yields 0,
		// and one without caption yields null.
		if (message.has("type") && !message.get("type").isJsonNull()) {
			event.setType(message.get("type").getAsInt());
		}
		if (message.has("messageUuid") && !message.get("messageUuid").isJsonNull()) {
			event.setMessageUuid(message.get("messageUuid").getAsString());
		}
		if (message.has("caption") && !message.get("caption").isJsonNull()) {
			event.setCaption(message.get("caption").getAsString());
		}
		if (message.has("appKey") && !message.get("appKey").isJsonNull()) {
			event.setAppKey(message.get("appKey").getAsString());
		}
		if (message.has("eventKey") && !message.get("eventKey").isJsonNull()) {
			event.setEventKey(message.get("eventKey").getAsString());
		}
		if (message.has("createTime") && !message.get("createTime").isJsonNull()) {
			event.setCreateTime(new Date(message.get("createTime").getAsLong()));
		}
		if (message.has("sfNodeLogId") && !message.get("sfNodeLogId").isJsonNull()) {
			event.setSfNodeLogId(message.get("sfNodeLogId").getAsLong());
		}
		if (message.has("sfFlowLogId") && !message.get("sfFlowLogId").isJsonNull()) {
			event.setSfFlowLogId(message.get("sfFlowLogId").getAsLong());
		}
		if (message.has("exceptionType") && !message.get("exceptionType").isJsonNull()) {
			event.setExceptionType(message.get("exceptionType").getAsInt());
		}
		if (message.has("businessParams") && !message.get("businessParams").isJsonNull()) {
			// A present value of the wrong JSON kind makes the getAs call throw a Gson runtime
			// exception here, not IllegalEventException.
			event.setBusinessParams(message.get("businessParams").getAsJsonArray());
		}
		if (message.has("exceptionDetail") && !message.get("exceptionDetail").isJsonNull()) {
			event.setExceptionDetail(message.get("exceptionDetail").getAsString());
		}
		return event;
	}

	public Gson getGson() {
		return gson;
	}

	public void setGson(Gson gson) {
		this.gson = gson;
	}

}
