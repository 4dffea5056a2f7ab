/*
 * Fixes a queue server address at creation, from settings or from a given host, and formats it as
 * a URL.
 */
package com.queue.client.request;

import com.queue.client.Settings2;

/**
 * The address a request goes to: scheme, host, port and path of the queue server.
 */
public class RequestSignature {
  private final String scheme;
  private final String host;
  private final int port;
  private final String path;

  private RequestSignature(String scheme, String host, int port, String path) {
    this.scheme = scheme;
    this.host = host;
    this.port = port;
    this.path = path;
  }

  public static RequestSignature fromConfig(Settings2 config) {
    // Takes the values at call time, so later changes to config do not move this address.
    return new RequestSignature(config.getScheme(), config.getHost(), config.getPort(), config.getPath());
  }

  public static RequestSignature fromHost(String scheme, String host, int port, String path) {
    return new RequestSignature(scheme, host, port, path);
  }

  public String getUrl() {
    return scheme + "://" + host + ":" + port + path;
  }
}
