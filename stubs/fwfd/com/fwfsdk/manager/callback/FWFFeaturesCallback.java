// Stand-in for the FunWithFlags SDK's multi-flag answer callback (fwfd.com.fwfsdk.manager.callback): one result per
// requested flag.
package fwfd.com.fwfsdk.manager.callback;

import java.util.HashMap;

import fwfd.com.fwfsdk.model.db.FWFResult;

public interface FWFFeaturesCallback {
    void onFwfResponse(HashMap<String, FWFResult> result);
}
