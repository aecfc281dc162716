package com.zalrilor.metaspace.bizgateway

import com.hiyo.gamebase.log.Log
import com.joyy.hagorpc.IRPCEventListener
import com.joyy.hagorpc.WsStatus

/**
 * Writes the RPC library's connection changes and finished calls to the SDK's log.
 */
internal class RpcEventListener : IRPCEventListener {
    override fun onStatusChanged(status: WsStatus, code: Int?, msg: String?) {
        Log.i(TAG, "connection $status, code: $code, msg: $msg")
    }

    override fun onCallFinished(sName: String, method: String, code: Int, costMs: Long) {
        Log.i(TAG, "call $sName/$method finished, code: $code, cost: ${costMs}ms")
    }

    companion object {
        private const val TAG = "MetaSpace_RpcEvent"
    }
}
