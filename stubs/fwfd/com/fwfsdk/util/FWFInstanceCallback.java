// Stand-in for the FunWithFlags SDK's callback for the end of FunWithFlags.init (fwfd.com.fwfsdk.util).
package fwfd.com.fwfsdk.util;

public interface FWFInstanceCallback {
    void onFinish();
}
