// Replacement for the maker's RPC library (not available): the transport, logger and event listener.
package com.joyy.hagorpc;

import android.content.Context;

public class RPCConfig {
    private final IWebSocketClient client;
    private IRPCLogger mLogger;
    private IRPCEventListener mEventListener;

    public RPCConfig(Context context, IWebSocketClient client) {
        this.client = client;
    }

    public IWebSocketClient getClient() {
        return client;
    }

    public IRPCLogger getMLogger() {
        return mLogger;
    }

    public void setMLogger(IRPCLogger logger) {
        this.mLogger = logger;
    }

    public IRPCEventListener getMEventListener() {
        return mEventListener;
    }

    public void setMEventListener(IRPCEventListener eventListener) {
        this.mEventListener = eventListener;
    }
}
