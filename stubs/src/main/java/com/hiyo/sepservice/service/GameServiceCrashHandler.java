// Stand-in for the engine launcher library's crash handler (the maker's, not available): only the
// provider interface that the SDK extends.
package com.hiyo.sepservice.service;

public final class GameServiceCrashHandler {
    private GameServiceCrashHandler() {
    }

    public interface IGameCrashProtectConfigProvider {
    }
}
