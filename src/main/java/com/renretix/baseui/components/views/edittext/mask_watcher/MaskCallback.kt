package com.renretix.baseui.components.views.edittext.mask_watcher

/**
 * Told by [MaskWatcher] after each change of the masked text.
 */
interface MaskCallback {
    fun onTextChanged()
}
