// Stand-in for the engine launcher library's manager (the maker's, not available): only setLogger.
package com.hiyo.unity3d;

import com.hiyo.gamebase.log.ILogger;
import com.hiyo.gamebase.log.Log;

public final class UnityLauncherManager {
    private UnityLauncherManager() {
    }

    public static void setLogger(ILogger logger) {
        Log.logger = logger;
    }
}
