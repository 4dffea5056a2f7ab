/*
 * Turns one form-encoded reply body into a value object that callers can copy or reset. parse
 * URL-decodes each name=value pair into the matching field. A null body, a failed decode or
 * number, or a body with no recognised status ends in a SessionException carrying
 * Status.ErrorData.
 */
package com.queue.client;

import java.net.URLDecoder;

/**
 * One reply of the queue server. The body is form-encoded:
 * status=201&key=K&pages=3&count=2&rate=1.5&interval=2&host=&port=0
 * (pages: waiting ahead, count: waiting behind, rate: admissions per second, interval: seconds
 * to the next check; host/port, when given, name the server for the key's later requests).
 */
public class ServerReply {
  private Status status = Status.None;
  private String key = "";
  private String host = "";
  private int port = 0;
  private int interval = 0;
  private int pages = 0;
  private int count = 0;
  private float rate = 0;

  public static ServerReply parse(String body) throws SessionException {
    if (body == null) throw new SessionException(Status.ErrorData);
    ServerReply reply = new ServerReply();
    // Null marks that no status has been seen, so a body without a status pair, or with a number
    // that no Status has, is rejected after the loop.
    reply.status = null;
    try {
      // Pairs without '=' and unknown names are skipped, and an empty number keeps its field at 0;
      // e.g. "status=201&key=K&pages=3&host=" gives Continue, key K, 3 pages and an empty host.
      for (String pair : body.trim().split("&")) {
        int eq = pair.indexOf('=');
        if (eq < 0) continue;
        String name = pair.substring(0, eq);
        String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        if (name.equals("status")) reply.status = Status.fromCode(Integer.parseInt(value));
        else if (name.equals("key")) reply.key = value;
        else if (name.equals("host")) reply.host = value;
        else if (name.equals("port") && value.length() > 0) reply.port = Integer.parseInt(value);
        else if (name.equals("interval") && value.length() > 0) reply.interval = Integer.parseInt(value);
        else if (name.equals("pages") && value.length() > 0) reply.pages = Integer.parseInt(value);
        else if (name.equals("count") && value.length() > 0) reply.count = Integer.parseInt(value);
        else if (name.equals("rate") && value.length() > 0) reply.rate = Float.parseFloat(value);
      }
    } catch (Exception e) {
      throw new SessionException(Status.ErrorData, e.getMessage());
    }
    if (reply.status == null) throw new SessionException(Status.ErrorData, body);
    return reply;
  }

  /**
   * Every field is a primitive, String or enum constant, so a later clear on this reply leaves the
   * copy unchanged.
   */
  public ServerReply copy() {
    ServerReply obj = new ServerReply();
    obj.status = status;
    obj.key = key;
    obj.host = host;
    obj.port = port;
    obj.interval = interval;
    obj.pages = pages;
    obj.count = count;
    obj.rate = rate;
    return obj;
  }

  public void clear() {
    status = Status.None;
    key = "";
    host = "";
    port = 0;
    interval = 0;
    pages = 0;
    count = 0;
    rate = 0;
  }

  public Status getStatus() {
    return status;
  }

  public String getKey() {
    return key;
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  // the server's interval, else defaultValue; never below min
  public int getInterval(int defaultValue, int min) {
    // Zero or less counts as not sent: interval 0, default 2, min 1 gives 2; interval 1, default
    // 2, min 3 gives 3.
    int value = (interval > 0) ? interval : defaultValue;
    return Math.max(value, min);
  }

  public int getPages() {
    return pages;
  }

  public int getCount() {
    return count;
  }

  public float getRate() {
    return rate;
  }
}
