package com.renretix.presenters.base;

import androidx.annotation.StringRes;

import com.renretix.R;

/**
 * The errors a screen reports through RetriableErrorDialog, each with the message it shows.
 */
public enum ErrorDialogConfiguration {
    NETWORK_ERROR(R.string.error_no_connection),
    DROP_OFF_UPDATE_ERROR(R.string.generic_error),
    FEATURED_PRODUCT_ERROR(R.string.generic_error),
    REPEAT_ORDER_ERROR(R.string.generic_error);

    @StringRes
    private final int message;

    ErrorDialogConfiguration(@StringRes int message) {
        this.message = message;
    }

    @StringRes
    public int getMessage() {
        return message;
    }
}
