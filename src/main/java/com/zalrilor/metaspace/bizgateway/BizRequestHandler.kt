/*
 * Forwards game requests of type TYPE_REQUEST to a backend RPC and returns the result through the
 * game launcher. dispatchEvent parses the JSON request and maps its service and method names
 * through the two lookup tables. It then Base64-decodes the payload and sends it; the RPC callback
 * builds a GameRpcProxyRes for sendCallback. The object ID and tag from the incoming event go into
 * the reply so the game can pair it with its request.
 */
package com.zalrilor.metaspace.bizgateway

import android.util.Base64
import com.google.gson.Gson
import com.zalrilor.metaspace.rpc.GameRpcProxyReq
import com.zalrilor.metaspace.rpc.GameRpcProxyRes
import com.hiyo.gamebase.log.Log
import com.hiyo.unity3d.IGameLauncher
import com.hiyo.unity3d.launcher.BaseGameLauncher
import com.joyy.hagorpc.IResCallback
import com.joyy.hagorpc.RPCCallException
import com.joyy.hagorpc.RPCCallRequest
import com.joyy.hagorpc.RPCCallResponse
import com.joyy.hagorpc.RPCManager

class BizRequestHandler(private val mGameLauncher: IGameLauncher): GameLauncherBridge {
    /**
     * One instance, created on first use, both parses incoming requests and serialises replies.
     */
    private val gson by lazy { Gson() }

    override fun recycle() {
        Log.i(TAG, "recycle")
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun onStageChange(stage: Int, launcher: BaseGameLauncher) {}

    override fun requestEventData(type: String, extra: Map<String, Any?>, tag: Int): String? = null

    override fun dispatchEvent(type: String, extra: Map<String, Any?>, tag: Int): Boolean {
        // Other event types are left to other handlers.
        if (type != TYPE_REQUEST) return false
        try {
            // as? gives null when the key is missing or not a Long; replies then carry 0.
            val oid = extra.get("objectId") as? Long //unity分配的Request ID
            val jsonData = extra.get("jsondata") as? String //Requese结构
            val req = gson.fromJson(jsonData, GameRpcProxyReq::class.java)
            val serviceName = req.sName
            val methodName = req.methodName
            // Both names must be in the tables, e.g. "SceneApi.GetScene" becomes
            // "Sceneroom.GetScene".
            val rpcModuleName = serviceNameMap[req.sName]
            val rpcMethodName = methodNameMap[req.methodName]
            // Unsupported requests return false and get no reply.
            if (rpcModuleName == null || rpcMethodName == null) {
                Log.d(TAG, "dispatch ignore, req[${req.sName}, ${req.methodName}] is not support")
                return false
            }
            Log.d(TAG, "dispatch type: $type, sName: $rpcModuleName, method: $rpcMethodName, tag: $tag, extra: $extra")
            // The payload arrives Base64-encoded without line wraps, and responses are encoded the
            // same way.
            val data = Base64.decode(req.data, Base64.NO_WRAP)
            RPCManager.send(rpcModuleName, rpcMethodName, data, object: IResCallback {
                override fun onRequest(request: RPCCallRequest) {}

                // Success replies use code 0 and echo the names the game sent, not the mapped RPC
                // names.
                override fun onResponse(response: RPCCallResponse) {
                    val res = GameRpcProxyRes()
                    res.code = 0
                    res.sName = serviceName
                    res.methodName = methodName
                    res.data = Base64.encodeToString(response.payload, Base64.NO_WRAP)
                    sendCallback(res, oid ?: 0L, tag)
                }

                // Failures reply with code -3 and the RPC reason, but no names or data.
                override fun onError(error: RPCCallException): Boolean {
                    Log.e(TAG, "send rpc[${req.sName}, ${req.methodName}] fail[${error}]")
                    val res = GameRpcProxyRes()
                    res.code = -3
                    res.msg = "send data error, code: ${res.code}, reason: ${error.reason}"
                    sendCallback(res, oid ?: 0L, tag)
                    return false
                }

                override fun getTimeout(): Long = 5000
            })
            // True only means the call was sent; the reply arrives later through the callback.
            return true
        } catch (e: Exception) {
            Log.e(TAG, "dispatch type: $type error", e)
            return false
        }
    }

    fun sendCallback(res: GameRpcProxyRes, oid: Long, tag: Int) {
        val resJson = gson.toJson(res)
        val data = HashMap<String, Any>()
        data["jsonData"] = resJson
        data["objectId"] = oid//Unity分配的Request ID
        data["version"] = 1
        mGameLauncher.sendMessage(TYPE_REQUEST_CALLBACK, data, tag)
    }

    companion object {
        const val TYPE_REQUEST = "hg.bizGateWayReq"
        /**
         * Evaluates to "hg.bizGateWayReq.callback".
         */
        const val TYPE_REQUEST_CALLBACK = "$TYPE_REQUEST.callback"

        private const val TAG = "MetaSpace_BizReq"

        /**
         * Keys are names the game sends; values are RPC module and method names.
         */
        val serviceNameMap = mapOf( "net.ihago.interact.api.room" to "net.ihago.interact.srv.sceneroom")
        val methodNameMap = mapOf(
            "UserApi.UserJoinZone" to "Sceneroom.UserJoinZone",
            "UserApi.UserLeaveZone" to "Sceneroom.UserLeaveZone",
            "SceneApi.GetScene" to "Sceneroom.GetScene",
            "SceneApi.JoinScene" to "Sceneroom.JoinScene",
            "SceneApi.LeaveScene" to "Sceneroom.LeaveScene",
            "UserApi.UserMove" to "Sceneroom.UserMove",
            "UserApi.SetUserReceivePosture" to "Sceneroom.SetUserReceivePosture",
        )
    }
}
