// Stand-in for the engine launcher library's launcher interface (the maker's, not available):
// only the members that the SDK calls or overrides.
package com.hiyo.unity3d;

import java.util.Map;

public interface IGameLauncher {
    /** Hands a message to the game. */
    void sendMessage(String type, Map<String, ?> data, int tag);

    /** What the engine reports to the app, and the transport it asks the app for. */
    interface ILauncherCallback {
        void onInitSuccess();

        void onInitFailure(int code, String message);

        void onReady();

        void onStartSuccess();

        void onStartFailure(int code, String message);

        void onExitSuccess();

        void onExitFailure(int code, String message);

        void onAddResourceSuccess(String path);

        void onAddResourceFailure(String path, int code, String message);

        void onReceiveMessage(String type, Map<String, Object> extra, int tag, boolean reqId);

        String onReceiveMessageSync(String type, Map<String, Object> extra, int tag);

        void onReportException(int flag, String location, String message, String content, String extJson);

        void onReportStatistic(String event, String extraJson);

        void sendRpc(String context, byte[] header, byte[] body);

        void openWebSocket(String url, String protocol, int connId);

        void sendWebSocketText(String text, int connId);

        void sendWebSocketBinary(byte[] binary, int connId);

        void closeWebSocket(int connId);

        void sendHttp(int reqId, String url, byte[] body, String header, int connectTimeout, int readTimeout,
                      int retryCount, int priority);

        void cancelHttp(int reqId);

        void downloadFile(String url, int reqId);
    }
}
