/*
 * Runs one queue session on a worker thread. It loads properties and fetches an entry key. While
 * replies say to continue, it waits the server-given interval and rechecks entry, reporting every
 * stage through owner.finish. It shares the manager's client reply, stats and stop flag, and
 * clears worker on each exit path.
 */
package com.queue.client;

class PollTask implements Runnable {
    final SessionManager self;
    final SessionManager owner;

    PollTask(SessionManager caller, SessionManager caller2) {
        self = caller;
        owner = caller2;
    }

    @Override
    public void run() {

        // A load failure is reported as ErrorLoadProperty, which finish never turns into
        // ErrorBypass.
        if (!PropertyLoader.load()) {
            self.worker = null;
            owner.finish(ResultCode.ErrorLoadProperty, Status.ErrorSockData);
            return;
        }

        try { self.client.setComplete(); } catch(Exception e) {}

        Status status = owner.sendCommand( Command.GET_TID_CHK_ENTER );
        if (status != Status.Success) {
            self.worker = null;
            owner.finish( ResultCode.ErrorSystem, status );
            return;
        }

        // Stats and the stop flag are reset only after the first command succeeds, so a stop
        // requested before this point is discarded.
        self.stats.reset();
        self.stopRequested = false;

        long lastAlive = System.currentTimeMillis() / 1000;
        try {
            while (owner.getResponse().getStatus() == Status.Continue
                    || owner.getResponse().getStatus() == Status.ContinueDebug) {
                self.stats.addResponse( owner.getResponse() );
                owner.finish( ResultCode.Continue, owner.getResponse().getStatus() );

                int count = owner.getResponse().getInterval( owner.getConfig().getInterval(), 1 );
                // Sleeps in half-second steps, checking the stop flag after each and posting
                // ContinueInterval every second step; with count 4 it sleeps three times, 1.5 s in
                // all, and posts once.
                for (int i = 0; i * 2 <= count;) {
                    Thread.sleep(500);
                    i++;
                    if (self.stopRequested) {
                        owner.finish( ResultCode.UserStop, Status.Stopping );
                        self.worker = null;
                        return;
                    }
                    if (i % 2 == 0) {
                        owner.finish( ResultCode.ContinueInterval, owner.getResponse().getStatus() );
                    }
                }

                status = owner.sendCommand( Command.CHK_ENTER );
                if (status != Status.Success) {
                    self.worker = null;
                    owner.finish( ResultCode.ErrorSystem, status );
                    return;
                }

                long now = System.currentTimeMillis() / 1000;
                // Bypass requires both limits set, at least the time limit in seconds since the
                // previous check, and a reply page count within the limit; with limits 10 pages
                // and 5 s, a 6 s round returning 8 pages gives ErrorBypass.
                if (self.config.getPagesLimit() > 0 && self.config.getTimeLimit() > 0 && (now - lastAlive) >= self.config.getTimeLimit()
                        && owner.getResponse().getPages() <= self.config.getPagesLimit()) {
                    self.worker = null;
                    owner.finish( ResultCode.ErrorBypass, Status.ErrorService );
                    return;
                } else {
                    lastAlive = now;
                }
            }

            ResultCode rt = ResultCode.fromCode( owner.getResponse().getStatus().getCode() );
            if (rt == ResultCode.ErrorSystem) rt = ResultCode.ErrorService;
            owner.finish( rt, owner.getResponse().getStatus() );
        } catch (Exception e) {
            owner.finish( ResultCode.ErrorSystem, Status.ErrorExecution );
        }
        self.worker = null;
    }
}
