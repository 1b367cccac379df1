/*
 * Runs an end-to-end demo on an in-VM ActiveMQ broker. It sends a service event, then waits on a
 * latch for PrintDispatcher to receive it. It then sends an app event and reads it back off the
 * ESB queue with a JmsTemplate. The broker URL and app queue are set as system properties before
 * the context is created.
 */
package com.sollaza.esb;

import com.sollaza.esb.event.Event;
import com.sollaza.esb.event.EventService;
import com.sollaza.esb.event.IEventDispatcher;
import com.sollaza.esb.message.EsbMessage;
import com.sollaza.esb.message.EventParser;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jms.core.JmsTemplate;

/**
 * 示例<br>
 * 在内嵌的ActiveMQ上发送一个服务事件并由本应用接收，再发送一个应用事件并从ESB队列读出<br>
 *
 */
public class EsbExample {
	/**
	 * Starts at one, so the first dispatched event releases the wait in main.
	 */
	private static final CountDownLatch received = new CountDownLatch(1);

	/**
	 * 打印收到的事件<br>
	 */
	public static class PrintDispatcher implements IEventDispatcher {
		@Override
		public void dispatch(Event event) {
			System.out.println("收到事件: " + event);
			System.out.println("  orderNo=" + event.getParam("orderNo") + ", amount=" + event.getParam("amount"));
			received.countDown();
		}
	}

	public static void main(String[] args) throws Exception {
		// An in-VM broker with persistence off, so no messages outlive the run.
		System.setProperty("esb.broker.url", "vm://localhost?broker.persistent=false");
		System.setProperty("esb.app.queue", "DemoServiceQueue");
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("esb-example.xml");
		try {
			Event service = new Event.EventBuilder("order.created", "订单已创建").setAppKey("demo")
					.setServiceFlowInstance(11, 10).addParam("orderNo", "A001").addParam("amount", "99.5")
					.buildService();
			EventService.instance().send(service);
			// await returns false after 10 seconds with no dispatch; the demo reports it and
			// carries on.
			if (!received.await(10, TimeUnit.SECONDS)) {
				System.out.println("服务事件未收到");
			}

			Event appEvent = new Event.EventBuilder("order.paid", "订单已支付").addParam("orderNo", "A001")
					.buildAppEvent();
			EventService.instance().send(appEvent);
			JmsTemplate jmsTemplate = context.getBean("jmsTemplate", JmsTemplate.class);
			// Caps the blocking receive below at 10000 ms.
			jmsTemplate.setReceiveTimeout(10000);
			EsbMessage message = (EsbMessage) jmsTemplate.receiveAndConvert("AscesbServiceQueue");
			System.out.println("AscesbServiceQueue: " + EventParser.instance().unPack(message));
		} finally {
			context.close();
		}
	}
}
