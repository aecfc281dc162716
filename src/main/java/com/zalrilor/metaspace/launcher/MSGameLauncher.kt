/*
 * Routes the main game launcher's lifecycle into the shared RpcDispatcher and lets an optional
 * MSConfig reshape init parameters. Stage changes, resume and pause reach the superclass before
 * the dispatcher, while onOtherMethodResult goes only to the dispatcher. The dispatcher is
 * initialized in initConfig, and init continues only when both license keys are present.
 */
package com.zalrilor.metaspace.launcher

import android.app.Activity

import androidx.annotation.Keep

import com.zalrilor.metaspace.IMSGameLauncher
import com.zalrilor.metaspace.MSConfig
import com.zalrilor.metaspace.AppVersionTracker
import com.zalrilor.metaspace.launcher2.LauncherCallbackForwarder
import com.zalrilor.metaspace.bizgateway.RpcDispatcher
import com.hiyo.unity3d.IGameLauncher.ILauncherCallback
import com.hiyo.unity3d.launcher.MainGameLauncher

import org.json.JSONObject

class MSGameLauncher(private val config: MSConfig?) : MainGameLauncher(), IMSGameLauncher {
    @Keep
    override fun onStageChange(stage: Int) {
        super.onStageChange(stage)
        RpcDispatcher.sharedInstance.onStageChange(stage, this)
    }

    override fun initConfig(activity: Activity?, params: Map<String, Any>) {
        super.initConfig(activity, params)
        // `return` here leaves initConfig, so a null activity skips dispatcher setup after the
        // superclass has already run.
        config?.apply { RpcDispatcher.sharedInstance.init(activity ?: return, this, params) }
    }

    override fun init(activity: Activity?, params: Map<String, Any>) {
        val transformedParams = config?.transform(params) ?: params
        // Only key presence is checked, not the values; if either key is missing, 997 is reported
        // through the current callback and super.init never runs.
        if (transformedParams.containsKey("licenseAppId") && transformedParams.containsKey("licenseToken")) {
            activity?.also { AppVersionTracker.init(activity) }
            super.init(activity, transformedParams)
        } else {
            // 缺少鉴权参数
            callback?.onInitFailure(997, "鉴权信息为空，请检查是否有初始化配置")
        }
    }

    override fun setCallback(launcherCallback: ILauncherCallback?) {
        // A null callback is wrapped too.
        super.setCallback(LauncherCallbackForwarder(launcherCallback))
    }

    override fun onResume() {
        super.onResume()
        RpcDispatcher.sharedInstance.onResume()
    }

    override fun onPause() {
        super.onPause()
        RpcDispatcher.sharedInstance.onPause()
    }

    @Suppress("unused")
    fun onOtherMethodResult(method: String, params: JSONObject) {
        RpcDispatcher.sharedInstance.onOtherMethodResult(method, params, this)
    }
}
