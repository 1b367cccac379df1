package com.sollaza.esb.message;

/**
 * ESB消息<br>
 * 在应用与ESB之间传输的消息体<br>
 *
 */
public class EsbMessage {
	/**
	 * 消息的目标应用<br>
	 * 由EventParser在打包事件时设置<br>
	 */
	private String target;
	/**
	 * 消息内容<br>
	 * 事件的JSON文本<br>
	 */
	private String msg;

	/**
	 * 获取消息的目标应用<br>
	 * @return 目标应用
	 */
	public String getTarget() {
		return target;
	}

	/**
	 * 设置消息的目标应用<br>
	 * @param target 目标应用
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * 获取消息内容<br>
	 * @return 消息内容
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * 设置消息内容<br>
	 * @param msg 消息内容
	 */
	public void setMsg(String msg) {
		// No check is made here; null or non-JSON text is rejected only later, by
		// EventParser.unPack.
		this.msg = msg;
	}

}
