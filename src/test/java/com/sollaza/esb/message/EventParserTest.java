/*
 * Checks pack and unPack in EventParser. It covers the target chosen by event type, a round trip
 * that keeps every field, and rejection of msg text that is not a JSON object.
 */
package com.sollaza.esb.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sollaza.esb.event.Event;
import com.sollaza.esb.exception.IllegalEventException;

import org.junit.Test;

public class EventParserTest {
	private final EventParser parser = EventParser.instance();

	@Test
	public void packAddressesByType() throws Exception {
		Event service = new Event.EventBuilder("k", "c").setAppKey("OrderApp").setServiceFlowInstance(1, 2)
				.buildService();
		// Service events go to the app key in lower case, so OrderApp gives orderapp. App events
		// go to ascesb whatever the app key.
		assertEquals("orderapp", parser.pack(service).getTarget());
		Event app = new Event.EventBuilder("k", "c").setAppKey("OrderApp").buildAppEvent();
		assertEquals("ascesb", parser.pack(app).getTarget());
	}

	@Test
	public void unPackGivesEveryFieldBack() throws Exception {
		Event event = new Event.EventBuilder("order.created", "下单").setAppKey("demo").setServiceFlowInstance(5, 6)
				.setException(Event.HAS_EXCEPTION, "失败").addParam("orderNo", "A1").buildService();
		event.setMessageUuid("uuid-1");
		Event back = parser.unPack(parser.pack(event));
		assertEquals(Event.TYPE_SERVICE, back.getType());
		assertEquals("uuid-1", back.getMessageUuid());
		assertEquals("下单", back.getCaption());
		assertEquals("demo", back.getAppKey());
		assertEquals("order.created", back.getEventKey());
		// The create time must survive the JSON round trip unchanged.
		assertEquals(event.getCreateTime(), back.getCreateTime());
		assertEquals(5, back.getSfNodeLogId());
		assertEquals(6, back.getSfFlowLogId());
		assertEquals(Event.HAS_EXCEPTION, back.getExceptionType());
		assertEquals("失败", back.getExceptionDetail());
		assertEquals(event.getBusinessParams(), back.getBusinessParams());

		// With no params and a null caption, both are expected back as null rather than empty.
		Event bare = parser.unPack(parser.pack(new Event.EventBuilder("k", null).buildAppEvent()));
		assertNull(bare.getBusinessParams());
		assertNull(bare.getCaption());
	}

	@Test
	public void msgThatIsNotAJsonObjectIsRejected() {
		// A JSON array, malformed text and a null msg must each throw IllegalEventException.
		for (String text : new String[] { "[1,2]", "not json {", null }) {
			EsbMessage message = new EsbMessage();
			message.setMsg(text);
			try {
				parser.unPack(message);
				fail("IllegalEventException expected for " + text);
			} catch (IllegalEventException e) {
			}
		}
	}
}
