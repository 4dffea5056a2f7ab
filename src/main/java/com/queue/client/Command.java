package com.queue.client;

/**
 * Operation codes sent as the "opcode" parameter; the queue server answers each with a reply
 * (see ServerReply).
 */
public enum Command {
  // take a key and a place in the queue (sid, aid)
  GET_TID_CHK_ENTER(1),

  // ask whether the key's turn has come (key)
  CHK_ENTER(2),

  // keep the key's place or admission alive (key)
  ALIVE_NOTICE(3),

  // leave the queue or give the admission back (key)
  SET_COMPLETE(4);

  private final int code;

  Command(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
