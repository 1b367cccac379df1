/*
 * Unit tests for Event and its builder: building app and service events, rejecting builders that
 * lack required fields, and getParam lookup. expectIllegal passes only if the chosen build method
 * throws IllegalEventException.
 */
package com.sollaza.esb.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollaza.esb.exception.IllegalEventException;

import org.junit.Test;

public class EventTest {

	@Test
	public void buildsAppEventWithParamsAndException() throws Exception {
		JsonArray params = new JsonArray();
		JsonObject param = new JsonObject();
		param.addProperty("name", "b");
		param.addProperty("value", "2");
		params.add(param);
		// One param comes from addParam and one from a JSON array of name/value objects, hence a
		// size of 2 below.
		Event event = new Event.EventBuilder("order.paid", "支付").addParam("a", "1").addParams(params)
				.setException(Event.HAS_EXCEPTION, "timeout").buildAppEvent();
		assertEquals(Event.TYPE_APP_EVENT, event.getType());
		assertEquals("order.paid", event.getEventKey());
		assertEquals("1", event.getParam("a"));
		assertEquals("2", event.getParam("b"));
		assertEquals(Event.HAS_EXCEPTION, event.getExceptionType());
		assertEquals("timeout", event.getExceptionDetail());
		assertEquals(2, event.getBusinessParams().size());
	}

	@Test
	public void buildsServiceEvent() throws Exception {
		Event event = new Event.EventBuilder("order.created", "下单").setAppKey("Demo").setServiceFlowInstance(3, 4)
				.buildService();
		assertEquals(Event.TYPE_SERVICE, event.getType());
		assertEquals("Demo", event.getAppKey());
		assertEquals(3, event.getSfNodeLogId());
		assertEquals(4, event.getSfFlowLogId());
		// With no setException call, the exception type is expected to default to NO_EXCEPTION.
		assertEquals(Event.NO_EXCEPTION, event.getExceptionType());
	}

	@Test
	public void missingRequiredFieldsAreRejected() {
		// As the cases show, a null event key fails both builds. A service event also needs an app
		// key, and a zero node or flow id fails.
		expectIllegal(new Event.EventBuilder(null, "x"), false);
		expectIllegal(new Event.EventBuilder(null, "x").setAppKey("demo").setServiceFlowInstance(1, 1), true);
		expectIllegal(new Event.EventBuilder("k", "x").setServiceFlowInstance(1, 1), true);
		expectIllegal(new Event.EventBuilder("k", "x").setAppKey("demo").setServiceFlowInstance(0, 1), true);
		expectIllegal(new Event.EventBuilder("k", "x").setAppKey("demo").setServiceFlowInstance(1, 0), true);
	}

	private void expectIllegal(Event.EventBuilder builder, boolean service) {
		try {
			if (service) {
				builder.buildService();
			} else {
				builder.buildAppEvent();
			}
			// Reached only when no exception was thrown; the AssertionError from fail is not
			// caught by the catch below.
			fail("IllegalEventException expected");
		} catch (IllegalEventException e) {
		}
	}

	@Test
	public void getParamGivesFirstMatchOrNull() {
		Event event = new Event();
		assertNull(event.getParam("a"));
		// Duplicate names are kept and lookup returns the first match. A null name gives null
		// rather than an exception.
		event.addParam("a", "1");
		event.addParam("a", "2");
		assertEquals("1", event.getParam("a"));
		assertNull(event.getParam("b"));
		assertNull(event.getParam(null));
	}
}
