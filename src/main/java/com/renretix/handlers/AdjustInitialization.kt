/*
 * Declares one entry point for starting Adjust setup with the Application.
 */
package com.renretix.handlers

import android.app.Application

public interface AdjustInitialization {
    public fun init(app: Application)
}
