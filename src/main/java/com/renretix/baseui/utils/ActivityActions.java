package com.renretix.baseui.utils;

/**
 * Shared screen state of the older screens: which option picker the product screen opens next,
 * 36 for a single choice and 35 for a multiple choice.
 */
public final class ActivityActions {

    public static int CURRENT_CHOICE;

    private ActivityActions() {
    }
}
