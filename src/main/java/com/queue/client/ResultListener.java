package com.queue.client;

/**
 * Called from finish on the thread that calls it, usually the worker thread; exceptions thrown
 * here are ignored.
 */
public interface ResultListener {
  /**
   * result callback
   * @param obj SessionManager
   * @param rt Result
   */
  void onResult(SessionManager obj, ResultCode rt);
}
