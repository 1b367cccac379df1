package com.sollaza.esb.event;

/**
 * 事件对象分发接口<br>
 * 该接口由系统使用者实现<br>
 * 对应消息在到达本应用后，对其进行路由的处理。
 * 
 *
 */
public interface IEventDispatcher {
	/**
	 * 事件对象分发实现方法<br>
	 * 该方法由系统使用者实现<br>
	 * 
	 * @param event
	 *            接收的事件消息
	 */
	public void dispatch(Event event);
}
