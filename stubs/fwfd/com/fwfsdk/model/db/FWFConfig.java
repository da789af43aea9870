// Stand-in for the FunWithFlags SDK's configuration (what FunWithFlags.configureWith was given).
package fwfd.com.fwfsdk.model.db;

public class FWFConfig {
    private String baseUrl;
    private final String accessToken;
    private final String apiVersion;
    private final float connectionTimeout;
    private final float featureExpirationTime;
    private final boolean debugMode;

    public FWFConfig(String baseUrl, String accessToken, String apiVersion, float connectionTimeout,
                     float featureExpirationTime, boolean debugMode) {
        this.baseUrl = baseUrl;
        this.accessToken = accessToken;
        this.apiVersion = apiVersion;
        this.connectionTimeout = connectionTimeout;
        this.featureExpirationTime = featureExpirationTime;
        this.debugMode = debugMode;
    }

    public String getBaseUrl() { return baseUrl; }

    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }

    public String getAccessToken() { return accessToken; }

    public String getApiVersion() { return apiVersion; }

    public float getConnectionTimeout() { return connectionTimeout; }

    public float getFeatureExpirationTime() { return featureExpirationTime; }

    public boolean isDebugMode() { return debugMode; }
}
