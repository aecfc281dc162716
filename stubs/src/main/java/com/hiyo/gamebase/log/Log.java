// Stand-in for the engine launcher library's log (the maker's, not available): every line goes to the
// logger set through UnityLauncherManager.setLogger, else to android.util.Log.
package com.hiyo.gamebase.log;

public final class Log {
    public static volatile ILogger logger;

    private Log() {
    }

    public static void d(String tag, String msg) {
        ILogger l = logger;
        if (l != null) l.d(tag, msg); else android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        ILogger l = logger;
        if (l != null) l.i(tag, msg); else android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        ILogger l = logger;
        if (l != null) l.w(tag, msg, tr); else android.util.Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        ILogger l = logger;
        if (l != null) l.e(tag, msg, tr); else android.util.Log.e(tag, msg, tr);
    }
}
