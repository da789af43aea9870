package com.renretix.tips.businesslogic.tracking

/**
 * What the user did with a tip amount: chose it or took it back.
 */
enum class Action(val value: String) {
    ADD("add"),
    CANCEL("cancel")
}
