package com.renretix.servicecore.internal.scheduler

import com.renretix.servicecore.internal.rx.PeYaDisposable
import io.reactivex.disposables.Disposable

/**
 * Runs requests and keeps their subscriptions so a screen can drop them together.
 */
interface TaskScheduler {
    fun add(disposable: Disposable)
    fun clear()
    fun execute(peyaSingle: PeYaDisposable<*, *>, addToComposite: Boolean = true)
    fun getCount(): Int
    fun remove(disposable: Disposable)
    fun reset()
}
