package com.renretix.activities.customviews.note

/** Told when the note's close control is clicked. */
interface CustomViewNoteCallback {
    fun onCloseClick()
}
