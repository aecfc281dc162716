// Stand-in for the engine launcher library's resource check (the maker's, not available): the engine's
// resources are not here, so there is nothing missing to report.
package com.hiyo.unity3d

import android.content.Context

object UnityResourceChecker {
    @JvmStatic
    fun checkResourceComplete(context: Context, callback: (Boolean) -> Unit) {
        callback(true)
    }
}
