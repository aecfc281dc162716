/*
 * Keeps one process-wide RPC connection shared by game launcher instances, with all state held in
 * the companion so every instance sees the same counter, module map, authorization flag and last
 * UID. init counts its callers and sets up RPCManager only for the first. onOtherMethodResult
 * turns authorization on when the "metasaas" ability is granted. openInstance then builds a module
 * list per launcher instanceId and connects. Lifecycle callbacks and events reach those modules
 * only while the count is positive and authorization is set. init must run before anything reads
 * mMsConfig.
 */
package com.zalrilor.metaspace.bizgateway

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.zalrilor.metaspace.AppVersionTracker
import com.zalrilor.metaspace.GameConstants
import com.zalrilor.metaspace.MSConfig
import com.zalrilor.metaspace.MetaSpaceService
import com.zalrilor.metaspace.MetaSpaceUtils
import com.zalrilor.metaspace.device.DeviceInfo
import com.hiyo.gamebase.GameBaseThreadHandler
import com.hiyo.gamebase.log.Log
import com.hiyo.unity3d.launcher.BaseGameLauncher
import com.hiyo.unity3d.launcher.BaseGameLauncher.GameStage
import com.joyy.hagorpc.IRPCDataProvider
import com.joyy.hagorpc.IRPCDataProvider.DispatchCondition
import com.joyy.hagorpc.IRPCDataProvider.DispatchResult
import com.joyy.hagorpc.IRPCDataProvider.HeartbeatInfo
import com.joyy.hagorpc.RPCConfig
import com.joyy.hagorpc.RPCManager
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class RpcDispatcher : GameLauncherBridge {
    companion object {
        private const val TAG = "MetaSpace_RPC"

        /**
         * Used by openOnMain to open instances and by RpcDataProvider.url to pick the endpoint.
         */
        val sharedInstance: RpcDispatcher = RpcDispatcher()
        /**
         * Counts init calls not yet matched by closeInstance. Going from 0 to 1 initialises
         * RPCManager; falling back to 0 recycles every module and schedules a disconnect.
         */
        private val initCount = AtomicInteger(0)
        /**
         * Keyed by launcher.instanceId; each list holds the three modules built by openInstance
         * and is dropped by closeInstance or recycle.
         */
        private val modulesByInstance = mutableMapOf<Int, MutableList<GameLauncherBridge>>()
        /**
         * Not reassigned in this class, so heartbeatInfo always derives its timeout from 15000 ms.
         */
        private var heartbeatIntervalMs = 15000L
        private var gameName: String? = null
        /**
         * Written only by onOtherMethodResult; isRpcEnabled requires it together with a positive
         * initCount.
         */
        private val metaSpaceAuthorized = AtomicBoolean(false)

        /**
         * 上次连接时使用的 UID，用于判断 UID 是否发生变化
         */
        private var lastAppUid: String? = null

        /**
         * Reading this before the first init throws UninitializedPropertyAccessException, since
         * the provider and openInstance both dereference it.
         */
        lateinit var mMsConfig: MSConfig

        /**
         * Posted to the main thread by onOtherMethodResult once authorization is granted.
         */
        fun openOnMain(gameLauncher: BaseGameLauncher) {
            sharedInstance.openInstance(gameLauncher)
        }

        /**
         * 如果没有游戏界面在使用了，则断开 RPC 链接
         */
        fun disconnectIfUnused() {
            // Checked again when the delayed call runs, so a launcher that called init during the
            // 5 s wait keeps the connection.
            if (initCount.get() == 0) {
                RPCManager.disconnect()
            }
        }
    }

    /**
     * gameName and mMsConfig are overwritten on every call, so the last caller's values are the
     * ones the provider reports.
     */
    fun init(context: Context, msConfig: MSConfig, params: Map<String, Any>) {
        Log.d(TAG, "init dispatcher[${MetaSpaceService.sdkVersion()}]")
        gameName = params[GameConstants.CONF_KEY_NAME] as? String
        mMsConfig = msConfig
        // A later init after the count has dropped back to zero passes this test again and calls
        // RPCManager.init once more.
        if (initCount.addAndGet(1) == 1) {
            Log.i(TAG, "init rpc manager")
            RPCManager.init(
                RpcDataProvider(context),
                RPCConfig(
                    context,
                    OkHttpRpcClient(
                        OkHttpClient.Builder()
                            .connectionPool(ConnectionPool(1, 5, TimeUnit.MINUTES)).build(),
                    ),
                ).apply {
                    setMLogger(RpcLogger())
                    setMEventListener(RpcEventListener())
                },
            )
        } else {
            Log.d(TAG, "init more times: ${initCount.get()}")
        }
    }

    /**
     * Reads the companion's fields at call time, so a later init with another MSConfig changes the
     * uid, language and headers it returns.
     */
    internal class RpcDataProvider(val context: Context) : IRPCDataProvider {
        override fun uid(): String? = mMsConfig.appUid

        /**
         * Neither pcid nor token is supplied here; the tenant token travels as the X-Tenant-Token
         * header instead.
         */
        override fun pcid(): String? = null

        override fun token(): String? = null

        /**
         * The endpoint is chosen by whether the SDK version string contains "SNAPSHOT".
         */
        override fun url(): String = if (sharedInstance.isSnapshotSdk()) {
            "ws://test-sg.gateway.example"
        } else {
            "wss://gateway.example"
        }

        override fun country(): String? = mMsConfig.country

        override fun language(): String? = mMsConfig.language

        /**
         * Builds a new map on each call. The device id lookup stores its result in DeviceInfo, so
         * later calls skip SharedPreferences and the id derivation.
         */
        override fun commonHeader(wsUrl: String, isClound: Boolean): MutableMap<String, String> {
            val appVersion = AppVersionTracker.parsedVersion.versionCode

            return mutableMapOf<String, String>().apply {
                put("X-App-Ver", appVersion)

                // 设备 ID：优先使用缓存，其次读取本地保存，最后根据 androidId 与 mac 地址生成
                if (DeviceInfo.cachedDeviceId.isNullOrEmpty()) {
                    if (DeviceInfo.prefs == null) {
                        DeviceInfo.prefs =
                            context.getSharedPreferences("##MetaSpace_Device##", Context.MODE_PRIVATE)
                    }
                    // A missing key yields the empty default, which isNullOrEmpty treats the same
                    // as absent.
                    DeviceInfo.cachedDeviceId = DeviceInfo.prefs?.getString("DEVICE_ID", "")
                    if (DeviceInfo.cachedDeviceId.isNullOrEmpty()) {
                        val androidId: String? = run {
                            try {
                                // return@run leaves the lambda with the cached value and skips the
                                // Settings lookup.
                                DeviceInfo.cachedAndroidId?.let { return@run it }
                                DeviceInfo.cachedAndroidId =
                                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                            } catch (e: Throwable) {
                                Log.e("MetaSpace_Device", "getAndroidID fail", e)
                            }
                            DeviceInfo.cachedAndroidId
                        }
                        val macAddress = DeviceInfo.getMacAddress()
                        Log.d("MetaSpace_Device", "init androidId: $androidId, macAddr: $macAddress")
                        // Either part alone suffices; a null part becomes empty text, e.g.
                        // androidId "a1" with a null MAC hashes "a1_".
                        if (!TextUtils.isEmpty(androidId) || DeviceInfo.isValidMacAddress(macAddress)) {
                            DeviceInfo.cachedDeviceId = DeviceInfo.encryptMD5("${androidId ?: ""}_${macAddress ?: ""}")
                        }
                        // Reached when neither androidId nor a valid MAC was available.
                        if (DeviceInfo.cachedDeviceId.isNullOrEmpty()) {
                            Log.d("MetaSpace_Device", "init deviceId from uniqueId")
                            DeviceInfo.cachedDeviceId = DeviceInfo.getUniqueId()
                        }
                        // Saved only when non-empty, so a failed derivation is retried on the next
                        // call.
                        if (!DeviceInfo.cachedDeviceId.isNullOrEmpty()) {
                            DeviceInfo.prefs?.edit()?.putString("DEVICE_ID", DeviceInfo.cachedDeviceId)?.apply()
                        }
                    } else {
                        Log.d("MetaSpace_Device", "init deviceId from last save")
                    }
                }
                // If every source failed, the header is sent with an empty value.
                val deviceId = DeviceInfo.cachedDeviceId ?: ""
                Log.d("MetaSpace_Device", "getDeviceId: $deviceId")
                put("X-DeviceId", deviceId)

                // 非可打印 ASCII 字符转为 unicode 转义形式
                val headInfo = "${Build.MANUFACTURER} ${Build.MODEL}"
                val stringBuffer = StringBuffer()
                for (c in headInfo) {
                    if (c.code > 31 && c.code < 127) {
                        stringBuffer.append(c)
                    } else {
                        stringBuffer.append(String.format("\\u%04x", c.code))
                    }
                }
                put("X-DeviceType", stringBuffer.toString())

                // 网络类型：1 为 WiFi/WiMAX，2~4 为 2G~4G，6 为 5G，其余为 5
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Stays 5 when there is no active network or its type is neither mobile, WiFi nor
                // WiMAX.
                var netType = 5
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    when (networkInfo.type) {
                        // Mobile subtypes map 5G to 6, 2G to 2, 3G to 3 and LTE to 4; unknown
                        // subtypes keep 5.
                        ConnectivityManager.TYPE_MOBILE -> netType = when (networkInfo.subtype) {
                            TelephonyManager.NETWORK_TYPE_NR -> 6
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_CDMA,
                            TelephonyManager.NETWORK_TYPE_IDEN,
                            -> 2
                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_1xRTT,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_EHRPD,
                            TelephonyManager.NETWORK_TYPE_HSPAP,
                            -> 3
                            TelephonyManager.NETWORK_TYPE_LTE -> 4
                            else -> 5
                        }
                        ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX -> netType = 1
                    }
                }
                put("X-Client-Net", netType.toString())

                put("X-OsType", "android")
                put("X-Os-Ver", Build.VERSION.RELEASE)
                // E.g. language "en" and country "US" give "en_US"; a null part is written as
                // "null".
                put("X-Lang", "${mMsConfig.language}_${mMsConfig.country}")
                put("X-Sdk-Ver", Build.VERSION.SDK_INT.toString())
                put("X-CpuArch", MetaSpaceUtils.getCpuArchitecture())
                put(
                    "X-SimCIso",
                    try {
                        // Any exception here, such as a missing telephony service, sends an empty
                        // value.
                        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        tm.simCountryIso
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    },
                )
                put("X-Tenant-Appid", "${mMsConfig.appId}")
                put("X-Tenant-Userid", mMsConfig.appUid ?: "")
                put("X-Tenant-Token", mMsConfig.token ?: "")
                // Added last, so a config header with the same name replaces any value set above.
                mMsConfig.commonHeader?.let { putAll(it) }
            }
        }

        override fun heartbeatInfo(bizCode: Int?): HeartbeatInfo {
            // The fourth argument is three heartbeat intervals plus 3000 ms, 48000 with the 15000
            // ms interval.
            return HeartbeatInfo(true, emptyMap(), 10000L, heartbeatIntervalMs * 3 + 3000, gameName ?: "")
        }

        /**
         * Requests are never routed over HTTP, no route key is given, and background reconnect is
         * off.
         */
        override fun dispatchRequestToHttp(condition: DispatchCondition): DispatchResult = DispatchResult(false, false)

        override fun routeKey(service: String): String? = null

        override fun enableBackgroundReconnect(wsUrl: String): Boolean = false
    }

    /**
     * RPCManager is switched to foreground before the modules are told, and nothing happens while
     * RPC is disabled.
     */
    override fun onResume() {
        if (isRpcEnabled()) {
            RPCManager.changeToForeground()
            modulesByInstance.values.forEach { modules ->
                modules.forEach { module -> module.onResume() }
            }
        }
    }

    override fun onPause() {
        if (isRpcEnabled()) {
            RPCManager.changeToBackground()
            modulesByInstance.values.forEach { modules ->
                modules.forEach { module -> module.onPause() }
            }
        }
    }

    /**
     * Only "authorizedAbilities" is handled; any other method name is ignored.
     */
    fun onOtherMethodResult(method: String, params: JSONObject, launcher: BaseGameLauncher) {
        if (method == "authorizedAbilities") {
            val metaSpaceConfig = params.optJSONArray("abilities")
            Log.i(TAG, "onOtherMethodResult abilities = $metaSpaceConfig")
            metaSpaceConfig?.apply {
                val len = length()
                if (len <= 0) {
                    return@apply
                }
                for (i in 0 until len) {
                    // The first "metasaas" entry sets the flag and posts openOnMain; the bare
                    // return leaves the whole method, so the reset below is skipped.
                    if (optString(i) == "metasaas") {
                        metaSpaceAuthorized.set(true)
                        GameBaseThreadHandler.postMain { openOnMain(launcher) }
                        return
                    }
                }
            }

            // 这里将其他情况都处理为无效操作
            metaSpaceAuthorized.set(false)
        }
    }

    override fun onStageChange(stage: Int, launcher: BaseGameLauncher) {
        val enableRPCService = isRpcEnabled()
        Log.i(TAG, "onStageChange: stage = ${GameStage.toString(stage)}, enableRPCService = $enableRPCService")
        // The open or close runs before the stage is forwarded. On INIT_SUCCESS the freshly
        // created modules receive the stage. On DESTROY the entry is already removed, so those
        // modules are recycled instead of getting the stage.
        if (enableRPCService) {
            when (stage) {
                // openInstance keeps an existing list for this instanceId, so an INIT_SUCCESS
                // after openOnMain does not build duplicate modules.
                GameStage.INIT_SUCCESS -> openInstance(launcher)
                GameStage.DESTROY -> closeInstance(launcher)
            }
            modulesByInstance[launcher.instanceId]?.forEach { module ->
                module.onStageChange(stage, launcher)
            }
        }
    }

    /**
     * Every module is recycled before the map is cleared. Modules are rebuilt only by a later
     * openInstance.
     */
    override fun recycle() {
        Log.i(TAG, "recycle")
        // Recycles the modules of every instance, not just one, and is also called by
        // closeInstance when the count reaches zero.
        modulesByInstance.values.forEach { modules ->
            modules.forEach { module -> module.recycle() }
        }
        modulesByInstance.clear()
    }

    /**
     * Every module is called even after one returns true; the result is true if any module handled
     * the event.
     */
    override fun dispatchEvent(type: String, extra: Map<String, Any>, tag: Int): Boolean {
        if (isRpcEnabled()) {
            var hasDispatched = false
            modulesByInstance.values.forEach { modules ->
                modules.forEach { module ->
                    if (module.dispatchEvent(type, extra, tag)) {
                        hasDispatched = true
                    }
                }
            }
            return hasDispatched
        } else {
            return false
        }
    }

    /**
     * Every module is asked; the value returned is the last non-null answer in map and list order.
     */
    override fun requestEventData(type: String, extra: Map<String, Any>, tag: Int): String? {
        if (isRpcEnabled()) {
            var ret: String? = null
            modulesByInstance.values.forEach { modules ->
                modules.forEach { module ->
                    // 这里只取最后一个非空结果
                    module.requestEventData(type, extra, tag)?.let { ret = it }
                }
            }
            return ret
        } else {
            return null
        }
    }

    /**
     * Called from INIT_SUCCESS and from openOnMain; connect runs each time, even when the module
     * list already exists.
     */
    private fun openInstance(gameLauncher: BaseGameLauncher) {
        if (isRpcEnabled()) {
            Log.i(TAG, "open")
            if (modulesByInstance[gameLauncher.instanceId] == null) {
                val modules = mutableListOf<GameLauncherBridge>()
                modulesByInstance[gameLauncher.instanceId] = modules
                val sceneIdProvider = SceneIdProvider(gameLauncher)
                val roomIdProvider = RoomIdProvider(gameLauncher)
                modules.add(BizRequestHandler(gameLauncher))
                modules.add(BizWebNotifier(gameLauncher, roomIdProvider, sceneIdProvider))
                modules.add(GroupAliveHeartbeat(gameLauncher, roomIdProvider, sceneIdProvider))
            }

            val newAppUid = mMsConfig.appUid
            // Passes true whenever the UID differs from the one used last time, which includes the
            // first connect unless appUid is null.
            RPCManager.connect(newAppUid != lastAppUid)
            lastAppUid = newAppUid
        }
    }

    /**
     * Each call decrements initCount whether or not the instance had modules.
     */
    private fun closeInstance(gameLauncher: BaseGameLauncher) {
        if (isRpcEnabled()) {
            modulesByInstance[gameLauncher.instanceId]?.forEach { module ->
                module.recycle()
            }
            modulesByInstance.remove(gameLauncher.instanceId)
        }
        // Reaching zero recycles all remaining modules and schedules disconnectIfUnused 5 s later
        // on the main thread.
        if (initCount.decrementAndGet() == 0) {
            Log.i(TAG, "close")
            recycle()
            // 延迟 5 秒，若仍无界面使用则断开连接
            GameBaseThreadHandler.postMain({ disconnectIfUnused() }, 5000L)
        } else {
            Log.d(TAG, "destroy need times: ${initCount.get()}")
        }
    }

    /**
     * Both conditions are needed: at least one unmatched init and a granted "metasaas" ability.
     */
    private fun isRpcEnabled(): Boolean = initCount.get() > 0 && metaSpaceAuthorized.get()

    private fun isSnapshotSdk() = MetaSpaceService.sdkVersion().contains("SNAPSHOT")
}
