package com.renretix.baseui.components.paging.model

/**
 * Where a paged list's load stands: running, done, or failed with its message.
 */
data class NetworkState(val status: Status, val message: String? = null) {

    enum class Status { RUNNING, SUCCESS, FAILED }

    /** Whether a page is being loaded. */
    val loading: Boolean
        get() = status == Status.RUNNING

    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)
        fun error(message: String?) = NetworkState(Status.FAILED, message)
    }
}
