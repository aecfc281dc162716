/*
 * Serves as the static entry point. initConfig stores a copy of the app's MSConfig, and
 * createGameLauncher passes that stored config to either a separate-process launcher or an
 * in-process launcher. A launcher created before initConfig receives a null config, so initConfig
 * should run first. Logger setup, pre-creating the separate process and the resource check are
 * passed straight to the library managers.
 */
package com.zalrilor.metaspace

import android.content.Context
import com.zalrilor.metaspace.launcher.MSGameLauncher
import com.zalrilor.metaspace.launcher.MSSepProcessGameLauncher
import com.hiyo.sepservice.service.GameServiceManager
import com.hiyo.unity3d.UnityLauncherManager
import com.hiyo.unity3d.UnityResourceChecker

object MetaSpaceService {
    /**
     * Marked volatile so that a config published by initConfig on one thread is seen by
     * createGameLauncher on another.
     */
    @JvmField
    @Volatile
    var currentConfig: MSConfig? = null

    /**
     * sdk version
     */
    @JvmStatic
    fun sdkVersion(): String {
        return "1.9.0"
    }

    /**
     * 更新config
     */
    @JvmStatic
    fun initConfig(config: MSConfig) {
        // Copies field by field, so later edits to the caller's object do not reach the stored
        // config. The commonHeader map is shared by reference, not copied.
        val newConfig = MSConfig().apply {
            logLevel = config.logLevel
            appId = config.appId
            token = config.token
            useTransparent = config.useTransparent
            useTextureView = config.useTextureView
            zOrderOnTop = config.zOrderOnTop
            zOrderMediaOverlay = config.zOrderMediaOverlay
            useSepProcess = config.useSepProcess
            sepProcessKeepAliveCount = config.sepProcessKeepAliveCount
        }
        newConfig.appUid = config.appUid
        newConfig.language = config.language
        newConfig.country = config.country
        newConfig.commonHeader = config.commonHeader
        currentConfig = newConfig

        //保活进程个数大于0时，设置保活进程个数
        if (newConfig.sepProcessKeepAliveCount > 0) {
            GameServiceManager.setKeepAliveServiceCount(newConfig.sepProcessKeepAliveCount)
        }
    }

    /**
     * 创建GameLauncher
     */
    @JvmStatic
    fun createGameLauncher(useSepProcess: Boolean): IMSGameLauncher {
        // This flag decides the process mode even when the stored config says otherwise.
        return if (useSepProcess) {
            MSSepProcessGameLauncher(currentConfig)
        } else {
            MSGameLauncher(currentConfig)
        }
    }

    /**
     * 创建GameLauncher
     */
    @JvmStatic
    fun createGameLauncher(): IMSGameLauncher {
        // If initConfig has not run yet, this picks the in-process launcher.
        return createGameLauncher(currentConfig?.useSepProcess ?: false)
    }

    /**
     * 设置Logger
     */
    @JvmStatic
    fun setLogger(logger: IMSLogger) {
        UnityLauncherManager.setLogger(logger)
    }

    /**
     * 预创建保活的独立进程
     */
    @JvmStatic
    fun preCreateSepProcess(context: Context) {
        GameServiceManager.preCreateGameService(context)
    }

    /**
     * 检测aar资源是否完整
     */
    @JvmStatic
    fun checkAarResourceFix(context: Context, callback: (Boolean) -> Unit) {
        UnityResourceChecker.checkResourceComplete(context, callback)
    }
}
