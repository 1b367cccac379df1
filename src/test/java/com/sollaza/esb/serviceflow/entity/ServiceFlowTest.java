/*
 * Builds a flow of two nodes joined by one route. It checks that remove detaches one node and that
 * deleting the flow empties its node list and the remaining node's route list.
 */
package com.sollaza.esb.serviceflow.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServiceFlowTest {

	@Test
	public void appendRemoveAndDeleteFlow() throws Exception {
		ServiceFlow flow = new ServiceFlow();
		SfNode start = new SfNode();
		SfNode end = new SfNode();
		SfRoute route = new SfRoute();
		route.setF_i_dest_node(end);
		flow.append(start);
		flow.append(end);
		start.append(route);
		assertEquals(2, flow.getF_nodes().size());
		assertEquals(1, start.getF_routes().size());

		flow.remove(end);
		assertEquals(1, flow.getF_nodes().size());
		assertTrue(flow.getF_nodes().contains(start));

		flow.delete();
		assertTrue(flow.getF_nodes().isEmpty());
		assertTrue(start.getF_routes().isEmpty());
	}
}
