// Replacement for the maker's RPC library (not available): what the library asks of the app.
package com.joyy.hagorpc

interface IRPCDataProvider {
    fun uid(): String?

    fun pcid(): String?

    fun token(): String?

    /** The gateway's WebSocket address; the system property RPCManager.URL_PROPERTY overrides it. */
    fun url(): String

    fun country(): String?

    fun language(): String?

    /** The handshake's request headers. */
    fun commonHeader(wsUrl: String, isClound: Boolean): MutableMap<String, String>

    fun heartbeatInfo(bizCode: Int?): HeartbeatInfo

    fun dispatchRequestToHttp(condition: DispatchCondition): DispatchResult

    fun routeKey(service: String): String?

    fun enableBackgroundReconnect(wsUrl: String): Boolean

    class DispatchCondition

    class DispatchResult(val dispatchToHttp: Boolean, val fallbackToWs: Boolean)

    class HeartbeatInfo(
        val enable: Boolean,
        val extra: Map<String, String>,
        val intervalMs: Long,
        val timeoutMs: Long,
        val bizName: String,
    )
}
