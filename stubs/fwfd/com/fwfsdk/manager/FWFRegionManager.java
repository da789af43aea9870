// Stand-in for the FunWithFlags SDK's region manager (fwfd.com.fwfsdk.manager.FWFRegionManager): holds the region
// flags are asked in, which FunWithFlags.configureWith sets.
package fwfd.com.fwfsdk.manager;

public class FWFRegionManager {
    private static FWFRegionManager instance;

    private String region;

    public static synchronized FWFRegionManager getInstance() {
        if (instance == null) instance = new FWFRegionManager();
        return instance;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
