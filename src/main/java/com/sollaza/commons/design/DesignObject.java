package com.sollaza.commons.design;

import com.sollaza.commons.design.exception.DesignObjectException;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计对象<br>
 * 设计对象之间组成父子关系，子类将子对象保存在各自的类型列表中<br>
 *
 */
public abstract class DesignObject {
	/**
	 * 父对象<br>
	 */
	private DesignObject parent;

	/**
	 * 加入子对象<br>
	 * @param child 子对象
	 */
	public synchronized void append(DesignObject child) {
		// Only links the parent; each subclass must also put the child into its own typed list.
		child.parent = this;
	}

	/**
	 * 移除子对象<br>
	 * @param child 子对象
	 */
	public synchronized void remove(DesignObject child) {
		// A child owned by another parent keeps that parent.
		if (child.parent == this) {
			child.parent = null;
		}
	}

	/**
	 * 删除本对象<br>
	 * 将本对象从父对象中移除<br>
	 * @throws DesignObjectException 删除失败
	 */
	public synchronized void delete() throws DesignObjectException {
		// An object with no parent is left as it is.
		if (this.parent != null) {
			this.parent.remove(this);
		}
	}

	/**
	 * 将子对象加入到类型列表<br>
	 * @param list 子对象列表
	 * @param child 子对象
	 */
	@SuppressWarnings("unchecked")
	protected <T extends DesignObject> void addObject2List(List<T> list, DesignObject child) {
		// The cast is unchecked, so a child of the wrong type is stored here and fails only when
		// read back as T.
		list.add((T) child);
	}

	/**
	 * 将子对象从类型列表中移除<br>
	 * @param list 子对象列表
	 * @param child 子对象
	 */
	protected void removeObjectFromList(List<? extends DesignObject> list, DesignObject child) {
		list.remove(child);
	}

	/**
	 * 删除列表中的全部对象<br>
	 * 每个对象删除时会将自己移出列表，因此遍历列表的副本<br>
	 * @param list 子对象列表
	 * @throws DesignObjectException 删除失败
	 */
	protected void deleteListItems(List<? extends DesignObject> list) throws DesignObjectException {
		for (DesignObject item : new ArrayList<DesignObject>(list)) {
			item.delete();
		}
	}

}
