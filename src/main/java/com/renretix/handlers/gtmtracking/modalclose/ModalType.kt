package com.renretix.handlers.gtmtracking.modalclose

/**
 * Modals that report their loading and closing.
 */
enum class ModalType(val type: String) {
    RESTAURANT_FEEDBACK("restaurant_feedback")
}
