/*
 * Checked exception raised when an event lacks required data or a message cannot be turned into an
 * Event; every constructor passes its arguments straight to Exception.
 */
package com.sollaza.esb.exception;

/**
 * 非法消息事件
 */
public class IllegalEventException extends Exception {
	private static final long serialVersionUID = 8066342569140159062L;

	public IllegalEventException() {
		super();
	}

	public IllegalEventException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public IllegalEventException(String message, Throwable cause) {
		super(message, cause);
	}

	public IllegalEventException(String message) {
		super(message);
	}

	public IllegalEventException(Throwable cause) {
		super(cause);
	}

}
