// Stand-in for the FunWithFlags SDK's fallback (fwfd.com.fwfsdk.model.db.FWFFallback): the value a flag takes when
// it can't be resolved.
package fwfd.com.fwfsdk.model.db;

public class FWFFallback {
    public enum FallbackTypes { FROM_VALUE }

    private final Object value;
    private final FallbackTypes type;

    public FWFFallback(Object value, FallbackTypes type) {
        this.value = value;
        this.type = type;
    }

    public Object getValue() { return value; }

    public FallbackTypes getType() { return type; }
}
