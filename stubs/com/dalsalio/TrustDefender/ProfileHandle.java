// Stand-in for the TrustDefender SDK (com.dalsalio.TrustDefender): the outcome of a profile request.
package com.dalsalio.TrustDefender;

public class ProfileHandle {
    public enum Status { OK, NOT_CONFIGURED }

    private final String sessionID;
    private final Status status;

    ProfileHandle(String sessionID, Status status) {
        this.sessionID = sessionID;
        this.status = status;
    }

    public String getSessionID() {
        return sessionID;
    }

    public Status getStatus() {
        return status;
    }
}
