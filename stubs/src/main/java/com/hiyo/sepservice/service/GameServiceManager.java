// Stand-in for the engine launcher library's separate-process service manager (the maker's, not
// available): it keeps what it was asked, so a test or the example can read it.
package com.hiyo.sepservice.service;

import android.content.Context;

public final class GameServiceManager {
    public static volatile int keepAliveServiceCount;
    public static volatile int preCreatedServices;

    private GameServiceManager() {
    }

    public static void setKeepAliveServiceCount(int count) {
        keepAliveServiceCount = count;
    }

    public static void preCreateGameService(Context context) {
        preCreatedServices++;
    }
}
