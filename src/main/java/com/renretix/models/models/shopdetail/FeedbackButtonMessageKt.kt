/*
 * Extension helpers that match feedback options by their type string and collect the options
 * marked selected.
 */
@file:JvmName("FeedbackButtonMessageKt")

package com.renretix.models.models.shopdetail

fun List<FeedbackButtonMessage>.findByType(type: String): FeedbackButtonMessage? {
    return this.find { it.type == type }
}

/**
 * Returns a new list in the original order, which is empty rather than null when no option is
 * selected.
 */
fun List<FeedbackButtonMessage>.getSelectedOptions(): List<FeedbackButtonMessage>? {
    val selectedOptions: ArrayList<FeedbackButtonMessage> = ArrayList()

    for (option in this) {
        if (option.isSelected) {
            selectedOptions.add(option)
        }
    }
    return selectedOptions
}

/**
 * Two options count as equal when their type strings match, whatever their text or flags.
 */
fun FeedbackButtonMessage.isEqual(feedbackButtonMessage: FeedbackButtonMessage) = this.type == feedbackButtonMessage.type
