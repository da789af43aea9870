// Stand-in for the TrustDefender SDK's configuration (com.dalsalio.TrustDefender): the organisation the profiles
// belong to and how they would be sent.
package com.dalsalio.TrustDefender;

import android.content.Context;

public class Config {
    Context context;
    String orgId;
    boolean useOkHttp;

    public Config setContext(Context context) {
        this.context = context;
        return this;
    }

    public Config setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public Config setUseOKHTTP(boolean useOkHttp) {
        this.useOkHttp = useOkHttp;
        return this;
    }
}
