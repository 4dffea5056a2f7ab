package com.queue.client;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the client's settings file, queue-client.properties beside this class on the class path,
 * once. load() is false while the file is missing or unreadable; get falls back to the given
 * value then.
 */
public class PropertyLoader {
  static final String FILE = "queue-client.properties";
  private static Properties properties = null;

  public static synchronized boolean load() {
    if (properties != null) return true;
    try (InputStream in = PropertyLoader.class.getResourceAsStream(FILE)) {
      if (in == null) return false;
      Properties loaded = new Properties();
      loaded.load(in);
      properties = loaded;
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  static String get(String name, String defaultValue) {
    if (!load()) return defaultValue;
    return properties.getProperty(name, defaultValue).trim();
  }

  static int getInt(String name, int defaultValue) {
    try {
      return Integer.parseInt(get(name, "" + defaultValue));
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
