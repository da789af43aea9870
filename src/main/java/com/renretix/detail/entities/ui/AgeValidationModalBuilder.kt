package com.renretix.detail.entities.ui

import android.content.Context

/**
 * Contract of AgeValidationModalBuilderImp, the implementation the app binds for it.
 */
interface AgeValidationModalBuilder {
    fun showModal(context: Context, onResult: (Boolean) -> Unit)
}
