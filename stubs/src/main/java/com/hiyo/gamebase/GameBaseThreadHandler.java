// Stand-in for the engine launcher library's thread handler (the maker's, not available): main and
// queue work both run on a Handler of the main Looper.
package com.hiyo.gamebase;

import android.os.Handler;
import android.os.Looper;

public final class GameBaseThreadHandler {
    private static Handler handler;

    private GameBaseThreadHandler() {
    }

    private static synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void postMain(Runnable runnable) {
        handler().post(runnable);
    }

    public static void postMain(Runnable runnable, long delayMs) {
        handler().postDelayed(runnable, delayMs);
    }

    public static void postQueue(Runnable runnable, long delayMs) {
        handler().postDelayed(runnable, delayMs);
    }

    public static void removeQueue(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }
}
