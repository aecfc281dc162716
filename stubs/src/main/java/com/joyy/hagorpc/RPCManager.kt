// Replacement for the maker's RPC library (not available): one WebSocket to the gateway, carrying
// calls, notifies and the app's foreground state as JSON text frames:
//   to the gateway   {"type":"req","seq":1,"sName":"…","method":"…","payload":"<Base64>"}
//                    {"type":"foreground"} / {"type":"background"}
//   from the gateway {"type":"res","seq":1,"code":0,"reason":"","payload":"<Base64>"}
//                    {"type":"notify","sName":"…","uri":"…","payload":"<Base64>"}
// Status changes, answers and errors reach their listeners and callbacks on the main Looper.
package com.joyy.hagorpc

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.json.JSONObject
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object RPCManager {
    /** System property that points the library at another gateway than the provider's url(). */
    const val URL_PROPERTY = "hagorpc.url"
    private const val TAG = "HagoRPC"

    private class Call(val request: RPCCallRequest, val callback: IResCallback, val start: Long)

    private var provider: IRPCDataProvider? = null
    private var config: RPCConfig? = null
    private var socket: IWebSocket? = null
    /** Bumped for every socket opened or dropped, so a dropped socket's events are ignored. */
    private var generation = 0
    @Volatile
    private var status = WsStatus.NONE
    private val nextSeq = AtomicLong()
    private val pending = ConcurrentHashMap<Long, Call>()
    private val statusListeners = CopyOnWriteArrayList<IRPCStateListener>()
    private val notifies = ConcurrentHashMap<String, CopyOnWriteArrayList<IRPCNotify>>()

    @Synchronized
    fun init(dataProvider: IRPCDataProvider, rpcConfig: RPCConfig) {
        provider = dataProvider
        config = rpcConfig
    }

    fun getStatus(): WsStatus = status

    /** Opens the socket; with [reconnect] a live one is dropped first, else a live one is kept. */
    @Synchronized
    fun connect(reconnect: Boolean) {
        val dataProvider = provider ?: return log(3, "connect before init", null)
        val rpcConfig = config ?: return
        if (socket != null && !reconnect) {
            log(0, "connect: keep the live socket", null)
            return
        }
        dropSocket()
        val url = System.getProperty(URL_PROPERTY) ?: dataProvider.url()
        val socketGeneration = generation
        setStatus(WsStatus.CONNECTING, null, null)
        log(1, "connect $url", null)
        socket = rpcConfig.client.open(url, dataProvider.commonHeader(url, false), object : IWebSocketListener {
            override fun onOpen() = ifCurrent(socketGeneration) { setStatus(WsStatus.CONNECT_SUCCESS, 0, null) }

            override fun onMessage(text: String) = ifCurrent(socketGeneration) { onFrame(text) }

            override fun onClosed(code: Int, reason: String) = ifCurrent(socketGeneration) { lost(code, reason) }

            override fun onFailure(error: Throwable) = ifCurrent(socketGeneration) {
                log(3, "socket failed", error)
                lost(-1, error.toString())
            }
        })
    }

    @Synchronized
    fun disconnect() {
        if (dropSocket()) {
            setStatus(WsStatus.CONNECT_FAIL, 1000, "disconnect")
        }
    }

    fun send(sName: String, method: String, payload: ByteArray, callback: IResCallback) {
        val request = RPCCallRequest(nextSeq.incrementAndGet(), sName, method, payload)
        callback.onRequest(request)
        val call = Call(request, callback, SystemClock.elapsedRealtime())
        pending[request.seq] = call
        val frame = JSONObject().put("type", "req").put("seq", request.seq).put("sName", sName)
            .put("method", method).put("payload", Base64.getEncoder().encodeToString(payload))
        if (status != WsStatus.CONNECT_SUCCESS || !sendFrame(frame)) {
            finish(request.seq, null, RPCCallException(-1, "no open connection"))
            return
        }
        main().postDelayed({ finish(request.seq, null, RPCCallException(-2, "timeout")) }, callback.getTimeout())
    }

    fun register(sName: String, uri: String?, notify: IRPCNotify) {
        notifies.getOrPut(sName) { CopyOnWriteArrayList() }.addIfAbsent(notify)
    }

    fun unregister(sName: String, uri: String?, notify: IRPCNotify) {
        notifies[sName]?.remove(notify)
    }

    fun listenStatus(listener: IRPCStateListener) {
        statusListeners.addIfAbsent(listener)
    }

    fun removeListen(listener: IRPCStateListener) {
        statusListeners.remove(listener)
    }

    fun changeToBackground() {
        sendFrame(JSONObject().put("type", "background"))
    }

    fun changeToForeground() {
        sendFrame(JSONObject().put("type", "foreground"))
    }

    private fun sendFrame(frame: JSONObject): Boolean = synchronized(this) { socket }?.send(frame.toString()) ?: false

    private fun main() = Handler(Looper.getMainLooper())

    @Synchronized
    private fun ifCurrent(socketGeneration: Int, block: () -> Unit) {
        if (socketGeneration == generation) block()
    }

    /** Closes and forgets the socket; true when there was one. */
    private fun dropSocket(): Boolean {
        generation++
        val dropped = socket ?: return false
        socket = null
        dropped.close(1000, null)
        return true
    }

    private fun lost(code: Int, reason: String) {
        generation++
        socket = null
        setStatus(WsStatus.CONNECT_FAIL, code, reason)
    }

    private fun setStatus(newStatus: WsStatus, code: Int?, msg: String?) {
        status = newStatus
        log(1, "status $newStatus ($code, $msg)", null)
        config?.mEventListener?.onStatusChanged(newStatus, code, msg)
        main().post { statusListeners.forEach { it.onChange(newStatus, code, msg) } }
    }

    private fun onFrame(text: String) {
        val frame = JSONObject(text)
        val payload = Base64.getDecoder().decode(frame.optString("payload"))
        when (frame.optString("type")) {
            "res" -> {
                val code = frame.optInt("code")
                val error = if (code == 0) null else RPCCallException(code, frame.optString("reason"))
                finish(frame.optLong("seq"), RPCCallResponse(frame.optLong("seq"), payload), error)
            }
            "notify" -> {
                val sName = frame.optString("sName")
                val extra = RPCNotifyExtra(sName, frame.optString("uri").ifEmpty { null })
                notifies[sName]?.forEach { notify ->
                    if (notify.notifyOnUI()) main().post { notify.onNotify(payload, extra) } else notify.onNotify(payload, extra)
                }
            }
            else -> log(2, "unknown frame $text", null)
        }
    }

    /** Ends a call once: the first of its answer, its error or its timeout wins. */
    private fun finish(seq: Long, response: RPCCallResponse?, error: RPCCallException?) {
        val call = pending.remove(seq) ?: return
        val request = call.request
        config?.mEventListener?.onCallFinished(request.sName, request.method, error?.code ?: 0,
            SystemClock.elapsedRealtime() - call.start)
        main().post {
            if (error != null || response == null) {
                log(2, "call ${request.sName}/${request.method} failed: $error", null)
                call.callback.onError(error ?: RPCCallException(-1, "no answer"))
            } else {
                call.callback.onResponse(response)
            }
        }
    }

    private fun log(level: Int, msg: String, tr: Throwable?) {
        val logger = config?.mLogger ?: return
        when (level) {
            0 -> logger.d(TAG, msg)
            1 -> logger.i(TAG, msg)
            2 -> logger.w(TAG, msg, tr)
            else -> logger.e(TAG, msg, tr)
        }
    }
}
