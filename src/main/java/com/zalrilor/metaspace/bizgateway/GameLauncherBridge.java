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
    void onInit();

    boolean dispatchEvent(@NotNull String event, @NotNull Map<String, ? extends Object> extra, int roomId);

    /**
     * Nullable, so callers must handle a null result.
     */
    @Nullable
    String requestEventData(@NotNull String event, @NotNull Map<String, ? extends Object> extra, int roomId);

    /**
     * The roomId taken here is the same kind of key that dispatchEvent and requestEventData
     * receive.
     */
    void attachLauncher(int roomId, @NotNull BaseGameLauncher launcher);

    void onDestroy();

    void onPause();
}
