package com.zalrilor.metaspace.bizgateway

import android.util.Base64
import com.hiyo.unity3d.launcher.BaseGameLauncher.GameStage
import com.joyy.hagorpc.RPCManager
import com.joyy.hagorpc.WsStatus
import com.zalrilor.metaspace.GameHarness
import com.zalrilor.metaspace.IMSLogger
import com.zalrilor.metaspace.MetaSpaceService
import com.zalrilor.metaspace.advance
import com.zalrilor.metaspace.launcher.MSGameLauncher
import com.zalrilor.metaspace.waitUntil
import gateway.GatewayStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wire.net.ihago.interact.srv.sceneroom.HeartbeatReq
import wire.net.ihago.interact.srv.sceneroom.JoinBroadcastGroupReq
import wire.net.ihago.interact.srv.sceneroom.LeaveBroadcastGroupReq
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class GameRequestsTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own harness and gateway.
     */
    private val game = GameHarness()
    /**
     * A getter, so each read returns the gateway's current list.
     */
    private val heartbeats get() = game.gateway.calls("Sceneroom.Heartbeat")

    /**
     * Runs even when a test fails, so the next test starts with no game open and no gateway left.
     */
    @After
    fun closeGame() = game.close()

    /**
     * The game's proxy request: data goes as base64 without line wraps, which is how the answer's
     * data is decoded too.
     */
    private fun request(methodName: String, data: ByteArray) = JSONObject().put("sName", ROOM_API)
        .put("methodName", methodName).put("data", Base64.encodeToString(data, Base64.NO_WRAP))

    private fun notifyRequest(sName: String = ROOM_API, listenerId: Int = 5) =
        JSONObject().put("sName", sName).put("listenerId", listenerId)

    @Test
    fun gameRpcProxyCallsTheGatewayAndAnswersTheGame() {
        game.start()
        game.gameSends("hg.bizGateWayReq", request("SceneApi.GetScene", byteArrayOf(1, 2, 3)), objectId = 77L)
        waitUntil("the answer") { game.toGame(CALLBACK).isNotEmpty() }
        // The api.room service and SceneApi method reach the gateway as Sceneroom.GetScene on
        // net.ihago.interact.srv.sceneroom, with the payload bytes unchanged.
        val call = game.gateway.calls("Sceneroom.GetScene").single()
        assertEquals("net.ihago.interact.srv.sceneroom", call.sName)
        assertArrayEquals(byteArrayOf(1, 2, 3), call.payload)
        val answer = game.toGame(CALLBACK).single()
        // The answer echoes the request's objectId and carries version 1; inside jsonData are code
        // 0, the echoed names and the data.
        assertEquals(77L, answer["objectId"])
        assertEquals(1, answer["version"])
        val json = JSONObject(answer["jsonData"] as String)
        assertEquals(0, json.getInt("code"))
        assertEquals(ROOM_API, json.getString("sName"))
        assertEquals("SceneApi.GetScene", json.getString("methodName"))
        assertArrayEquals(byteArrayOf(1, 2, 3), Base64.decode(json.getString("data"), Base64.NO_WRAP))

        // A method with no mapping is not proxied, and the message goes on to the app's callback
        // instead.
        game.gameSends("hg.bizGateWayReq", request("SceneApi.Unmapped", byteArrayOf(1)))
        assertEquals(listOf("message hg.bizGateWayReq"), game.callback.events.filter { it.startsWith("message") })

        game.gateway.shutdown()
        waitUntil("the connection to fail") { RPCManager.getStatus() == WsStatus.CONNECT_FAIL }
        // With the connection failed, a call still gets an answer, with code -3 and a message.
        game.gameSends("hg.bizGateWayReq", request("SceneApi.GetScene", byteArrayOf(4)), objectId = 78L)
        waitUntil("the failure") { game.toGame(CALLBACK).size == 2 }
        val failure = JSONObject(game.toGame(CALLBACK)[1]["jsonData"] as String)
        assertEquals(-3, failure.getInt("code"))
        assertTrue(failure.getString("msg").isNotEmpty())
    }

    @Test
    fun registeredNotifyJoinsTheGroupAndReachesTheGameUntilUnregistered() {
        game.start()
        // A failed join is sent again on the next register
        game.gateway.failing += "Sceneroom.JoinBroadcastGroup"
        game.gameSends("hg.registerBizWebNotify", notifyRequest())
        // Waiting for a proxied answer makes sure the failed join has ended before failures are
        // switched off.
        callAndWait(1)
        game.gateway.failing.clear()
        game.gameSends("hg.registerBizWebNotify", notifyRequest(listenerId = 6))
        waitUntil("the join again") { game.gateway.calls("Sceneroom.JoinBroadcastGroup").size == 2 }
        val join = JoinBroadcastGroupReq.ADAPTER.decode(game.gateway.calls("Sceneroom.JoinBroadcastGroup")[1].payload)
        // The join names the room id and scene id that AppCallback answers.
        assertEquals("room-7", join.cid)
        assertEquals("scene-3", join.gid)

        game.gateway.push("net.ihago.interact.srv.sceneroom", byteArrayOf(9, 8))
        // One push reaches the game once for each registered listener, 5 and 6.
        waitUntil("the notifies") { game.toGame("hg.bizWeb.notify").size == 2 }
        val notifies = game.toGame("hg.bizWeb.notify").map { JSONObject(it["jsonData"] as String) }
        assertEquals(setOf(5L, 6L), notifies.map { it.getLong("listenerId") }.toSet())
        assertEquals(ROOM_API, notifies[0].getString("sName"))
        assertArrayEquals(byteArrayOf(9, 8), Base64.decode(notifies[0].getString("data"), Base64.NO_WRAP))

        // The group is left only when the last listener goes
        game.gameSends("hg.unRegisterBizWebNotify", notifyRequest())
        // Once this answer is back the unregister has been handled; with listener 6 still
        // registered, no leave has been sent.
        callAndWait(2)
        assertTrue(game.gateway.calls("Sceneroom.LeaveBroadcastGroup").isEmpty())
        game.gameSends("hg.unRegisterBizWebNotify", notifyRequest(listenerId = 6))
        waitUntil("the leave") { game.gateway.calls("Sceneroom.LeaveBroadcastGroup").isNotEmpty() }
        val leave = LeaveBroadcastGroupReq.ADAPTER.decode(game.gateway.calls("Sceneroom.LeaveBroadcastGroup").single().payload)
        assertEquals("room-7", leave.cid)
        assertEquals("scene-3", leave.gid)
        // After the leave, a push is no longer delivered; the real sleep and the clock step give a
        // stray notify time to show up.
        game.gateway.push("net.ihago.interact.srv.sceneroom", byteArrayOf(7))
        Thread.sleep(300)
        advance(Duration.ofSeconds(1))
        assertEquals(2, game.toGame("hg.bizWeb.notify").size)

        // An unknown service is not handled, and the message goes on to the app's callback.
        game.gameSends("hg.registerBizWebNotify", notifyRequest("unknown.service"))
        assertEquals(listOf("message hg.registerBizWebNotify"), game.callback.events.filter { it.startsWith("message") })
    }

    /** A call through the game's proxy: once its [n]th answer is back, earlier calls have ended. */
    private fun callAndWait(n: Int) {
        game.gameSends("hg.bizGateWayReq", request("SceneApi.GetScene", byteArrayOf(1)))
        waitUntil("answer $n") { game.toGame(CALLBACK).size == n }
    }

    @Test
    fun heartbeatsEvery15sReportTheConnectionAndStopAfterFiveFailures() {
        // Codes of the finished beats. The clock only moves once a beat is answered, so that no
        // beat times out on Robolectric's clock while its answer is still on the wire.
        val beatCodes = CopyOnWriteArrayList<String>()
        MetaSpaceService.setLogger(object : IMSLogger {
            override fun d(tag: String, msg: String) {}
            override fun i(tag: String, msg: String) {
                // Takes the code from a line shaped like "finished, code: 0, cost: 3ms", which
                // gives "0".
                if ("Sceneroom.Heartbeat finished" in msg) beatCodes += msg.substringAfter("code: ").substringBefore(",")
            }
            override fun w(tag: String, msg: String, tr: Throwable?) {}
            override fun e(tag: String, msg: String, tr: Throwable?) {}
        })
        game.start().onStageChange(GameStage.START_SUCCESS)
        waitUntil("the first beat") { beatCodes == listOf("0") }
        // The beat names the room and scene ids.
        val beat = HeartbeatReq.ADAPTER.decode(heartbeats.single().payload)
        assertEquals("room-7", beat.cid)
        assertEquals("scene-3", beat.gid)
        // The next beat falls due after 15 s on Robolectric's clock.
        advance(Duration.ofSeconds(15))
        waitUntil("the second beat") { beatCodes == listOf("0", "0") }

        game.gateway.shutdown()
        // The game is told of the drop as connect -1.
        waitUntil("the disconnect notice") { connectNotices() == listOf(-1) }
        // Eight 15 s steps give only five failed beats (-1), after which the beats stop.
        repeat(8) { advance(Duration.ofSeconds(15)) }
        assertEquals(listOf("0", "0", "-1", "-1", "-1", "-1", "-1"), beatCodes)

        val gateway = GatewayStandIn()
        System.setProperty(RPCManager.URL_PROPERTY, gateway.url)
        // INIT_SUCCESS again opens a connection to the address now in the property, beats resume
        // on it and the game hears connect 0.
        game.launcher.onStageChange(GameStage.INIT_SUCCESS)
        waitUntil("beats on the new connection") { gateway.calls("Sceneroom.Heartbeat").isNotEmpty() }
        assertEquals(listOf(-1, 0), connectNotices())
        gateway.shutdown()
    }

    @Test
    fun pauseAndResumeTellTheGatewayAndResumeBeatsAtOnce() {
        game.start().onStageChange(GameStage.START_SUCCESS)
        waitUntil("the first beat") { heartbeats.size == 1 }
        game.launcher.onPause()
        // onPause sends a background frame to the gateway.
        waitUntil("background") { game.gateway.frames.any { it.type == "background" } }
        game.launcher.onResume()
        // Resume sends foreground and a beat without the clock being moved.
        waitUntil("foreground and a beat") { game.gateway.frames.any { it.type == "foreground" } && heartbeats.size == 2 }
    }

    @Test
    fun destroyRecyclesTheGameAndDropsTheConnectionUnlessAnotherGameStarts() {
        game.start().onStageChange(GameStage.START_SUCCESS)
        game.gameSends("hg.registerBizWebNotify", notifyRequest())
        waitUntil("the join and a beat") {
            game.gateway.calls("Sceneroom.JoinBroadcastGroup").isNotEmpty() && heartbeats.size == 1
        }
        // Destroy leaves the joined group, and a push after it is not delivered.
        game.launcher.onStageChange(GameStage.DESTROY)
        waitUntil("the leave") { game.gateway.calls("Sceneroom.LeaveBroadcastGroup").isNotEmpty() }
        game.gateway.push("net.ihago.interact.srv.sceneroom", byteArrayOf(7))
        advance(Duration.ofSeconds(4))
        // The connection is still up 4 s after destroy, but 16 s later it has failed and no
        // further beat has been sent.
        assertEquals(WsStatus.CONNECT_SUCCESS, RPCManager.getStatus())
        advance(Duration.ofSeconds(16))
        assertEquals(1, heartbeats.size)
        assertTrue(game.toGame("hg.bizWeb.notify").isEmpty())
        assertEquals(WsStatus.CONNECT_FAIL, RPCManager.getStatus())

        // Another launcher that gets initConfig within the following 6 s keeps the connection up.
        game.start().onStageChange(GameStage.DESTROY)
        game.launcher = MetaSpaceService.createGameLauncher() as MSGameLauncher
        game.launcher.initConfig(game.activity, emptyMap())
        advance(Duration.ofSeconds(6))
        assertEquals(WsStatus.CONNECT_SUCCESS, RPCManager.getStatus())
    }

    /**
     * The connect values of the game's connection notices, in the order sent.
     */
    private fun connectNotices() = game.toGame("hg.onAppWebSocketChange.notify")
        .map { JSONObject(it["jsonData"] as String).getInt("connect") }

    companion object {
        private const val ROOM_API = "net.ihago.interact.api.room"
        private const val CALLBACK = "hg.bizGateWayReq.callback"
    }
}
