package com.renretix.userorders.repository

/** The loading state of the orders list's pages. */
enum class State {
    DONE, LOADING, ERROR
}
