package com.zalrilor.metaspace.bizgateway

import com.hiyo.gamebase.log.Log
import com.joyy.hagorpc.IRPCLogger

/**
 * Passes the RPC library's log lines to the SDK's log.
 */
internal class RpcLogger : IRPCLogger {
    override fun d(tag: String, msg: String) = Log.d(tag, msg)

    override fun i(tag: String, msg: String) = Log.i(tag, msg)

    override fun w(tag: String, msg: String, tr: Throwable?) = Log.w(tag, msg, tr)

    override fun e(tag: String, msg: String, tr: Throwable?) = Log.e(tag, msg, tr)
}
