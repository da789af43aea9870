/*
 * Wraps ViewModelProviders lookups so activities and fragments get view models either from a given
 * factory or from a lambda that builds one, and adds lifecycle-bound LiveData observation. The
 * provider hands back the instance already stored for the owner and class, so the lambda runs only
 * when none exists yet. The withViewModel variants fetch the model, run a configuration block on
 * it and return it.
 */
package com.renretix.commons.util.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    val vmProvider = ViewModelProviders.of(this, viewModelFactory)
    return vmProvider.get(T::class.java)
}

inline fun <T> LifecycleOwner.observe(liveData: LiveData<T>, noinline action: (T) -> Unit) {
    // Null emissions are dropped here, so action only ever receives non-null values.
    liveData.observe(this, Observer { action(it ?: return@Observer) })
}

inline fun <T> LifecycleOwner.removeObserver(liveData: LiveData<T>) {
    liveData.removeObservers(this)
}

inline fun <reified T : ViewModel> FragmentActivity.withViewModel(
    noinline factory: () -> T, body: T.() -> Unit
): T {
    val vm: T = getViewModel(factory)
    body(vm)
    return vm
}

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(noinline factory: () -> T): T {
    val vmFactory = object : ViewModelProvider.Factory {
        override fun <U : ViewModel> create(modelClass: Class<U>): U {
            // Whatever class is requested, the lambda's instance is returned unchecked.
            @Suppress("UNCHECKED_CAST")
            return factory() as U
        }
    }
    return ViewModelProviders.of(this, vmFactory).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.getViewModel(noinline factory: () -> T): T {
    val vmFactory = object : ViewModelProvider.Factory {
        override fun <U : ViewModel> create(modelClass: Class<U>): U {
            @Suppress("UNCHECKED_CAST")
            return factory() as U
        }
    }
    return ViewModelProviders.of(this, vmFactory).get(T::class.java)
}

inline fun <reified T : ViewModel> Fragment.withViewModel(
    noinline factory: () -> T, body: T.() -> Unit
): T {
    val vm: T = getViewModel(factory)
    body(vm)
    return vm
}
