package com.queue.client;

/**
 * Outcome of one exchange with the queue server. The server's own codes (below 1000) match the
 * ResultCode numbers; the others arise in the client.
 */
public enum Status {
  None(0),

  // server: admitted
  Success(200),

  // server: waiting, check again after the interval
  Continue(201),

  // server: waiting, as Continue
  ContinueDebug(202),

  // server: unknown or expired key, missing parameter
  ErrorService(500),

  // client
  Stopping(1001),
  ErrorParam(1002),
  ErrorNoinit(1003),
  ErrorSock(1004),
  ErrorSockData(1005),
  ErrorData(1006),
  ErrorExecution(1007),
  ErrorNotSupport(1008);

  private final int code;

  Status(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  // null for a number that names no status
  public static Status fromCode(int code) {
    for (Status status : values()) {
      if (status.code == code) return status;
    }
    return null;
  }
}
