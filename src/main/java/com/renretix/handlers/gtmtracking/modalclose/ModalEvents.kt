package com.renretix.handlers.gtmtracking.modalclose

/**
 * The events of a modal's life.
 */
enum class ModalEvents(val event: String) {
    MODAL_LOADED("modal.loaded"),
    MODAL_CLOSE("modal.closed")
}
