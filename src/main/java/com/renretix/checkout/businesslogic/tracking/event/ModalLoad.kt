/*
 * Sends modal.loaded with the modal type added before send.
 */
package com.renretix.checkout.businesslogic.tracking.event

import com.renretix.checkout.businesslogic.tracking.enums.ModalType
import com.renretix.tracking.TrackingManager

/**
 * A checkout modal was shown.
 */
class ModalLoad {
    /**
     * Null until it is added; send then passes a null type.
     */
    private var modalType: ModalType? = null

    fun addModalType(modalType: ModalType) = apply { this.modalType = modalType }

    fun send() {
        TrackingManager.createEvent(EVENT).addProperty(MODAL_TYPE, modalType?.value).send()
    }

    /**
     * Public because ModalClosed reuses MODAL_TYPE.
     */
    companion object {
        const val EVENT = "modal.loaded"
        const val MODAL_TYPE = "modalType"
    }
}
