package com.renretix.baseui.arch

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Note: consumers of this class must consume events from the main thread, as LiveData itself does not support
 * communication from background threads. Therefore, [call] must only be executed on the main thread, as should the
 * [observe] method.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        // All wrapped observers share one pending flag, so a second observer misses events the
        // first one consumed.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // Each value set is delivered at most once: the first wrapped observer that clears the
        // pending flag gets it.
        super.observe(
            owner,
            Observer<T> { t ->
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        )
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag must be raised before super.setValue, which notifies active observers
        // synchronously.
        mPending.set(true)
        super.setValue(value)
    }

    @MainThread
    fun call() {
        // Emits an event with no payload; observers receive null.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveData"
    }
}
