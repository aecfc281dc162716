/*
 * Bridges game requests to register or unregister business web notifications onto the RPC layer,
 * and forwards each notification it receives back to the game. dispatchEvent maps the request's
 * sName through BizRequestHandler.serviceNameMap, keeps one BizWebRegisterData per listenerId and
 * registers that entry's IRPCNotify with RPCManager. While listeners exist, the class watches the
 * connection status and keeps the room joined to a broadcast group keyed by the provided room and
 * scene ids. It joins on CONNECT_SUCCESS and leaves when the last listener is removed or recycle
 * runs. joinedFlag is shared by the join, leave and status paths, so each join or leave transition
 * sends at most one request.
 */
package com.zalrilor.metaspace.bizgateway

import android.util.Base64
import androidx.collection.LongSparseArray
import androidx.collection.forEach
import com.google.gson.Gson
import com.zalrilor.metaspace.rpc.GameRpcProxyNotify
import com.hiyo.gamebase.log.Log
import com.hiyo.unity3d.IGameLauncher
import com.hiyo.unity3d.launcher.BaseGameLauncher
import com.joyy.hagorpc.IRPCNotify
import com.joyy.hagorpc.IRPCStateListener
import com.joyy.hagorpc.IResCallback
import com.joyy.hagorpc.RPCCallException
import com.joyy.hagorpc.RPCCallRequest
import com.joyy.hagorpc.RPCCallResponse
import com.joyy.hagorpc.RPCManager
import com.joyy.hagorpc.RPCNotifyExtra
import com.joyy.hagorpc.WsStatus
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import wire.net.ihago.interact.srv.sceneroom.JoinBroadcastGroupReq
import wire.net.ihago.interact.srv.sceneroom.JoinBroadcastGroupRes
import wire.net.ihago.interact.srv.sceneroom.LeaveBroadcastGroupReq
import wire.net.ihago.interact.srv.sceneroom.LeaveBroadcastGroupRes

/**
 * 处理游戏注册/注销业务 WEB 通知的事件，并将收到的 RPC 通知转发给游戏
 */
class BizWebNotifier(
    private val mGameLauncher: IGameLauncher,
    private val roomIdProvider: () -> String,
    private val sceneIdProvider: () -> String
)
    : GameLauncherBridge, IRPCStateListener {
    /**
     * Keyed by listenerId. A repeated id replaces the stored entry, whose notify is unregistered;
     * a missing id is read as 0.
     */
    private val listeners by lazy { LongSparseArray<BizWebRegisterData>() }
    private val gson by lazy { Gson() }
    /**
     * True once a join request has been sent and has not failed, been reset by CONNECT_FAIL or
     * been undone by a leave; compareAndSet lets only one caller act on each transition.
     */
    private val joinedFlag = AtomicBoolean(false)

    override fun onStageChange(stage: Int, launcher: BaseGameLauncher) {
        // do nothing
    }

    /**
     * Handles only the two register types; any other type, and any exception while parsing or
     * registering, returns false.
     */
    override fun dispatchEvent(type: String, extra: Map<String, Any>, tag: Int): Boolean {
        if (type == "hg.registerBizWebNotify" || type == "hg.unRegisterBizWebNotify") {
            try {
                // A value that is not a Long, such as an Int, becomes null here and is later sent
                // back as objectId 0.
                val objectId = extra["objectId"] as? Long
                val jsonData = extra["jsondata"] as? String
                // A missing jsondata parses as an empty object, giving an empty sName and
                // listenerId 0; malformed JSON throws and ends in the catch below.
                val notifyJSON = JSONObject(jsonData ?: "{}")
                val sName = notifyJSON.optString("sName")
                // The game's sName is translated to the RPC service name; an unmapped name rejects
                // the request before any state changes.
                val serviceName = BizRequestHandler.serviceNameMap[sName]

                val listenerId = notifyJSON.optLong("listenerId")
                Log.d(G_LOG_TAG, "dispatch type: $type, sName: $serviceName, tag: $tag, extra: $extra")

                if (serviceName.isNullOrEmpty()) {
                    Log.e(G_LOG_TAG, "dispatch type: $type error: service name is null or empty, check!!!")
                    return false
                }

                if (type == "hg.registerBizWebNotify") {
                    // The callback captures sName, listenerId, objectId and tag, so each
                    // notification is routed back to the registering view.
                    val registerData = BizWebRegisterData(serviceName, listenerId, object : IRPCNotify {
                        override fun notifyOnUI(): Boolean {
                            return false
                        }

                        override fun onNotify(data: ByteArray, notifyExtra: RPCNotifyExtra?) {
                            val notify = GameRpcProxyNotify().apply {
                                // NO_WRAP keeps the Base64 payload on one line so it embeds
                                // cleanly in the JSON string.
                                this.data = Base64.encodeToString(data, Base64.NO_WRAP)
                                this.sName = sName
                                this.listenerId = listenerId
                            }
                            val notifyJson = gson.toJson(notify)
                            // The message carries the registering objectId, defaulting to 0, a
                            // fixed version of 1 and the original tag.
                            mGameLauncher.sendMessage(
                                "hg.bizWeb.notify",
                                hashMapOf(
                                    "jsonData" to notifyJson,
                                    "objectId" to (objectId ?: 0),
                                    "version" to 1,
                                ),
                                tag
                            )
                        }
                    })
                    // The old entry is unregistered under its own stored sName, which may differ
                    // from the new request's.
                    listeners[listenerId]?.let { RPCManager.unregister(it.sName, null, it.notify) }
                    // The listener is stored before RPC registration so recycle can find and
                    // unregister it.
                    listeners.put(listenerId, registerData)
                    Log.i(G_LOG_TAG, "receive game register notify, join broadcast group and listen web status")
                    // Status listening starts on every registration so later CONNECT_SUCCESS
                    // events trigger the join; when already connected, the join is attempted right
                    // away.
                    RPCManager.listenStatus(this)
                    if (RPCManager.getStatus() == WsStatus.CONNECT_SUCCESS) {
                        joinBroadcastGroup()
                    }
                    // RPC registration comes last, after the entry is stored and the join
                    // attempted.
                    RPCManager.register(serviceName, null, registerData.notify)
                } else {
                    // An unknown listenerId skips the RPC unregister.
                    val data = listeners[listenerId]
                    if (data != null) {
                        RPCManager.unregister(data.sName, null, data.notify)
                    }
                    // Removing an absent key leaves the map unchanged.
                    listeners.remove(listenerId)
                    Log.i(G_LOG_TAG, "receive game unregister notify, leave broadcast group and remove listen web status")
                    // Status listening stops and the group is left only when no entry remains.
                    if (listeners.isEmpty()) {
                        RPCManager.removeListen(this)
                        leaveBroadcastGroup()
                    }
                }
                return true
            } catch (e: Exception) {
                Log.e(G_LOG_TAG, "dispatch type: $type error", e)
            }
        }
        return false
    }

    override fun requestEventData(type: String, extra: Map<String, Any>, tag: Int): String? {
        // do nothing
        return null
    }

    override fun onResume() {
        // do nothing
    }

    override fun onPause() {
        // do nothing
    }

    override fun recycle() {
        Log.i(G_LOG_TAG, "recycle")
        // Every stored notify is unregistered before the map is cleared, so no callback outlives
        // this bridge.
        listeners.forEach { _, value ->
            RPCManager.unregister(value.sName, null, value.notify)
        }
        listeners.clear()
        RPCManager.removeListen(this)
        // This sends a leave only if joinedFlag is still set.
        leaveBroadcastGroup()
    }

    /**
     * 监听RPC连接状态变化
     */
    override fun onChange(status: WsStatus, code: Int?, msg: String?) {
        // Statuses other than success and failure leave joinedFlag untouched.
        if (status == WsStatus.CONNECT_SUCCESS) {
            Log.i(G_LOG_TAG, "try join broadcast group")
            joinBroadcastGroup()
        } else if (status == WsStatus.CONNECT_FAIL) {
            Log.i(G_LOG_TAG, "web disconnect reset join flag")
            // Clearing the flag lets the next CONNECT_SUCCESS send a fresh join.
            joinedFlag.set(false)
        }
    }

    private fun joinBroadcastGroup() {
        val roomId = this.roomIdProvider()
        // Returning here leaves joinedFlag unchanged, so a later call can still join once the ids
        // are available.
        if (roomId.isNullOrEmpty()) {
            Log.e(G_LOG_TAG, "JoinBroadcastGroup fail: roomId is null or empty")
            return
        }
        val sceneId = this.sceneIdProvider()
        if (sceneId.isNullOrEmpty()) {
            Log.e(G_LOG_TAG, "JoinBroadcastGroup fail: sceneId is null or empty")
            return
        }

        // Only the false-to-true transition sends a request, so repeated calls send a single join
        // per connection. A failed request clears the flag, so the next call tries again.
        if (joinedFlag.compareAndSet(false, true)) {
            val groupReq = JoinBroadcastGroupReq.Builder()
                .cid(roomId)
                .gid(sceneId)
                .build()
            RPCManager.send("net.ihago.interact.srv.sceneroom", "Sceneroom.JoinBroadcastGroup",
                groupReq.encode(), object : IResCallback {

                    override fun onResponse(res: RPCCallResponse) {
                        // The response is decoded only for logging; a non-zero errcode keeps
                        // joinedFlag set, so no retry follows.
                        val joinBroadcastGroupRes = JoinBroadcastGroupRes.ADAPTER.decode(res.payload)
                        Log.i(G_LOG_TAG, "JoinBroadcastGroup onResponse: errcode = ${joinBroadcastGroupRes.result.errcode}, errmsg = ${joinBroadcastGroupRes.result.errmsg}")
                    }

                    override fun onError(error: RPCCallException): Boolean {
                        Log.w(G_LOG_TAG, "JoinBroadcastGroup onError: $error")
                        // Clearing the flag lets the next CONNECT_SUCCESS or registration retry
                        // the join.
                        joinedFlag.set(false)
                        return joinedFlag.get()
                    }

                    override fun onRequest(req: RPCCallRequest) {

                    }

                    override fun getTimeout(): Long {
                        return 3000
                    }
                })
        }
    }

    private fun leaveBroadcastGroup() {
        val roomId = roomIdProvider()
        if (roomId.isNullOrEmpty()) {
            Log.e(G_LOG_TAG, "LeaveBroadcastGroup fail: roomId is null or empty")
            return
        }
        val sceneId = sceneIdProvider()
        if (sceneId.isNullOrEmpty()) {
            Log.e(G_LOG_TAG, "LeaveBroadcastGroup fail: sceneId is null or empty")
            return
        }
        // Only a set flag sends a leave, and clearing it first makes a second leave call a no-op.
        if (joinedFlag.compareAndSet(true, false)) {
            val groupReq = LeaveBroadcastGroupReq.Builder()
                .cid(roomId)
                .gid(sceneId)
                .build()
            RPCManager.send("net.ihago.interact.srv.sceneroom", "Sceneroom.LeaveBroadcastGroup",
                groupReq.encode(), object : IResCallback {

                    override fun onResponse(res: RPCCallResponse) {
                        val leaveBroadcastGroupRes = LeaveBroadcastGroupRes.ADAPTER.decode(res.payload)
                        Log.i(G_LOG_TAG, "LeaveBroadcastGroup onResponse: errcode = ${leaveBroadcastGroupRes.result.errcode}, errmsg = ${leaveBroadcastGroupRes.result.errmsg}")
                    }

                    override fun onError(error: RPCCallException): Boolean {
                        Log.w(G_LOG_TAG, "LeaveBroadcastGroup onError: $error")
                        return !joinedFlag.get()
                    }

                    override fun onRequest(req: RPCCallRequest) {

                    }

                    override fun getTimeout(): Long {
                        return 3000
                    }
                })
        }
    }

    companion object {
        private const val G_LOG_TAG = "MetaSpace_BizNotify"
    }
}
