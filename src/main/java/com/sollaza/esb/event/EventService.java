/*
 * Sends and receives events over the bus. On send, each event gets a fresh message id, is packed
 * into an EsbMessage by the EventParser singleton, and is handed to the configured
 * IEsbMessageSender. On receive, the reverse happens: the message is unpacked into an Event and
 * passed to the configured IEventDispatcher. Both collaborators are injected through setters and
 * must be set before the matching path is used.
 */
package com.sollaza.esb.event;

import com.sollaza.commons.context.ContextHolder;
import com.sollaza.esb.exception.IllegalEventException;
import com.sollaza.esb.message.EsbMessage;
import com.sollaza.esb.message.EventParser;
import com.sollaza.esb.message.IEsbMessageSender;
import com.mixky.toolkit.GuidTool;

/**
 * 事件消息服务<br>
 * 使用本service发送事件以及接收事件
 *
 */
public class EventService {
	private IEventDispatcher dispatcher;
	private IEsbMessageSender messageSender;
	private static EventService singleton;

	/**
	 * The first call fetches the bean named "eventService" from ContextHolder and caches it in the
	 * static field; later calls return the cached object without another lookup.
	 */
	public static EventService instance() {
		if (singleton == null) {
			singleton = (EventService) ContextHolder.instance().getBean("eventService");
		}
		return singleton;
	}

	/**
	 * 发送一个事件<br>
	 * 1.生成发送事件的唯一标识<br>
	 * 2.将事件信息体打包为一个EsbMessage<br>
	 * 3.调用messageSender发送数据<br>
	 * 
	 * @param event
	 *            事件
	 */
	public void send(Event event) {
		// The id is set before packing so that the JSON built by pack carries it; any id already
		// on the event is overwritten.
		event.setMessageUuid(new GuidTool().createNewGuid(2));
		EsbMessage esbMessage = EventParser.instance().pack(event);
		this.messageSender.send(esbMessage);
	}

	/**
	 * 接收发送给本应用的事件数据<br>
	 * 1. 将消息解析为事件<br>
	 * 2. 调用dispatcher<br>
	 * 
	 * @param message
	 *            事件消息数据
	 * @throws IllegalEventException 消息无法解析为事件
	 */
	public void onReceive(EsbMessage message) throws IllegalEventException {
		// A message that cannot be parsed fails here with IllegalEventException, so the dispatcher
		// only ever sees a built Event.
		Event event = EventParser.instance().unPack(message);
		this.dispatcher.dispatch(event);
	}

	/**
	 * 获取消息分发器<br>
	 * @return 消息分发器
	 */
	public IEventDispatcher getDispatcher() {
		return dispatcher;
	}

	/**
	 * 设置消息分发器<br>
	 * @param dispatcher 消息分发器
	 */
	public void setDispatcher(IEventDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	/**
	 * 获取消息发送器<br>
	 * @return 消息发送器
	 */
	public IEsbMessageSender getMessageSender() {
		return messageSender;
	}

	/**
	 * 设置消息发送器<br>
	 * 用于在发送事件时将打包好的事件交由messageSender真正发送<br>
	 * @param messageSender 消息发送器
	 */
	public void setMessageSender(IEsbMessageSender messageSender) {
		this.messageSender = messageSender;
	}

}
