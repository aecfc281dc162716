/*
 * Adds no members to ILogger, and MetaSpaceService.setLogger takes this type.
 */
package com.zalrilor.metaspace

import androidx.annotation.Keep
import com.hiyo.gamebase.log.ILogger

@Keep
interface IMSLogger : ILogger
