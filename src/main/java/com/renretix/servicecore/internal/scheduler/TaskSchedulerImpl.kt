/*
 * Keeps the RxJava subscriptions started here in one CompositeDisposable so they can be counted,
 * removed or disposed together. After clear the composite stays disposed, and reset is what makes
 * it usable again.
 */
package com.renretix.servicecore.internal.scheduler

import com.renretix.servicecore.internal.rx.PeYaDisposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal class TaskSchedulerImpl : TaskScheduler {
    private var subscriptions: CompositeDisposable = CompositeDisposable()

    override fun add(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    /**
     * Dispose leaves the composite disposed, so anything added afterwards is disposed at once
     * until reset swaps in a new one.
     */
    override fun clear() {
        subscriptions.dispose()
        subscriptions.clear()
    }

    /**
     * When addToComposite is false the subscription is not tracked, so clear and reset do not
     * dispose it.
     */
    override fun execute(disposable: PeYaDisposable<*, *>, addToComposite: Boolean) {
        val subscription = disposable.execute()
        if (addToComposite) subscriptions.add(subscription)
    }

    override fun getCount(): Int {
        return subscriptions.size()
    }

    /**
     * delete takes the disposable out without disposing it, unlike CompositeDisposable.remove.
     */
    override fun remove(disposable: Disposable) {
        subscriptions.delete(disposable)
    }

    override fun reset() {
        clear()
        subscriptions = CompositeDisposable()
    }
}
