/*
 * Gives every launcher callback an empty body, so a subclass overrides only the events it handles
 * and ignores the resource, RPC, WebSocket, HTTP and download calls it does not need. @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.zalrilor.metaspace

import androidx.annotation.Keep
import com.hiyo.unity3d.IGameLauncher.ILauncherCallback

@Keep
abstract class AbsGameLauncherCallback : ILauncherCallback {
    override fun onAddResourceSuccess(path: String) {}
    override fun onAddResourceFailure(path: String, errorCode: Int, reason: String?) {}
    override fun sendRpc(context: String, header: ByteArray, body: ByteArray) {}
    override fun openWebSocket(url: String, protocol: String?, tag: Int) {}
    override fun sendWebSocketText(text: String, tag: Int) {}
    override fun sendWebSocketBinary(binary: ByteArray, tag: Int) {}
    override fun closeWebSocket(tag: Int) {}
    override fun sendHttp(
        method: Int,
        url: String,
        body: ByteArray,
        header: String,
        readTimeout: Int,
        writeTimeout: Int,
        connectTimeout: Int,
        tag: Int
    ) {
    }

    override fun cancelHttp(tag: Int) {}
    override fun downloadFile(url: String, tag: Int) {}
}
