// Stand-in for the Ravelin Android SDK (com.ravelin.sdk.callback), which no registry serves: the outcome of a call.
package com.ravelin.sdk.callback;

import com.ravelin.sdk.RavelinError;

public abstract class RavelinCallback<T> {
    public abstract void success();

    public abstract void failure(RavelinError error);
}
