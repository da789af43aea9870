// Stand-in for the FunWithFlags SDK's helper (fwfd.com.fwfsdk.util.FWFHelper): the OS version sent with flag
// requests.
package fwfd.com.fwfsdk.util;

import android.os.Build;

public class FWFHelper {
    public static String fwfOSVersion = Build.VERSION.RELEASE;
}
