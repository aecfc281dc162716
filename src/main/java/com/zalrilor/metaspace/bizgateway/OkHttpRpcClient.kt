/*
 * Adapts OkHttp's WebSocket to the RPC library's transport interfaces. open builds a request from
 * the given URL and headers, starts the socket and forwards its open, text, closed and failure
 * events to the library's listener. The returned IWebSocket passes send and close straight to
 * OkHttp.
 */
package com.zalrilor.metaspace.bizgateway

import com.joyy.hagorpc.IWebSocket
import com.joyy.hagorpc.IWebSocketClient
import com.joyy.hagorpc.IWebSocketListener
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The RPC library's WebSocket transport, on OkHttp.
 */
internal class OkHttpRpcClient(private val okHttpClient: OkHttpClient) : IWebSocketClient {
    override fun open(url: String, headers: Map<String, String>, listener: IWebSocketListener): IWebSocket {
        val request = Request.Builder().url(url).headers(headers.toHeaders()).build()
        val webSocket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = listener.onOpen()

            override fun onMessage(webSocket: WebSocket, text: String) = listener.onMessage(text)

            // Answers the peer's close with the same code, which completes the close handshake so
            // that onClosed, and with it the listener, is reached.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = listener.onClosed(code, reason)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = listener.onFailure(t)
        })
        return object : IWebSocket {
            override fun send(text: String): Boolean = webSocket.send(text)

            override fun close(code: Int, reason: String?) {
                webSocket.close(code, reason)
            }
        }
    }
}
