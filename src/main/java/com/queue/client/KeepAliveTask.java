/*
 * Sends the owner's completion request on a separate thread, silently discarding any failure.
 */
package com.queue.client;

class KeepAliveTask implements Runnable {
  final SessionManager owner;

  KeepAliveTask(SessionManager caller) {
    owner = caller;
  }

  @Override
  public void run() {
    try {
      owner.client.setComplete();
    } catch (Exception e) {
    }
  }
}
