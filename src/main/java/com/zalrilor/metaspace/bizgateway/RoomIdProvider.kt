/*
 * Supplies the launcher's current room id on each call, giving an empty string when none is
 * available.
 */
package com.zalrilor.metaspace.bizgateway

import com.zalrilor.metaspace.launcher3.LauncherInfoProvider
import com.hiyo.unity3d.launcher.BaseGameLauncher

class RoomIdProvider(private val launcher: BaseGameLauncher) : () -> String {
    override fun invoke(): String {
        return with(LauncherInfoProvider) { launcher.getRoomId() }.orEmpty()
    }
}
