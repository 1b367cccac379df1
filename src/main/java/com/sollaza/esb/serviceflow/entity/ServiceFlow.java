/*
 * Design-time model of a service flow, marked for serialization, holding a version string, an
 * events string and a list of SfNode children. The overridden append, remove and delete keep that
 * list in step with the inherited child handling. Each of them runs under the object's lock.
 */
package com.sollaza.esb.serviceflow.entity;

import com.sollaza.commons.design.DesignObject;
import com.sollaza.commons.design.annotation.DesignObjectEntity;
import com.sollaza.commons.design.exception.DesignObjectException;

import java.util.ArrayList;
import java.util.List;

@DesignObjectEntity(typeName = "serviceflow", serialize = true, groupName = "serviceflow")
public class ServiceFlow extends DesignObject {

	private String f_version;

	private List<SfNode> f_nodes = new ArrayList<SfNode>();

	private String f_events;

	@Override
	public synchronized void append(DesignObject child) {
		// Only SfNode children enter f_nodes, but every child still goes on to the superclass.
		if (child instanceof SfNode) {
			this.addObject2List(this.f_nodes, child);
		}
		super.append(child);
	}

	@Override
	public synchronized void remove(DesignObject child) {
		if (child instanceof SfNode) {
			this.removeObjectFromList(this.f_nodes, child);
		}
		super.remove(child);
	}

	@Override
	public synchronized void delete() throws DesignObjectException {
		// The nodes are deleted before the flow itself.
		this.deleteListItems(this.f_nodes);
		super.delete();
	}

	public String getF_version() {
		return f_version;
	}

	public void setF_version(String f_version) {
		this.f_version = f_version;
	}

	public List<SfNode> getF_nodes() {
		return f_nodes;
	}

	public void setF_nodes(List<SfNode> f_nodes) {
		this.f_nodes = f_nodes;
	}

	public String getF_events() {
		return f_events;
	}

	public void setF_events(String f_events) {
		this.f_events = f_events;
	}

}
