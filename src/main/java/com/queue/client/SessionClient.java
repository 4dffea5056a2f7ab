/*
 * Builds and sends the queue protocol requests (fetch key, check entry, complete, keep-alive) and
 * holds the latest parsed reply, whose key and host steer the next request. fetchTid must succeed
 * first, because the other calls return silently when no key is held. Network and parse failures
 * surface as SessionException, thrown without a declaration through @SneakyThrows.
 */
package com.queue.client;

import com.queue.client.request.RequestParams;
import com.queue.client.request.RequestSignature;
import lombok.SneakyThrows;

public class SessionClient {

    private Settings2 config = null;
    private ServerReply response = new ServerReply();

    public ServerReply getResponse() {
        return response;
    }

    public void setConfig(Settings2 config) {
        this.config = config;
    }

    @SneakyThrows
    public void fetchTid() {
        // Unlike the other requests this one needs no key but does need a configuration, and it
        // always targets the configured host.
        if (this.config == null) throw new SessionException(Status.ErrorParam);

        // Cleared first so that a failed fetch leaves no stale key for later calls.
        response.clear();
        RequestSignature sig = RequestSignature.fromConfig( this.config );
        RequestParams params = new RequestParams();
        params.setUrl( this.config.getUrl() );
        params.setSignature( sig );

        params.put( "opcode", "" + Command.GET_TID_CHK_ENTER.getCode() );
        params.put( "sid", this.config.getServiceId() );
        params.put( "aid", this.config.getActionId() );

        ServerReply rt = null;
        try {
            rt = ServerReply.parse(params.send());
        } catch(SessionException e) {
            throw e;
        } catch(Exception e) {
            throw new SessionException(Status.ErrorSock, e.getMessage());
        }

        if (rt == null) throw new SessionException(Status.ErrorData);
        this.response = rt.copy();
    }

    @SneakyThrows
    public void checkEnter() {
        // Returns without sending when no key is held, which sendCommand then reports as success.
        if (response==null || response.getKey().length() < 1) return;

        RequestSignature sig = createRequest( this.config, response );
        RequestParams params = new RequestParams();
        params.setUrl( this.config.getUrl() );
        params.setSignature( sig );

        params.put( "opcode", "" + Command.CHK_ENTER.getCode() );
        params.put( "key", this.response.getKey() );

        ServerReply rt = null;
        try {
            rt = ServerReply.parse(params.send());
        } catch(SessionException e) {
            throw e;
        } catch(Exception e) {
            throw new SessionException(Status.ErrorSock, e.getMessage());
        }

        if (rt == null) throw new SessionException(Status.ErrorData);
        this.response = rt.copy();
    }

    @SneakyThrows
    public void setComplete() {
        if (response==null || response.getKey().length() < 1) return;

        RequestSignature sig = createRequest( this.config, response );
        RequestParams params = new RequestParams();
        params.setUrl( this.config.getUrl() );
        params.setSignature( sig );

        params.put( "opcode", "" + Command.SET_COMPLETE.getCode() );
        params.put( "key", this.response.getKey() );

        // The reply body is not parsed; on success the reply is cleared, so later key-based calls
        // do nothing until a new key is fetched.
        try {
            params.send();
            response.clear();
        } catch(Exception e) {
            if (e instanceof SessionException) throw (SessionException) e;
            throw new SessionException(Status.ErrorSock, e.getMessage());
        }
    }

    @SneakyThrows
    public void sendAlive() {
        if (response==null || response.getKey().length() < 1) return;

        RequestSignature sig = createRequest( this.config, response );
        RequestParams params = new RequestParams();
        params.setUrl( this.config.getUrl() );
        params.setSignature( sig );

        params.put( "opcode", "" + Command.ALIVE_NOTICE.getCode() );
        params.put( "key", this.response.getKey() );

        ServerReply rt = null;
        try {
            rt = ServerReply.parse(params.send());
        } catch(SessionException e) {
            throw e;
        } catch(Exception e) {
            throw new SessionException(Status.ErrorSock, e.getMessage());
        }

        if (rt == null) throw new SessionException(Status.ErrorData);
        this.response = rt.copy();
    }

    // uses the host and port from the last reply unless the configuration fixes the host
    public static RequestSignature createRequest(Settings2 config, ServerReply response) {
        // With fixedHost false, a reply carrying a non-empty host and port 8080 routes to that
        // host with the configured scheme and path; an empty host or port 0 falls back to the
        // configured address.
        if (response!=null && !config.isFixedHost() && response.getHost().length()>0 && response.getPort() > 0) {
            return RequestSignature.fromHost( config.getScheme(), response.getHost(), response.getPort() , config.getPath());
        }
        return RequestSignature.fromConfig(config);
    }
}
