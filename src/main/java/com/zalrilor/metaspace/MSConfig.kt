/*
 * Holds launch settings that MetaSpaceService.initConfig copies into its stored config, and
 * transform merges the license and view fields into each per-launch configuration map.
 */
package com.zalrilor.metaspace

class MSConfig {

    /**
     * 日志级别，默认4
     */
    var logLevel = 4

    /**
     * 为SDK分配的appId
     */
    var appId = 0

    /**
     * 为SDK分配的token
     */
    var token: String? = null

    var appUid: String? = null

    /**
     * 语言，如 zh
     */
    var language: String? = "zh"

    /**
     * 国家，如 cn
     */
    var country: String? = "cn"

    /**
     * 是否使用TextureView渲染，默认不使用
     */
    var useTextureView = false

    /**
     * 是否使用透明的GLSurfaceView，默认不使用
     */
    var useTransparent = false

    /**
     * SurfaceView是否置于顶层，默认否
     */
    var zOrderOnTop = false

    /**
     * SurfaceView是否使用MediaOverlay层级，默认否
     */
    var zOrderMediaOverlay = false

    /**
     * 是否使用独立进程
     */
    var useSepProcess = false

    /**
     * 独立进程的保活进程个数，默认2个
     */
    var sepProcessKeepAliveCount = 2

    /**
     * 启动游戏公共header
     */
    var commonHeader: Map<String, String>? = null

    /**
     * The license app id and token always overwrite any entries the caller passed, and a null
     * token is written as an empty string. The log level and the four view flags are only
     * defaults. For example, with logLevel 4 here and a map already holding logLevel 2, the result
     * keeps 2, while a map with no logLevel key gets 4.
     */
    internal fun transform(config: Map<String, Any>): Map<String, Any> {
        // Works on a copy, so the caller's map is never changed.
        val extraCfg = HashMap(config)
        extraCfg[GameConstants.CONF_KEY_LICENSE_APP] = appId
        extraCfg[GameConstants.CONF_KEY_LICENSE_TOKEN] = token?:""

        // 仅在未传入时补充当前配置的值
        if (!extraCfg.containsKey(GameConstants.CONF_KEY_MIN_LOG_LEVEL)) {
            extraCfg[GameConstants.CONF_KEY_MIN_LOG_LEVEL] = logLevel
        }
        if (!extraCfg.containsKey(GameConstants.CONF_KEY_USE_TEXTURE)) {
            extraCfg[GameConstants.CONF_KEY_USE_TEXTURE] = useTextureView
        }
        if (!extraCfg.containsKey(GameConstants.CONF_KEY_TRANSPARENT)) {
            extraCfg[GameConstants.CONF_KEY_TRANSPARENT] = useTransparent
        }
        if (!extraCfg.containsKey(GameConstants.CONF_KEY_SV_ORDERZ_TOP)) {
            extraCfg[GameConstants.CONF_KEY_SV_ORDERZ_TOP] = zOrderOnTop
        }
        if (!extraCfg.containsKey(GameConstants.CONF_KEY_SV_ORDERZ_OVERLAY)) {
            extraCfg[GameConstants.CONF_KEY_SV_ORDERZ_OVERLAY] = zOrderMediaOverlay
        }
        return extraCfg
    }
}
