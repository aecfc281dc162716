package com.zalrilor.metaspace.launcher3

import com.hiyo.gamebase.log.Log
import com.hiyo.unity3d.launcher.BaseGameLauncher
import org.json.JSONException
import org.json.JSONObject

/**
 * Heartbeat payloads are built from these lookups, which each return null when the launcher has no
 * callback.
 */
internal object LauncherInfoProvider {
    /**
     * Asks the launcher callback for the current room id.
     */
    fun BaseGameLauncher.getRoomId(): String? {
        return callback?.onReceiveMessageSync("hg.roomId", emptyMap(), 0)
    }

    /**
     * Reads the scene id from the system info reported by the launcher callback.
     */
    fun BaseGameLauncher.getSceneId(): String? {
        val data = callback?.onReceiveMessageSync("hg.getSystemInfoSync", emptyMap(), 0)
        if (data.isNullOrEmpty()) {
            return null
        }
        return try {
            // optString yields an empty string, not null, when the reply lacks "sceneId"; null
            // comes only from no callback, an empty reply or malformed JSON.
            JSONObject(data).optString("sceneId")
        } catch (e: JSONException) {
            Log.w("BaseGameLauncher", "getSceneId fail", e)
            null
        }
    }
}
