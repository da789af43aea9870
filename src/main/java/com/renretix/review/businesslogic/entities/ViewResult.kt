package com.renretix.review.businesslogic.entities

/**
 * What the review screen is told about its survey: loaded, saved, or failed.
 */
sealed class ViewResult {
    data class LoadSuccess(val data: Survey) : ViewResult()
    object SaveSuccess : ViewResult()
    object ErrorState : ViewResult()
}
