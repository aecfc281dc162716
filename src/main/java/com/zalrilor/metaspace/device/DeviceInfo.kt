/*
 * Device identifier helpers that read the wlan0 hardware address as colon-separated hex, screen
 * out empty or placeholder MACs, and build a random unique id by MD5-hashing random and time
 * values. The nullable fields are static slots exposed to Java callers through @JvmField.
 */
package com.zalrilor.metaspace.device

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import com.hiyo.gamebase.log.Log
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.Random
import java.util.UUID

object DeviceInfo {
    @JvmField
    var cachedDeviceId: String? = null
    @JvmField
    var cachedUniqueId: String? = null
    @JvmField
    var cachedAndroidId: String? = null
    @JvmField
    var prefs: SharedPreferences? = null
    @SuppressLint("NewApi")
    fun getMacAddress(): String?{
        var result: String? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val netInterface = interfaces.nextElement()
                    // Only the wlan0 interface is read; if none is found, or the scan throws, null
                    // is returned.
                    if (netInterface.name.equals("wlan0", ignoreCase = true)) {
                        val addr = netInterface.hardwareAddress ?: continue
                        if (addr.size == 0) continue
                        val buf = StringBuilder()
                        for (b in addr) {
                            // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes
                            // 0A 1B give "0A:1B:", and the trailing colon is removed below.
                            buf.append(String.format("%02X:", b))
                        }
                        if (buf.isNotEmpty()) {
                            buf.deleteCharAt(buf.length - 1)
                        }
                        result = buf.toString()
                    }
                }
            }
        } catch (th: Throwable) {
            Log.e("MetaSpace_Device","getMacAddr2 fail", th)
        }
        return result
    }
    fun isValidMacAddress(mac: String?): Boolean {
        // Null, empty, and this one fixed address count as invalid; the comparison ignores case.
        return !TextUtils.isEmpty(mac) && !mac.equals("02:00:00:00:00:00", ignoreCase = true)
    }
    fun getUniqueId(): String {
        // Hashing a UUID, millisecond time, nanosecond time and a random int below 10,000,000
        // gives a 32-character hex id. If hashing fails, a dash-less UUID, also 32 hex characters,
        // is used instead.
        val strUuid = encryptMD5(
            """${UUID.randomUUID()}${System.currentTimeMillis()}${System.nanoTime()}${Random().nextInt(10000000)}"""
        )
        return if (strUuid.isNullOrEmpty()) {
            UUID.randomUUID().toString().replace("-", "")
        } else strUuid
    }
    fun encryptMD5(data: String?): String? {
        if (data == null) return null
        try {
            val md5: MessageDigest = MessageDigest.getInstance("MD5")
            val buffer = StringBuilder()
            var index = 0
            val bytes: ByteArray = md5.digest(data.toByteArray())
            val len = bytes.size
            while (index <= len - 1) {
                buffer.append(
                    (256 + (bytes[index].toInt() and 0xff)).toString(16).substring(1)
                )
                index++
            }
            return buffer.toString()
        } catch (e: Throwable) {
            // Any failure is logged along with the input, and null is returned.
            Log.e("MetaSpace_Device","encryptMD5 data: $data fail", e)
        }
        return null
    }
}
