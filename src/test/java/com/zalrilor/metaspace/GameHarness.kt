package com.zalrilor.metaspace

import android.app.Activity
import android.os.Looper
import com.hiyo.unity3d.launcher.BaseGameLauncher.GameStage
import com.joyy.hagorpc.IRPCStateListener
import com.joyy.hagorpc.RPCManager
import com.joyy.hagorpc.WsStatus
import com.zalrilor.metaspace.launcher.MSGameLauncher
import gateway.GatewayStandIn
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main Looper, with what other threads posted to it, until [done] holds (5 s at most). */
fun waitUntil(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** Moves Robolectric's clock on, running what falls due. */
fun advance(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

/** The app's callback: answers the room id and the system info, and records everything else. */
class AppCallback(private val roomId: String = "room-7", private val sceneId: String = "scene-3") :
    AbsGameLauncherCallback() {
    val events = mutableListOf<String>()

    override fun onInitSuccess() { events += "initSuccess" }
    override fun onInitFailure(code: Int, message: String?) { events += "initFailure $code" }
    override fun onReady() { events += "ready" }
    override fun onStartSuccess() { events += "startSuccess" }
    override fun onStartFailure(code: Int, message: String?) { events += "startFailure $code" }
    override fun onExitSuccess() { events += "exitSuccess" }
    override fun onExitFailure(code: Int, message: String?) { events += "exitFailure $code" }
    override fun onReceiveMessage(type: String, extra: Map<String, Any>, tag: Int, reqId: Boolean) {
        events += "message $type"
    }
    override fun onReceiveMessageSync(type: String, extra: Map<String, Any>, tag: Int): String? = when (type) {
        "hg.roomId" -> roomId
        "hg.getSystemInfoSync" -> JSONObject().put("sceneId", sceneId).toString()
        else -> "app answer to $type"
    }
    override fun onReportException(flag: Int, location: String, message: String, content: String, extJson: String) {}
    override fun onReportStatistic(event: String, extraJson: String) {}
}

/** The app with one game open on a gateway stand-in, played as the engine plays it. */
class GameHarness {
    val gateway = GatewayStandIn()
    val callback = AppCallback()
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    lateinit var launcher: MSGameLauncher
    /** The last status that the library's listeners heard. */
    @Volatile
    private var heard: WsStatus? = null
    private val statusListener = object : IRPCStateListener {
        override fun onChange(status: WsStatus, code: Int?, msg: String?) { heard = status }
    }

    init {
        System.setProperty(RPCManager.URL_PROPERTY, gateway.url)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.2.3"
    }

    fun config() = MSConfig().apply {
        appId = 42
        token = "tok"
        appUid = "uid-1"
        language = "en"
        country = "us"
        commonHeader = mapOf("X-Custom" to "custom")
    }

    /** initConfig, createGameLauncher, setCallback, the launcher's initConfig and init. */
    fun open(config: MSConfig = config()): MSGameLauncher {
        MetaSpaceService.initConfig(config)
        launcher = MetaSpaceService.createGameLauncher() as MSGameLauncher
        launcher.setCallback(callback)
        launcher.initConfig(activity, mapOf(GameConstants.CONF_KEY_NAME to "demo"))
        launcher.init(activity, emptyMap())
        return launcher
    }

    /** As the engine: grants [abilities], then reaches INIT_SUCCESS. */
    fun authorize(vararg abilities: String) {
        launcher.onOtherMethodResult("authorizedAbilities", JSONObject().put("abilities", JSONArray(abilities.toList())))
        launcher.onStageChange(GameStage.INIT_SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens, authorizes and waits until the library's listeners have heard of the connection. */
    fun start(): MSGameLauncher {
        RPCManager.listenStatus(statusListener)
        open()
        authorize("metasaas")
        waitUntil("the connection") { heard == WsStatus.CONNECT_SUCCESS }
        return launcher
    }

    /** As the engine when the game closes; then the gateway goes. The SDK's state outlives a test. */
    fun close() {
        if (::launcher.isInitialized) launcher.onStageChange(GameStage.DESTROY)
        RPCManager.removeListen(statusListener)
        gateway.shutdown()
        advance(Duration.ofSeconds(6))
    }

    /** The game's message, as the engine delivers it through the launcher's callback. */
    fun gameSends(type: String, json: JSONObject, objectId: Long = 1L) =
        launcher.callback!!.onReceiveMessage(type, mapOf("objectId" to objectId, "jsondata" to json.toString()), 0, false)

    /** Data of the messages that the SDK handed to the game, of [type]. */
    fun toGame(type: String) = launcher.sentMessages.filter { it.type == type }.map { it.data }
}
