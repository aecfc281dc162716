/*
 * Mutable notification holder for sName, listenerId (default -1) and string data.
 */
package com.zalrilor.metaspace.rpc

import androidx.annotation.Keep

@Keep
class GameRpcProxyNotify {
    var sName = ""
    var listenerId = -1L
    var data = ""

}
