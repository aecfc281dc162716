/*
 * Parses integer config strings that may carry a 0x hex prefix, and works out the device CPU ABI.
 * getCpuAbi tries getprop, then os.arch, then Build, and keeps the first non-empty answer.
 * getCpuArchitecture maps that answer to a coarse label or returns it unchanged.
 */
package com.zalrilor.metaspace

import android.os.Build
import android.text.TextUtils
import com.hiyo.gamebase.log.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

object MetaSpaceUtils {
    private const val TAG = "MetaSpaceUtils"

    /**
     * Returns def for null, empty or unparsable input, and logs the parse error. Hex goes through
     * Long before toInt, so 0xFFFFFFFF yields -1. Only a lowercase 0x prefix counts, so 0X10 fails
     * and returns def.
     */
    fun parseIntOrDefault(s: String?, def: Int): Int {
        if (s.isNullOrEmpty()) {
            return def
        }
        var digits = s
        var isHex = false
        if (s.startsWith("0x")) {
            isHex = true
            digits = s.substring(2)
        }

        return try {
            if (isHex) digits.toLong(16).toInt() else digits.toInt()
        } catch (e: Exception) {
            Log.e(TAG, "parseInt error", e)
            def
        }
    }

    // 判断是arm_64，arm_32，或者是x86_64还是x86
    fun getCpuArchitecture(): String {
        val cpuAbi = getCpuAbi()
        return if (cpuAbi.contains("x86")) {
            if (cpuAbi.contains("64")) {
                "x86_64"
            } else {
                "x86"
            }
        } else if (cpuAbi.contains("arm")) {
            // armv7 becomes arm_32. aarch64 from os.arch matches neither branch and is returned as
            // is.
            if (cpuAbi.contains("v8")) {
                "arm_64"
            } else {
                "arm_32"
            }
        } else {
            cpuAbi
        }
    }

    fun getCpuAbi(): String {
        var abi = ""
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            var bufferedReader: BufferedReader? = null
            try {
                val exec = Runtime.getRuntime().exec("getprop ro.product.cpu.abi")
                bufferedReader = BufferedReader(InputStreamReader(exec.inputStream))
                val cpuAbi = bufferedReader.readLine()
                // Only x86 and armeabi-v7a are recognised here. Any other value, arm64-v8a
                // included, leaves abi empty so the fallbacks below run.
                abi = if (cpuAbi != null && cpuAbi.contains("x86")) {
                    "x86"
                } else if (cpuAbi!=null && cpuAbi.contains("armeabi-v7a")) {
                    "armv7"
                } else {
                    ""
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                runCatching { bufferedReader?.close() }
            }
        }

        if (TextUtils.isEmpty(abi)) {
            try {
                // A null os.arch throws here and is caught, which leaves abi empty for the Build
                // fallback.
                abi = System.getProperty("os.arch").lowercase(Locale.getDefault())
                if (abi.contains("i686")) {
                    abi = "x86"
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        if (TextUtils.isEmpty(abi)) {
            abi = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Build.CPU_ABI
            } else {
                Build.SUPPORTED_ABIS[0]
            }
        }
        return abi
    }
}
