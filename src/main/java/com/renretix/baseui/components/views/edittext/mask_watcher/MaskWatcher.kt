/*
 * TextWatcher that formats input against a mask, where '#' marks a slot the user types and any
 * other character is a literal added automatically. After each change it appends or inserts the
 * literal due at the current length, or trims input longer than the mask. Deletions are left alone
 * so users can erase literals.
 */
package com.renretix.baseui.components.views.edittext.mask_watcher

import android.text.Editable
import android.text.TextWatcher

open class MaskWatcher(private val mask: String, private val callback: MaskCallback? = null) : TextWatcher {
    private var isRunning: Boolean = false
    private var isDeleting: Boolean = false

    override fun afterTextChanged(editable: Editable) {
        // The callback fires on every change, including deletions and the nested changes caused by
        // append, insert and delete below.
        callback?.onTextChanged()
        if (isRunning || isDeleting) {
            return
        }

        // Editing the Editable re-enters afterTextChanged, and this flag makes that nested call
        // return at once.
        isRunning = true

        val currentLength = editable.length

        when {
            currentLength < mask.length -> {
                // With mask "##/##", typing "12" gives length 2 and mask[2] is '/', so it becomes
                // "12/".
                if (mask[currentLength] != '#') {
                    editable.append(mask[currentLength])
                } else if (currentLength > 0 && mask[currentLength - 1] != '#') {
                    editable.insert(currentLength - 1, mask, currentLength - 1, currentLength)
                }
            }

            currentLength > mask.length -> {
                // Removes the single character at index mask.length; each change is handled one
                // character at a time.
                editable.delete(mask.length, mask.length + 1)
            }
        }

        isRunning = false
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // A change is a deletion when more characters are replaced than added.
        isDeleting = count > after
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }
}
