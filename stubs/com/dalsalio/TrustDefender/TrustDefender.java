// Stand-in for the TrustDefender device-profiling SDK (com.dalsalio.TrustDefender), of which only internal pieces
// came with the app. It sends nothing anywhere: init keeps the configuration, and a profile request gives the
// device a new session id (the id the order's anti-fraud check names) and tells the notifier it is done.
package com.dalsalio.TrustDefender;

import java.util.UUID;

public class TrustDefender {
    private static TrustDefender instance;

    private Config config;

    private TrustDefender() {
    }

    public static synchronized TrustDefender getInstance() {
        if (instance == null) {
            instance = new TrustDefender();
        }
        return instance;
    }

    public synchronized void init(Config config) {
        this.config = config;
    }

    /** Without init (or without an org id) there is nothing to profile: the handle has no session id. */
    public synchronized ProfileHandle doProfileRequest(EndNotifier notifier) {
        ProfileHandle handle;
        if (config == null || config.orgId == null || config.orgId.isEmpty()) {
            handle = new ProfileHandle(null, ProfileHandle.Status.NOT_CONFIGURED);
        } else {
            handle = new ProfileHandle(UUID.randomUUID().toString().replace("-", ""), ProfileHandle.Status.OK);
        }
        if (notifier != null) {
            notifier.complete(handle);
        }
        return handle;
    }
}
