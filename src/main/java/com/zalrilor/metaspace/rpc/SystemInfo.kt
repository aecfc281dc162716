/*
 * Snapshot of device and screen data taken once from an Activity at construction, with Gson keys
 * renamed for the safe area and version. The init block reads the default display size, the decor
 * view's visible frame, build strings, density and total memory, then buckets memory into a 1–4
 * phoneType tier. windowWidth and windowHeight copy the screen size, and env, version and the
 * safe-area insets are fixed defaults. The finished object is logged through toString.
 */
package com.zalrilor.metaspace.rpc

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.Display

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.hiyo.gamebase.log.Log

@Keep
class SystemInfo(
    context: Activity,
    language: String,
    countryCode: String,
    sceneId: String
) {
    val brand: String
    val model: String
    /**
     * Holds densityDpi, e.g. 480, not a scale factor such as 3.
     */
    val pixelRatio: Int
    val screenWidth: Int
    val screenHeight: Int
    val windowWidth: Int
    val windowHeight: Int
    val statusBarHeight: Int //状态栏高度
    val language: String
    val countryCode: String //国家码
    val env: String = "" //游戏运行环境
    val phoneType: Int //1：低端机，2：中低端机，3：中端机，4：高端机
    val sceneId: String
    @SerializedName("screenSafe")
    val screenSafeArea: ScreenSafeBean
    @SerializedName("hagoVersion")
    val version: String

    init {
        val display: Display = context.windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        screenWidth = point.x
        screenHeight = point.y
        windowWidth = screenWidth
        windowHeight = screenHeight
        val rect = Rect()
        context.window.decorView.getWindowVisibleDisplayFrame(rect)
        statusBarHeight = rect.top
        this.language = language
        this.countryCode = countryCode
        model = Build.MODEL
        brand = Build.MANUFACTURER
        pixelRatio = context.resources.displayMetrics.densityDpi
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(info)
        // If the ActivityManager cast yields null, totalMem stays 0 and the tier falls to 1; so
        // does any device at or under 1 GiB (1073741824 bytes) or below API 21.
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP && info.totalMem > 1024 * 1024 * 1024) {
            // Tiers: up to 1.5 GiB gives 2; up to 1.5 GiB × 2.2 (about 3.54e9 bytes, float math)
            // gives 3, as does any API 21 device; anything above gives 4. E.g. a 3 GiB device on
            // API 29 gets 3, and a 4 GiB one gets 4.
            if (info.totalMem <= 1536 * 1024 * 1024) {
                phoneType = 2
            } else if (info.totalMem <= 1536 * 1024 * 1024 * 2.2f || SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                phoneType = 3
            } else {
                phoneType = 4
            }
        } else {
            phoneType = 1
        }
        this.sceneId = sceneId
        this.screenSafeArea = ScreenSafeBean()
        // Always empty, so the serialized hagoVersion key carries an empty string.
        this.version = ""
        Log.d("SystemInfo", "SystemInfo: $this")
    }

    /**
     * Lists only nine fields; countryCode, env, phoneType, sceneId, the safe area and version stay
     * out of the log.
     */
    override fun toString(): String {
        return "SystemInfo(brand='$brand', model='$model', pixelRatio=$pixelRatio, screenWidth=$screenWidth, screenHeight=$screenHeight, windowWidth=$windowWidth, windowHeight=$windowHeight, statusBarHeight=$statusBarHeight, language='$language')"
    }

    @Keep
    class ScreenSafeBean {
        var top = 0
        var left = 0
        var bottom = 0
        var right = 0
    }

}
