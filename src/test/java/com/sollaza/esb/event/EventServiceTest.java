/*
 * Loads the published applicationContext-esb.xml on an in-VM, non-persistent ActiveMQ broker and
 * checks sending and receiving end to end. A singleton named eventDispatcher is registered first;
 * its dispatch adds each event to a blocking queue that tests poll. The context is built once for
 * the class and closed after all tests.
 */
package com.sollaza.esb.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import com.sollaza.esb.message.EsbMessage;
import com.sollaza.esb.message.EventParser;
import com.sollaza.esb.message.activemq.ActiveMqMessageSender;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.jms.core.JmsTemplate;

/**
 * 通过发布的Spring配置在内嵌ActiveMQ上收发事件
 */
public class EventServiceTest {
	/**
	 * Filled by the registered dispatcher; tests poll it with a timeout instead of sleeping.
	 */
	private static final BlockingQueue<Event> dispatched = new LinkedBlockingQueue<Event>();
	private static GenericXmlApplicationContext context;
	private static JmsTemplate jmsTemplate;

	@BeforeClass
	public static void startContext() {
		System.setProperty("esb.broker.url", "vm://localhost?broker.persistent=false");
		System.setProperty("esb.app.queue", "DemoServiceQueue");
		context = new GenericXmlApplicationContext();
		// Registered before load and refresh, so the singleton is already in the factory when the
		// context starts.
		context.getBeanFactory().registerSingleton("eventDispatcher", (IEventDispatcher) dispatched::add);
		context.load("classpath:applicationContext-esb.xml");
		context.refresh();
		jmsTemplate = context.getBean("jmsTemplate", JmsTemplate.class);
		// JmsTemplate waits indefinitely by default, so an empty queue would hang
		// receiveAndConvert without this.
		jmsTemplate.setReceiveTimeout(10000);
	}

	@AfterClass
	public static void closeContext() {
		context.close();
	}

	@Test
	public void sentServiceEventIsDispatchedToOwnApplication() throws Exception {
		Event event = new Event.EventBuilder("order.created", "下单").setAppKey("Demo").setServiceFlowInstance(7, 8)
				.addParam("orderNo", "A1").addParam("amount", "9").buildService();
		// A preset uuid lets the test check that sending replaces it with a fresh one.
		event.setMessageUuid("old");
		// Puts plain text on the app queue ahead of the event, so the receiving side must get past
		// it.
		jmsTemplate.send("DemoServiceQueue", session -> session.createTextMessage("not an event"));
		EventService.instance().send(event);

		Event got = dispatched.poll(10, TimeUnit.SECONDS);
		assertNotNull(got);
		assertEquals("order.created", got.getEventKey());
		assertEquals(Event.TYPE_SERVICE, got.getType());
		assertEquals(7, got.getSfNodeLogId());
		assertEquals("A1", got.getParam("orderNo"));
		assertEquals("9", got.getParam("amount"));
		assertNotNull(got.getMessageUuid());
		assertNotEquals("old", got.getMessageUuid());
		// the text that is not an event went first on the same queue and was not dispatched
		assertEquals(0, dispatched.size());
	}

	@Test
	public void senderChoosesQueueByMapOrConvention() throws Exception {
		EventService.instance().send(new Event.EventBuilder("order.paid", "支付").buildAppEvent());
		// The app event is expected on AscesbServiceQueue, not on the app's own queue.
		EsbMessage toEsb = (EsbMessage) jmsTemplate.receiveAndConvert("AscesbServiceQueue");
		assertEquals("order.paid", EventParser.instance().unPack(toEsb).getEventKey());

		ActiveMqMessageSender sender = new ActiveMqMessageSender();
		sender.setJmsTemplate(jmsTemplate);
		// Target order is mapped to OrderInbox, so the message should land there rather than on a
		// queue named by convention.
		sender.setAppQueueMap(Collections.singletonMap("order", "OrderInbox"));
		EsbMessage message = new EsbMessage();
		message.setTarget("order");
		message.setMsg("{}");
		sender.send(message);
		assertEquals("{}", ((EsbMessage) jmsTemplate.receiveAndConvert("OrderInbox")).getMsg());
	}
}
