/*
 * Checks that the gateway handshake waits for the metasaas ability and carries the app's version,
 * device id, language, tenant ids, token and custom headers. It also checks that opening again
 * with another app user reconnects with the new uid.
 */
package com.zalrilor.metaspace

import com.joyy.hagorpc.RPCManager
import com.joyy.hagorpc.WsStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GatewayConnectTest {
    @Test
    fun connectsWithTheAppsHeadersOnlyWhenMetasaasIsGranted() {
        val game = GameHarness()
        game.open()
        game.authorize("other")
        // One second of clock and 200 ms of real time give a wrongly opened connection the chance
        // to show; with only "other" granted, none does.
        advance(Duration.ofSeconds(1))
        Thread.sleep(200)
        assertTrue(game.gateway.handshakes.isEmpty())
        assertEquals(WsStatus.NONE, RPCManager.getStatus())

        game.authorize("metasaas")
        waitUntil("the handshake") { game.gateway.handshakes.isNotEmpty() }
        val headers = game.gateway.handshakes.single()
        // 10203 comes from the version name 1.2.3 that the harness sets.
        assertEquals("10203", headers["X-App-Ver"])
        assertFalse(headers["X-DeviceId"].isNullOrEmpty())
        // Language and country are joined as en_us.
        assertEquals("en_us", headers["X-Lang"])
        assertEquals("42", headers["X-Tenant-Appid"])
        assertEquals("uid-1", headers["X-Tenant-Userid"])
        assertEquals("tok", headers["X-Tenant-Token"])
        assertEquals("custom", headers["X-Custom"])

        // Another app user: the live socket is dropped and a new one opened with the new uid.
        game.open(game.config().apply { appUid = "uid-2" })
        game.authorize("metasaas")
        waitUntil("the second handshake") { game.gateway.handshakes.size == 2 }
        assertEquals("uid-2", game.gateway.handshakes[1]["X-Tenant-Userid"])
        game.gateway.shutdown()
    }
}
