/*
 * Empty interface extending the game crash-protect config provider; @Keep preserves it when
 * shrinking.
 */
package com.zalrilor.metaspace.crash

import androidx.annotation.Keep

import com.hiyo.sepservice.service.GameServiceCrashHandler.IGameCrashProtectConfigProvider

@Keep
interface IMSCrashProtectConfigProvider : IGameCrashProtectConfigProvider {
}
