/*
 * Defines an AppException subtype that only passes its message up.
 */
package com.renbevan.renbevan.exception;

import app.exception.AppException;

public class RenbevanException extends AppException {

	public RenbevanException(String msg) {
		super(msg);
	}
}
