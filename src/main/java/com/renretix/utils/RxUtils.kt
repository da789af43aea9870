/*
 * Adds an extension that wraps any non-null Observable in a CustomDisposable; Java callers reach
 * it as a static method on RxUtilsKt.
 */
@file:JvmName("RxUtilsKt")

package com.renretix.utils

import com.renretix.core.CustomDisposable
import io.reactivex.Observable

fun <T : Any> Observable<T>.toCustomDisposable(): CustomDisposable<T> = CustomDisposable(this)
