package com.renretix.raf.domain.entities;

/**
 * Whether refer-a-friend is on for the user: the shop list sets it from the program's feature flag,
 * the home menu reads it to show the invite entry.
 */
public class RafConfiguration {

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
