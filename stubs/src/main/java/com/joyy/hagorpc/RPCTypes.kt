// Replacement for the maker's RPC library (not available): calls, notifies and connection status.
package com.joyy.hagorpc

enum class WsStatus { NONE, CONNECTING, CONNECT_SUCCESS, CONNECT_FAIL }

class RPCCallRequest(val seq: Long, val sName: String, val method: String, val payload: ByteArray)

class RPCCallResponse(val seq: Long, val payload: ByteArray)

class RPCCallException(val code: Int, val reason: String) : Exception("code $code: $reason") {
    override fun toString(): String = "RPCCallException(code=$code, reason=$reason)"
}

class RPCNotifyExtra(val sName: String, val uri: String?)

interface IResCallback {
    fun onRequest(request: RPCCallRequest)

    fun onResponse(response: RPCCallResponse)

    /** The library does not retry, whatever this returns. */
    fun onError(error: RPCCallException): Boolean

    /** How long to wait for the answer, in ms. */
    fun getTimeout(): Long
}

interface IRPCNotify {
    /** True: onNotify runs on the main Looper; false: on the connection's thread. */
    fun notifyOnUI(): Boolean

    fun onNotify(data: ByteArray, notifyExtra: RPCNotifyExtra?)
}

interface IRPCStateListener {
    fun onChange(status: WsStatus, code: Int?, msg: String?)
}

/** The WebSocket transport that RPCConfig takes: opens a socket to a URL with headers. */
interface IWebSocketClient {
    fun open(url: String, headers: Map<String, String>, listener: IWebSocketListener): IWebSocket
}

interface IWebSocket {
    fun send(text: String): Boolean

    fun close(code: Int, reason: String?)
}

interface IWebSocketListener {
    fun onOpen()

    fun onMessage(text: String)

    fun onClosed(code: Int, reason: String)

    fun onFailure(error: Throwable)
}

interface IRPCLogger {
    fun d(tag: String, msg: String)

    fun i(tag: String, msg: String)

    fun w(tag: String, msg: String, tr: Throwable?)

    fun e(tag: String, msg: String, tr: Throwable?)
}

interface IRPCEventListener {
    fun onStatusChanged(status: WsStatus, code: Int?, msg: String?)

    /** code is 0 for an answer, else the error's code. */
    fun onCallFinished(sName: String, method: String, code: Int, costMs: Long)
}
