package com.netfunnel.api;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.queue.client.ResultCode;
import com.queue.client.ResultListener;
import com.queue.client.SessionManager;

/**
 * Stand-in for the queue library's entry point (com.netfunnel.api is not served). It hands on to
 * the project's own client, com.queue.client.SessionManager: the wait dialog gets every result,
 * and once the wait ends the dialog is closed, the listener is told when the queue let the
 * caller through, and the admission is given back.
 */
public class NetFunnel {

  public static void checkNetfunnel(String serviceId, String actionId, final ResultListener dialog,
      final NetFunnelListener listener) {
    // each check runs on the application's current settings
    SessionManager.getInstance().setConfig(null);
    SessionManager.start(serviceId, actionId, dialog, new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        ResultCode code = ResultCode.fromCode(msg.what);
        if (code.isContinuing()) return;
        if (dialog instanceof Dialog) ((Dialog) dialog).dismiss();
        if (code.isFinished() && code != ResultCode.ExpressNumber) listener.onSuccess();
        SessionManager.keepAlive();
      }
    });
  }
}
