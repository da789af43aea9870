/*
 * Turns each text change of an input into the Boolean result of a validation callback, dropping
 * every change emitted in the first second after subscription.
 */
package com.renretix.auth

import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal object DebouncedTextValidation : (TextInputEditText, () -> Boolean) -> Observable<Boolean> {

  /**
   * The callback gets no text, so it must read the field itself; the initial event emitted at
   * subscription falls inside the skipped second.
   */
  override fun invoke(input: TextInputEditText, callback: () -> Boolean): Observable<Boolean> =
    input.textChangeEvents()
      .skip(1000, TimeUnit.MILLISECONDS)
      .map { callback.invoke() }

}
