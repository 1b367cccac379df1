package com.sollaza.esb.message;

/**
 * 消息发送器<br>
 * 使用方需要根据具体的业务特点选择相应的MessageSender<br>
 * 也可以自己根据实际业务情况和运行环境的特点来实现
 *
 */
public interface IEsbMessageSender {
	/**
	 * 发送器发送方法<br>
	 * @param message 消息
	 */
	public void send(EsbMessage message);
}
