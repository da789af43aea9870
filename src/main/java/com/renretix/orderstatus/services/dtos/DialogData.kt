package com.renretix.orderstatus.services.dtos

/**
 * The "delivered by" information dialog's texts, and whether it shows its picture.
 */
data class DialogData(
    val title: String,
    val description: String,
    val showImage: Boolean
)
