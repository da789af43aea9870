// Stand-in for the Appboy (Braze) Android SDK (com.appboy.support): its log level (android.util.Log levels;
// Integer.MAX_VALUE logs nothing).
package com.appboy.support;

import android.util.Log;

public class AppboyLogger {
    private static int logLevel = Log.INFO;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
