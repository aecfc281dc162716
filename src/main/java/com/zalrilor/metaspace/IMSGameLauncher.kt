/*
 * Adds no members to IGameLauncher, and MetaSpaceService returns launchers as this type.
 */
package com.zalrilor.metaspace

import androidx.annotation.Keep
import com.hiyo.unity3d.IGameLauncher

@Keep
interface IMSGameLauncher : IGameLauncher
