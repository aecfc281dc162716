// Stand-in for the engine launcher library's logger interface (the maker's, not available).
package com.hiyo.gamebase.log;

public interface ILogger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
