/*
 * Adapts a Kotlin lambda to an Rx Consumer, passing each item, null included, straight through.
 */
package com.renretix.auth

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any> {
  override fun accept(t: Any?) {
    function.invoke(t)
  }

}
