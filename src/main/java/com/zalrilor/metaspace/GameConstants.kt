/*
 * Collects the integer error codes the launcher reports and the string keys of the game
 * configuration map. MSConfig.transform writes the license app id and token, the log level and
 * four view keys from here, so renaming a key string changes the map entry it fills. The codes
 * fall into small ranges: general failures from 1, AOT loading at 6, 14 and 15, game process
 * failures at 101 and 102, license checks at 997 to 999, and startup package failures from 1004.
 */
package com.zalrilor.metaspace

import androidx.annotation.Keep

@Keep
object GameConstants {

    /**
     * Callers see only the integer, so each code must stay distinct from every other code here,
     * and nothing checks this.
     */
    const val ERROR_ACTIVITY_NULL = 1 // activity传null
    const val GAME_EXIT_UNKNOWN = -1 // 未知退出码

    const val ERROR_VIEW_DETACH = 2
    const val ERROR_NOT_INITIALIZED = 3

    const val ERROR_GAME_PROCESS_CRASH = 101 // 游戏crash
    const val ERROR_GAME_PROCESS_DISCONNECT = 102 // 游戏进程断开连接

    /**
     * AOT相关的错误码
     */
    const val ERROR_AOT_INIT = 6   // AOT初始化失败
    const val ERROR_AOT_MISS = 14  // AOT文件未找到
    const val ERROR_AOT_LOAD = 15  // AOT文件加载失败

    /**
     * 启动及包相关的错误码
     */
    const val ERROR_CREATE_APPLICATION = 1004 // 创建Application失败
    const val ERROR_FIRST_PACKAGE_ERROR = 1007 // 第一个包错误
    const val ERROR_FIRST_PACKAGE_MISS = 1008 // 第一个包未找到

    const val ERROR_NOT_INIT_REASON = "game not init"
    const val ERROR_VIEW_DETACH_REASON = "game view detach"

    // License验证相关错误码
    const val ERROR_LICENSE_NULL = 997
    const val ERROR_LICENSE_NET = 998
    const val ERROR_LICENSE_FAIL = 999

    // 游戏名称
    const val CONF_KEY_NAME = "gameName"


    // 配置bool
    const val CONF_KEY_USE_TEXTURE = "useTextureView"

    // 配置bool
    const val CONF_KEY_TRANSPARENT = "transparentGLSurfaceView"

    // 配置bool
    const val CONF_KEY_SV_ORDERZ_TOP = "svZOrderOnTop"

    // 配置bool
    const val CONF_KEY_SV_ORDERZ_OVERLAY = "svZOrderOverlay"

    // preference统计开关
    const val CONF_KEY_PREF_STATISTIC = "prefStatisticEnable"

    // 游戏路径
    const val CONF_KEY_PATH = "gamePath"

    // 游戏地址
    const val CONF_KEY_URL = "gameUrl"

    // 语言key
    const val CONF_KEY_LANGUAGE = "language"

    // 加载 pkg列表
    const val CONF_KEY_PKGLIST = "pkgList"

    // log等级
    const val CONF_KEY_MIN_LOG_LEVEL = "logLevel"

    // 提供给游戏可写路径
    const val CONF_KEY_SHARED_WRITE_PATH = "sharedWritableDir"

    // 游戏需要使用的缓存路径 string
    const val CONF_KEY_GAME_CACHE_DIR = "gameCacheDir"

    // 游戏写入路径 string
    const val CONF_KEY_GAME_WRITABLE_PATH = "gameWritablePath"

    // License appId - int
    const val CONF_KEY_LICENSE_APP = "licenseAppId"

    // License token - string
    const val CONF_KEY_LICENSE_TOKEN = "licenseToken"
}
