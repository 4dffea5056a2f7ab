/*
 * Exception carrying a queue Status; without a message its text is that status's string form.
 */
package com.queue.client;

public class SessionException extends Exception {

    private Status code = Status.None;

    public SessionException(Status code) {
        super( code.toString() );
        this.code = code;
    }

    public SessionException(Status code, String message) {
        super( message );
        this.code = code;
    }
}
