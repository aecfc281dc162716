/*
 * Mutable RPC response holder; code starts at -1, msg and names start empty, header starts as an
 * empty map, and data starts as null until filled.
 */
package com.zalrilor.metaspace.rpc

import androidx.annotation.Keep

@Keep
class GameRpcProxyRes {
    /**
     * 返回码
     */
    var code = -1

    /**
     * 错误信息
     */
    var msg = ""

    /**
     * 返回包头
     */
    var header: Map<String, String> = mutableMapOf()

    /**
     * 协议服名
     */
    var sName = ""

    /**
     * 方法名
     */
    var methodName = ""

    /**
     * 返回包体
     */
    var data: String? = null
}
