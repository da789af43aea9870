/*
 * Lets a fragment observe LiveData with a lambda, bound to the fragment's lifecycle.
 */
package com.renretix.search.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> Fragment.onChange(liveData: LiveData<T>, action: (t: T) -> Unit) = liveData.observe(this, Observer(action))
