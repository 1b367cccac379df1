/*
 * Converts between JMS messages and EsbMessage for Spring's JMS support: fromMessage wraps a text
 * message's body in a new EsbMessage, and toMessage turns an EsbMessage's text into a text message
 * created from the given session.
 */
package com.sollaza.esb.message.activemq;

import com.sollaza.esb.message.EsbMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.springframework.jms.support.converter.MessageConversionException;
import org.springframework.jms.support.converter.MessageConverter;

public class ActiveMqMessageConverter implements MessageConverter {

	@Override
	public Object fromMessage(Message message) throws JMSException, MessageConversionException {
		// Any other message type, including null, yields null rather than an exception.
		if (message instanceof TextMessage) {
			EsbMessage esbMsg = new EsbMessage();
			esbMsg.setMsg(((TextMessage) message).getText());
			return esbMsg;
		} else {
			return null;
		}
	}

	@Override
	public Message toMessage(Object object, Session session) throws JMSException, MessageConversionException {
		if (object instanceof EsbMessage) {
			return session.createTextMessage(((EsbMessage) object).getMsg());
		} else {
			return null;
		}
	}

}
