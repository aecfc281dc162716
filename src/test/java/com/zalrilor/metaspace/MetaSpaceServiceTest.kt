/*
 * Exercises MetaSpaceService's static entry points: initConfig's stored copy and keep-alive count,
 * which launcher createGameLauncher builds and with which config, how MSConfig.transform fills
 * licence keys and how init fails without them, that engine callbacks and unhandled messages reach
 * the app, and that logging and the process and resource helpers answer. The service's state is
 * static and outlives a test, so tests reset what they rely on.
 */
package com.zalrilor.metaspace

import android.app.Activity
import android.content.Context
import com.hiyo.sepservice.service.GameServiceManager
import com.zalrilor.metaspace.launcher.MSGameLauncher
import com.zalrilor.metaspace.launcher.MSSepProcessGameLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MetaSpaceServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    init {
        // The version name is set before each test, since init records it in preferences.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.2.3"
    }

    @Test
    fun initConfigStoresACopyAndPassesAKeepAliveCountAboveZero() {
        assertEquals("1.9.0", MetaSpaceService.sdkVersion())
        val config = MSConfig().apply { appId = 1; token = "a"; appUid = "u"; sepProcessKeepAliveCount = 3 }
        MetaSpaceService.initConfig(config)
        // Changing the caller's object afterwards leaves the stored config as it was.
        config.appId = 2
        config.token = "b"
        config.appUid = "v"
        val stored = MetaSpaceService.currentConfig!!
        assertEquals(listOf<Any?>(1, "a", "u"), listOf(stored.appId, stored.token, stored.appUid))
        assertEquals(3, GameServiceManager.keepAliveServiceCount)

        // A count of zero is not passed on, so the earlier 3 stays.
        MetaSpaceService.initConfig(MSConfig().apply { sepProcessKeepAliveCount = 0 })
        assertEquals(3, GameServiceManager.keepAliveServiceCount)
    }

    @Test
    fun createGameLauncherPicksTheProcessAndPassesTheStoredConfig() {
        // Clears config left by another test; with none, the default launcher is the in-process
        // one.
        MetaSpaceService.currentConfig = null
        val noConfig = MetaSpaceService.createGameLauncher()
        assertTrue(noConfig is MSGameLauncher)

        MetaSpaceService.initConfig(MSConfig().apply { useSepProcess = true })
        val sepProcess = MetaSpaceService.createGameLauncher() as MSSepProcessGameLauncher
        // Passing false gets the in-process launcher even though the stored config asks for a
        // separate process.
        assertTrue(MetaSpaceService.createGameLauncher(false) is MSGameLauncher)
        assertNotSame(noConfig, sepProcess)
        // With the stored config the licence keys are there, so init reaches the engine (no
        // activity: the version tracker is left to the licence test).
        val callback = AppCallback()
        sepProcess.setCallback(callback)
        sepProcess.init(null, emptyMap())
        assertEquals(listOf("initFailure 999"), callback.events)
    }

    @Test
    fun licenceKeysComeFromTheConfigAndWithoutThemInitStopsAt997() {
        val config = MSConfig().apply { appId = 42; logLevel = 3 }
        val params = mapOf<String, Any>(GameConstants.CONF_KEY_LICENSE_APP to 7, GameConstants.CONF_KEY_MIN_LOG_LEVEL to 1)
        // transform returns a new map. The licence app comes from the config (42 over the passed
        // 7), a missing token becomes an empty string, the passed minimum log level 1 wins over
        // the config's 3, and texture use is added as false. The caller's two entries stay
        // untouched.
        val engineParams = config.transform(params)
        assertEquals(42, engineParams[GameConstants.CONF_KEY_LICENSE_APP])
        assertEquals("", engineParams[GameConstants.CONF_KEY_LICENSE_TOKEN])
        assertEquals(1, engineParams[GameConstants.CONF_KEY_MIN_LOG_LEVEL])
        assertEquals(false, engineParams[GameConstants.CONF_KEY_USE_TEXTURE])
        assertEquals(2, params.size)

        val withConfig = MSGameLauncher(config)
        val callback = AppCallback()
        withConfig.setCallback(callback)
        withConfig.init(activity, params)
        // init fails with 999 and also records the app version under last_app_ver in
        // metaspace_use_app.
        assertEquals(listOf("initFailure 999"), callback.events)
        val prefs = app.getSharedPreferences("metaspace_use_app", Context.MODE_PRIVATE)
        assertEquals("1.2.3", prefs.getString("last_app_ver", null))

        val withoutConfig = MSGameLauncher(null)
        val refused = AppCallback()
        withoutConfig.setCallback(refused)
        // Without a config the licence key passed in params is not enough, and init stops with
        // 997.
        withoutConfig.init(activity, mapOf(GameConstants.CONF_KEY_LICENSE_APP to 7))
        assertEquals(listOf("initFailure 997"), refused.events)
    }

    @Test
    fun engineCallbacksAndUnhandledMessagesReachTheAppsCallback() {
        val launcher = MetaSpaceService.createGameLauncher(false) as MSGameLauncher
        val callback = AppCallback()
        launcher.setCallback(callback)
        // Each engine callback is forwarded to the app's callback in order, as the event list
        // shows.
        val engine = launcher.callback!!
        engine.onInitSuccess()
        engine.onReady()
        engine.onStartSuccess()
        engine.onStartFailure(5, "x")
        engine.onExitSuccess()
        engine.onExitFailure(6, "y")
        engine.onReceiveMessage("game.custom", emptyMap(), 0, false)
        assertEquals(
            listOf("initSuccess", "ready", "startSuccess", "startFailure 5", "exitSuccess", "exitFailure 6", "message game.custom"),
            callback.events,
        )
        // A sync message that the launcher does not handle returns the app's own answer.
        assertEquals("app answer to game.ask", engine.onReceiveMessageSync("game.ask", emptyMap(), 0))
    }

    @Test
    fun logLinesReachTheAppsLoggerAndEngineCallsAnswer() {
        val lines = mutableListOf<String>()
        MetaSpaceService.setLogger(object : IMSLogger {
            override fun d(tag: String, msg: String) { lines += "d $tag $msg" }
            override fun i(tag: String, msg: String) { lines += "i $tag $msg" }
            override fun w(tag: String, msg: String, tr: Throwable?) { lines += "w $tag $msg" }
            override fun e(tag: String, msg: String, tr: Throwable?) { lines += "e $tag $msg" }
        })
        MetaSpaceUtils.parseIntOrDefault("bad", 0)
        // A bad number makes parseIntOrDefault log one error through the app's logger.
        assertEquals(listOf("e MetaSpaceUtils parseInt error"), lines)

        MetaSpaceService.preCreateSepProcess(app)
        assertEquals(1, GameServiceManager.preCreatedServices)
        var complete: Boolean? = null
        MetaSpaceService.checkAarResourceFix(app) { complete = it }
        // The callback has already run when checkAarResourceFix returns, reporting complete.
        assertEquals(true, complete)
    }
}
