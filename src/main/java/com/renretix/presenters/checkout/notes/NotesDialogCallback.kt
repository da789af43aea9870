package com.renretix.presenters.checkout.notes

/**
 * The screen that holds the checkout's notes row: told the notes typed in the notes dialog (empty
 * when they were cleared).
 */
interface NotesDialogCallback {
    fun noteSelected(note: String)
}
