package com.zalrilor.metaspace.example

import android.app.Activity
import android.os.Looper
import android.util.Base64
import com.google.gson.Gson
import com.hiyo.unity3d.launcher.BaseGameLauncher.GameStage
import com.joyy.hagorpc.RPCManager
import com.zalrilor.metaspace.AbsGameLauncherCallback
import com.zalrilor.metaspace.IMSLogger
import com.zalrilor.metaspace.MSConfig
import com.zalrilor.metaspace.MetaSpaceService
import com.zalrilor.metaspace.launcher.MSGameLauncher
import com.zalrilor.metaspace.rpc.SystemInfo
import com.zalrilor.metaspace.waitUntil
import gateway.GatewayStandIn
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wire.net.ihago.interact.srv.sceneroom.JoinBroadcastGroupReq
import java.time.Duration

/**
 * One short run of the SDK as an app embeds it, with the engine's part played by hand (Robolectric
 * is Android's host here, the gateway is its stand-in on loopback). Run: mvn -q test -Dtest=MetaSpaceExample
 */
@RunWith(RobolectricTestRunner::class)
class MetaSpaceExample {
    @Test
    fun run() {
        // The app's part.
        val gateway = GatewayStandIn()
        // Set before the engine reaches INIT_SUCCESS, which is when the connection to this address
        // is opened.
        System.setProperty(RPCManager.URL_PROPERTY, gateway.url)
        // Debug and info lines are dropped; only warnings and errors are printed.
        MetaSpaceService.setLogger(object : IMSLogger {
            override fun d(tag: String, msg: String) {}
            override fun i(tag: String, msg: String) {}
            override fun w(tag: String, msg: String, tr: Throwable?) = println("log W $tag: $msg")
            override fun e(tag: String, msg: String, tr: Throwable?) = println("log E $tag: $msg")
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Gives the app a version name for the SDK's version header; 1.2.3 is sent as X-App-Ver
        // 10203.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionName = "1.2.3"
        MetaSpaceService.initConfig(MSConfig().apply {
            appId = 1001
            token = "demo-token"
            appUid = "user-1"
            language = "en"
            country = "us"
        })
        // The cast holds for the in-process launcher, whose sentMessages list is read below.
        val launcher = MetaSpaceService.createGameLauncher() as MSGameLauncher
        launcher.setCallback(object : AbsGameLauncherCallback() {
            override fun onInitSuccess() = println("app: init success")
            override fun onInitFailure(code: Int, message: String?) = println("app: init failed, $code: $message")
            override fun onReady() = println("app: ready")
            override fun onStartSuccess() = println("app: start success")
            override fun onStartFailure(code: Int, message: String?) = println("app: start failed, $code")
            override fun onExitSuccess() = println("app: exit success")
            override fun onExitFailure(code: Int, message: String?) = println("app: exit failed, $code")
            override fun onReceiveMessage(type: String, extra: Map<String, Any>, tag: Int, reqId: Boolean) =
                println("app: message $type $extra")
            // Synchronous questions from the SDK: the room id and the system info's scene id
            // become the cid and gid of the broadcast-group join, so the join printed at the end
            // shows cid=room-1 gid=scene-1.
            override fun onReceiveMessageSync(type: String, extra: Map<String, Any>, tag: Int): String? =
                when (type) {
                    "hg.roomId" -> "room-1"
                    "hg.getSystemInfoSync" -> Gson().toJson(SystemInfo(activity, "en", "us", "scene-1"))
                    else -> null.also { println("app: sync message $type") }
                }
            override fun onReportException(flag: Int, location: String, message: String, content: String, extJson: String) =
                println("app: exception $message")
            override fun onReportStatistic(event: String, extraJson: String) = println("app: statistic $event")
        })
        launcher.initConfig(activity, mapOf("gameName" to "demo"))
        launcher.init(activity, emptyMap())
        MetaSpaceService.checkAarResourceFix(activity) { println("app: aar resources complete: $it") }

        // The engine's part, from here on behind the licence check that refused above.
        launcher.onOtherMethodResult("authorizedAbilities", JSONObject("""{"abilities":["metasaas"]}"""))
        launcher.onStageChange(GameStage.INIT_SUCCESS)
        // START_SUCCESS starts the heartbeats, which carry the room and scene ids.
        launcher.onStageChange(GameStage.START_SUCCESS)
        waitUntil("the first heartbeat") { gateway.calls("Sceneroom.Heartbeat").isNotEmpty() }
        // The launcher's own engine-facing callback; messages it does not handle itself are passed
        // on to the app's callback.
        val engine = launcher.callback!!
        // A proxied call: the base64 data, without line wraps, reaches the gateway as
        // Sceneroom.GetScene on net.ihago.interact.srv.sceneroom, and the answer goes back to the
        // game as hg.bizGateWayReq.callback.
        val scene = JSONObject().put("sName", "net.ihago.interact.api.room").put("methodName", "SceneApi.GetScene")
            .put("data", Base64.encodeToString("scene?".toByteArray(), Base64.NO_WRAP))
        // The objectId comes back in the answer's data.
        engine.onReceiveMessage("hg.bizGateWayReq", mapOf("objectId" to 1L, "jsondata" to scene.toString()), 0, false)
        waitUntil("the answer") { launcher.sentMessages.any { it.type == "hg.bizGateWayReq.callback" } }
        // Registering the first listener for a service joins its broadcast group; pushes on that
        // group then reach the game as hg.bizWeb.notify with listenerId 7.
        val notify = JSONObject().put("sName", "net.ihago.interact.api.room").put("listenerId", 7).toString()
        engine.onReceiveMessage("hg.registerBizWebNotify", mapOf("objectId" to 2L, "jsondata" to notify), 0, false)
        waitUntil("the join") { gateway.calls("Sceneroom.JoinBroadcastGroup").isNotEmpty() }
        gateway.push("net.ihago.interact.srv.sceneroom", "hello".toByteArray())
        waitUntil("the notify") { launcher.sentMessages.any { it.type == "hg.bizWeb.notify" } }
        // Unregistering the last listener leaves the group.
        engine.onReceiveMessage("hg.unRegisterBizWebNotify", mapOf("objectId" to 3L, "jsondata" to notify), 0, false)
        waitUntil("the leave") { gateway.calls("Sceneroom.LeaveBroadcastGroup").isNotEmpty() }
        launcher.onStageChange(GameStage.DESTROY)
        // Runs what the destroy posted to the main Looper over six seconds of Robolectric's clock,
        // before the gateway is shut down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        // Only join frames get their payload decoded, to show the cid and gid that were sent.
        gateway.frames.forEach { frame ->
            val group = if (frame.method == "Sceneroom.JoinBroadcastGroup") {
                JoinBroadcastGroupReq.ADAPTER.decode(frame.payload).let { " cid=${it.cid} gid=${it.gid}" }
            } else ""
            println("gateway got: ${frame.type} ${frame.sName} ${frame.method}$group")
        }
        gateway.shutdown()
    }
}
