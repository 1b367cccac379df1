/*
 * Sends an EsbMessage to a queue chosen from its target: send resolves a queue name, builds an
 * ActiveMQ queue for it and hands the queue and message to the injected JmsTemplate to convert and
 * send. The template must be set before send is called, while appQueueMap may stay null.
 */
package com.sollaza.esb.message.activemq;

import com.sollaza.esb.message.EsbMessage;
import com.sollaza.esb.message.IEsbMessageSender;
import com.mixky.toolkit.StringTool;

import java.util.Map;

import javax.jms.Destination;

import org.apache.activemq.command.ActiveMQQueue;
import org.springframework.jms.core.JmsTemplate;

public class ActiveMqMessageSender implements IEsbMessageSender {

	private JmsTemplate jmsTemplate;
	private Map<String, String> appQueueMap;

	@Override
	public void send(EsbMessage esbMessage) {
		Destination dest = new ActiveMQQueue(getQueueName(esbMessage.getTarget()));
		this.jmsTemplate.convertAndSend(dest, esbMessage);
	}

	public JmsTemplate getJmsTemplate() {
		return jmsTemplate;
	}

	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}

	public Map<String, String> getAppQueueMap() {
		return appQueueMap;
	}

	public void setAppQueueMap(Map<String, String> appQueueMap) {
		this.appQueueMap = appQueueMap;
	}

	private String getQueueName(String appId) {
		// An explicit mapping wins, and a key mapped to null returns null.
		if (this.appQueueMap != null && this.appQueueMap.containsKey(appId)) {
			return this.appQueueMap.get(appId);
		} else {
			// With no map or no entry, the name is the helper's result for the app id plus the
			// ServiceQueue suffix.
			return StringTool.setFirstCharUcase(appId) + "ServiceQueue";
		}
	}

}
