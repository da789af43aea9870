/*
 * Initializes Firebase for the given Application; the private constructor leaves only the
 * companion start call.
 */
package com.renretix.notifications

import android.app.Application

import com.google.firebase.FirebaseApp

class NotificationHandler private constructor() {

    companion object {
        fun start(context: Application) {
            FirebaseApp.initializeApp(context)
        }
    }
}
