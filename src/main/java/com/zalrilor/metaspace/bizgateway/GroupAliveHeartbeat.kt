/*
 * Keeps a room-presence heartbeat running while the game is started and the RPC long connection is
 * up, and forwards connection changes to the game. onStageChange with START_SUCCESS sets started
 * and registers for socket status. A CONNECT_SUCCESS status, or a socket that is already connected
 * at start, calls sendGroupAlive, which posts this Runnable. run() then sends one Heartbeat
 * request and reposts itself every 15 s. Two flags gate the loop: started covers start to recycle,
 * and sendingAlive covers one active sending chain, so run() quits when either is false. Five
 * consecutive request errors, or recycle(), stop the chain until the next CONNECT_SUCCESS.
 */
package com.zalrilor.metaspace.bizgateway

import com.hiyo.gamebase.GameBaseThreadHandler
import com.hiyo.gamebase.log.Log
import com.hiyo.unity3d.IGameLauncher
import com.hiyo.unity3d.launcher.BaseGameLauncher
import com.hiyo.unity3d.launcher.BaseGameLauncher.GameStage
import com.joyy.hagorpc.IRPCStateListener
import com.joyy.hagorpc.IResCallback
import com.joyy.hagorpc.RPCCallException
import com.joyy.hagorpc.RPCCallRequest
import com.joyy.hagorpc.RPCCallResponse
import com.joyy.hagorpc.RPCManager
import com.joyy.hagorpc.WsStatus
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import wire.net.ihago.interact.srv.sceneroom.HeartbeatReq
import wire.net.ihago.interact.srv.sceneroom.HeartbeatRes

internal class GroupAliveHeartbeat(
    private val mGameLauncher: IGameLauncher,
    private val roomIdProvider: () -> String,
    private val sceneIdProvider: () -> String
): GameLauncherBridge, Runnable, IRPCStateListener {
    /**
     * True while a reposting chain of run() exists; compareAndSet on it keeps at most one chain
     * queued.
     */
    private val sendingAlive = AtomicBoolean(false)
    private val intervalMillis = 15_000L
    private val started = AtomicBoolean(false)
    /**
     * Counts consecutive errors across runs; any response resets it to 0.
     */
    private var failCount = 0

    override fun run() {
        // Checked again because a queued run may fire after cancelGroupAlive or recycle has
        // cleared the flags.
        if (!sendingAlive.get() || !started.get()) {
            Log.i("MetaSpace_broadcast","HeartBeat Req cancel")
            return
        }
        RPCManager.send(
            "net.ihago.interact.srv.sceneroom",
            "Sceneroom.Heartbeat", HeartbeatReq.Builder().cid(roomIdProvider()).gid(
                sceneIdProvider()
            ).build().encode(), object : IResCallback {
                override fun onRequest(req: RPCCallRequest) {}
                override fun onResponse(res: RPCCallResponse) {
                    failCount = 0
                    val rsp = HeartbeatRes.ADAPTER.decode(res.payload)
                    val result = rsp.result
                    Log.i("MetaSpace_broadcast","HeartBeatReq onResponse: errcode = ${result.errcode}, errmsg = ${result.errmsg}")
                }

                // Five errors in a row stop the loop, which at 15 s intervals takes roughly a
                // minute. Before that, the value handed back to RPCManager is whether sending is
                // still on.
                override fun onError(error: RPCCallException): Boolean {
                    failCount++
                    if (failCount >= 5) {
                        Log.w("MetaSpace_broadcast","房间在线心跳重试次数$failCount" + "已达到上限，取消定时发送，等待长连接恢复")
                        failCount = 0
                        cancelGroupAlive()
                        return false
                    }
                    return sendingAlive.get()
                }

                override fun getTimeout(): Long { return 3000L }
            })
        // Posted right after the send rather than in the callback, so beats are spaced 15 s apart
        // however long the reply takes.
        GameBaseThreadHandler.postQueue(this, intervalMillis)
    }

    /**
     * Ignored until start; statuses other than success and fail reach neither the heartbeat nor
     * the game.
     */
    override fun onChange(status: WsStatus, code: Int?, msg: String?) {
        if (!started.get()) {
            return
        }
        if (status == WsStatus.CONNECT_SUCCESS) {
            Log.i("MetaSpace_broadcast","try send group alive")
            // Restarts the loop after it stopped on errors; does nothing if a chain is already
            // running.
            sendGroupAlive()
        }
        when (status) {
            WsStatus.CONNECT_FAIL,WsStatus.CONNECT_SUCCESS ->{
                val data: MutableMap<String, Any> = HashMap()
                val json = JSONObject()
                if (status == WsStatus.CONNECT_SUCCESS) {
                    json.put("connect", 0)
                } else if (status == WsStatus.CONNECT_FAIL) {
                    json.put("connect", -1)
                }
                data["jsonData"] = json.toString()
                data["objectId"] = 0L
                data["version"] = 1L
                // The game receives connect 0 for success and -1 for failure, as a JSON string
                // under jsonData.
                mGameLauncher.sendMessage("hg.onAppWebSocketChange.notify", data, 0)
                Log.i("MetaSpace_broadcast","notify game web ${if (status == WsStatus.CONNECT_SUCCESS) "connect" else "disconnect"}")
            }
            else -> {}
        }
    }

    override fun recycle() {
        Log.i("MetaSpace_broadcast","recycle")
        // compareAndSet makes a second recycle, or one before start, a no-op.
        if (started.compareAndSet(true, false)) {
            Log.i("MetaSpace_broadcast","stop")
            RPCManager.removeListen(this)
            cancelGroupAlive()
        }
    }

    override fun dispatchEvent(type: String, extra: Map<String, Any>, tag: Int): Boolean {
        return false
    }
    override fun requestEventData(type: String, extra: Map<String, Any>, tag: Int): String? {
        return null
    }

    override fun onStageChange(stage: Int, launcher: BaseGameLauncher) {
        if (stage == GameStage.START_SUCCESS) {
            // Starts only once; later START_SUCCESS stages are ignored until recycle clears
            // started.
            if (started.compareAndSet(false, true)) {
                Log.i("MetaSpace_broadcast","start")
                RPCManager.listenStatus(this)
                // Checked directly so an already-open connection starts the heartbeat without
                // waiting for a status change.
                if (RPCManager.getStatus() == WsStatus.CONNECT_SUCCESS) {
                    sendGroupAlive()
                }
            }
        }
    }

    override fun onResume() {
        if (started.get()) {
            if (sendingAlive.get()) {
                Log.i("MetaSpace_broadcast","change to foreground, send group alive quickly")
                // Removing the pending run before posting a new one keeps a single chain; the next
                // beat then comes 15 s after this immediate one.
                GameBaseThreadHandler.removeQueue(this)
                GameBaseThreadHandler.postQueue(this, 0)
            }
        }
    }

    override fun onPause() {}

    private fun sendGroupAlive() {
        // Only the call that flips false to true posts; duplicate calls return without queuing.
        if (sendingAlive.compareAndSet(false, true)) {
            Log.i("MetaSpace_broadcast","send group alive")
            GameBaseThreadHandler.removeQueue(this)
            GameBaseThreadHandler.postQueue(this, 0)
        }
    }

    /**
     * 清除群在线定时任务
     */
    private fun cancelGroupAlive() {
        // Only the call that flips true to false removes the queued run.
        if (sendingAlive.compareAndSet(true, false)) {
            Log.i("MetaSpace_broadcast","cancel group alive")
            GameBaseThreadHandler.removeQueue(this)
        }
    }
}
