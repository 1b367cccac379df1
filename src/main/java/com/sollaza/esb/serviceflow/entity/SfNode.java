/*
 * Design-time node of a service flow. It stores a type string, application, message and service
 * keys, JSON parameters, a script, an events string, a reference to the node whose message it
 * uses, and its outgoing SfRoute children. As in ServiceFlow, append, remove and delete keep
 * f_routes in step with the inherited child handling under the object's lock. Unlike ServiceFlow,
 * its entity annotation sets no serialize flag.
 */
package com.sollaza.esb.serviceflow.entity;

import com.sollaza.commons.design.DesignObject;
import com.sollaza.commons.design.annotation.DesignObjectEntity;
import com.sollaza.commons.design.exception.DesignObjectException;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

@DesignObjectEntity(typeName = "sfnode", groupName = "serviceflow")
public class SfNode extends DesignObject {

	private String f_type;

	private String f_app_key;

	private String f_message_key;

	/**
	 * Refers to another node object rather than a key string, and is null until set.
	 */
	private SfNode f_i_message_src_node;

	private String f_service_key;

	private JsonObject f_params;

	private String f_script;

	/**
	 * Kinds of node; f_type is a plain String, and nothing here checks it against these names.
	 */
	public static enum EsbNodeTypes {
		StartNode, EndNode, MessageNode, ServiceNode, ScriptNode
	}

	private List<SfRoute> f_routes = new ArrayList<SfRoute>();

	private String f_events;

	@Override
	public synchronized void append(DesignObject child) {
		// Only SfRoute children enter f_routes, but every child still reaches the superclass.
		if (child instanceof SfRoute) {
			this.addObject2List(this.f_routes, child);
		}
		super.append(child);
	}

	@Override
	public synchronized void remove(DesignObject child) {
		if (child instanceof SfRoute) {
			this.removeObjectFromList(this.f_routes, child);
		}
		super.remove(child);
	}

	@Override
	public synchronized void delete() throws DesignObjectException {
		// The routes are deleted before the node itself.
		this.deleteListItems(this.f_routes);
		super.delete();
	}

	public String getF_type() {
		return f_type;
	}

	public void setF_type(String f_type) {
		this.f_type = f_type;
	}

	public String getF_app_key() {
		return f_app_key;
	}

	public void setF_app_key(String f_app_key) {
		this.f_app_key = f_app_key;
	}

	public String getF_message_key() {
		return f_message_key;
	}

	public void setF_message_key(String f_message_key) {
		this.f_message_key = f_message_key;
	}

	public String getF_service_key() {
		return f_service_key;
	}

	public void setF_service_key(String f_service_key) {
		this.f_service_key = f_service_key;
	}

	public JsonObject getF_params() {
		return f_params;
	}

	public void setF_params(JsonObject f_params) {
		this.f_params = f_params;
	}

	public String getF_script() {
		return f_script;
	}

	public void setF_script(String f_script) {
		this.f_script = f_script;
	}

	public List<SfRoute> getF_routes() {
		return f_routes;
	}

	/**
	 * Replaces the list object that append, remove and delete work on.
	 */
	public void setF_routes(List<SfRoute> f_routes) {
		this.f_routes = f_routes;
	}

	public String getF_events() {
		return f_events;
	}

	public void setF_events(String f_events) {
		this.f_events = f_events;
	}

	public SfNode getF_i_message_src_node() {
		return f_i_message_src_node;
	}

	public void setF_i_message_src_node(SfNode f_i_message_src_node) {
		this.f_i_message_src_node = f_i_message_src_node;
	}

}
