/*
 * Declares what a game host implements to get lifecycle calls (stage change, resume, pause,
 * recycle) and to handle events, either dispatched with a boolean result or requested as data.
 */
package com.zalrilor.metaspace.bizgateway;

import com.hiyo.unity3d.launcher.BaseGameLauncher;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * GameLauncherBridge
 *
 * Description: 游戏事件分发桥接接口
 */
public interface GameLauncherBridge {
    void recycle();

    boolean dispatchEvent(@NotNull String event, @NotNull Map<String, ? extends Object> extra, int tag);

    /**
     * The answer may be null, so an implementation can reply with no data.
     */
    @Nullable
    String requestEventData(@NotNull String event, @NotNull Map<String, ? extends Object> extra, int tag);

    /**
     * The stage is one of BaseGameLauncher.GameStage.
     */
    void onStageChange(int stage, @NotNull BaseGameLauncher launcher);

    void onResume();

    void onPause();
}
