// Stand-in for the Ravelin Android SDK (com.ravelin.sdk), which no registry serves: an error it reports.
package com.ravelin.sdk;

public class RavelinError {
    private final String message;

    public RavelinError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
