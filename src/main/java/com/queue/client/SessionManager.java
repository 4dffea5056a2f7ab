/*
 * Coordinates a queue session for Android callers. A lazily created shared instance holds the
 * configuration, client, stats and callbacks. launch runs PollTask on a worker thread, and finish
 * reports each outcome to up to two listeners and two Handlers. The worker thread and callers
 * share the client reply, stats and stopRequested flag. Client, stats and manager hold one
 * configuration object, so changes made through getConfig reach every request.
 */
package com.queue.client;

import android.os.Handler;
import android.os.Message;

public class SessionManager {
  // private static data
  private static SessionManager instance = null;

  // properties
  private String sessionId = "";
  Settings2 config = null;
  private ResultListener primaryListener = null;
  private ResultListener secondaryListener = null;
  private Handler primaryHandler = null;
  private Handler secondaryHandler = null;
  SessionClient client = new SessionClient();
  Thread worker = null;
  private Thread aliveThread = null;
  boolean stopRequested = false;
  RunStats stats = new RunStats();

  // internals
  public SessionManager() {
    super();
    this.reset();
  }

  // retries the command up to the configured count, one second apart
  Status sendCommand(Command cmd) {
    // Makes retryCount + 1 attempts, sleeping a second after each failure; with retryCount 2, a
    // persistent failure costs three attempts and 3 s before ErrorExecution. An interrupt during
    // the sleep also ends in ErrorExecution.
    int i = 0;
    try {
      do {
        try {
          if (cmd == Command.CHK_ENTER) this.client.checkEnter();
          else if (cmd == Command.ALIVE_NOTICE) this.client.sendAlive();
          else if (cmd == Command.SET_COMPLETE) this.client.setComplete();
          else if (cmd == Command.GET_TID_CHK_ENTER) this.client.fetchTid();
          else return Status.ErrorNotSupport;

          return Status.Success;
        } catch(Exception e) {
        }

        Thread.sleep(1000);
        i++;
      } while (i <= this.config.getRetryCount());
    } catch(Exception e) {
    }
    return Status.ErrorExecution;
  }

  // static methods
  public static SessionManager getInstance() {
    if (instance == null) {
      instance = new SessionManager();
      instance.setSessionId( "default" );
    }
    return instance;
  }

  /**
   * Reuses the shared instance: the listener goes to the primary slot and the handler to the
   * secondary one, and the other two slots are cleared.
   */
  public static SessionManager start(String serviceId, String actionId, ResultListener listener, Handler handler) {
    SessionManager manager = SessionManager.getInstance();

    manager.getConfig().setServiceId( serviceId );
    manager.getConfig().setActionId( actionId );

    manager.setListener( listener, true );
    manager.setListener( null, false );
    manager.setHandler( null, true );
    manager.setHandler( handler, false );

    manager.launch();
    return manager;
  }

  void finish(ResultCode rt, Status code) {
    // With bypassOnError, any error except a property-load failure is reported as ErrorBypass,
    // which ResultCode treats as finished.
    if (rt!=ResultCode.ErrorLoadProperty && rt.isError() && config.isBypassOnError()) rt = ResultCode.ErrorBypass;
    rt.setResult( code );

    // Counts every report, including Continue and ContinueInterval updates, not only retries.
    this.stats.addRetry();
    notifyListeners( rt );
    postMessage( rt );
  }

  private void notifyListeners(ResultCode rt) {
    // Each callback is isolated so one failing listener cannot stop the other or the Handler
    // messages.
    if (this.primaryListener!=null) {
      try {
        this.primaryListener.onResult(this, rt);
      } catch(Exception e) {
      }
    }

    if (this.secondaryListener!=null) {
      try {
        this.secondaryListener.onResult(this, rt);
      } catch(Exception e) {
      }
    }
  }

  private void postMessage(ResultCode rt) {
    if (this.primaryHandler!=null) {
      try {
        Message msg = this.primaryHandler.obtainMessage();
        // Receivers get the numeric result code in what and this manager in obj.
        msg.what = rt.getCode();
        msg.obj = this;
        this.primaryHandler.sendMessage(msg);
      } catch(Exception e) {
      }
    }

    if (this.secondaryHandler!=null) {
      try {
        Message msg = this.secondaryHandler.obtainMessage();
        msg.what = rt.getCode();
        msg.obj = this;
        this.secondaryHandler.sendMessage(msg);
      } catch(Exception e) {
      }
    }
  }

  public static void keepAlive() {
    SessionManager.getInstance().sendAlive();
  }

  // properties
  public void setHandler(Handler value, boolean usePrimary) {
    if (usePrimary) primaryHandler = value;
    else secondaryHandler = value;
  }

  public void setListener(ResultListener value, boolean usePrimary) {
    if (usePrimary) primaryListener = value;
    else secondaryListener = value;
  }

  public void setConfig(Settings2 value) {
    // Null selects the defaults; the resulting object is then handed to both client and stats.
    if (value!=null) this.config = value.copy();
    else this.config = Settings2.getDefault().copy();

    this.client.setConfig( this.config );
    this.stats.setConfig( this.config );
  }

  public void setSessionId(String value) {
    this.sessionId = value;
  }

  protected void interruptThreads(boolean checkWorker, boolean checkAlive) {
    try {
      if (checkWorker && this.worker!=null) this.worker.interrupt();
    } catch(Exception e) {
    } finally {
      // The field is cleared even if interrupt throws, so launch always starts from a fresh thread
      // reference.
      if (checkWorker) this.worker = null;
    }

    try {
      if (checkAlive && this.aliveThread!=null) this.aliveThread.interrupt();
    } catch(Exception e2) {
    } finally {
      if (checkAlive) this.aliveThread = null;
    }
  }

  public void reset() {
    // Does not stop threads or reset stats and the stop flag.
    this.setConfig( null );

    this.setListener( null, true );
    this.setListener( null, false );
    this.setHandler( null, true );
    this.setHandler( null, false );
    this.setSessionId( "" );
  }

  public Settings2 getConfig() {
    return this.config;
  }

  public ServerReply getResponse() {
    return this.client.getResponse();
  }

  // public methods
  public void requestStop() {
    // Read by PollTask after each half-second sleep; PollTask sets it back to false when it begins
    // polling.
    this.stopRequested = true;
  }

  public RunStats getStats() {
    return this.stats;
  }

  public void launch() {
    // Both existing threads are interrupted first, so relaunching replaces any running poll.
    interruptThreads( true , true );
    if (this.config==null) {
      this.finish( ResultCode.ErrorSystem, Status.ErrorNoinit );
    } else if (this.config.isDisabled()) {
      // A disabled configuration reports NotUsed without contacting the server.
      this.finish( ResultCode.NotUsed, Status.Success );
    } else {
      this.worker = new Thread( new PollTask(this, this) );
      this.worker.start();
    }
  }

  public void sendAlive() {
    interruptThreads( false , true );
    // Only the keep-alive thread is replaced; a session without a key sends nothing.
    if (this.config==null || this.config.isDisabled()) return;
    if (this.client==null) return;

    ServerReply resp = this.client.getResponse();
    if (resp==null || resp.getKey().length()<1) return;

    try {
      // The started task issues the completion request through the shared client.
      this.aliveThread = new Thread( new KeepAliveTask(this) );
      this.aliveThread.start();
    } catch(Exception e) {
    }
  }
}
