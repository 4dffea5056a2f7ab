/*
 * Holds the queue server's address, request timeout, service and action ids, polling interval,
 * retry count, limits and on/off flags. The first getInstance call builds the shared object and
 * reads the properties file into it once. After that only scheme, host, port, service id, action
 * id and timeout have setters; the other fields keep their defaults or file values. copy gives a
 * detached object, so setters called on the shared one afterwards do not reach existing copies.
 */
package com.queue.client;

/**
 * Queue client settings. getInstance() and getDefault() return one shared object, which the
 * application fills in; each SessionManager works on its own copy. Values the application does
 * not set come from queue-client.properties (see PropertyLoader).
 */
public class Settings2 {
  private static Settings2 instance = null;

  private String scheme = "http";
  private String host = "";
  private int port = 80;
  private String path = "/queue";
  private String serviceId = "";
  private String actionId = "";
  // seconds
  private int timeout = 10;
  private int retryCount = 0;
  private int interval = 1;
  private int timeLimit = 0;
  private int pagesLimit = 0;
  private int ratioLimit = 0;
  private int countLimit = 0;
  private boolean disabled = false;
  private boolean bypassOnError = false;
  private boolean fixedHost = false;

  public static synchronized Settings2 getInstance() {
    // The check and the loading run under the class lock, so concurrent first callers get one
    // instance and the file is read once.
    if (instance == null) {
      instance = new Settings2();
      instance.loadProperties();
    }
    return instance;
  }

  public static Settings2 getDefault() {
    return getInstance();
  }

  private void loadProperties() {
    // Each key falls back to the field's current value, so the defaults above hold when the file
    // or the key is missing; an unparseable number also keeps the default.
    path = PropertyLoader.get("path", path);
    retryCount = PropertyLoader.getInt("retry", retryCount);
    interval = PropertyLoader.getInt("interval", interval);
    timeLimit = PropertyLoader.getInt("limit.time", timeLimit);
    pagesLimit = PropertyLoader.getInt("limit.pages", pagesLimit);
    ratioLimit = PropertyLoader.getInt("limit.ratio", ratioLimit);
    countLimit = PropertyLoader.getInt("limit.count", countLimit);
    // parseBoolean gives true only for "true" in any letter case, so "yes" or "1" reads as false.
    disabled = Boolean.parseBoolean(PropertyLoader.get("disabled", "" + disabled));
    bypassOnError = Boolean.parseBoolean(PropertyLoader.get("bypassOnError", "" + bypassOnError));
    fixedHost = Boolean.parseBoolean(PropertyLoader.get("fixedHost", "" + fixedHost));
  }

  public Settings2 copy() {
    Settings2 obj = new Settings2();
    obj.scheme = scheme;
    obj.host = host;
    obj.port = port;
    obj.path = path;
    obj.serviceId = serviceId;
    obj.actionId = actionId;
    obj.timeout = timeout;
    obj.retryCount = retryCount;
    obj.interval = interval;
    obj.timeLimit = timeLimit;
    obj.pagesLimit = pagesLimit;
    obj.ratioLimit = ratioLimit;
    obj.countLimit = countLimit;
    obj.disabled = disabled;
    obj.bypassOnError = bypassOnError;
    obj.fixedHost = fixedHost;
    return obj;
  }

  // the queue server's address, e.g. http://127.0.0.1:8080/queue
  public String getUrl() {
    // Parts are joined as they stand, so path must begin with "/", and the port always appears,
    // even 80.
    return scheme + "://" + host + ":" + port + path;
  }

  public String getScheme() {
    return scheme;
  }

  public void setScheme(String value) {
    scheme = value;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String value) {
    host = value;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int value) {
    port = value;
  }

  public String getPath() {
    return path;
  }

  public String getServiceId() {
    return serviceId;
  }

  public void setServiceId(String value) {
    serviceId = value;
  }

  public String getActionId() {
    return actionId;
  }

  public void setActionId(String value) {
    actionId = value;
  }

  public int getTimeout() {
    return timeout;
  }

  public void setTimeout(int value) {
    timeout = value;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public int getInterval() {
    return interval;
  }

  public int getTimeLimit() {
    return timeLimit;
  }

  public int getPagesLimit() {
    return pagesLimit;
  }

  public int getRatioLimit() {
    return ratioLimit;
  }

  public int getCountLimit() {
    return countLimit;
  }

  public boolean isDisabled() {
    return disabled;
  }

  public boolean isBypassOnError() {
    return bypassOnError;
  }

  public boolean isFixedHost() {
    return fixedHost;
  }
}
