package com.netfunnel.api;

/**
 * Stand-in for the queue library's listener (com.netfunnel.api is not served): told when the
 * queue lets the caller through.
 */
public interface NetFunnelListener {
  void onSuccess();
}
