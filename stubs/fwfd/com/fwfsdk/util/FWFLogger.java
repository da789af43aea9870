// Stand-in for the FunWithFlags SDK's logger (fwfd.com.fwfsdk.util.FWFLogger): writes to logcat what the
// configured level lets through.
package fwfd.com.fwfsdk.util;

import android.util.Log;

public class FWFLogger {
    public enum FWFLogLevel { none, error, verbose }

    private static FWFLogLevel level = FWFLogLevel.none;

    public static void setLogLevel(FWFLogLevel logLevel) {
        level = logLevel == null ? FWFLogLevel.none : logLevel;
    }

    public static void log(FWFLogLevel messageLevel, String message) {
        if (messageLevel == FWFLogLevel.none || level.ordinal() < messageLevel.ordinal()) return;
        if (messageLevel == FWFLogLevel.error) Log.e("FunWithFlags", message);
        else Log.v("FunWithFlags", message);
    }
}
