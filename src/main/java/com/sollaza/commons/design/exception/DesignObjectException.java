/*
 * A checked exception with no added state, declared by DesignObject deletion methods.
 */
package com.sollaza.commons.design.exception;

/**
 * 设计对象异常<br>
 */
public class DesignObjectException extends Exception {
	private static final long serialVersionUID = -3410536264512043577L;

}
