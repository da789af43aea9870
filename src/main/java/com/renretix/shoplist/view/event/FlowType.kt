package com.renretix.shoplist.view.event

/** The flows a shop list screen can hand the user on to. */
enum class FlowType {
    SEARCH
}
