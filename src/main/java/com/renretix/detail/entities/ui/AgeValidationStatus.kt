package com.renretix.detail.entities.ui

/**
 * Contract of AgeValidationStatusImp, the implementation the app binds for it.
 */
interface AgeValidationStatus {
    fun ageValidationChecked(): Boolean
    fun isAdultUser(): Boolean
}
