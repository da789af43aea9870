package com.renretix.shopdetail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes the values while the owner is active until [onChanged] answers true for one of them;
 * then the observer is removed.
 */
fun <T> LiveData<T>.observeUntil(owner: LifecycleOwner, onChanged: (T) -> Boolean) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (onChanged.invoke(value)) removeObserver(this)
        }
    })
}
