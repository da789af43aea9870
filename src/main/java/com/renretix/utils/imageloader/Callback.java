package com.renretix.utils.imageloader;

/**
 * Told when an image request has shown its image, or failed.
 */
public interface Callback {
    void onSuccess();

    default void onError() {
    }
}
