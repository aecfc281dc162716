/*
 * Holds one registration: the service name, the game's listenerId and the notify callback
 * registered for it.
 */
package com.zalrilor.metaspace.bizgateway

import com.joyy.hagorpc.IRPCNotify

data class BizWebRegisterData(
    val sName: String,
    val listenerId: Long,
    val notify: IRPCNotify,
)
