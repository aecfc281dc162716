/*
 * Mutable RPC request holder; header starts as an empty mutable map typed read-only, and data
 * starts as null.
 */
package com.zalrilor.metaspace.rpc

import androidx.annotation.Keep

@Keep
class GameRpcProxyReq {
    /**
     * 协议服名
     */
    var sName = ""

    /**
     * 方法名
     */
    var methodName = ""

    /**
     * 请求包头
     */
    var header: Map<String, String> = mutableMapOf()

    /**
     * 请求包体
     */
    var data: String? = null
}
