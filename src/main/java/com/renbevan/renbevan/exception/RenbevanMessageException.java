package com.renbevan.renbevan.exception;

import app.exception.AppException;

/**
 * A separate type from RenbevanException, so callers can catch each apart.
 */
public class RenbevanMessageException extends AppException {

	public RenbevanMessageException(String msg) {
		super(msg);
	}
}
