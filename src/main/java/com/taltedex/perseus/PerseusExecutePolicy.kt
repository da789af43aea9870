package com.taltedex.perseus

/**
 * How hits are sent: each at once, or gathered and sent together.
 */
enum class PerseusExecutePolicy {
    IMMEDIATE,
    BATCH
}
