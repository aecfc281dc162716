/*
 * Layers RpcDispatcher lifecycle forwarding and license-key gating on top of SPMainGameLauncher.
 * Each of onStageChange, onResume and onPause calls the superclass before passing the same event
 * to the shared dispatcher, and onOtherMethodResult passes results only to the dispatcher. The
 * dispatcher receives the untransformed params in initConfig, while init hands the superclass the
 * MSConfig-transformed ones.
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
import com.hiyo.unity3d.launcher.SPMainGameLauncher

import org.json.JSONObject

/**
 * Metaspace MSConfig 读取，并转换此参数后初始化
 *
 * @property config [MSConfig]
 */
class MSSepProcessGameLauncher(private val config: MSConfig?) : SPMainGameLauncher(),
    IMSGameLauncher {
    @Keep
    override fun onStageChange(stage: Int) {
        super.onStageChange(stage)
        RpcDispatcher.sharedInstance.onStageChange(stage, this)
    }

    override fun initConfig(activity: Activity?, params: Map<String, Any>) {
        super.initConfig(activity, params)
        // With a null activity, `return` exits initConfig and the dispatcher stays uninitialized;
        // a null config skips it as well.
        config?.apply { RpcDispatcher.sharedInstance.init(activity ?: return, this, params) }
    }

    override fun init(activity: Activity?, params: Map<String, Any>) {
        val transformedParams = config?.transform(params) ?: params
        // Only the keys are tested; if either is absent, code 997 goes to the current callback, if
        // one is set, and super.init is skipped.
        if (transformedParams.containsKey("licenseAppId") && transformedParams.containsKey("licenseToken")) {
            activity?.also { AppVersionTracker.init(activity) }
            super.init(activity, transformedParams)
        } else {
            // 缺少鉴权参数
            callback?.onInitFailure(997, "鉴权信息为空，请检查是否有初始化配置")
        }
    }

    override fun setCallback(launcherCallback: ILauncherCallback?) {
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
