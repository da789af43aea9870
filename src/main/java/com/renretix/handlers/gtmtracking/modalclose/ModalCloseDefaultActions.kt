package com.renretix.handlers.gtmtracking.modalclose

/**
 * The action reported when a modal closes without a choice.
 */
enum class ModalCloseDefaultActions(val action: String) {
    CANCEL("cancel")
}
