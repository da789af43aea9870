// Stand-in for the FunWithFlags SDK's single-flag answer callback (fwfd.com.fwfsdk.manager.callback).
package fwfd.com.fwfsdk.manager.callback;

import fwfd.com.fwfsdk.model.db.FWFResult;

public interface FWFFeatureCallback {
    void onFwfResponse(FWFResult fwfResult);
}
