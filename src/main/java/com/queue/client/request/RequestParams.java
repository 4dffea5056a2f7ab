/*
 * Builds and sends one GET request to the queue server. put gathers parameters in insertion order.
 * send encodes them as a UTF-8 query, opens the connection with the shared settings' timeout and
 * returns the body as text. A non-200 answer or any I/O failure surfaces as an IOException.
 */
package com.queue.client.request;

import com.queue.client.Settings2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the queue server: the parameters go as a GET query to the signature's address
 * (or the url when no signature is set); send returns the reply body.
 */
public class RequestParams {
  private String url = "";
  private RequestSignature signature = null;
  private final Map<String, String> params = new LinkedHashMap<String, String>();

  public void setUrl(String url) {
    this.url = url;
  }

  public void setSignature(RequestSignature signature) {
    this.signature = signature;
  }

  public void put(String name, String value) {
    // Null becomes "" so URLEncoder never sees null; putting a name again replaces its value but
    // keeps its first position.
    params.put(name, value == null ? "" : value);
  }

  public String send() throws IOException {
    StringBuilder query = new StringBuilder();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      if (query.length() > 0) query.append('&');
      query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
          .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
    }
    String target = (signature != null) ? signature.getUrl() : url;
    // Read from the shared settings, not from any copy; seconds become milliseconds, e.g. 10 gives
    // 10000, and 0 means no time limit.
    int timeout = Settings2.getDefault().getTimeout() * 1000;

    HttpURLConnection conn = (HttpURLConnection) new URL(target + "?" + query).openConnection();
    try {
      conn.setConnectTimeout(timeout);
      conn.setReadTimeout(timeout);
      conn.setUseCaches(false);
      int code = conn.getResponseCode();
      if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " from " + target);
      InputStream in = conn.getInputStream();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buf = new byte[1024];
      for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
      in.close();
      return body.toString("UTF-8");
    } finally {
      // Runs on success and on every exception, so the connection is released either way.
      conn.disconnect();
    }
  }
}
