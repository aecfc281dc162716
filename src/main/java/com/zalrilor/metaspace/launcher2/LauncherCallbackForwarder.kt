/*
 * Wraps a launcher callback so that messages from the game reach RpcDispatcher first and go to the
 * wrapped delegate only when the dispatcher does not take them. Every other callback, from
 * lifecycle results to outbound RPC, WebSocket, HTTP and download requests, is passed to the
 * delegate with its arguments unchanged. The delegate may be null. Then forwarded calls do
 * nothing, and sync messages the dispatcher leaves unanswered return null.
 */
package com.zalrilor.metaspace.launcher2

import com.zalrilor.metaspace.bizgateway.RpcDispatcher
import com.hiyo.unity3d.IGameLauncher.ILauncherCallback

/**
 * Set once at construction; nothing in this class replaces it.
 */
class LauncherCallbackForwarder(
    private val delegate: ILauncherCallback?
) : ILauncherCallback {

    override fun onInitSuccess() {
        delegate?.onInitSuccess()
    }

    override fun onInitFailure(code: Int, message: String?) {
        delegate?.onInitFailure(code, message)
    }

    override fun onReady() {
        delegate?.onReady()
    }

    override fun onStartSuccess() {
        delegate?.onStartSuccess()
    }

    override fun onStartFailure(code: Int, message: String?) {
        delegate?.onStartFailure(code, message)
    }

    override fun onExitSuccess() {
        delegate?.onExitSuccess()
    }

    override fun onExitFailure(code: Int, message: String?) {
        delegate?.onExitFailure(code, message)
    }

    override fun onAddResourceSuccess(path: String) {
        delegate?.onAddResourceSuccess(path)
    }

    override fun onAddResourceFailure(path: String, code: Int, message: String?) {
        delegate?.onAddResourceFailure(path, code, message)
    }

    override fun onReceiveMessage(type: String, extra: Map<String, Any>, tag: Int, reqId: Boolean) {
        // The dispatcher sees only type, extra and tag; reqId reaches the delegate alone.
        val handled = RpcDispatcher.sharedInstance.dispatchEvent(type, extra, tag)
        // A true result means the dispatcher took the event, so the delegate never sees it.
        if (!handled) {
            delegate?.onReceiveMessage(type, extra, tag, reqId)
        }
    }

    override fun onReceiveMessageSync(type: String, extra: Map<String, Any>, tag: Int): String? {
        // A non-null reply from the dispatcher wins; only when it returns null is the delegate
        // asked.
        return RpcDispatcher.sharedInstance.requestEventData(type, extra, tag) ?: delegate?.onReceiveMessageSync(type, extra, tag)
    }

    override fun onReportException(flag: Int, location: String, message: String, content: String, extJson: String) {
        delegate?.onReportException(flag, location, message, content, extJson)
    }

    override fun onReportStatistic(event: String, extraJson: String) {
        delegate?.onReportStatistic(event, extraJson)
    }

    /**
     * Outbound transport calls are never offered to RpcDispatcher; with a null delegate this class
     * sends nothing.
     */
    override fun sendRpc(context: String, header: ByteArray, body: ByteArray) {
        delegate?.sendRpc(context, header, body)
    }

    override fun openWebSocket(url: String, header: String?, connId: Int) {
        delegate?.openWebSocket(url, header, connId)
    }

    override fun sendWebSocketText(text: String, connId: Int) {
        delegate?.sendWebSocketText(text, connId)
    }

    override fun sendWebSocketBinary(binary: ByteArray, connId: Int) {
        delegate?.sendWebSocketBinary(binary, connId)
    }

    override fun closeWebSocket(connId: Int) {
        delegate?.closeWebSocket(connId)
    }

    override fun sendHttp(
        reqId: Int,
        url: String,
        body: ByteArray,
        header: String,
        connectTimeout: Int,
        readTimeout: Int,
        retryCount: Int,
        priority: Int
    ) {
        delegate?.sendHttp(reqId, url, body, header, connectTimeout, readTimeout, retryCount, priority)
    }

    override fun cancelHttp(reqId: Int) {
        delegate?.cancelHttp(reqId)
    }

    /**
     * Downloads, like HTTP requests, go to the delegate alone, keyed by the caller's reqId.
     */
    override fun downloadFile(url: String, reqId: Int) {
        delegate?.downloadFile(url, reqId)
    }
}
