package com.renretix.extensions

import androidx.lifecycle.MutableLiveData

/**
 * This method allows us to initialize a [MutableLiveData] using the builder pattern
 */
fun <T> MutableLiveData<T>.default(initialValue: T) =
        apply { setValue(initialValue) }
