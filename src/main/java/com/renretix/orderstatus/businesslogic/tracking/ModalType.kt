/*
 * Names the two modal kinds whose value modal tracking events report.
 */
package com.renretix.orderstatus.businesslogic.tracking

enum class ModalType(val value: String) {
    INFO("VDinfo"),MEANING("VDmeaning")
}
