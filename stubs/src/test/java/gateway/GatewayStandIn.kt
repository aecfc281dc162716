// Stand-in for the RPC gateway, the game's server (not rebuilt): a MockWebServer on loopback that
// speaks the RPC replacement's JSON frames. It keeps the handshake headers and the frames it
// received, answers every request with code 0 (or 1 for the methods in failing), can push a
// notify, and can be shut down.
package gateway

import okhttp3.Headers
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import wire.common.Result
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class GatewayStandIn {
    /** A frame the gateway received: type "req" with its call, or "foreground" / "background". */
    class Frame(val type: String, val sName: String, val method: String, val payload: ByteArray) {
        override fun toString() = "$type $sName $method"
    }

    val handshakes = CopyOnWriteArrayList<Headers>()
    val frames = CopyOnWriteArrayList<Frame>()
    /** Methods whose calls are answered with code 1, a failed call. */
    val failing: MutableSet<String> = CopyOnWriteArraySet()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val server = MockWebServer()

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets.add(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JSONObject(text)
            val type = frame.getString("type")
            val method = frame.optString("method")
            val payload = Base64.getDecoder().decode(frame.optString("payload"))
            frames.add(Frame(type, frame.optString("sName"), method, payload))
            if (type != "req") return
            val answer = if (method in GROUP_METHODS) OK.encode() else payload
            webSocket.send(
                JSONObject().put("type", "res").put("seq", frame.getLong("seq"))
                    .put("code", if (method in failing) 1 else 0)
                    .put("payload", Base64.getEncoder().encodeToString(answer)).toString(),
            )
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
            sockets.remove(webSocket)
        }
    }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                handshakes.add(request.headers)
                return MockResponse().withWebSocketUpgrade(listener)
            }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    /** The ws:// address to give the RPC library (system property hagorpc.url). */
    val url: String get() = "ws://${server.hostName}:${server.port}/"

    /** Frames of calls to [method], in order. */
    fun calls(method: String) = frames.filter { it.method == method }

    fun push(sName: String, payload: ByteArray) {
        val frame = JSONObject().put("type", "notify").put("sName", sName)
            .put("payload", Base64.getEncoder().encodeToString(payload)).toString()
        sockets.forEach { it.send(frame) }
    }

    /** Drops every socket and stops listening: the client's connection fails. */
    fun shutdown() {
        sockets.forEach { it.close(1001, "gateway shut down") }
        sockets.clear()
        server.shutdown()
    }

    companion object {
        private val GROUP_METHODS = setOf(
            "Sceneroom.JoinBroadcastGroup", "Sceneroom.LeaveBroadcastGroup", "Sceneroom.Heartbeat",
        )

        /** wire.common.Response: field 1 is Result {errcode 0, errmsg "ok"}. */
        private val OK = wire.common.Response(Result.Builder().errcode(0L).errmsg("ok").build())
    }
}
