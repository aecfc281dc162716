/*
 * Checks that SystemInfo ranks the device's total memory into a phone tier and serialises screen,
 * window, density, safe-area and scene fields through Gson. It also checks that the generated wire
 * messages survive encode and decode and keep unset fields null through newBuilder.
 */
package com.zalrilor.metaspace

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.google.gson.Gson
import com.zalrilor.metaspace.rpc.SystemInfo
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wire.common.BizAction
import wire.common.Detail
import wire.common.Header
import wire.common.LocalizedMessage
import wire.common.Page
import wire.common.Result
import wire.webapi.HttpParam

@RunWith(RobolectricTestRunner::class)
class SystemInfoAndMessagesTest {
    @Test
    fun systemInfoSerialisesTheScreenTierAndRenamedFields() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gib = 1024L * 1024 * 1024
        // Total memory of 1, 1.5, 3 and 4 GiB is expected to give tiers 1, 2, 3 and 4.
        val tiers = listOf(gib, gib * 3 / 2, gib * 3, gib * 4).map { totalMem ->
            val memory = ActivityManager.MemoryInfo().apply { this.totalMem = totalMem }
            // SystemInfo reads memory from the ActivityManager, so the shadow's memory info is
            // replaced before each build.
            shadowOf(activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memory)
            SystemInfo(activity, "en", "us", "scene-3").phoneType
        }
        assertEquals(listOf(1, 2, 3, 4), tiers)

        val json = JSONObject(Gson().toJson(SystemInfo(activity, "en", "us", "scene-3")))
        val metrics = activity.resources.displayMetrics
        assertEquals(metrics.widthPixels, json.getInt("screenWidth"))
        assertEquals(metrics.heightPixels, json.getInt("screenHeight"))
        // The window width is serialised equal to the screen width.
        assertEquals(json.getInt("screenWidth"), json.getInt("windowWidth"))
        // pixelRatio carries the densityDpi value, not a ratio.
        assertEquals(metrics.densityDpi, json.getInt("pixelRatio"))
        assertEquals("scene-3", json.getString("sceneId"))
        assertEquals(0, json.getJSONObject("screenSafe").getInt("top"))
        // With no host version available, hagoVersion serialises as an empty string.
        assertEquals("", json.getString("hagoVersion"))
    }

    @Test
    fun wireMessagesEncodeAndDecodeBackEqual() {
        val header = Header.Builder().sname("svc").seqid(9L).msgtype(Header.MSGTYPE.MSGTYPE_REQ)
            .extend(mapOf("k" to "v".encodeUtf8())).biz("b".encodeUtf8()).back_ground(true).build()
        assertEquals(header, Header.ADAPTER.decode(header.encode()))

        val detail = Detail.Builder().type_uri(2)
            .localize_message(LocalizedMessage.Builder().locale("en").message("m").build()).build()
        val result = Result.Builder().errcode(5L).errmsg("e").details(listOf(detail, detail)).build()
        val decoded = Result.ADAPTER.decode(result.encode())
        assertEquals(result, decoded)
        // The repeated details field keeps both equal entries.
        assertEquals(2, decoded.details.size)

        // Unset fields stay null when a message is copied, and a setter's null clears one
        listOf(
            BizAction(null, "s", null, null, null), Page(null, 5L, null, null), Result(null, "e", null, emptyList()),
            Detail(null, null), wire.webapi.Header("k", null, null, null), HttpParam("f", null, null, null, null),
        ).forEach { assertEquals(it, it.newBuilder().build()) }
        // Setting offset to null on the builder clears the 5, so the copy equals an all-null Page.
        assertEquals(Page(null, null, null, null), Page(null, 5L, null, null).newBuilder().offset(null).build())
    }
}
