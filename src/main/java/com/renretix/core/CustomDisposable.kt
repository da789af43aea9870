/*
 * Wraps an Observable that callers configure fluently with viewModel and withLoader before calling
 * run, which subscribes on the io scheduler and observes on the Android main thread. While the
 * stream runs it can show and hide the view model's loader. Errors go either to the caller's
 * handler or to the view model.
 */
package com.renretix.core

import com.renretix.baseui.viewmodel.BaseViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CustomDisposable<T>(private val observable: Observable<T>) {

    private var viewModel: BaseViewModel? = null
    private var withLoader: Boolean = true

    /**
     * subscribe passes an empty error consumer, since errors are already handled in doOnError.
     */
    fun run(error: ((Throwable) -> Unit)? = null, complete: (T) -> Unit = {}): Disposable {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // This is Unit when a handler was given and null when it was not, so the view
                    // model handles the error only when run received no error handler.
                    val manage = error?.invoke(it)

                    if (manage == null) {
                        viewModel?.manageServiceError(it)
                    }
                }.doOnSubscribe {
                    if (withLoader) viewModel?.showLoader()
                }.doOnTerminate {
                    if (withLoader) viewModel?.hideLoader()
                }.subscribe({ t -> complete.invoke(t) }, {})
    }

    fun viewModel(viewModel: BaseViewModel): CustomDisposable<T> {
        this.viewModel = viewModel
        return this
    }

    fun withLoader(withLoader: Boolean = true): CustomDisposable<T> {
        this.withLoader = withLoader
        return this
    }
}
