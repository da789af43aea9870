// Stand-in for the TrustDefender SDK (com.dalsalio.TrustDefender): told when a profile request is done.
package com.dalsalio.TrustDefender;

public interface EndNotifier {
    void complete(ProfileHandle result);
}
