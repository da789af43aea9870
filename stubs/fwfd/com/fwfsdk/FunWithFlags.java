// Stand-in for the FunWithFlags feature-flag SDK (fwfd.com.fwfsdk.FunWithFlags; the app maker's own, served by no
// registry). It keeps its configuration and the user's attributes and answers flag requests from the flags set
// in this process with setFeature; a flag not set answers with the caller's fallback. Nothing is sent anywhere.
package fwfd.com.fwfsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import fwfd.com.fwfsdk.manager.FWFRegionManager;
import fwfd.com.fwfsdk.manager.callback.FWFFeatureCallback;
import fwfd.com.fwfsdk.manager.callback.FWFFeaturesCallback;
import fwfd.com.fwfsdk.model.db.FWFConfig;
import fwfd.com.fwfsdk.model.db.FWFFallback;
import fwfd.com.fwfsdk.model.db.FWFResult;
import fwfd.com.fwfsdk.model.db.FWFUserAttributes;
import fwfd.com.fwfsdk.util.FWFInstanceCallback;
import fwfd.com.fwfsdk.util.FWFLogger;

public class FunWithFlags {
    private static FunWithFlags instance;

    private final FWFUserAttributes user = new FWFUserAttributes();
    private final Map<String, FWFResult> features = new HashMap<>();
    private Context context;
    private String region;
    private FWFConfig fwfConfig;
    private boolean offline;

    public static synchronized FunWithFlags getInstance() {
        if (instance == null) instance = new FunWithFlags();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void configureWith(String region, String accessToken, String apiVersion, float connectionTimeout,
                              float featureExpirationTime, FWFLogger.FWFLogLevel logLevel,
                              boolean cleanDbOnVersionUpdate, boolean debugMode) {
        this.region = region;
        this.fwfConfig = new FWFConfig(null, accessToken, apiVersion, connectionTimeout, featureExpirationTime,
                debugMode);
        FWFRegionManager.getInstance().setRegion(region);
        FWFLogger.setLogLevel(logLevel);
    }

    /** Dynamic regions: keeps the regions database address; the region in use stays the configured one. */
    public void init(String databaseUrl, String databaseToken, String email, String password,
                     FWFInstanceCallback callback) {
        if (fwfConfig != null) fwfConfig.setBaseUrl(databaseUrl);
        if (callback != null) callback.onFinish();
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public FWFUserAttributes getUser() {
        return user;
    }

    public String getRegion() {
        return region;
    }

    public FWFConfig getFwfConfig() {
        return fwfConfig;
    }

    /** Sets a flag in this process; requests for it answer with this result from then on. */
    public synchronized void setFeature(String feature, FWFResult result) {
        features.put(feature, result);
    }

    public void getVariation(String feature, FWFFallback fallback, boolean forceRequest, FWFFeatureCallback callback) {
        callback.onFwfResponse(resolve(feature, fallback));
    }

    public void getVariations(HashMap<String, FWFFallback> features, boolean forceRequest,
                              FWFFeaturesCallback callback) {
        HashMap<String, FWFResult> results = new HashMap<>();
        for (Map.Entry<String, FWFFallback> entry : features.entrySet()) {
            results.put(entry.getKey(), resolve(entry.getKey(), entry.getValue()));
        }
        callback.onFwfResponse(results);
    }

    private synchronized FWFResult resolve(String feature, FWFFallback fallback) {
        FWFResult result = features.get(feature);
        if (result != null) return result;
        FWFLogger.log(FWFLogger.FWFLogLevel.verbose, "flag " + feature + " not set, fallback used");
        return FWFResult.fromFallback(fallback);
    }
}
