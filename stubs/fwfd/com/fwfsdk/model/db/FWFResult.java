// Stand-in for the FunWithFlags SDK's flag answer (fwfd.com.fwfsdk.model.db.FWFResult): whether the flag is on,
// its variation (text and decoded object) and whether it is an A/B test.
package fwfd.com.fwfsdk.model.db;

public class FWFResult {
    private final boolean enabled;
    private final String variation;
    private final Object variationObject;
    private final boolean abTest;

    public FWFResult(boolean enabled, String variation, Object variationObject, boolean abTest) {
        this.enabled = enabled;
        this.variation = variation;
        this.variationObject = variationObject;
        this.abTest = abTest;
    }

    /** A Boolean fallback is the flag's state; any other value is its variation; none leaves it off. */
    public static FWFResult fromFallback(FWFFallback fallback) {
        Object value = fallback == null ? null : fallback.getValue();
        if (value instanceof Boolean) return new FWFResult((Boolean) value, null, null, false);
        return new FWFResult(false, value == null ? null : String.valueOf(value), value, false);
    }

    public boolean isEnabled() { return enabled; }

    public String getVariation() { return variation; }

    public Object getVariationObject() { return variationObject; }

    public boolean isAbTest() { return abTest; }
}
