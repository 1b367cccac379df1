/*
 * Design-time route to a destination SfNode, with a type string and an events string; unlike the
 * node classes, it keeps no child list of its own.
 */
package com.sollaza.esb.serviceflow.entity;

import com.sollaza.commons.design.DesignObject;
import com.sollaza.commons.design.annotation.DesignObjectEntity;

@DesignObjectEntity(typeName = "sfroute", groupName = "serviceflow")
public class SfRoute extends DesignObject {

	private SfNode f_i_dest_node;

	private String f_type;

	private String f_events;

	/**
	 * Route kinds; f_type is a String that is not checked against them.
	 */
	public static enum EsbRouteTypes {
		CommonRoute, ErrorRoute
	}

	public SfNode getF_i_dest_node() {
		return f_i_dest_node;
	}

	public void setF_i_dest_node(SfNode f_i_dest_node) {
		this.f_i_dest_node = f_i_dest_node;
	}

	public String getF_type() {
		return f_type;
	}

	public void setF_type(String f_type) {
		this.f_type = f_type;
	}

	public String getF_events() {
		return f_events;
	}

	public void setF_events(String f_events) {
		this.f_events = f_events;
	}

}
