package com.renretix.command

/**
 * An action to run later, handed to whoever decides when it runs.
 */
interface Command {
    fun execute()
}
