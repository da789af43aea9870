package com.renretix.search.extensions

import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.CheckResult
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Allows to observe text changes from the [TextInputEditText] using [kotlinx.coroutines.flow.Flow] api's.
 */
@CheckResult
@ExperimentalCoroutinesApi
fun TextInputEditText.textChanges(): Flow<CharSequence?> {
    return callbackFlow {
        val listener = TextChangeListener(this)
        addTextChangedListener(listener)
        // Removes the watcher when the collector stops, so the field no longer sends to a closed
        // flow.
        awaitClose { removeTextChangedListener(listener) }
    }.onStart {
        // Emits the current text first, so collectors get the starting value before any edit.
        emit(text)
    }
}

/**
 * [TextWatcher] implementation for callbackFlow
 */
private class TextChangeListener(
    private val scope: ProducerScope<CharSequence?>
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) = Unit

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // trySend never suspends inside this callback; a value the channel cannot take is not sent.
        scope.trySend(text)
    }
}
